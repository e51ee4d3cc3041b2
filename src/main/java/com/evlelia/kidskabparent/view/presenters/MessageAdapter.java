/*
 * Shows the list of conversations, one message_row per ConversationVO, with a name, an avatar, the
 * date and the latest message text. The adapter keeps the caller's list object itself, and
 * addConversations appends into that same list. onBindViewHolder fills a row, opens
 * MessageConversationActivity when its message area is tapped, and posts a PaginationEvent when
 * the last row is bound so that a subscriber can load the next page.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.valueobjects.ConversationVO;
import com.evlelia.kidskabparent.utilities.EvleliaParentDateUtils;
import com.evlelia.kidskabparent.utilities.EvleliaParentUtils;
import com.evlelia.kidskabparent.view.activities.MessageConversationActivity;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.events.PaginationEvent;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

  private Context context;
  /**
   * The constructor replaces this initial empty list with its argument.
   */
  private ArrayList<ConversationVO> conversationVOs=new ArrayList<>();

  public MessageAdapter(Context context,
                        ArrayList<ConversationVO> conversationVOs) {
    this.context = context;
    this.conversationVOs = conversationVOs;
  }
  public class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.userImage) CircleImageView mUserImage;
    @BindView(R.id.noti_text) CommonTextMedium getmNotificationText;
    @BindView(R.id.noti_date) CommonTextLight mDateTime;
    @BindView(R.id.msg_layout) LinearLayoutCompat mMessageLayout;
    @BindView(R.id.last_msg) CommonTextLight mMessage;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this,itemView);
    }
  }
  public void addConversations(ArrayList<ConversationVO> conversationVOs) {
    // Appends to the list shared with the caller without notifying the RecyclerView, so the caller
    // has to notify it for the new rows to show.
    this.conversationVOs.addAll(conversationVOs);
  }
  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_row,parent,false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
    // The avatar border colour comes from EvleliaParentUtils.getMaterializedColor on every bind.
    int color = EvleliaParentUtils.getMaterializedColor(context);
    holder.mUserImage.setBorderColor(color);

   // The title prefers toMessage: if it exists, the parent profile of its user gives the first
   // name, a space and the last name, or "-" when the user or profile is null. Only when toMessage
   // is null is fromMessage read the same way, with "-" again if it is missing. So a conversation
   // holding both messages always shows toMessage's name.
   holder.getmNotificationText.setText(
        (conversationVOs.get(position).getToMessage()) != null
         ? ((conversationVOs.get(position).getToMessage().getUserVO() != null)
                && (conversationVOs.get(position).getToMessage().getUserVO().getParentProfileVO() != null))
            ? (conversationVOs.get(position).getToMessage().getUserVO().getParentProfileVO().getFirstName()
             + " " + conversationVOs.get(position).getToMessage().getUserVO().getParentProfileVO().getLastName())
           : "-"
         : (conversationVOs.get(position).getFromMessage() != null)
                   && (conversationVOs.get(position).getFromMessage().getUserVO() != null)
                   && (conversationVOs.get(position).getFromMessage().getUserVO().getParentProfileVO() != null)
                   ? (conversationVOs.get(position).getFromMessage().getUserVO().getParentProfileVO().getFirstName()
                   + " " + conversationVOs.get(position).getFromMessage().getUserVO().getParentProfileVO().getLastName())
                 : "-"
        );

    // fromMessage is applied first, and the toMessage block below overwrites the image and message
    // text, so toMessage wins when both exist. The date is the conversation's createdDate either
    // way. When neither message exists, this method sets no image, date or message text.
    if (conversationVOs.get(position).getFromMessage() != null){
      // A null user, or a null or empty URL, loads the placeholder image
      // instead.
      if ((conversationVOs.get(position).getFromMessage().getUserVO() != null) && (conversationVOs.get(position).getFromMessage().getUserVO().getUrl() != null) &&(!conversationVOs.get(position).getFromMessage().getUserVO().getUrl().isEmpty())) {
        Picasso.get().load(conversationVOs.get(position).getFromMessage().getUserVO().getUrl())
                .placeholder(R.drawable.progress_animation)
                .centerInside().fit().into(holder.mUserImage);
      } else {
        Picasso.get().load(R.mipmap.placeholder)
                .placeholder(R.drawable.progress_animation)
                .fit()
                .into(holder.mUserImage);
      }
      holder.mDateTime.setText(EvleliaParentDateUtils
              .getAndroidDateLongToDate(conversationVOs.get(position).getCreatedDate(), context));
      // A null message text is shown as "-".
      holder.mMessage.setText(conversationVOs.get(position).getFromMessage().getMessage()!=null?conversationVOs.get(position).getFromMessage().getMessage():"-");
    }
    if (conversationVOs.get(position).getToMessage() != null) {
      if ((conversationVOs.get(position).getToMessage().getUserVO() != null) && (conversationVOs.get(position).getToMessage().getUserVO().getUrl() != null) &&(!conversationVOs.get(position).getToMessage().getUserVO().getUrl().isEmpty())) {
        Picasso.get().load(conversationVOs.get(position).getToMessage().getUserVO().getUrl())
                .placeholder(R.drawable.progress_animation)
                .centerInside().fit().into(holder.mUserImage);
      } else {
        Picasso.get().load(R.mipmap.placeholder)
                .placeholder(R.drawable.progress_animation)
                .fit()
                .into(holder.mUserImage);
      }
      holder.mDateTime.setText(EvleliaParentDateUtils
              .getAndroidDateLongToDate(conversationVOs.get(position).getCreatedDate(), context));
      holder.mMessage.setText(conversationVOs.get(position).getToMessage().getMessage()!=null?conversationVOs.get(position).getToMessage().getMessage():"-");
    }


   // The listener captures the position as bound, and a tap starts MessageConversationActivity
   // with that row's conversationId under the extra key "conversationId".
   holder.mMessageLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent=new Intent(context, MessageConversationActivity.class);
        intent.putExtra("conversationId",
                       conversationVOs.get(position).getConversationId());
        context.startActivity(intent);
      }
    });

    // Binding the last row, for example position 19 of 20, posts a PaginationEvent on the default
    // EventBus. It is posted again whenever that row is rebound.
    if ((position == getItemCount() - 1)) {
      EventBus.getDefault().post(new PaginationEvent());
    }
  }

  @Override
  public int getItemCount() {
    return conversationVOs.size();
  }

}
