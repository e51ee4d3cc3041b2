/*
 * Binds AddKidStep3Fragment's two text fields, two labels and bottom bar by id when
 * ButterKnife.bind runs. It also wires the bottom and top bars to bottomLayoutClick and
 * topLayoutClick through debouncing listeners. unbind clears every field and listener once; a
 * second call throws IllegalStateException.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.rengwuxian.materialedittext.MaterialEditText;

public class AddKidStep3Fragment_ViewBinding extends BaseFragment_ViewBinding {
  private AddKidStep3Fragment target;

  private View bottomLayoutView;
  private View topLayoutView;

  public AddKidStep3Fragment_ViewBinding(final AddKidStep3Fragment target, View source) {
    // The base bindings are set up before the fields below.
    super(target, source);

    this.target = target;

    target.grade = Utils.findRequiredViewAsType(source, R.id.grade, "field 'grade'", MaterialEditText.class);
    target.class_room_no = Utils.findRequiredViewAsType(source, R.id.class_room_no, "field 'class_room_no'", MaterialEditText.class);
    target.grade_txt = Utils.findRequiredViewAsType(source, R.id.grade_txt, "field 'grade_txt'", CommonTextMedium.class);
    target.class_room_no_txt = Utils.findRequiredViewAsType(source, R.id.class_room_no_txt, "field 'class_room_no_txt'", CommonTextMedium.class);
    View view;
    // bottomLayout is both a field and a click target, so it is found once, cast, and kept as the
    // raw view for unbind.
    view = Utils.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout' and method 'bottomLayoutClick'");
    target.bottomLayout = Utils.castView(view, R.id.bottomLayout, "field 'bottomLayout'", LinearLayoutCompat.class);
    bottomLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomLayoutClick();
      }
    });
    // topLayout only carries a handler, so it is kept in topLayoutView and never stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.topLayout, "method 'topLayoutClick'");
    topLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topLayoutClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddKidStep3Fragment target = this.target;
    // Clearing target first makes it the bound marker, so any later unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grade = null;
    target.class_room_no = null;
    target.grade_txt = null;
    target.class_room_no_txt = null;
    target.bottomLayout = null;

    // Detaching the listeners removes their hold on the fragment.
    bottomLayoutView.setOnClickListener(null);
    bottomLayoutView = null;
    topLayoutView.setOnClickListener(null);
    topLayoutView = null;

    super.unbind();
  }
}
