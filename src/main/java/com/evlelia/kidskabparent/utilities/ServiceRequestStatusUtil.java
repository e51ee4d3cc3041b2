/*
 * Each constant maps a status to its display text and an int color from R.color, read through
 * getStatus and getColor.
 */
package com.evlelia.kidskabparent.utilities;

import com.alsalia.mcr_kk_parent.R;

public enum ServiceRequestStatusUtil {
    NEW("SUBMITTED", R.color.New),
    UNDERPROCESSING("UNDER PROCESSING",R.color.Under_Processing),
    /**
     * MODIFIED and APPROVED both show "SCHEDULED" with the same color, so the display cannot tell
     * them apart.
     */
    MODIFIED("SCHEDULED",R.color.Scheduled),
    APPROVED("SCHEDULED",R.color.Scheduled),
    DISAPPROVED("REJECTED",R.color.Rejected),
    INACTIVELEAD("INACTIVE LEAD",R.color.Inactive),
    CANCELLED("CANCELLED",R.color.Cancelled),
    COMPLETED("COMPLETED",R.color.Completed), ;

    ServiceRequestStatusUtil(String status, int color) {
        this.status = status;
        this.color = color;
    }

    public String getStatus() {
        return status;
    }

    public int getColor() {
        return color;
    }

    private String status;
    private int color;
}
