// Stand-in for the BottomBar library's OnTabReselectListener (no registry serves it).
package com.roughike.bottombar;

import androidx.annotation.IdRes;

public interface OnTabReselectListener {
    /** Called with the id of the selected tab when it is tapped again. */
    void onTabReSelected(@IdRes int tabId);
}
