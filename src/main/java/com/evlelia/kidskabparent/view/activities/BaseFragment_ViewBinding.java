/*
 * Binds and unbinds BaseFragment's changeText field. The constructor looks it up in the source
 * view as an optional CommonTextLight and leaves it null when absent; unbind clears it again.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextLight;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    target.changeText = Utils.findOptionalViewAsType(source, R.id.changeText, "field 'changeText'", CommonTextLight.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment target = this.target;
    // target is nulled before the field is cleared, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changeText = null;
  }
}
