package com.evlelia.kidskabparent.view.events;

/**
 * Turns swiping of the wizard pager on (scroll true, the page is complete) or off.
 */
public class ScrollHandlerEvent {
    private boolean scroll;

    public ScrollHandlerEvent(boolean scroll) {
        this.scroll = scroll;
    }

    public boolean isScroll() {
        return scroll;
    }
}
