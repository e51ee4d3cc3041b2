/*
 * Fills the adapter's ViewHolder fields from one inflated row and clears them again. The
 * constructor looks up each resource id under `source` with an optional lookup, so an id missing
 * from the row layout leaves that field null instead of failing. `ButterKnife.bind` in the
 * ViewHolder constructor creates this object. `unbind` nulls the same fields and the stored
 * target, and can succeed only once.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;

import de.hdodenhof.circleimageview.CircleImageView;

public class ServiceRequestSummaryAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held from construction until `unbind`. Its null value afterwards is what marks the bindings as
   * cleared.
   */
  private ServiceRequestSummaryAdapter.ViewHolder target;

  /**
   * View lookups touch the view hierarchy, so binding is expected on the main thread, where the
   * holder is built.
   */
  @UiThread
  public ServiceRequestSummaryAdapter$ViewHolder_ViewBinding(
      ServiceRequestSummaryAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used only to describe the field in the exception raised when the
    // view found under the id is not of the requested class.
    target.mKidName = Utils.findOptionalViewAsType(source, R.id.kid_name, "field 'mKidName'", CommonTextHeavy.class);
    target.mTotalCount = Utils.findOptionalViewAsType(source, R.id.total_sr, "field 'mTotalCount'", CommonTextHeavy.class);
    target.mKidImage = Utils.findOptionalViewAsType(source, R.id.kid_image, "field 'mKidImage'", CircleImageView.class);
    target.mNewLayout = Utils.findOptionalViewAsType(source, R.id.new_layout, "field 'mNewLayout'", LinearLayoutCompat.class);
    target.mUPLayout = Utils.findOptionalViewAsType(source, R.id.up_layout, "field 'mUPLayout'", LinearLayoutCompat.class);
    target.mApprovedLayout = Utils.findOptionalViewAsType(source, R.id.approved_layout, "field 'mApprovedLayout'", LinearLayoutCompat.class);
    target.mModifiedLayout = Utils.findOptionalViewAsType(source, R.id.modified_layout, "field 'mModifiedLayout'", LinearLayoutCompat.class);
    target.mCompletedLayout = Utils.findOptionalViewAsType(source, R.id.completed_layout, "field 'mCompletedLayout'", LinearLayoutCompat.class);
    target.mCancelledLayout = Utils.findOptionalViewAsType(source, R.id.cancelled_layout, "field 'mCancelledLayout'", LinearLayoutCompat.class);
    target.mDisapprovedLayout = Utils.findOptionalViewAsType(source, R.id.disapproved_layout, "field 'mDisapprovedLayout'", LinearLayoutCompat.class);
    target.mInactiveLayout = Utils.findOptionalViewAsType(source, R.id.inactive_layout, "field 'mInactiveLayout'", LinearLayoutCompat.class);
    target.mNewCount = Utils.findOptionalViewAsType(source, R.id.new_count, "field 'mNewCount'", CommonTextHeavy.class);
    target.mUPCount = Utils.findOptionalViewAsType(source, R.id.up_count, "field 'mUPCount'", CommonTextHeavy.class);
    target.mApprovedCount = Utils.findOptionalViewAsType(source, R.id.approved_count, "field 'mApprovedCount'", CommonTextHeavy.class);
    target.mModifiedCount = Utils.findOptionalViewAsType(source, R.id.modified_count, "field 'mModifiedCount'", CommonTextHeavy.class);
    target.mCompletedCount = Utils.findOptionalViewAsType(source, R.id.completed_count, "field 'mCompletedCount'", CommonTextHeavy.class);
    // The id here is `cancel_count`, not `cancelled_count`. Lookups must follow the ids in the row
    // layout, not the field names.
    target.mCancelledCount = Utils.findOptionalViewAsType(source, R.id.cancel_count, "field 'mCancelledCount'", CommonTextHeavy.class);
    target.mDisapprovedCount = Utils.findOptionalViewAsType(source, R.id.disapproved_count, "field 'mDisapprovedCount'", CommonTextHeavy.class);
    target.mInactiveCount = Utils.findOptionalViewAsType(source, R.id.inactive_count, "field 'mInactiveCount'", CommonTextHeavy.class);
    target.newText = Utils.findOptionalViewAsType(source, R.id.new_txt, "field 'newText'", CommonTextMedium.class);
    target.underText = Utils.findOptionalViewAsType(source, R.id.under_txt, "field 'underText'", CommonTextMedium.class);
    target.scheduledText = Utils.findOptionalViewAsType(source, R.id.scheduled_txt, "field 'scheduledText'", CommonTextMedium.class);
    target.rejectedText = Utils.findOptionalViewAsType(source, R.id.rejected_txt, "field 'rejectedText'", CommonTextMedium.class);
    target.completedText = Utils.findOptionalViewAsType(source, R.id.completed_txt, "field 'completedText'", CommonTextMedium.class);
    target.inactiveText = Utils.findOptionalViewAsType(source, R.id.inactive_txt, "field 'inactiveText'", CommonTextMedium.class);
    target.cancelledText = Utils.findOptionalViewAsType(source, R.id.cancelled_txt, "field 'cancelledText'", CommonTextMedium.class);
    target.mSummaryLayout = Utils.findOptionalViewAsType(source, R.id.sr_summary_layout, "field 'mSummaryLayout'", LinearLayoutCompat.class);
  }

  /**
   * Any field added to the constructor needs a matching null assignment here, or the holder keeps
   * a reference to that row view after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    ServiceRequestSummaryAdapter.ViewHolder target = this.target;
    // A second call finds the target already nulled by the first and fails here, before touching
    // any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer points at the holder whatever happens
    // next.
    this.target = null;

    // Nulling each field drops the holder's references to the row's views, in the same order they
    // were bound.
    target.mKidName = null;
    target.mTotalCount = null;
    target.mKidImage = null;
    target.mNewLayout = null;
    target.mUPLayout = null;
    target.mApprovedLayout = null;
    target.mModifiedLayout = null;
    target.mCompletedLayout = null;
    target.mCancelledLayout = null;
    target.mDisapprovedLayout = null;
    target.mInactiveLayout = null;
    target.mNewCount = null;
    target.mUPCount = null;
    target.mApprovedCount = null;
    target.mModifiedCount = null;
    target.mCompletedCount = null;
    target.mCancelledCount = null;
    target.mDisapprovedCount = null;
    target.mInactiveCount = null;
    target.newText = null;
    target.underText = null;
    target.scheduledText = null;
    target.rejectedText = null;
    target.completedText = null;
    target.inactiveText = null;
    target.cancelledText = null;
    target.mSummaryLayout = null;
  }
}
