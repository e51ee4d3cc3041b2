/*
 * Pairs a title string with a DrawerLayout reference, both set in the constructor and each
 * replaceable by its setter. Neither is checked for null, and the getter keeps the m prefix as
 * getmDrawerLayout.
 */
package com.evlelia.kidskabparent.view.events;

import androidx.drawerlayout.widget.DrawerLayout;

public class MenuRedirectionEvent {
    private String title;
    private DrawerLayout mDrawerLayout;

    public MenuRedirectionEvent(String title,DrawerLayout mDrawerLayout) {
        this.title = title;
        this.mDrawerLayout = mDrawerLayout;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public DrawerLayout getmDrawerLayout() {
        return mDrawerLayout;
    }

    public void setmDrawerLayout(DrawerLayout mDrawerLayout) {
        this.mDrawerLayout = mDrawerLayout;
    }
}
