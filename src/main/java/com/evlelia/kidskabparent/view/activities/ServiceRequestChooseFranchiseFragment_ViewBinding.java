/*
 * Connects the fragment to its inflated layout: the constructor finds the bottom text, the
 * franchise field and the bottom layout, stores them on the target, and adds debouncing click
 * listeners that call openFranchiseDialog and triggerViewPagerPosition. The clicked views are kept
 * in fields so unbind can remove their listeners and release every reference.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ServiceRequestChooseFranchiseFragment_ViewBinding extends ServiceRequestBaseFragment_ViewBinding {
  private ServiceRequestChooseFranchiseFragment target;

  private View view7f090172;

  private View view7f0900aa;

  public ServiceRequestChooseFranchiseFragment_ViewBinding(final ServiceRequestChooseFranchiseFragment target,
      View source) {
    // Passes target and source to the base binding before this class binds its own fields.
    super(target, source);

    this.target = target;

    View view;
    target.mBottomText = Utils.findRequiredViewAsType(source, R.id.bottom_txt, "field 'mBottomText'", CommonTextMedium.class);
    // findRequiredView throws when the layout lacks the id, and the message names the field and
    // method that need it.
    view = Utils.findRequiredView(source, R.id.franchise, "field 'mFranchise' and method 'openFranchiseDialog'");
    target.mFranchise = Utils.castView(view, R.id.franchise, "field 'mFranchise'", MaterialEditText.class);
    view7f090172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFranchiseDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout' and method 'triggerViewPagerPosition'");
    target.bottomLayout = Utils.castView(view, R.id.bottom_layout, "field 'bottomLayout'", LinearLayoutCompat.class);
    view7f0900aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.triggerViewPagerPosition();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceRequestChooseFranchiseFragment target = this.target;
    // Unbinding is allowed only once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomText = null;
    target.mFranchise = null;
    target.bottomLayout = null;

    // Listeners are removed before the stored views are dropped, and super.unbind then runs last.
    view7f090172.setOnClickListener(null);
    view7f090172 = null;
    view7f0900aa.setOnClickListener(null);
    view7f0900aa = null;

    super.unbind();
  }
}
