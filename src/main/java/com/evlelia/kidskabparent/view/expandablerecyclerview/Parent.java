package com.evlelia.kidskabparent.view.expandablerecyclerview;

import java.util.List;

/**
 * A row of the ExpandableRecyclerAdapter that holds child rows.
 */
public interface Parent<C> {

    /**
     * The children shown under this parent while it is expanded; never null.
     */
    List<C> getChildList();

    /**
     * Whether the parent shows its children when the adapter is created.
     */
    boolean isInitiallyExpanded();
}
