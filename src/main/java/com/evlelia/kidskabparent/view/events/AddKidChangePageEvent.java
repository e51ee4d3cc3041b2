package com.evlelia.kidskabparent.view.events;

/**
 * Asks the add-kid wizard to turn to the next page (forward true) or the previous one.
 */
public class AddKidChangePageEvent {
    private boolean forward;

    public AddKidChangePageEvent(boolean forward) {
        this.forward = forward;
    }

    public boolean isForward() {
        return forward;
    }
}
