// Stand-in for the BottomBar library's BottomBar view (no registry serves it): a row of tabs read
// from the res/xml file named by app:bb_tabXmlResource, each
// <tab id="@+id/.." icon="@mipmap/.." title=".."/>, calling the listeners with the tab id.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout {

    private final List<Integer> tabIds = new ArrayList<>();
    /**
     * Starts at -1, so no tab is selected and getCurrentTabPosition returns -1 until a tap or
     * setDefaultTabPosition picks one, unlike the library, which selects the first tab when the
     * bar is built.
     */
    private int currentPosition = -1;
    private OnTabSelectListener onTabSelectListener;
    private OnTabReselectListener onTabReselectListener;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The attribute is declared in stubs/libs/res and looked up by name: no library R class.
        int attr = context.getResources().getIdentifier("bb_tabXmlResource", "attr", context.getPackageName());
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        int tabsXml = a.getResourceId(0, 0);
        a.recycle();
        if (tabsXml != 0) {
            addTabs(tabsXml);
        }
    }

    private void addTabs(int tabsXml) {
        try (XmlResourceParser parser = getResources().getXml(tabsXml)) {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "tab".equals(parser.getName())) {
                    int titleRes = parser.getAttributeResourceValue(null, "title", 0);
                    addTab(parser.getAttributeResourceValue(null, "id", 0),
                            parser.getAttributeResourceValue(null, "icon", 0),
                            titleRes != 0 ? getResources().getString(titleRes) : parser.getAttributeValue(null, "title"));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the BottomBar tabs xml", e);
        }
    }

    private void addTab(int id, int icon, String title) {
        final int position = tabIds.size();
        tabIds.add(id);
        TextView tab = new TextView(getContext());
        tab.setId(id);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        tab.setAlpha(0.5f);
        tab.setOnClickListener(v -> selectTabAtPosition(position));
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    private void selectTabAtPosition(int position) {
        int tabId = tabIds.get(position);
        if (position == currentPosition) {
            if (onTabReselectListener != null) {
                onTabReselectListener.onTabReSelected(tabId);
            }
            return;
        }
        currentPosition = position;
        // The selected tab is drawn opaque, the others faded.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
            getChildAt(i).setAlpha(i == position ? 1f : 0.5f);
        }
        if (onTabSelectListener != null) {
            onTabSelectListener.onTabSelected(tabId);
        }
    }

    /** Selects the tab at this position and tells the select listener. */
    public void setDefaultTabPosition(int position) {
        selectTabAtPosition(position);
    }

    public int getCurrentTabPosition() {
        return currentPosition;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        // Only stores the listener, unlike the library, whose one-argument setter also calls the
        // listener at once with the current tab's id; here it first hears of a tab when one is
        // selected.
        this.onTabSelectListener = listener;
    }

    public void setOnTabReselectListener(OnTabReselectListener listener) {
        this.onTabReselectListener = listener;
    }
}
