package com.evlelia.kidskabparent.view.events;

/**
 * Asks the current screen to show its common alert: title, message, an icon and a background
 * colour resource, and a Cancel button when needCancelBtn is true.
 */
public class CommonAlertConfirmationEvent {
    private String title;
    private String message;
    private int icon;
    private boolean needCancelBtn;
    private int color;

    public CommonAlertConfirmationEvent(String title, String message, int icon, boolean needCancelBtn, int color) {
        this.title = title;
        this.message = message;
        this.icon = icon;
        this.needCancelBtn = needCancelBtn;
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isNeedCancelBtn() {
        return needCancelBtn;
    }

    public int getColor() {
        return color;
    }
}
