/*
 * Collects what is returned for a user: parent and user profiles, riders, rides, notifications,
 * company and franchise data, saved locations, tracker entries, leads and several ride settings.
 * It builds on EvleliaResponse with getter and setter pairs. Two fields each have two accessor
 * pairs: evleLiaUserVO through getEvleLiaUserVO and getEvleliaUserVO, and evleliaParentAddressVO
 * through getEvleliaParentAddressVO and getLocations. Lists that are created lazily are stored in
 * their fields, so callers can fill a response by adding to whatever a getter returns.
 */
package com.evlelia.kidskabparent.common.response;

import com.evlelia.kidskabparent.common.valueobjects.CompanyVO;
import com.evlelia.kidskabparent.common.valueobjects.FranchiseVO;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaLocationVO;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaNotificationVO;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaParentProfileVO;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidersVO;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidesVO;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaTrackerVO;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaUserVO;
import com.evlelia.kidskabparent.common.valueobjects.LeadVO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Response carrying profile, rides, locations and settings. Most list getters create and store an
 * empty list, but secondParentList and getEvleliaParentAddressVO can return null.
 */
public class EvleliaUserResponse  extends EvleliaResponse implements Serializable {

    private EvleliaParentProfileVO evleLiaParentProfileVO;
    private ArrayList<EvleliaParentProfileVO> secondParentList;
    private EvleliaUserVO evleLiaUserVO;

    /**
     * evleliaRidersVO is a list and evleliaRiderVO is a single rider. They are separate, and
     * filling one does not fill the other.
     */
    private ArrayList<EvleliaRidersVO> evleliaRidersVO;
    private EvleliaRidersVO evleliaRiderVO;
	/**
	 * rides and ridesVO are two independent lists of the same type, each with its own getter,
	 * setter and lazy creation. Adding to getRides() does not change getRidesVO().
	 */
	private ArrayList<EvleliaRidesVO> rides;
	private ArrayList<EvleliaRidesVO> ridesVO;

    private ArrayList<EvleliaNotificationVO> userNotifications;
	private CompanyVO companyVO;
    private ArrayList<FranchiseVO> frList;
    /**
     * Backs both the getEvleliaParentAddressVO/setEvleliaParentAddressVO pair and the
     * getLocations/setLocations pair.
     */
    private ArrayList<EvleliaLocationVO> evleliaParentAddressVO;
    private FranchiseVO franchiseVO;
	private String currentDateTimeByTimeZone;
	private EvleliaLocationVO locationVO;
	/**
	 * Declared with no access modifier, so it is package-private. Other classes in the response
	 * package can read or write it directly without going through its getter and setter.
	 */
	EvleliaRidesVO evleliaRidesVO;
	private ArrayList<EvleliaTrackerVO> vehicleTrackerVOs;
	/**
	 * cancellationRefundDay and rideGraceTime are ints that default to 0, so a response that never
	 * sets them looks the same as one that sets them to 0. The boolean flags work the same way and
	 * default to false.
	 */
	private int cancellationRefundDay;
	private boolean parentTracking;
	private boolean partnerTracking;
	private boolean rideCancelRefund;
	private int rideGraceTime;
	private ArrayList<LeadVO> leadVOs;
	private boolean showDriverVehicle;
	private ArrayList<EvleliaLocationVO> privateLocations;
	private ArrayList<EvleliaLocationVO> publicLocations;

	public EvleliaRidesVO getEvleliaRidesVO() {

		return evleliaRidesVO;
	}

	public void setEvleliaRidesVO(
			EvleliaRidesVO evleliaRidesVO) {
		this.evleliaRidesVO = evleliaRidesVO;
	}

	/**
	 * This accessor pair is named for EvleliaLocationVO but reads and writes the locationVO field.
	 */
	public EvleliaLocationVO getEvleliaLocationVO() {
		return locationVO;
	}

	public void setEvleliaLocationVO(final EvleliaLocationVO locationVO) {
		this.locationVO = locationVO;
	}

	/**
	 * Does not create a list. Callers that need a non-null list should call getLocations instead.
	 */
	public ArrayList<EvleliaLocationVO> getEvleliaParentAddressVO() {
		return evleliaParentAddressVO;
	}

	public void setEvleliaParentAddressVO(final ArrayList<EvleliaLocationVO> evleliaParentAddressVO) {
		this.evleliaParentAddressVO = evleliaParentAddressVO;
	}

	public String getCurrentDateTimeByTimeZone() {
		return currentDateTimeByTimeZone;
	}

	public void setCurrentDateTimeByTimeZone(final String currentDateTimeByTimeZone) {
		this.currentDateTimeByTimeZone = currentDateTimeByTimeZone;
	}

	public FranchiseVO getFranchiseVO() {
        return franchiseVO;
    }

    public void setFranchiseVO(FranchiseVO franchiseVO) {
        this.franchiseVO = franchiseVO;
    }


    /**
     * Never returns null. The list it creates is the same one later returned by
     * getEvleliaParentAddressVO.
     */
    public ArrayList<EvleliaLocationVO> getLocations(){

        if(evleliaParentAddressVO==null)
            evleliaParentAddressVO = new ArrayList<>();
        return evleliaParentAddressVO;
    }
    /**
     * Has the same effect as setEvleliaParentAddressVO. Passing null clears the field. After that,
     * getEvleliaParentAddressVO returns null, and the next getLocations call stores a new empty
     * list.
     */
    public void setLocations(final ArrayList<EvleliaLocationVO> evleliaParentAddressVO){

        this.evleliaParentAddressVO = evleliaParentAddressVO;
    }

    /**
     * Example: on a new response, getFrList().add(fr) creates the list, stores it and adds fr, so
     * a second getFrList() returns a list of size 1. After setFrList(null), the next call starts
     * over with an empty list.
     */
    public ArrayList<FranchiseVO> getFrList() {

        if(frList == null)
            frList = new ArrayList<>();

        return frList;
    }

    public void setFrList(final ArrayList<FranchiseVO> frList) {
        this.frList = frList;
    }

    public CompanyVO getCompanyVO() {
		return companyVO;
	}

	public void setCompanyVO(final CompanyVO companyVO) {
		this.companyVO = companyVO;
	}


    /**
     * Returns the stored list itself, not a copy, so any change a caller makes to it changes the
     * response.
     */
    public ArrayList<EvleliaNotificationVO> getUserNotifications() {
        if(userNotifications == null)
            userNotifications = new ArrayList<>();
        return userNotifications;
    }

    public void setUserNotifications(ArrayList<EvleliaNotificationVO> userNotifications) {
        this.userNotifications = userNotifications;
    }

    public ArrayList<EvleliaParentProfileVO> getSecondParentList() {
        return secondParentList;
    }

    public void setSecondParentList(ArrayList<EvleliaParentProfileVO> secondParentList) {
        this.secondParentList = secondParentList;
    }

    public EvleliaUserVO getEvleLiaUserVO() {
        return evleLiaUserVO;
    }

    public void setEvleLiaUserVO(EvleliaUserVO evleLiaUserVO) {
        this.evleLiaUserVO = evleLiaUserVO;
    }

    public EvleliaParentProfileVO getEvleLiaParentProfileVO() {
        return evleLiaParentProfileVO;
    }

    public void setEvleLiaParentProfileVO(EvleliaParentProfileVO evleLiaParentProfileVO) {
        this.evleLiaParentProfileVO = evleLiaParentProfileVO;
    }


    /**
     * A second name for the same field as getEvleLiaUserVO. Setting through either pair changes
     * both.
     */
    public EvleliaUserVO getEvleliaUserVO() {

        return evleLiaUserVO;
    }

    public void setEvleliaUserVO(EvleliaUserVO evleLiaUserVO) {
        this.evleLiaUserVO = evleLiaUserVO;
    }

    /**
     * Creates the riders list on first read. It never touches evleliaRiderVO.
     */
    public ArrayList<EvleliaRidersVO> getEvleliaRidersVO() {
        if(evleliaRidersVO==null)
            evleliaRidersVO = new ArrayList<>();
        return evleliaRidersVO;
    }

    /**
     * Stores the given list by reference, so later changes to the caller's list show in the
     * response.
     */
    public void setEvleliaRidersVO(final ArrayList<EvleliaRidersVO> evleliaRidersVO) {
        this.evleliaRidersVO = evleliaRidersVO;
    }

    public ArrayList<EvleliaRidesVO> getRides() {

        if(rides==null)
            rides = new ArrayList<>();

        return rides;
    }

    public void setRides(final ArrayList<EvleliaRidesVO> rides) {
        this.rides = rides;
    }

    public ArrayList<EvleliaRidesVO> getRidesVO() {

        if(ridesVO==null)
            ridesVO = new ArrayList<>();

        return ridesVO;
    }

    public void setRidesVO(final ArrayList<EvleliaRidesVO> ridesVO) {
        this.ridesVO = ridesVO;
    }


	/**
	 * Uses the same lazy pattern as getFrList: a null field is replaced by a new empty list, which
	 * is kept for later calls.
	 */
	public ArrayList<EvleliaTrackerVO> getVehicleTrackerVOs() {

		if(vehicleTrackerVOs == null)
			vehicleTrackerVOs = new ArrayList<>();

		return vehicleTrackerVOs;
	}

	public void setVehicleTrackerVOs(final ArrayList<EvleliaTrackerVO> vehicleTrackerVOs) {
		this.vehicleTrackerVOs = vehicleTrackerVOs;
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

	public void setParentTracking(final boolean parentTracking) {
		this.parentTracking = parentTracking;
	}

	public boolean isPartnerTracking() {
		return partnerTracking;
	}

	public void setPartnerTracking(final boolean partnerTracking) {
		this.partnerTracking = partnerTracking;
	}

	public boolean isRideCancelRefund() {
        return rideCancelRefund;
    }

    public void setRideCancelRefund(boolean rideCancelRefund) {
        this.rideCancelRefund = rideCancelRefund;
    }

	public int getRideGraceTime() {

		return rideGraceTime;
	}

	public void setRideGraceTime(final int rideGraceTime) {
		this.rideGraceTime = rideGraceTime;
	}

	/**
	 * Also created lazily. If leadVOs is set to null through setLeadVOs, the next read replaces it
	 * with a new empty list.
	 */
	public ArrayList<LeadVO> getLeadVOs() {
		if(leadVOs == null)
			leadVOs = new ArrayList<>();

		return leadVOs;
	}

	public void setLeadVOs(final ArrayList<LeadVO> leadVOs) {
		this.leadVOs = leadVOs;
	}

	public boolean isShowDriverVehicle() {
		return showDriverVehicle;
	}

	public void setShowDriverVehicle(final boolean showDriverVehicle) {
		this.showDriverVehicle = showDriverVehicle;
	}

	/**
	 * privateLocations and publicLocations are separate lists that are created lazily. Neither
	 * shares storage with evleliaParentAddressVO.
	 */
	public ArrayList<EvleliaLocationVO> getPrivateLocations() {
		if(privateLocations == null)
			privateLocations = new ArrayList<>();

		return privateLocations;
	}

	public void setPrivateLocations(final ArrayList<EvleliaLocationVO> privateLocations) {
		this.privateLocations = privateLocations;
	}

	public ArrayList<EvleliaLocationVO> getPublicLocations() {
		if(publicLocations == null)
			publicLocations = new ArrayList<>();
		return publicLocations;
	}

	public void setPublicLocations(final ArrayList<EvleliaLocationVO> publicLocations) {
		this.publicLocations = publicLocations;
	}

	public EvleliaRidersVO getEvleliaRiderVO() {
		return evleliaRiderVO;
	}

	public void setEvleliaRiderVO(EvleliaRidersVO evleliaRiderVO) {
		this.evleliaRiderVO = evleliaRiderVO;
	}
}
