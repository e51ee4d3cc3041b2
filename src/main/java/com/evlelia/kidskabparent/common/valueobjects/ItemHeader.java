/*
 * Serves as a header row for a sticky-header list adapter from the tellh library, carrying lead
 * id, date range, status and position data. It extends DataBean, so the adapter asks it for a
 * layout and whether to pin; this class answers with one fixed layout and always pins.
 */
package com.evlelia.kidskabparent.common.valueobjects;

import com.alsalia.mcr_kk_parent.R;

import tellh.com.stickyheaderview_rv.adapter.DataBean;
import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter;

public class ItemHeader extends DataBean {
    private long leadId;
    private String startDate;
    private String endDate;
    private long referenceLeadId;
    private int index;
    private String leadStatus;
    private boolean parentEditRequest;

    public long getLeadId() {
        return leadId;
    }

    public void setLeadId(long leadId) {
        this.leadId = leadId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public long getReferenceLeadId() {
        return referenceLeadId;
    }

    public void setReferenceLeadId(long referenceLeadId) {
        this.referenceLeadId = referenceLeadId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getLeadStatus() {
        return leadStatus;
    }

    public void setLeadStatus(String leadStatus) {
        this.leadStatus = leadStatus;
    }

    public boolean isParentEditRequest() {
        return parentEditRequest;
    }

    public void setParentEditRequest(boolean parentEditRequest) {
        this.parentEditRequest = parentEditRequest;
    }

    /**
     * Ignores the adapter argument and returns the same layout resource for every header, so all
     * headers share one row design.
     */
    @Override
    public int getItemLayoutId(StickyHeaderViewAdapter adapter) {
        return R.layout.service_request_date_item_layout;
    }

    /**
     * Returning true makes every ItemHeader a sticky header in the list.
     */
    @Override
    public boolean shouldSticky() {
        return true;
    }
}
