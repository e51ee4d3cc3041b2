/*
 * Has no fields or methods; only its type carries meaning.
 */
package com.evlelia.kidskabparent.view.events;

public class MCRLogoutEvent {
}
