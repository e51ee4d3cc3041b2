/*
 * Binds the drop-time fragment's text, time field and bottom bar from the inflated layout after
 * the base binding has bound its own views. Clicks on the time field go to setDropTime and clicks
 * on the bottom bar go to triggerViewPagerPosition. unbind reverses this: it clears the three
 * fields, detaches both stored listeners, then calls the base unbind.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ServiceRequestChooseDropTimeFragment_ViewBinding extends ServiceRequestBaseFragment_ViewBinding {
  private ServiceRequestChooseDropTimeFragment target;

  private View view2131296579;

  private View view2131296426;

  public ServiceRequestChooseDropTimeFragment_ViewBinding(
      final ServiceRequestChooseDropTimeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mBottomText = Utils.findRequiredViewAsType(source, R.id.bottom_txt, "field 'mBottomText'", CommonTextMedium.class);
    // mDropTime is an edit field, yet a click on it opens the picker through setDropTime. The view
    // is kept so that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.drop_time, "field 'mDropTime' and method 'setDropTime'");
    target.mDropTime = Utils.castView(view, R.id.drop_time, "field 'mDropTime'", MaterialEditText.class);
    view2131296579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDropTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout' and method 'triggerViewPagerPosition'");
    target.bottomLayout = Utils.castView(view, R.id.bottom_layout, "field 'bottomLayout'", LinearLayoutCompat.class);
    view2131296426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.triggerViewPagerPosition();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceRequestChooseDropTimeFragment target = this.target;
    // Throws on a second call, since the first sets target to null before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomText = null;
    target.mDropTime = null;
    target.bottomLayout = null;

    view2131296579.setOnClickListener(null);
    view2131296579 = null;
    view2131296426.setOnClickListener(null);
    view2131296426 = null;

    super.unbind();
  }
}
