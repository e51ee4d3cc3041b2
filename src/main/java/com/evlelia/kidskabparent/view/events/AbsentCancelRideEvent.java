/*
 * Empty class with no fields or methods; an instance carries only its type.
 */
package com.evlelia.kidskabparent.view.events;

public class AbsentCancelRideEvent {
}
