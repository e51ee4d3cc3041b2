package com.evlelia.kidskabparent.view.events;

/**
 * Asks the service-request wizard to show the page at position.
 */
public class TriggerViewPagerPositionEvent {
    private int position;

    public TriggerViewPagerPositionEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
