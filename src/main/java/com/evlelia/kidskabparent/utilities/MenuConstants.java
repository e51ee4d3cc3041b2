/*
 * Each constant holds the title of one menu entry, fixed by the constructor and read through
 * getTitle.
 */
package com.evlelia.kidskabparent.utilities;

public enum MenuConstants {
    HOME("Home"),
    KIDS_PROFILE("Kids Profile"),
    NOTIFICATIONS("Notifications"),
    MESSAGES("Messages"),
    ADD_KID("Add Kid"),
    MANAGE_SERVICES("Manage Services"),
    KIDS("Kids"),
    SWITCH_FRANCHISE("Switch Franchise"),
    PREFERENCES("Preferences"),
    CHANGE_PWD("Change Password"),
    CREATE_SR("Add Service Request"),
    ACTIVE_SR("Active Service Request"),
    ARCHIVE_SR("Archived Service Request"),
    SETTINGS("Settings");

    /**
     * Titles are plain display strings; two constants (HOME and KIDS) differ from their titles
     * only in case.
     */
    private String title;

    public String getTitle() {
        return title;
    }

    MenuConstants(String title) {
        this.title = title;
    }


}
