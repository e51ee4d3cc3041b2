/*
 * Shows rides as a row of round kid avatars. Each avatar shows the rider's first name only when
 * that ride's isToggleElement flag is set at bind time. The first name is the text before the
 * first space: "Ana Lopez" shows "Ana", and a null or empty name shows nothing. Tapping an avatar
 * posts a KidListUpdateEvent carrying the whole list and the tapped position, and the selection
 * change is left to the subscriber. Unlike the rider adapters, addKids replaces the list
 * reference.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidesVO;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.events.KidListUpdateEvent;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class KidsListForPickupNotificationAdapter extends RecyclerView.Adapter<KidsListForPickupNotificationAdapter.ViewHolder> {

	private Context context;

	private ArrayList<EvleliaRidesVO> rides = new ArrayList<>();

	public KidsListForPickupNotificationAdapter(ArrayList<EvleliaRidesVO> rides, Context context) {
		this.rides = rides;
		this.context = context;
	}

	/**
	 * Swaps in the new list instead of appending. No notify is called here, so the caller
	 * refreshes the view.
	 */
	public void addKids(ArrayList<EvleliaRidesVO> kidsList) {
		this.rides = kidsList;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.kids_list_for_pickup_notification_ride_row, parent, false);

		return new ViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {

		holder.kidsListContainerNotificationRide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The event carries the adapter's current list, so the subscriber gets the same
				// ride objects shown here, along with the position captured at bind time.
				EventBus.getDefault().post(new KidListUpdateEvent(rides, position));
			}
		});


		// A non-null url loads center-cropped with the progress placeholder. Otherwise the bundled
		// placeholder image fills the view.
		if (rides.get(position).getUrl() != null) {
			Picasso.get().load(rides.get(position).getUrl().toString()).placeholder(R.drawable.progress_animation)
					.centerCrop()
					.fit()
					.into(holder.kidProfileNotificationRide);
		} else {
			Picasso.get().load(R.mipmap.placeholder).placeholder(R.drawable.progress_animation)
					.fit()
					.into(holder.kidProfileNotificationRide);
		}


		//		First name only
		holder.kidNameNotificationRide.setText((rides.get(position).getRiderName() != null && !rides.get(position).getRiderName().equals("")) ? rides.get(position).getRiderName().split(" ")[0]: "");

		// Toggled rides show the name with the selected rounded background. Other rides hide the
		// name with GONE and get the unselected background. Both branches set the background, so a
		// recycled row never keeps the look of its previous ride.
		if (rides.get(position).isToggleElement()) {
			holder.kidNameNotificationRide.setVisibility(View.VISIBLE);
			Drawable drawable = context.getResources().getDrawable(R.drawable.kidlist_rounded_corner);
			holder.kidsListContainerNotificationRide.setBackground(drawable);
		} else {
			holder.kidNameNotificationRide.setVisibility(View.GONE);
			Drawable drawable = context.getResources().getDrawable(R.drawable.kid_list_rounded_corner_unselected);
			holder.kidsListContainerNotificationRide.setBackground(drawable);
		}

	}

	@Override
	public int getItemCount() {
		return rides.size();
	}

	/**
	 * This holder is static, unlike the holders of the other adapters, so it keeps no reference to
	 * its adapter.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.kid_profile_notification_ride)
		CircleImageView kidProfileNotificationRide;
		@BindView(R.id.kid_name_notification_ride)
		CommonTextLight kidNameNotificationRide;
		@BindView(R.id.kids_list_container_notification_ride)
		LinearLayoutCompat kidsListContainerNotificationRide;

		public ViewHolder(View itemView) {
			super(itemView);

			ButterKnife.bind(this, itemView);
		}
	}
}
