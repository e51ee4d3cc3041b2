/*
 * Shows the messages of one conversation, choosing a row layout for each item by whether it holds
 * a fromMessage. getItemViewType returns 0 for a fromMessage and 1 otherwise, and
 * onCreateViewHolder inflates conversation_from_msg_row or conversation_to_msg_row for that type.
 * onBindViewHolder reads the matching message, with setDate shortening today's times, and binding
 * the last row posts a PaginationEvent.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.valueobjects.ConversationVO;
import com.evlelia.kidskabparent.utilities.EvleliaParentDateUtils;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.events.PaginationEvent;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MessageConversationAdapter extends RecyclerView.Adapter<MessageConversationAdapter.ViewHolder> {
  private Context context;
  private ArrayList<ConversationVO> conversationVOs=new ArrayList<>();

  public MessageConversationAdapter(ArrayList<ConversationVO> conversationVOs,
                                    Context context) {
    this.context = context;
    this.conversationVOs = conversationVOs;
  }

  /**
   * Appends to the caller's list object without notifying the RecyclerView, so the caller has to
   * notify it for new rows to appear.
   */
  public void addMessageConversation(ArrayList<ConversationVO> conversationVOs) {
    this.conversationVOs.addAll(conversationVOs);
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if (viewType == 0){
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.conversation_from_msg_row,parent,false);
      return new ViewHolder(view, viewType);
    } else {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.conversation_to_msg_row,parent,false);
      return new ViewHolder(view, viewType);
    }
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
    // Type 0 rows read fromMessage and type 1 rows read toMessage, which must exist because type 1
    // only means fromMessage was null. The chosen message's getUserVO() is used without a null
    // check, so it must be non-null too.
    if (getItemViewType(position) == 0) {
      holder.message.setText(conversationVOs.get(position).getFromMessage().getMessage());
      holder.time.setText(setDate(conversationVOs.get(position).getFromMessage().getMessageDate(),conversationVOs.get(position).getFromMessage().getTime()));
      // A null or empty avatar URL loads the placeholder drawable instead, and progress_animation
      // shows while either image loads.
      if(conversationVOs.get(position).getFromMessage().getUserVO().getUrl()!=null && !conversationVOs.get(position).getFromMessage().getUserVO().getUrl().isEmpty()){
        Picasso.get().load(conversationVOs.get(position).getFromMessage().getUserVO().getUrl())
                .placeholder(R.drawable.progress_animation)
                .centerInside().fit().into(holder.profileImage);
      } else {
        Picasso.get().load(R.mipmap.placeholder)
                .placeholder(R.drawable.progress_animation)
                .centerInside().fit()
                .into(holder.profileImage);
      }

    } else {
      holder.message.setText(conversationVOs.get(position).getToMessage().getMessage());
      holder.time.setText(setDate(conversationVOs.get(position).getToMessage().getMessageDate(),conversationVOs.get(position).getToMessage().getTime()));
      if(conversationVOs.get(position).getToMessage().getUserVO().getUrl()!=null && !conversationVOs.get(position).getToMessage().getUserVO().getUrl().isEmpty()){
        Picasso.get().load(conversationVOs.get(position).getToMessage().getUserVO().getUrl())
                .placeholder(R.drawable.progress_animation)
                .centerInside().fit().into(holder.profileImage);
      } else {
        Picasso.get().load(R.mipmap.placeholder)
                .placeholder(R.drawable.progress_animation)
                .centerInside().fit()
                .into(holder.profileImage);
      }
    }

    // Posts a PaginationEvent each time the last position is bound, for example position 9 of 10.
    if ((position == getItemCount() - 1)) {
      EventBus.getDefault().post(new PaginationEvent());
    }

  }

  @Override
  public int getItemCount() {
    return conversationVOs.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Only fromMessage is checked, so a ConversationVO holding both messages is drawn as a type 0
    // row.
    if (conversationVOs.get(position).getFromMessage() != null) {
      return 0;
    } else {
      return 1;
    }
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.from_message) CommonTextLight message;
    @BindView(R.id.from_time) CommonTextLight time;
    @BindView(R.id.from_usr_profile_image) CircleImageView profileImage;

    public ViewHolder(View itemView, int viewType) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Returns just the time when date equals EvleliaParentDateUtils.getCurrentDate(), so date must
   * use that same string form to match. Otherwise it returns the converted date, a comma and the
   * time: a past date with time 10:30 gives the converted date followed by ", 10:30". If the
   * conversion throws, the raw date string takes its place. A null date throws at equals.
   */
  private String setDate(String date, String time){
    if (date.equals(EvleliaParentDateUtils.getCurrentDate())){
      return time;
    } else {
      try {
        String streamDate= EvleliaParentDateUtils.getAndroidDateStringToDate(date, context);
        return streamDate+", "+time;
      } catch (Exception e){
        return date+", "+time;
      }
    }
  }
}
