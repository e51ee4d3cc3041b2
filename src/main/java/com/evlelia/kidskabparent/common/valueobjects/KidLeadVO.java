/*
 * Describes one child as a lead: first and last name, a lead status and its count, a rider id, a
 * url, a separate status string, and a breakdown of service request counts by state. It is a
 * mutable bean with one getter and one setter per field and no other behavior.
 */
package com.evlelia.kidskabparent.common.valueobjects;

/**
 * Not Serializable, unlike FranchiseVO and EvleliaRidesVO. Fields have no checks, so strings read
 * null and counts read 0 until set.
 */
public class KidLeadVO {
    private String firstName;
    private String lastName;
    /**
     * leadStatus and status are two separate strings, and nothing here keeps them in step.
     */
    private String leadStatus;
    /**
     * Stored and returned as an opaque string; this class neither builds nor checks it.
     */
    private String awskey;
    /**
     * Stored on its own and never computed from the per-state counts below, so with newSRCount 2
     * and approvedSRCount 3 it still reads whatever was last set.
     */
    private long totalServiceRequest;
    /**
     * A count held apart from leadStatus; nothing updates it when leadStatus changes.
     */
    private long leadStatusCount;
    /**
     * A plain long, so an unset id cannot be told apart from an id of 0.
     */
    private long riderId;
    /**
     * Each of the nine per-state counts is an independent long with no lower bound, so a negative
     * value is stored as given.
     */
    private long newSRCount;
    private long underProcessSRCount;
    private long approvedSRCount;
    private long modifiedSRCount;
    private long rejectedSRCount;
    private long inactiveSRCount;
    private long cancelledSRCount;
    private long deletedSRCount;
    private long completedSRCount;
    /**
     * A plain string with no format check.
     */
    private String url;
    private String status;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getLeadStatus() {
        return leadStatus;
    }

    public void setLeadStatus(String leadStatus) {
        this.leadStatus = leadStatus;
    }

    public String getAwskey() {
        return awskey;
    }

    public void setAwskey(String awskey) {
        this.awskey = awskey;
    }

    public long getTotalServiceRequest() {
        return totalServiceRequest;
    }

    public void setTotalServiceRequest(long totalServiceRequest) {
        this.totalServiceRequest = totalServiceRequest;
    }

    public long getLeadStatusCount() {
        return leadStatusCount;
    }

    public void setLeadStatusCount(long leadStatusCount) {
        this.leadStatusCount = leadStatusCount;
    }

    public long getRiderId() {
        return riderId;
    }

    public void setRiderId(long riderId) {
        this.riderId = riderId;
    }

    public long getNewSRCount() {
        return newSRCount;
    }

    public void setNewSRCount(long newSRCount) {
        this.newSRCount = newSRCount;
    }

    public long getUnderProcessSRCount() {
        return underProcessSRCount;
    }

    public void setUnderProcessSRCount(long underProcessSRCount) {
        this.underProcessSRCount = underProcessSRCount;
    }

    public long getApprovedSRCount() {
        return approvedSRCount;
    }

    public void setApprovedSRCount(long approvedSRCount) {
        this.approvedSRCount = approvedSRCount;
    }

    public long getModifiedSRCount() {
        return modifiedSRCount;
    }

    public void setModifiedSRCount(long modifiedSRCount) {
        this.modifiedSRCount = modifiedSRCount;
    }

    public long getRejectedSRCount() {
        return rejectedSRCount;
    }

    public void setRejectedSRCount(long rejectedSRCount) {
        this.rejectedSRCount = rejectedSRCount;
    }

    public long getInactiveSRCount() {
        return inactiveSRCount;
    }

    public void setInactiveSRCount(long inactiveSRCount) {
        this.inactiveSRCount = inactiveSRCount;
    }

    public long getCancelledSRCount() {
        return cancelledSRCount;
    }

    public void setCancelledSRCount(long cancelledSRCount) {
        this.cancelledSRCount = cancelledSRCount;
    }

    public long getDeletedSRCount() {
        return deletedSRCount;
    }

    public void setDeletedSRCount(long deletedSRCount) {
        this.deletedSRCount = deletedSRCount;
    }

    public long getCompletedSRCount() {
        return completedSRCount;
    }

    public void setCompletedSRCount(long completedSRCount) {
        this.completedSRCount = completedSRCount;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
