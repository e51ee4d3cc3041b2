/*
 * Binds the service-request confirmation screen to its activity. The constructor lets the
 * company-selection base binding attach its views, then looks up the kid name and photo, start and
 * end dates, franchise text, rides list, toolbar, screen title, note text and two buttons, and
 * writes them into the activity's fields. Taps on the kid name or photo both call changeKid, the
 * date labels call the date-change methods, and the two buttons call submitRequest and addRide.
 * The tappable views are remembered here so unbind, which may run only once, can remove their
 * listeners before clearing the base binding.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.components.CommonTextRoman;

import de.hdodenhof.circleimageview.CircleImageView;

public class ServiceRequestConfirmationActivity_ViewBinding extends CompanySelectionBaseActivity_ViewBinding {
  /**
   * Cleared by unbind; a null target is how a repeated unbind is detected.
   */
  private ServiceRequestConfirmationActivity target;

  private View kidNameView;
  private View kidImageView;
  private View sDateView;
  private View eDateView;
  private View submitBtnView;
  private View addRideBtnView;

  public ServiceRequestConfirmationActivity_ViewBinding(ServiceRequestConfirmationActivity target) {
    // The window's decor view is the search root, so setContentView must already have run;
    // otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceRequestConfirmationActivity_ViewBinding(final ServiceRequestConfirmationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookup that throws, using this description in the error, when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.kid_name, "field 'mKidName' and method 'changeKid'");
    target.mKidName = Utils.castView(view, R.id.kid_name, "field 'mKidName'", CommonTextHeavy.class);
    kidNameView = view;
    // Debounced, so a rapid second tap is dropped while the first click is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeKid();
      }
    });
    // Name and photo both call changeKid, so tapping either one has the same effect.
    view = Utils.findRequiredView(source, R.id.kid_image, "field 'mKidImage' and method 'changeKid'");
    target.mKidImage = Utils.castView(view, R.id.kid_image, "field 'mKidImage'", CircleImageView.class);
    kidImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeKid();
      }
    });
    view = Utils.findRequiredView(source, R.id.sDate, "field 'mSDate' and method 'changeStartDate'");
    target.mSDate = Utils.castView(view, R.id.sDate, "field 'mSDate'", CommonTextHeavy.class);
    sDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeStartDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.eDate, "field 'mEDate' and method 'changeEndDate'");
    target.mEDate = Utils.castView(view, R.id.eDate, "field 'mEDate'", CommonTextHeavy.class);
    eDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeEndDate();
      }
    });
    // Views without listeners are only stored in the activity; unbind clears them there and keeps
    // no reference in this class.
    target.mFranchise = Utils.findRequiredViewAsType(source, R.id.mFranchise, "field 'mFranchise'", CommonTextMedium.class);
    target.mRidesView = Utils.findRequiredViewAsType(source, R.id.ride_recyclerview, "field 'mRidesView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'toolbar'", Toolbar.class);
    target.mScreenName = Utils.findRequiredViewAsType(source, R.id.screen_name, "field 'mScreenName'", CommonTextHeavy.class);
    // Optional lookups return null instead of throwing when the layout lacks the id, so code that
    // uses mRecyclerView or Drawer must allow for null.
    target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.RecyclerView, "field 'mRecyclerView'", ExpandableListView.class);
    target.Drawer = Utils.findOptionalViewAsType(source, R.id.DrawerLayout, "field 'Drawer'", DrawerLayout.class);
    target.mNoteContent = Utils.findRequiredViewAsType(source, R.id.note_content, "field 'mNoteContent'", CommonTextRoman.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'submitRequest'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitRequest();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_ride_btn, "method 'addRide'");
    addRideBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addRide();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceRequestConfirmationActivity target = this.target;
    // A second call throws here rather than calling methods on listener fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKidName = null;
    target.mKidImage = null;
    target.mSDate = null;
    target.mEDate = null;
    target.mFranchise = null;
    target.mRidesView = null;
    target.toolbar = null;
    target.mScreenName = null;
    target.mRecyclerView = null;
    target.Drawer = null;
    target.mNoteContent = null;

    // Listeners are removed through the references saved in the constructor, because the
    // activity's fields were just set to null.
    kidNameView.setOnClickListener(null);
    kidNameView = null;
    kidImageView.setOnClickListener(null);
    kidImageView = null;
    sDateView.setOnClickListener(null);
    sDateView = null;
    eDateView.setOnClickListener(null);
    eDateView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    addRideBtnView.setOnClickListener(null);
    addRideBtnView = null;

    // Base views are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
