/*
 * Empty class; an instance holds no data, only its type.
 */
package com.evlelia.kidskabparent.view.events;

public class ServerFailedEvent {
}
