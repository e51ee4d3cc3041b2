/*
 * No fields or methods; only the type itself conveys anything.
 */
package com.evlelia.kidskabparent.view.events;

public class RideRefreshEvent {
}
