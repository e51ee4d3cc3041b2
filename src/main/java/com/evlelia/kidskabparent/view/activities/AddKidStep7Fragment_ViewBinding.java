/*
 * Connects an AddKidStep7Fragment to its layout. It fills the two note fields and routes debounced
 * clicks on the top area and the submit button to topLayoutClick and submitButton; unbind detaches
 * them again. A missing or mistyped view in the layout makes the constructor throw.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class AddKidStep7Fragment_ViewBinding extends BaseFragment_ViewBinding {
  private AddKidStep7Fragment target;

  private View view2131297179;

  private View view2131297122;

  public AddKidStep7Fragment_ViewBinding(final AddKidStep7Fragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.kid_notes = Utils.findRequiredViewAsType(source, R.id.kid_notes, "field 'kid_notes'", MaterialEditText.class);
    target.mKidDropNotes = Utils.findRequiredViewAsType(source, R.id.kid_dnotes, "field 'mKidDropNotes'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.topLayout, "method 'topLayoutClick'");
    view2131297179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'submitButton'");
    view2131297122 = view;
    // Debouncing lets a fast double tap on submit post only one CreateKidEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitButton();
      }
    });
  }

  @Override
  public void unbind() {
    AddKidStep7Fragment target = this.target;
    // Calling unbind twice throws. The fragment's fields are nulled before the listeners are
    // removed and the base bindings cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kid_notes = null;
    target.mKidDropNotes = null;

    view2131297179.setOnClickListener(null);
    view2131297179 = null;
    view2131297122.setOnClickListener(null);
    view2131297122 = null;

    super.unbind();
  }
}
