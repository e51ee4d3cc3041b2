/*
 * ButterKnife binding for the company-selection base activity. After the parent class binds its
 * views, it looks up the build-version view as optional, so the field is null when the layout
 * lacks it. unbind clears the field and then the parent's bindings.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;

import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextLightItalic;

public class CompanySelectionBaseActivity_ViewBinding extends EventedBaseAppCompatActivity_ViewBinding {
  private CompanySelectionBaseActivity target;

  public CompanySelectionBaseActivity_ViewBinding(CompanySelectionBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanySelectionBaseActivity_ViewBinding(CompanySelectionBaseActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mBuildVersion = Utils.findOptionalViewAsType(source, R.id.build_version, "field 'mBuildVersion'", CommonTextLightItalic.class);
  }

  @Override
  public void unbind() {
    CompanySelectionBaseActivity target = this.target;
    // A second unbind throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBuildVersion = null;

    super.unbind();
  }
}
