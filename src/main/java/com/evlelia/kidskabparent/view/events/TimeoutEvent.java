/*
 * Only an explicit empty constructor and no fields, so the type alone matters.
 */
package com.evlelia.kidskabparent.view.events;

public class TimeoutEvent {

    public TimeoutEvent() {
    }
}
