/*
 * Shows riders as compact cards in a RecyclerView. Each card has a photo, a shortened full name, a
 * status-based alpha and a birthday icon. The list is shared with the caller and extended by
 * addKids. Binding the last card posts a KidsPaginationEvent so more riders can be appended.
 * Tapping a card opens KidsProfileActivity with the rider's id, using FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidersVO;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentUtils;
import com.evlelia.kidskabparent.utilities.StringsUtilties;
import com.evlelia.kidskabparent.view.activities.KidsProfileActivity;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.events.KidsPaginationEvent;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import javax.annotation.Nullable;

public class KidsListAdapter extends RecyclerView.Adapter<KidsListAdapter.ViewHolder> {

	private ArrayList<EvleliaRidersVO> ridersList = new ArrayList<>();
	private Context context;

	private boolean isFromServiceRequest = false;

	public KidsListAdapter(Context context, ArrayList<EvleliaRidersVO> ridersList) {
		this.context = context;
		this.ridersList = ridersList;

	}

	/**
	 * Appends in place to the shared list without notifying, so the caller must trigger the
	 * refresh.
	 */
	public void addKids(ArrayList<EvleliaRidersVO> ridersVOList) {
		this.ridersList.addAll(ridersVOList);

	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent,
	                                     int viewType) {

		View itemView = LayoutInflater.from(parent
				.getContext())
				.inflate(R.layout.kid_item_layout, parent,
						false);

		return new ViewHolder(itemView, viewType);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {

		// A non-null url is loaded as a string with the progress placeholder. Otherwise the
		// bundled placeholder image is center-cropped into the view.
		if (ridersList.get(position).getUrl() != null) {
			Picasso.get().load(ridersList.get(position).getUrl().toString()).placeholder(R.drawable.progress_animation).centerCrop().fit().into(
					holder.kidImage);
		} else {
			Picasso.get().load(R.mipmap.placeholder)
					.centerCrop()
					.fit()
					.into(holder.kidImage);
		}

		// The rider's status and the value 0.3F go to setLayoutAlphaBasedOnStatus, which adjusts
		// the whole card.
		EvleliaParentUtils.setLayoutAlphaBasedOnStatus(ridersList.get(position).getStatus(), holder.clickLayout, 0.3F);

		// The joined name is passed to getSubString with a limit of 11. For example, "Alexandra
		// Smith" is 15 characters and goes in with 11.
		holder.kidName.setText(StringsUtilties.getSubString(ridersList.get(position).getFirstName() + " " + ridersList.get(position).getLastName(), 11));

		// The icon is hidden first, so a recycled holder does not keep the icon of an earlier
		// birthday rider. It becomes visible again only if the preference is on and isBirthday is
		// true.
		holder.mKidBirthdayIndicator.setVisibility(View.GONE);

		if (EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getBoolean("BIRTHDAY_NOTIFICATION_PREFERENCES")) {

			if (ridersList.get(position).isBirthday())
				holder.mKidBirthdayIndicator.setVisibility(View.VISIBLE);
		}

//		Click event
		holder.clickLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With CLEAR_TOP, any activities above an existing KidsProfileActivity in the task
				// are cleared instead of another copy being stacked on top.
				Intent intent = new Intent(context, KidsProfileActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("riderId", ridersList.get(position).getRiderId());
				context.startActivity(intent);
			}
		});


		// This posts KidsPaginationEvent rather than the PaginationEvent used by KidsAdapter, so
		// only subscribers of this event type react.
		if (position == getItemCount() - 1) {
			EventBus.getDefault().post(new KidsPaginationEvent());
		}

	}

	@Override
	public int getItemCount() {
		return ridersList.size();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		@Nullable
		@BindView(R.id.kidImage)
		AppCompatImageView kidImage;

		@Nullable
		@BindView(R.id.kidName)
		CommonTextLight kidName;

		@Nullable
		@BindView(R.id.clickLayout)
		CardView clickLayout;

		@Nullable
		@BindView(R.id.kid_status)
		AppCompatImageView mKidStatusIcon;

		@Nullable
		@BindView(R.id.kid_birthday_img)
		AppCompatImageView mKidBirthdayIndicator;


		public ViewHolder(View itemView, int viewType) {
			super(itemView);
			ButterKnife.bind(this, itemView);

		}

	}
}
