/*
 * Callback that reports a clicked item's position together with a string value.
 */
package com.evlelia.kidskabparent.view.presenters;

public interface ItemClickListener {
    void onClick(int position,String data);
}
