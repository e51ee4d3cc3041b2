/*
 * Groups four strings about one action: who performed it, a type for that actor, a date and a url.
 * Nothing parses or checks them, so the date stays text in whatever form a caller set it, and each
 * reads null until set.
 */
package com.evlelia.kidskabparent.common.valueobjects;

public class ActionByVO {
    private String actionBy;
    private String actionByType;
    private String actionDate;
    private String url;

    public String getActionByType() {
        return actionByType;
    }

    public void setActionByType(String actionByType) {
        this.actionByType = actionByType;
    }

    public String getActionBy() {
        return actionBy;
    }

    public void setActionBy(String actionBy) {
        this.actionBy = actionBy;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getActionDate() {
        return actionDate;
    }

    public void setActionDate(String actionDate) {
        this.actionDate = actionDate;
    }
}
