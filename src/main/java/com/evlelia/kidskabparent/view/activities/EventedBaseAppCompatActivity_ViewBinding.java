/*
 * Finds the base activity's loader views and the optional logout button in a view tree and routes
 * the button's clicks to onClick. unbind clears the two loader fields and detaches the button's
 * listener.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.wang.avi.AVLoadingIndicatorView;

public class EventedBaseAppCompatActivity_ViewBinding implements Unbinder {
  private EventedBaseAppCompatActivity target;

  /**
   * Set only when the logout button was found, so unbind knows whether there is a listener to
   * remove.
   */
  private View view2131296752;

  public EventedBaseAppCompatActivity_ViewBinding(EventedBaseAppCompatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EventedBaseAppCompatActivity_ViewBinding(final EventedBaseAppCompatActivity target,
      View source) {
    this.target = target;

    View view;
    // Both loader lookups are optional, so a layout without them leaves the fields null, which the
    // activity's event handlers test for.
    target.loaderLayout = Utils.findOptionalViewAsType(source, R.id.loader_layout, "field 'loaderLayout'", RelativeLayout.class);
    target.loadingIndicatorView = Utils.findOptionalViewAsType(source, R.id.loader, "field 'loadingIndicatorView'", AVLoadingIndicatorView.class);
    view = source.findViewById(R.id.logout_button);
    if (view != null) {
      view2131296752 = view;
      // DebouncingOnClickListener ignores clicks that follow another too closely, so rapid taps on
      // logout reach onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick();
        }
      });
    }
  }

  @Override
  public void unbind() {
    EventedBaseAppCompatActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loaderLayout = null;
    target.loadingIndicatorView = null;

    if (view2131296752 != null) {
      view2131296752.setOnClickListener(null);
      view2131296752 = null;
    }
  }
}
