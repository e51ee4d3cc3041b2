/*
 * Holds one lead as plain mutable state: the contact's name, email, phone and phone country
 * fields, a schedule of weekday strings with start and end date strings, rider names and rider and
 * ride objects, status strings, notes and several flags. Getters and setters read and write the
 * fields directly. Two list getters are the exception: they create an empty list on first access.
 * A counter can also be bumped in place. As a DataBean it tells a StickyHeaderViewAdapter which
 * row layout to inflate for it.
 */
package com.evlelia.kidskabparent.common.valueobjects;

import com.alsalia.mcr_kk_parent.R;

import java.io.Serializable;
import java.util.ArrayList;

import tellh.com.stickyheaderview_rv.adapter.DataBean;
import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter;

/**
 * Lead entry shown as a row in a sticky-header list, which is why it extends DataBean. Because it
 * is Serializable, every non-transient field type, including EvleliaRidersVO and EvleliaRidesVO,
 * must also be Serializable, or serializing a LeadVO fails at runtime.
 */
public class LeadVO extends DataBean implements Serializable {
    private long leadId;
    private String leadEmail;
    private String leadFirstName;
    private String leadLastName;
    private String leadPhonenumber;
    /**
     * Stays null until getDaysOfWeek runs or a setter supplies a list, so code inside this class
     * must read it through the getter to avoid a null.
     */
    private ArrayList<String> daysOfWeek;
    private String startDate;
    private String endDate;
    /**
     * Kept apart from riderFirstName and riderLastName; no method builds one from the others, so
     * callers must set each name they need.
     */
    private String riderName;
    private String leadPhoneNumberCountryCode;
    private String leadPhoneNumberCountry;
    private String leadStatus;
    private EvleliaRidersVO ridersVO;
    private long leadsRideId;
    private String comments;
    private boolean sameRider;
    private  ArrayList<EvleliaRidesVO> rides;
    /**
     * A single ride held beside the rides list; setting one never changes the other.
     */
    private  EvleliaRidesVO ridesVO;
    private String riderUrl;
    /**
     * Starts at 0 and changes only through setRideIdCount or updateRideCount.
     */
    private long rideIdCount;
    private int index;
    private String riderFirstName;
    private String riderLastName;
    private int rideIndex;
    private String leadRiderStatus;
    private boolean restoreOverride;
    /**
     * Stored apart from leadId; nothing here ties the two together, and both stay 0 until their
     * setters run.
     */
    private long referenceLeadId;
    private String deleteNotes;
    private boolean parentEditRequest;

    public boolean isParentEditRequest() {
        return parentEditRequest;
    }

    public void setParentEditRequest(boolean parentEditRequest) {
        this.parentEditRequest = parentEditRequest;
    }

    public String getLeadRiderStatus() {
        return leadRiderStatus;
    }

    public void setLeadRiderStatus(String leadRiderStatus) {
        this.leadRiderStatus = leadRiderStatus;
    }

    public long getReferenceLeadId() {
        return referenceLeadId;
    }

    public void setReferenceLeadId(long referenceLeadId) {
        this.referenceLeadId = referenceLeadId;
    }

    public boolean isRestoreOverride() {
        return restoreOverride;
    }

    public void setRestoreOverride(boolean restoreOverride) {
        this.restoreOverride = restoreOverride;
    }

    public String getDeleteNotes() {
        return deleteNotes;
    }

    public void setDeleteNotes(String deleteNotes) {
        this.deleteNotes = deleteNotes;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public long getLeadsRideId() {
        return leadsRideId;
    }

    public void setLeadsRideId(long leadsRideId) {
        this.leadsRideId = leadsRideId;
    }

    public boolean isSameRider() {
        return sameRider;
    }

    public void setSameRider(boolean sameRider) {
        this.sameRider = sameRider;
    }

    public EvleliaRidersVO getRidersVO() {
        return ridersVO;
    }

    public void setRidersVO(EvleliaRidersVO ridersVO) {
        this.ridersVO = ridersVO;
    }

    public long getLeadId() {
        return leadId;
    }

    public void setLeadId(long leadId) {
        this.leadId = leadId;
    }

    public String getLeadEmail() {
        return leadEmail;
    }

    public void setLeadEmail(String leadEmail) {
        this.leadEmail = leadEmail;
    }

    public String getLeadFirstName() {
        return leadFirstName;
    }

    public void setLeadFirstName(String leadFirstName) {
        this.leadFirstName = leadFirstName;
    }

    public String getLeadLastName() {
        return leadLastName;
    }

    public void setLeadLastName(String leadLastName) {
        this.leadLastName = leadLastName;
    }

    public String getLeadPhonenumber() {
        return leadPhonenumber;
    }

    public void setLeadPhonenumber(String leadPhonenumber) {
        this.leadPhonenumber = leadPhonenumber;
    }

    public ArrayList<String> getDaysOfWeek() {
        // The getter never returns null. The list it returns is the field itself, so adding to it
        // changes this lead. After setDaysOfWeek(null), the next call creates a fresh empty list.
        if (daysOfWeek == null) {
            daysOfWeek = new ArrayList<>();
        }
        return daysOfWeek;
    }

    /**
     * Stores the caller's list reference as is, so later edits the caller makes to that list show
     * up here.
     */
    public void setDaysOfWeek(ArrayList<String> daysOfWeek) {
        this.daysOfWeek = daysOfWeek;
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

    public String getRiderName() {
        return riderName;
    }

    public void setRiderName(String riderName) {
        this.riderName = riderName;
    }

    public String getRiderFirstName() {
        return riderFirstName;
    }

    public void setRiderFirstName(String riderFirstName) {
        this.riderFirstName = riderFirstName;
    }

    public String getRiderLastName() {
        return riderLastName;
    }

    public void setRiderLastName(String riderLastName) {
        this.riderLastName = riderLastName;
    }

    public String getLeadPhoneNumberCountryCode() {
        return leadPhoneNumberCountryCode;
    }

    public void setLeadPhoneNumberCountryCode(String leadPhoneNumberCountryCode) {
        this.leadPhoneNumberCountryCode = leadPhoneNumberCountryCode;
    }

    public String getLeadPhoneNumberCountry() {
        return leadPhoneNumberCountry;
    }

    public void setLeadPhoneNumberCountry(String leadPhoneNumberCountry) {
        this.leadPhoneNumberCountry = leadPhoneNumberCountry;
    }

    public String getLeadStatus() {
        return leadStatus;
    }

    public void setLeadStatus(String leadStatus) {
        this.leadStatus = leadStatus;
    }

    public ArrayList<EvleliaRidesVO> getRides() {
        // Same lazy rule as getDaysOfWeek: the result is never null, and it is the stored list,
        // not a separate one.
        if(rides == null){
            rides = new ArrayList<>();
        }
        return rides;
    }

    public void setRides(ArrayList<EvleliaRidesVO> rides) {
        this.rides = rides;
    }

    public EvleliaRidesVO getRidesVO() {
        return ridesVO;
    }

    public void setRidesVO(EvleliaRidesVO ridesVO) {
        this.ridesVO = ridesVO;
    }

    public String getRiderUrl() {
        return riderUrl;
    }

    public void setRiderUrl(String riderUrl) {
        this.riderUrl = riderUrl;
    }

    public long getRideIdCount() {
        return rideIdCount;
    }

    public void setRideIdCount(long rideIdCount) {
        this.rideIdCount = rideIdCount;
    }

    public void updateRideCount(){
        // Adds one per call, so a count of 3 becomes 4; only setRideIdCount can set it to another
        // value.
        this.rideIdCount++;
    }


    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getRideIndex() {
        return rideIndex;
    }

    public void setRideIndex(int rideIndex) {
        this.rideIndex = rideIndex;
    }

    @Override
    public int getItemLayoutId(StickyHeaderViewAdapter adapter) {

        // Every LeadVO row uses this one layout; the adapter argument does not affect the choice.
        return R.layout.service_req_ride_item;
    }



}
