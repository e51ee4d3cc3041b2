package com.evlelia.kidskabparent.view.events;

/**
 * Asks to confirm and withdraw the service request leadId, shown at index in the list.
 */
public class WithDrawSREvent {
    private long leadId;
    private int index;

    public WithDrawSREvent(long leadId, int index) {
        this.leadId = leadId;
        this.index = index;
    }

    public long getLeadId() {
        return leadId;
    }

    public int getIndex() {
        return index;
    }
}
