/*
 * Binds the activity's toolbar, screen-name text, company and franchise list, and note text by id.
 * These sit on top of the bindings made by EventedBaseAppCompatActivity_ViewBinding. On unbind
 * they are nulled before the parent releases its own fields.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextRoman;

public class CompanyAndFranchiseSelectionActivity_ViewBinding extends EventedBaseAppCompatActivity_ViewBinding {
  private CompanyAndFranchiseSelectionActivity target;

  public CompanyAndFranchiseSelectionActivity_ViewBinding(CompanyAndFranchiseSelectionActivity target) {
    // With no view given, the search covers the activity's whole window through its decor view. It
    // must therefore run after the content view is set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyAndFranchiseSelectionActivity_ViewBinding(CompanyAndFranchiseSelectionActivity target,
      View source) {
    // Parent bindings are made before this class's fields, and unbind releases them in reverse
    // order.
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'toolbar'", Toolbar.class);
    target.mScreenName = Utils.findRequiredViewAsType(source, R.id.screen_name, "field 'mScreenName'", CommonTextHeavy.class);
    target.mCompaniesFranchiseRecyclerView = Utils.findRequiredViewAsType(source, R.id.company_franchise_recyclerview, "field 'mCompaniesFranchiseRecyclerView'", RecyclerView.class);
    target.mNoteContent = Utils.findRequiredViewAsType(source, R.id.note_content, "field 'mNoteContent'", CommonTextRoman.class);
  }

  @Override
  public void unbind() {
    CompanyAndFranchiseSelectionActivity target = this.target;
    // Unbinding twice is rejected, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mScreenName = null;
    target.mCompaniesFranchiseRecyclerView = null;
    target.mNoteContent = null;

    super.unbind();
  }
}
