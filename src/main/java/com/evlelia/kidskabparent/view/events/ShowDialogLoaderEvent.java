/*
 * Empty class; instances differ from ShowDialogEvent only by type.
 */
package com.evlelia.kidskabparent.view.events;

public class ShowDialogLoaderEvent {
}
