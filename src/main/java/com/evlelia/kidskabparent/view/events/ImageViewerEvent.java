package com.evlelia.kidskabparent.view.events;

/**
 * Asks the current screen to show the image at imageUrl full size.
 */
public class ImageViewerEvent {
    private String imageUrl;

    public ImageViewerEvent(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
