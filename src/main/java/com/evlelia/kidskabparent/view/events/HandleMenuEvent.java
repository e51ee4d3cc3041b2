package com.evlelia.kidskabparent.view.events;

/**
 * Tells that the drawer menu group at position was expanded or collapsed, so the state can be
 * kept.
 */
public class HandleMenuEvent {
    private int position;
    private boolean expand;

    public HandleMenuEvent(int position, boolean expand) {
        this.position = position;
        this.expand = expand;
    }

    public int getPosition() {
        return position;
    }

    public boolean isExpand() {
        return expand;
    }
}
