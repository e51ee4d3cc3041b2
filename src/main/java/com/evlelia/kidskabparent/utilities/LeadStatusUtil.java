/*
 * Each constant maps a status to the text shown for it and an int color from R.color, read through
 * getStatus and getColor.
 */
package com.evlelia.kidskabparent.utilities;

import com.alsalia.mcr_kk_parent.R;

public enum LeadStatusUtil {
    NEW("SUBMITTED", R.color.sr_new),
    UNDERPROCESSING("UNDER PROCESSING", R.color.sr_inprocess),
    /**
     * MODIFIED and APPROVED give the same text and color, and INACTIVELEAD, CANCELLED and
     * COMPLETED share NEW's color.
     */
    MODIFIED("SCHEDULED", R.color.sr_approved),
    APPROVED("SCHEDULED", R.color.sr_approved),
    DISAPPROVED("REJECTED", R.color.sr_rejected),
    INACTIVELEAD("INACTIVE LEAD", R.color.sr_new),
    CANCELLED("CANCELLED", R.color.sr_new),
    COMPLETED("COMPLETED", R.color.sr_new),;

    LeadStatusUtil(String status, int color) {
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
