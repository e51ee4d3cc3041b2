/*
 * Binds one expandable menu header row and keeps its arrow icon in step with the expanded state.
 * The constructor binds the views and makes a companyRow click call collapseView or expandView
 * depending on isExpanded. setExpanded snaps the arrow to 180 or 0 degrees without animation,
 * while onExpansionToggled plays a 200 ms turn about the arrow's centre.
 * shouldItemViewClickToggleExpansion returns false, and the companyRow listener is the only toggle
 * wired in this class.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.os.Build;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.expandablerecyclerview.ParentViewHolder;

public class MenuParentAdapter extends ParentViewHolder {
  /**
   * Arrow angles in degrees: 0 when collapsed and 180 when expanded.
   */
  private static final float INITIAL_POSITION = 0.0f;
  private static final float ROTATED_POSITION = 180f;

  @BindView(R.id.arrow_image) AppCompatImageView arrowImage;
  @BindView(R.id.profile_image) AppCompatImageView mProfileImage;
  @BindView(R.id.parent_name) CommonTextMedium parentName;
  @BindView(R.id.profile_layout) RelativeLayout mProfileLayout;
  @BindView(R.id.companyName) CommonTextMedium companyName;
  @BindView(R.id.companyImage) AppCompatImageView companyImage;
  @BindView(R.id.row_title) CommonTextMedium textView;
  @BindView(R.id.row_icon) AppCompatImageView imageView;
  @BindView(R.id.menuRow) LinearLayoutCompat companyRow;

  public MenuParentAdapter(View itemView) {
    super(itemView);
    // Fills the @BindView fields from itemView; companyRow is used right after, so the row layout
    // must contain menuRow.
    ButterKnife.bind(this,itemView);
    companyRow.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (isExpanded()) {
          collapseView();
        } else {
          expandView();
        }
      }
    });
  }

  @Override
  public void setExpanded(boolean expanded) {
    super.setExpanded(expanded);

    // View.setRotation exists only from API 11 (Honeycomb), so on older devices the arrow keeps
    // its layout angle.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      if (expanded) {
        arrowImage.setRotation(ROTATED_POSITION);
      } else {
        arrowImage.setRotation(INITIAL_POSITION);
      }
    }
  }

  @Override
  public void onExpansionToggled(boolean expanded) {
    super.onExpansionToggled(expanded);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      RotateAnimation rotateAnimation;
      if (expanded) { // rotate counterclockwise
        rotateAnimation = new RotateAnimation(ROTATED_POSITION,
                INITIAL_POSITION,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
      } else { // rotate clockwise
        rotateAnimation = new RotateAnimation(-1 * ROTATED_POSITION,
                INITIAL_POSITION,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
      }

      // Both branches end at 0 degrees and differ only in their start angle, 180 or -180;
      // setFillAfter keeps the arrow at that end angle once the 200 ms run finishes.
      rotateAnimation.setDuration(200);
      rotateAnimation.setFillAfter(true);
      arrowImage.startAnimation(rotateAnimation);
    }
  }

  @Override
  public boolean shouldItemViewClickToggleExpansion() {
    return false;
  }
}
