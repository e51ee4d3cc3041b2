/*
 * Attaches the four views of a location bottom-sheet row to a
 * RenderLocationBottomSheetDialogueAdapter.ViewHolder, and sets them back to null on unbind.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextLightItalic;

public class RenderLocationBottomSheetDialogueAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RenderLocationBottomSheetDialogueAdapter.ViewHolder target;

  public RenderLocationBottomSheetDialogueAdapter$ViewHolder_ViewBinding(
      RenderLocationBottomSheetDialogueAdapter.ViewHolder target, View source) {
    this.target = target;

    // Only headerText is required, so a row layout without header_text fails here; the sub text
    // and the row layout are optional and may be left null.
    target.headerText = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'headerText'", CommonTextHeavy.class);
    target.headerSubText = Utils.findOptionalViewAsType(source, R.id.header_sub_text, "field 'headerSubText'", CommonTextLightItalic.class);
    // Looked up directly by id with no type check, so a missing view leaves this field null.
    target.viewSeperation = source.findViewById(R.id.view_seperation);
    target.locNameRowLayout = Utils.findOptionalViewAsType(source, R.id.loc_name_row_layout, "field 'locNameRowLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    RenderLocationBottomSheetDialogueAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, since target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerText = null;
    target.headerSubText = null;
    target.viewSeperation = null;
    target.locNameRowLayout = null;
  }
}
