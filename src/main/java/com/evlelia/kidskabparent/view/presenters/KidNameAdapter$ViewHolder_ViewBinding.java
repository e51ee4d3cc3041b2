/*
 * Binds the three views of a kid name row into a KidNameAdapter.ViewHolder and clears them on
 * unbind. The row layout and the name text are optional and may be left null. The selected image
 * is required, and a missing id fails with IllegalStateException. unbind may run only once.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;

public class KidNameAdapter$ViewHolder_ViewBinding implements Unbinder {
    private KidNameAdapter.ViewHolder target;

    @UiThread
    public KidNameAdapter$ViewHolder_ViewBinding(KidNameAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mKidRow = Utils.findOptionalViewAsType(source, R.id.kid_row_layout, "field 'mKidRow'", LinearLayoutCompat.class);
        target.mKidName = Utils.findOptionalViewAsType(source, R.id.row_text, "field 'mKidName'", CommonTextMedium.class);
        target.selected = Utils.findRequiredViewAsType(source, R.id.selected, "field 'selected'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        KidNameAdapter.ViewHolder target = this.target;
        // A binding that is already cleared rejects a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mKidRow = null;
        target.mKidName = null;
        target.selected = null;
    }
}
