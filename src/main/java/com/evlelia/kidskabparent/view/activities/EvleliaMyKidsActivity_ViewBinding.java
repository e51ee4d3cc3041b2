/*
 * Binds the kids screen's views by resource id into the activity's fields on top of
 * CompanySelectionBaseActivity_ViewBinding, and routes clicks on the add button to the activity's
 * addKid. The constructor lets the parent bind first, looks up the views, and then attaches a
 * debounced click listener. unbind nulls the fields, removes that listener and releases the stored
 * button, then calls the parent's unbind. Required lookups throw when a view is missing or has the
 * wrong type.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextLight;

public class EvleliaMyKidsActivity_ViewBinding extends
		CompanySelectionBaseActivity_ViewBinding {
	private EvleliaMyKidsActivity target;

	/**
	 * Kept so unbind can detach the click listener from the same view it was attached to.
	 */
	private View addKidsView;

	public EvleliaMyKidsActivity_ViewBinding(EvleliaMyKidsActivity target) {
		// The decor view is searched, so the content view must be set before this constructor
		// runs.
		this(target, target.getWindow().getDecorView());
	}

	public EvleliaMyKidsActivity_ViewBinding(
			final EvleliaMyKidsActivity target, View source) {
		super(target, source);

		this.target = target;

		target.mKidsView = Utils.findRequiredViewAsType(source, R.id.kids,
				"field 'mKidsView'", RecyclerView.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.app_bar,
				"field 'toolbar'", Toolbar.class);
		target.mScreenName = Utils.findRequiredViewAsType(source,
				R.id.screen_name, "field 'mScreenName'", CommonTextHeavy.class);
		// Optional lookups: the navigation list and the drawer may be absent, and then these
		// fields stay null.
		target.mRecyclerView = Utils.findOptionalViewAsType(source,
				R.id.RecyclerView, "field 'mRecyclerView'",
				ExpandableListView.class);
		target.Drawer = Utils.findOptionalViewAsType(source,
				R.id.DrawerLayout, "field 'Drawer'", DrawerLayout.class);
		target.mEmptyMsg = Utils.findRequiredViewAsType(source,
				R.id.empty_text, "field 'mEmptyMsg'", CommonTextLight.class);
		target.mSwipeRefreshLayoutKids = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutKids,
				"field 'mSwipeRefreshLayoutKids'", SwipeRefreshLayout.class);
		// The add button is required, and the method name appears in the failure message if it is
		// missing.
		addKidsView = Utils.findRequiredView(source, R.id.addKids,
				"method 'addKid'");
		// Debouncing drops clicks that come too quickly after one another, so one tap starts one
		// add-kid screen.
		addKidsView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.addKid();
			}
		});
	}

	@Override
	public void unbind() {
		EvleliaMyKidsActivity target = this.target;
		// Calling unbind twice throws, because the first call cleared target.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mKidsView = null;
		target.toolbar = null;
		target.mScreenName = null;
		target.mRecyclerView = null;
		target.Drawer = null;
		target.mEmptyMsg = null;
		target.mSwipeRefreshLayoutKids = null;

		// Removing the listener drops its reference to the activity before the view reference
		// itself is cleared.
		addKidsView.setOnClickListener(null);
		addKidsView = null;

		super.unbind();
	}
}
