/*
 * Empty class with no state; its type alone is the signal.
 */
package com.evlelia.kidskabparent.view.events;

public class NetworkFailedEvent {
}
