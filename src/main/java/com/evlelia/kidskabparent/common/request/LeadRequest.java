/*
 * Carries a lead request: a riders object, a lead, lead ride ids, a page number, a ride position
 * counter, pick and drop time flags, the current franchise id and current date and time strings.
 * It builds on EvleliaRequest and is Serializable. getLeadRideIds creates its list on first read.
 * ridePosition can be set outright or moved one step at a time.
 */
package com.evlelia.kidskabparent.common.request;

import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidersVO;
import com.evlelia.kidskabparent.common.valueobjects.LeadVO;

import java.io.Serializable;
import java.util.ArrayList;

public class LeadRequest extends EvleliaRequest implements Serializable {

    private EvleliaRidersVO ridersVO;

    private LeadVO leadVO;

    private boolean singleFranchise;

    private ArrayList<Long> leadRideIds;

    private boolean isSaveData;

    private int pageNo;

    private int ridePosition;

    /**
     * The fields isPickTimeSet and isDropTimeSet have the same names as their getter methods. Java
     * allows this because fields and methods use separate namespaces. The setters are
     * setPickTimeSet and setDropTimeSet.
     */
    private boolean isPickTimeSet;

    private boolean isDropTimeSet;

    private long currentFranchiseId;

    private String currentTime;
    private String currentDate;

    public boolean isPickTimeSet() {
        return isPickTimeSet;
    }

    public void setPickTimeSet(boolean pickTimeSet) {
        isPickTimeSet = pickTimeSet;
    }

    public boolean isDropTimeSet() {
        return isDropTimeSet;
    }

    public void setDropTimeSet(boolean dropTimeSet) {
        isDropTimeSet = dropTimeSet;
    }

    public long getCurrentFranchiseId() {
        return currentFranchiseId;
    }

    public void setCurrentFranchiseId(long currentFranchiseId) {
        this.currentFranchiseId = currentFranchiseId;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public EvleliaRidersVO getRidersVO() {
        return ridersVO;
    }

    public void setRidersVO(EvleliaRidersVO ridersVO) {
        this.ridersVO = ridersVO;
    }

    public LeadVO getLeadVO() {
        return leadVO;
    }

    public void setLeadVO(LeadVO leadVO) {
        this.leadVO = leadVO;
    }

    public boolean isSingleFranchise() {
        return singleFranchise;
    }

    public void setSingleFranchise(boolean singleFranchise) {
        this.singleFranchise = singleFranchise;
    }

    /**
     * On the first read, or after setLeadRideIds(null), this creates an empty list and stores it.
     * As a result, getLeadRideIds().add(id) keeps the id in the request.
     */
    public ArrayList<Long> getLeadRideIds() {
        if(leadRideIds == null)
            leadRideIds = new ArrayList<>();

        return leadRideIds;
    }

    public void setLeadRideIds(ArrayList<Long> leadRideIds) {
        this.leadRideIds = leadRideIds;
    }

    public boolean isSaveData() {
        return isSaveData;
    }

    public void setSaveData(boolean saveData) {
        isSaveData = saveData;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getRidePosition() {
        return ridePosition;
    }

    public void setRidePosition(int ridePosition) {
        this.ridePosition = ridePosition;
    }

    /**
     * Adds one to ridePosition, so 2 becomes 3. It is the counterpart of removeRidePosition.
     */
    public void addRidePosition(){
        ridePosition++;
    }

    /**
     * Subtracts one with no lower limit, so a position of 0 becomes -1.
     */
    public void removeRidePosition(){
        ridePosition--;
    }
}
