// Stand-in for the BottomBar library's OnTabSelectListener (no registry serves it).
package com.roughike.bottombar;

import androidx.annotation.IdRes;

public interface OnTabSelectListener {
    /** Called with the id of a tab that becomes the selected one. */
    void onTabSelected(@IdRes int tabId);
}
