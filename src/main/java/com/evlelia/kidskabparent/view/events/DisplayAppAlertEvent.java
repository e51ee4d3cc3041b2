/*
 * Carries the parts of an app alert as five values, all set by the single constructor and each
 * replaceable by its own setter; no value is checked or derived.
 */
package com.evlelia.kidskabparent.view.events;

public class DisplayAppAlertEvent {
    private String message;
    private String places;
    private boolean succesorfailure;
    private String alertStatus;
    private String alert_title;

    /**
     * Arguments are stored in declaration order: message, places, the succesorfailure flag,
     * alertStatus and alert_title; any of the strings may be null.
     */
    public DisplayAppAlertEvent(String message, String places, boolean succesorfailure, String alertStatus, String alert_title) {
        this.message = message;
        this.places = places;
        this.succesorfailure = succesorfailure;
        this.alertStatus=alertStatus;
        this.alert_title=alert_title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAlertStatus() {
        return alertStatus;
    }

    public void setAlertStatus(String alertStatus) {
        this.alertStatus = alertStatus;
    }

    /**
     * The underscore in alert_title carries into the accessor names getAlert_title and
     * setAlert_title.
     */
    public String getAlert_title() {
        return alert_title;
    }

    public void setAlert_title(String alert_title) {
        this.alert_title = alert_title;
    }

    public String getPlaces() {
        return places;
    }

    public void setPlaces(String places) {
        this.places = places;
    }

    public boolean isSuccesorfailure() {
        return succesorfailure;
    }

    public void setSuccesorfailure(boolean succesorfailure) {
        this.succesorfailure = succesorfailure;
    }
}
