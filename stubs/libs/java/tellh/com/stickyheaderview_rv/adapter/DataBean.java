// Stand-in for the sticky-header library's DataBean (tellh.com.stickyheaderview_rv; no registry
// serves it): one item of a StickyHeaderViewAdapter list, typed by its layout.
package tellh.com.stickyheaderview_rv.adapter;

public abstract class DataBean {

    /** The item's layout; it is also the item type, matched with the ViewBinder of that layout. */
    public abstract int getItemLayoutId(StickyHeaderViewAdapter adapter);

    /** Marks a header. This stand-in does not pin headers: they scroll with the list. */
    public boolean shouldSticky() {
        return false;
    }
}
