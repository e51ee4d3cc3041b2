/*
 * Shows riders as rows in a RecyclerView. Each row has a photo, full name, phone with country
 * code, grade, classroom number, four requirement icons and an optional birthday background. The
 * list passed to the constructor is shared with the caller and grows through addKids, and
 * onBindViewHolder reads it by position. Binding the last row posts a PaginationEvent on the
 * default EventBus so a subscriber can append the next page. Tapping a row opens
 * KidsProfileActivity with that rider's id.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidersVO;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentUtils;
import com.evlelia.kidskabparent.view.activities.KidsProfileActivity;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.events.PaginationEvent;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class KidsAdapter extends RecyclerView.Adapter<KidsAdapter.ViewHolder> {

	/**
	 * The constructor replaces this empty list with the caller's reference, so changes made on
	 * either side show up here.
	 */
	private ArrayList<EvleliaRidersVO> ridersList = new ArrayList<>();
	private Context context;

	public KidsAdapter(Context context, ArrayList<EvleliaRidersVO> ridersList) {
		this.context = context;
		this.ridersList = ridersList;
	}

	/**
	 * Appends in place to the shared list. No notify method is called here, so the new rows appear
	 * only after the caller notifies the adapter.
	 */
	public void addKids(ArrayList<EvleliaRidersVO> ridersVOList) {
		this.ridersList.addAll(ridersVOList);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.kids_layout, parent, false);

		// viewType is passed through, but getItemViewType is not overridden, so it is always the
		// default 0.
		return new ViewHolder(itemView, viewType);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {

//		Setting item view as per values
		if (ridersList.get(position).getUrl() != null) {
			// A non-null url is loaded through its toString form and center-cropped to fit the
			// view. Otherwise the bundled placeholder is loaded. Both branches show the progress
			// animation while loading.
			Picasso.get().load(ridersList.get(position).getUrl().toString()).placeholder(R.drawable.progress_animation).centerCrop().fit().into(
					holder.kidImage);
		} else {
			Picasso.get().load(R.mipmap.placeholder).placeholder(R.drawable.progress_animation)
					.fit()
					.into(holder.kidImage);
		}

//		Setting the rider name
		holder.kidName.setText(ridersList.get(position).getFirstName() + " " + ridersList.get(position).getLastName());
		// The cell phone and its country code are combined by
		// EvleliaParentUtils.setPhoneNumberWithCode before display.
		holder.mKidPhone.setText(EvleliaParentUtils.setPhoneNumberWithCode(ridersList.get(position).getCellPhone(), ridersList.get(position).getMobilePhoneCountryCode()));
		holder.mKidGrade.setText(ridersList.get(position).getGrade());
		holder.mKidRoomNo.setText(ridersList.get(position).getClassRoomNo());
		// All four icons are reset to grey before the checks below, because a recycled holder
		// keeps the orange filter of the rider it showed before. Only flags that are true turn an
		// icon orange.
		holder.classRoomPickUpImage.setColorFilter(ContextCompat.getColor(context, R.color.grey_color));
		holder.carSeatRequired.setColorFilter(ContextCompat.getColor(context, R.color.grey_color));
		holder.boosterRequired.setColorFilter(ContextCompat.getColor(context, R.color.grey_color));
		holder.visorRequired.setColorFilter(ContextCompat.getColor(context, R.color.grey_color));

		if (ridersList.get(position).isClassRoomPickup())
			holder.classRoomPickUpImage.setColorFilter(ContextCompat.getColor(context, R.color.orange));

		if (ridersList.get(position).isCarSeatRequired())
			holder.carSeatRequired.setColorFilter(ContextCompat.getColor(context, R.color.orange));

		if (ridersList.get(position).isBoosterRequired())
			holder.boosterRequired.setColorFilter(ContextCompat.getColor(context, R.color.orange));

		if (ridersList.get(position).isVisorRequired())
			holder.visorRequired.setColorFilter(ContextCompat.getColor(context, R.color.orange));

//		Setting status of item
		EvleliaParentUtils.setLayoutAlphaBasedOnStatus(ridersList.get(position).getStatus(), holder.clickLayout, 0.3F);
		// The white background is restored for the same recycling reason: a holder that last
		// showed a birthday rider would otherwise keep the balloon background.
		holder.mKidDetailLayout.setBackgroundColor(context.getResources().getColor(R.color.white));

		// The balloon background is applied only when the birthday-notification preference is on
		// and this rider's isBirthday is true.
		if (EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getBoolean("BIRTHDAY_NOTIFICATION_PREFERENCES")) {

		if (ridersList.get(position).isBirthday())
				holder.mKidDetailLayout.setBackground(context.getResources().getDrawable(R.mipmap.ballon_custom_bg));
		}


//		Click event
		holder.clickLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, KidsProfileActivity.class);
				// position is captured when the listener is set, so a tap sends the id of the
				// rider at that index at bind time.
				intent.putExtra("riderId", ridersList.get(position).getRiderId());
				context.startActivity(intent);
			}
		});

		// With 20 riders, binding position 19 posts the event. After more riders are appended, the
		// new last position posts it again, and so does any later re-bind of the last row.
		if (position == getItemCount() - 1) {
			EventBus.getDefault().post(new PaginationEvent());
		}

	}

	@Override
	public int getItemCount() {

		return ridersList.size();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.kidImage)
		AppCompatImageView kidImage;

		@BindView(R.id.kidName)
		CommonTextMedium kidName;

		@BindView(R.id.clickLayout)
		RelativeLayout clickLayout;

		@BindView(R.id.kidPhno)
		CommonTextLight mKidPhone;

		@BindView(R.id.grade)
		CommonTextLight mKidGrade;

		@BindView(R.id.class_room_no)
		CommonTextLight mKidRoomNo;

		@BindView(R.id.class_room_pickup)
		AppCompatImageView classRoomPickUpImage;

		@BindView(R.id.booster_req)
		AppCompatImageView boosterRequired;

		@BindView(R.id.car_seat_req)
		AppCompatImageView carSeatRequired;

		@BindView(R.id.visor_required)
		AppCompatImageView visorRequired;

		@BindView(R.id.kid_detail_layout)
		LinearLayoutCompat mKidDetailLayout;


		public ViewHolder(View itemView, int viewType) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
