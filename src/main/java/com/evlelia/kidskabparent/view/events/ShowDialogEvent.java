/*
 * Contains no state or behavior; its type is the whole message.
 */
package com.evlelia.kidskabparent.view.events;

public class ShowDialogEvent {
}
