/*
 * Looks up the notification screen's views by resource id and stores them in the activity's
 * fields, adding to what CompanySelectionBaseActivity_ViewBinding binds. The constructor lets the
 * parent bind first and then looks up its own views. Unbind clears this class's fields first and
 * the parent's last. Required lookups throw if a view is missing or has another type. The two
 * optional lookups leave their field null instead, so a layout without a navigation list or drawer
 * still binds.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextLight;

public class EvleliaLocalNotificationActivity_ViewBinding extends
		CompanySelectionBaseActivity_ViewBinding {
	private EvleliaLocalNotificationActivity target;

	public EvleliaLocalNotificationActivity_ViewBinding(
			EvleliaLocalNotificationActivity target) {
		// The window's decor view is the root that is searched, so the activity's content view
		// must already be set when this runs.
		this(target, target.getWindow().getDecorView());
	}

	public EvleliaLocalNotificationActivity_ViewBinding(
			EvleliaLocalNotificationActivity target, View source) {
		// The parent binds its own views before the fields below are looked up.
		super(target, source);

		this.target = target;

		target.toolbar = Utils.findRequiredViewAsType(source, R.id.app_bar,
				"field 'toolbar'", Toolbar.class);
		target.mScreenName = Utils.findRequiredViewAsType(source,
				R.id.screen_name, "field 'mScreenName'", CommonTextHeavy.class);
		// Optional lookups: the navigation list and the drawer may be absent from the layout, and
		// then these fields stay null.
		target.mRecyclerView = Utils.findOptionalViewAsType(source,
				R.id.RecyclerView, "field 'mRecyclerView'",
				ExpandableListView.class);
		target.Drawer = Utils.findOptionalViewAsType(source,
				R.id.DrawerLayout, "field 'Drawer'", DrawerLayout.class);
		target.mNotifications = Utils.findRequiredViewAsType(source,
				R.id.notifications, "field 'mNotifications'",
				RecyclerView.class);
		target.mEmptyMsg = Utils.findRequiredViewAsType(source,
				R.id.empty_text, "field 'mEmptyMsg'", CommonTextLight.class);
		target.swipeRefreshLayout = Utils.findRequiredViewAsType(source,
				R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'",
				SwipeRefreshLayout.class);
	}

	@Override
	public void unbind() {
		EvleliaLocalNotificationActivity target = this.target;
		// A second unbind throws, because the first one already set target to null.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Clearing target first makes any later unbind call fail at the check above.
		this.target = null;

		target.toolbar = null;
		target.mScreenName = null;
		target.mRecyclerView = null;
		target.Drawer = null;
		target.mNotifications = null;
		target.mEmptyMsg = null;
		target.swipeRefreshLayout = null;

		// The parent's bindings are released only after this class has cleared its own fields.
		super.unbind();
	}
}
