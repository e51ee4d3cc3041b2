/*
 * Declares nothing; an instance carries no data beyond its type.
 */
package com.evlelia.kidskabparent.view.events;

public class PaginationEvent {
}
