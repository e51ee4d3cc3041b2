/*
 * Carries one ride's schedule, people, status and display flags, plus summary counts and a nested
 * ride, as a mutable bean that implements Serializable. Times, dates, addresses and statuses are
 * plain strings with no parsing or validation, and the boolean flags all start false. Two list
 * getters, getDaysOfWeek and getLeadRideIds, create an empty ArrayList on first read, while
 * getListIds returns its field as it is and can yield null. The booster and approved flags each
 * have both an is- and a get- reader over the same field. generateRideId is the only method that
 * changes a field by arithmetic rather than by plain assignment.
 */
package com.evlelia.kidskabparent.common.valueobjects;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization writes each non-null object field along with this one, so vehicleVO,
 * driversVO, absentBy, actionByVO, rideLocationDetails and rideVO must each be of a serializable
 * class when set, or writing the object throws NotSerializableException.
 */
public class EvleliaRidesVO implements Serializable {
    /**
     * Starts at 0; generateRideId adds to this value instead of replacing it.
     */
    private long rideId;
    private String rideDay;
    /**
     * actualPickupTime and actualDropTime are separate fields, and no code here links either pair
     * of times to the other.
     */
    private String pickupTime;
    private String dropTime;
    private String actualPickupTime;
    private String actualDropTime;
    /**
     * Kept as a string alongside rideDay, which is also a string; nothing keeps the two
     * consistent.
     */
    private String rideDate;
    private String rideStatus;
    private String riderName;
    private String parentName;
    /**
     * Read through both isBoosterRequired and getBoosterRequired, which return this same field.
     */
    private boolean boosterRequired;
    /**
     * Likewise read through both isApproved and getApproved.
     */
    private boolean approved;
    private String driverName;
    private String routeName;
    private String url;
    /**
     * The five counts are independent longs: totalCount is not computed from assignedCount,
     * unAssignCount, absentCount or cancelCount, so whoever fills them keeps any relation between
     * them.
     */
    private long totalCount;
    private long assignedCount;
    private long unAssignCount;
    private long absentCount;
    private long cancelCount;
    private EvleliaVehicleVO vehicleVO;
    /**
     * cancellable and cancelButtonDisable are separate flags with no link in this class, so
     * setting one leaves the other as it was.
     */
    private boolean cancellable;
    private EvleliaDriversVO driversVO;
    /**
     * Created lazily by getDaysOfWeek; setDaysOfWeek(null) clears it, and the next read then
     * returns a fresh empty list rather than null.
     */
    private ArrayList<String> daysOfWeek;
    private String leadRideStatus;
    private String logicalName;
    private String riderPhone;
    private boolean classRoomPickup;
    private String classRoomNo;
    private String grade;
    /**
     * allowRideEdit and allowRestore are stored flags only; this class enforces neither.
     */
    private boolean allowRideEdit;
    /**
     * A nested ride of the same class, null until set; an instance can hold itself here, so code
     * that walks the chain of rideVO links needs its own stop condition.
     */
    private EvleliaRidesVO rideVO;
    private String unPickedReason;
    private String riderNotes;
    /**
     * Free-form address text; rideLocationDetails holds a separate object, and no code here
     * derives one from the other.
     */
    private String pickupAddressString;
    private String dropAddressString;
    private String deleteNotes;
    private boolean allowRestore;
    /**
     * An int with no unit defined here; it defaults to 0 and accepts negative values.
     */
    private int rideGraceTime;
    /**
     * Null until set; stored apart from absentCount, which this field does not update.
     */
    private EvleliaUserVO absentBy;
    private ActionByVO actionByVO;
    /**
     * Both tracking flags start false and are set independently.
     */
    private boolean parentTracking;
    private boolean partnerTracking;
    private EvleliaRideLocationDetailsVO rideLocationDetails;
    /**
     * Plain stored flag; no code here computes it from rideStatus or the pickup time strings.
     */
    private boolean rideCompletedOrPastPickupTime;
    private boolean cancelButtonDisable;
    /**
     * An int count with no range check, 0 by default.
     */
    private int cancellationRefundDay;
    /**
     * Created lazily by getLeadRideIds, unlike listIds, whose getter returns null until setListIds
     * is called.
     */
    private ArrayList<Long> leadRideIds;
    private ArrayList<String> listIds;
    private boolean toggleElement;
    private boolean cancelLeadRide;
    private boolean rideStarted;
    private boolean rideCancelRefund;

    public boolean isAllowRideEdit() {
        return allowRideEdit;
    }

    public void setAllowRideEdit(boolean allowRideEdit) {
        this.allowRideEdit = allowRideEdit;
    }

    public EvleliaRidesVO getRideVO() {
        return rideVO;
    }

    public void setRideVO(EvleliaRidesVO rideVO) {
        this.rideVO = rideVO;
    }

    public boolean isRideCompletedOrPastPickupTime() {
        return rideCompletedOrPastPickupTime;
    }

    public void setRideCompletedOrPastPickupTime(boolean rideCompletedOrPastPickupTime) {
        this.rideCompletedOrPastPickupTime = rideCompletedOrPastPickupTime;
    }

    public boolean isCancelButtonDisable() {
        return cancelButtonDisable;
    }

    public void setCancelButtonDisable(boolean cancelButtonDisable) {
        this.cancelButtonDisable = cancelButtonDisable;
    }

    public int getRideGraceTime() {
        return rideGraceTime;
    }

    public void setRideGraceTime(int rideGraceTime) {
        this.rideGraceTime = rideGraceTime;
    }

    public boolean isAllowRestore() {
        return allowRestore;
    }

    public void setAllowRestore(boolean allowRestore) {
        this.allowRestore = allowRestore;
    }

    public String getDeleteNotes() {
        return deleteNotes;
    }

    public void setDeleteNotes(String deleteNotes) {
        this.deleteNotes = deleteNotes;
    }

    public EvleliaUserVO getAbsentBy() {
        return absentBy;
    }

    public void setAbsentBy(EvleliaUserVO absentBy) {
        this.absentBy = absentBy;
    }

    public ActionByVO getActionByVO() {
        return actionByVO;
    }

    public void setActionByVO(ActionByVO actionByVO) {
        this.actionByVO = actionByVO;
    }

    public boolean isBoosterRequired() {
        return boosterRequired;
    }

    public boolean isApproved() {
        return approved;
    }

    public String getActualPickupTime() {
        return actualPickupTime;
    }

    public void setActualPickupTime(String actualPickupTime) {
        this.actualPickupTime = actualPickupTime;
    }

    public String getActualDropTime() {
        return actualDropTime;
    }

    public void setActualDropTime(String actualDropTime) {
        this.actualDropTime = actualDropTime;
    }

    public long getRideId() {
        return rideId;
    }

    /**
     * Replaces the id outright, discarding any sum built by generateRideId.
     */
    public void setRideId(long rideId) {
        this.rideId = rideId;
    }

    public String getRideDay() {
        return rideDay;
    }

    public void setRideDay(String rideDay) {
        this.rideDay = rideDay;
    }

    public EvleliaRideLocationDetailsVO getRideLocationDetails() {
        return rideLocationDetails;
    }

    public void setRideLocationDetails(EvleliaRideLocationDetailsVO rideLocationDetails) {
        this.rideLocationDetails = rideLocationDetails;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public void setPickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
    }

    public String getDropTime() {
        return dropTime;
    }

    public void setDropTime(String dropTime) {
        this.dropTime = dropTime;
    }

    public String getRideDate() {
        return rideDate;
    }

    public void setRideDate(String rideDate) {
        this.rideDate = rideDate;
    }

    public String getRideStatus() {
        return rideStatus;
    }

    public void setRideStatus(String rideStatus) {
        this.rideStatus = rideStatus;
    }

    public boolean isCancellable() {
        return cancellable;
    }

    public void setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
    }

    public String getRiderName() {
        return riderName;
    }

    public void setRiderName(String riderName) {
        this.riderName = riderName;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public EvleliaVehicleVO getVehicleVO() {
        return vehicleVO;
    }

    public void setVehicleVO(EvleliaVehicleVO vehicleVO) {
        this.vehicleVO = vehicleVO;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    public long getAssignedCount() {
        return assignedCount;
    }

    public void setAssignedCount(long assignedCount) {
        this.assignedCount = assignedCount;
    }

    public long getUnAssignCount() {
        return unAssignCount;
    }

    public void setUnAssignCount(long unAssignCount) {
        this.unAssignCount = unAssignCount;
    }

    public long getAbsentCount() {
        return absentCount;
    }

    public void setAbsentCount(long absentCount) {
        this.absentCount = absentCount;
    }

    public long getCancelCount() {
        return cancelCount;
    }

    public void setCancelCount(long cancelCount) {
        this.cancelCount = cancelCount;
    }

    /**
     * Duplicate reader of boosterRequired; setBoosterRequired below is the only writer, so both
     * readers always agree.
     */
    public boolean getBoosterRequired() {
        return boosterRequired;
    }

    public void setBoosterRequired(boolean boosterRequired) {
        this.boosterRequired = boosterRequired;
    }

    public EvleliaDriversVO getDriversVO() {
        return driversVO;
    }

    public void setDriversVO(EvleliaDriversVO driversVO) {
        this.driversVO = driversVO;
    }

    /**
     * The returned list is the stored one, not a copy, so adding to it changes this object.
     */
    public ArrayList<String> getDaysOfWeek() {
        if (daysOfWeek == null) {
            daysOfWeek = new ArrayList<>();
        }
        return daysOfWeek;
    }

    public void setDaysOfWeek(ArrayList<String> daysOfWeek) {
        this.daysOfWeek = daysOfWeek;
    }

    public String getLeadRideStatus() {
        return leadRideStatus;
    }

    public void setLeadRideStatus(String leadRideStatus) {
        this.leadRideStatus = leadRideStatus;
    }

    public String getLogicalName() {
        return logicalName;
    }

    public void setLogicalName(String logicalName) {
        this.logicalName = logicalName;
    }

    public String getRiderPhone() {
        return riderPhone;
    }

    public void setRiderPhone(String riderPhone) {
        this.riderPhone = riderPhone;
    }

    public boolean isClassRoomPickup() {
        return classRoomPickup;
    }

    public void setClassRoomPickup(boolean classRoomPickup) {
        this.classRoomPickup = classRoomPickup;
    }

    public String getClassRoomNo() {
        return classRoomNo;
    }

    public void setClassRoomNo(String classRoomNo) {
        this.classRoomNo = classRoomNo;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getUnPickedReason() {
        return unPickedReason;
    }

    public void setUnPickedReason(String unPickedReason) {
        this.unPickedReason = unPickedReason;
    }

    /**
     * Returns the same field as isApproved; setApproved is its only writer.
     */
    public boolean getApproved() {
        return approved;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    public String getRiderNotes() {
        return riderNotes;
    }

    public void setRiderNotes(String riderNotes) {
        this.riderNotes = riderNotes;
    }

    public String getPickupAddressString() {
        return pickupAddressString;
    }

    public void setPickupAddressString(String pickupAddressString) {
        this.pickupAddressString = pickupAddressString;
    }

    public String getDropAddressString() {
        return dropAddressString;
    }

    public void setDropAddressString(String dropAddressString) {
        this.dropAddressString = dropAddressString;
    }

    public int getCancellationRefundDay() {
        return cancellationRefundDay;
    }

    public void setCancellationRefundDay(int cancellationRefundDay) {
        this.cancellationRefundDay = cancellationRefundDay;
    }

    public boolean isParentTracking() {
        return parentTracking;
    }

    public void setParentTracking(boolean parentTracking) {
        this.parentTracking = parentTracking;
    }

    public boolean isPartnerTracking() {
        return partnerTracking;
    }

    public void setPartnerTracking(boolean partnerTracking) {
        this.partnerTracking = partnerTracking;
    }

    // Adds the given offset to the current ride id.
    public void generateRideId(long rideId) {
        // Example: a fresh object has rideId 0, so generateRideId(100) leaves 100 and a following
        // generateRideId(5) leaves 105; a negative argument lowers the id, and a sum past
        // Long.MAX_VALUE wraps to a negative number without error.
        this.rideId += rideId;
    }

    /**
     * Like getDaysOfWeek, returns the live stored list, so callers may add ride ids to it
     * directly.
     */
    public ArrayList<Long> getLeadRideIds() {
        if (leadRideIds == null) {
            leadRideIds = new ArrayList<>();
        }
        return leadRideIds;
    }

    public void setLeadRideIds(ArrayList<Long> leadRideIds) {
        this.leadRideIds = leadRideIds;
    }

    /**
     * No lazy creation here: returns null until setListIds supplies a list.
     */
    public ArrayList<String> getListIds() {
        return listIds;
    }

    public void setListIds(ArrayList<String> listIds) {
        this.listIds = listIds;
    }

    public boolean isToggleElement() {
        return toggleElement;
    }

    public void setToggleElement(boolean toggleElement) {
        this.toggleElement = toggleElement;
    }

    public boolean isCancelLeadRide() {
        return cancelLeadRide;
    }

    public void setCancelLeadRide(boolean cancelLeadRide) {
        this.cancelLeadRide = cancelLeadRide;
    }

    public boolean isRideStarted() {
        return rideStarted;
    }

    public void setRideStarted(boolean rideStarted) {
        this.rideStarted = rideStarted;
    }

    public boolean isRideCancelRefund() {
        return rideCancelRefund;
    }

    public void setRideCancelRefund(boolean rideCancelRefund) {
        this.rideCancelRefund = rideCancelRefund;
    }
}
