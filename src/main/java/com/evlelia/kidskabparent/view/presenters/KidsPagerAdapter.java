/*
 * Feeds a ViewPager with one enlarged page per rider, showing the photo, full name and a
 * status-based alpha. instantiateItem inflates a new view each time, adds it to the container and
 * returns it as the page key. isViewFromObject compares against that key by identity, and
 * destroyItem removes it. Creating the last rider's page posts a KidsPaginationEvent, so more
 * riders can be appended through updateKids.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidersVO;
import com.evlelia.kidskabparent.utilities.EvleliaParentUtils;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.events.KidsPaginationEvent;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class KidsPagerAdapter extends PagerAdapter {

	private Context context;

	private ArrayList<EvleliaRidersVO> ridersVO;

	public KidsPagerAdapter(ArrayList<EvleliaRidersVO> ridersVO, Context context) {
		this.ridersVO = ridersVO;
		this.context = context;
	}

	/**
	 * Appends to the shared list. The pager sees the new count only after notifyDataSetChanged,
	 * which this method does not call.
	 */
	public void updateKids(ArrayList<EvleliaRidersVO> ridersVOList) {
		this.ridersVO.addAll(ridersVOList);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {


		LayoutInflater layoutInflater = LayoutInflater.from(context);

		// The view is inflated without attaching, so the single addView call below is what adds it
		// to the container.
		View view = layoutInflater.inflate(R.layout.kid_round_row_enlarged, container, false);

		AppCompatImageView kidImage = (AppCompatImageView) view.findViewById(R.id.kidImage);
		CommonTextLight kidName = (CommonTextLight) view.findViewById(R.id.kidName);
		RelativeLayout kidLayout = (RelativeLayout) view.findViewById(R.id.kid_layout);

		if (ridersVO.get(position).getUrl() != null) {
			Picasso.get().load(ridersVO.get(position).getUrl().toString()).placeholder(R.drawable.progress_animation).centerCrop().fit().into(kidImage);
		} else {
			Picasso.get().load(R.mipmap.placeholder).centerCrop().fit().into(kidImage);
		}

		kidName.setText(ridersVO.get(position).getFirstName() + " " + ridersVO.get(position).getLastName());

		EvleliaParentUtils.setLayoutAlphaBasedOnStatus(ridersVO.get(position).getStatus(), kidLayout, 0.2F);

		// ViewPager creates pages next to the visible one, so this can fire before the last page
		// is on screen. With 5 riders, it posts when the page at index 4 is created.
		if (position == ridersVO.size() - 1) {
			EventBus.getDefault().post(new KidsPaginationEvent());
		}


		container.addView(view);
		return view;

	}

	@Override
	public int getCount() {
		return ridersVO.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object is the view returned by instantiateItem, and the cast requires the root of
		// kid_round_row_enlarged to be a RelativeLayout.
		container.removeView((RelativeLayout) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// A page matches only the exact view returned by instantiateItem.
		return view == ((RelativeLayout) object);
	}

}
