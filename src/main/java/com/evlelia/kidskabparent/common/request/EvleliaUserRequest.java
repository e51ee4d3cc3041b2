/*
 * Carries the input of a user-level request: user, parent profile, authorised person, rider and
 * ride objects, a tracker, a lead and a location, plus date, time and zone strings, a send-email
 * flag and a list of ride ids. It builds on EvleliaRequest and adds only plain fields with getter
 * and setter pairs. No getter here creates a default. Every object, string and list reads as null
 * until it is set, and sendEmail reads false.
 */
package com.evlelia.kidskabparent.common.request;

import com.evlelia.kidskabparent.common.valueobjects.EvleliaLocationVO;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaParentProfileVO;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidersVO;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidesVO;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaTrackerVO;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaUserVO;
import com.evlelia.kidskabparent.common.valueobjects.LeadVO;

import java.util.List;

public class EvleliaUserRequest extends EvleliaRequest{


    private EvleliaUserVO evleLiaUserVO;
    private EvleliaParentProfileVO evleLiaParentProfileVO;
    /**
     * Has the same type as evleLiaParentProfileVO but is a separate field, so setting one leaves
     * the other unchanged.
     */
    private EvleliaParentProfileVO evleliaAuthorisedPersonVO;
    /**
     * riderVO and ridersVO share a type but are independent fields with their own accessor pairs,
     * so a value passed to setRiderVO is not returned by getRidersVO.
     */
    private EvleliaRidersVO riderVO;
    private EvleliaRidersVO ridersVO;
    private EvleliaRidesVO ridesVO;
	private EvleliaTrackerVO trackerVO;

    private LeadVO leadVO;
	private EvleliaLocationVO evleliaLocationVO;
	/**
	 * The ride dates and the current date and time are kept as strings. Nothing here parses or
	 * checks their format, and rideStartDate is not compared with rideEndDate.
	 */
	private String  rideStartDate;
	private String  rideEndDate;
    private String currentTime;
    private String currentDate;
    /**
     * Stored as given. This class does not apply it to currentTime or currentDate.
     */
    private String timeZone;
    private boolean sendEmail;
    /**
     * Stored by reference, so later changes to the caller's list show through getRideIds. If it
     * was never set, getRideIds returns null rather than an empty list.
     */
    private List<Long> rideIds;
    private String cDate;


	/**
	 * The accessors are named getcDate and setcDate, with a lowercase c after get and set.
	 */
	public String getcDate() {
		return cDate;
	}

	public void setcDate(String cDate) {
		this.cDate = cDate;
	}

	public EvleliaLocationVO getEvleliaLocationVO() {
		return evleliaLocationVO;
	}

	public void setEvleliaLocationVO(EvleliaLocationVO evleliaLocationVO) {
		this.evleliaLocationVO = evleliaLocationVO;
	}



	public String getRideStartDate() {
		return rideStartDate;
	}

	public void setRideStartDate(String rideStartDate) {
		this.rideStartDate = rideStartDate;
	}

	public String getRideEndDate() {
		return rideEndDate;
	}

	public void setRideEndDate(String rideEndDate) {
		this.rideEndDate = rideEndDate;
	}

	public EvleliaTrackerVO getTrackerVO() {
        return trackerVO;
    }

    public void setTrackerVO(EvleliaTrackerVO trackerVO) {
        this.trackerVO = trackerVO;
    }

    public EvleliaParentProfileVO getEvleliaAuthorisedPersonVO() {
        return evleliaAuthorisedPersonVO;
    }

    public void setEvleliaAuthorisedPersonVO(EvleliaParentProfileVO evleliaAuthorisedPersonVO) {
        this.evleliaAuthorisedPersonVO = evleliaAuthorisedPersonVO;
    }

    public EvleliaParentProfileVO getEvleLiaParentProfileVO() {
        return evleLiaParentProfileVO;
    }

    public void setEvleLiaParentProfileVO(EvleliaParentProfileVO evleLiaParentProfileVO) {
        this.evleLiaParentProfileVO = evleLiaParentProfileVO;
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

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public EvleliaUserVO getEvleLiaUserVO() {
        return evleLiaUserVO;
    }

    public void setEvleLiaUserVO(EvleliaUserVO evleLiaUserVO) {
        this.evleLiaUserVO = evleLiaUserVO;
    }
	public EvleliaRidersVO getRiderVO() {
		return riderVO;
	}
	public void setRiderVO(EvleliaRidersVO riderVO) {
		this.riderVO = riderVO;
	}

    public EvleliaRidesVO getRidesVO() {
        return ridesVO;
    }

    public void setRidesVO(EvleliaRidesVO ridesVO) {
        this.ridesVO = ridesVO;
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

    public boolean isSendEmail() {
        return sendEmail;
    }

    public void setSendEmail(boolean sendEmail) {
        this.sendEmail = sendEmail;
    }

    public List<Long> getRideIds() {
        return rideIds;
    }

    public void setRideIds(List<Long> rideIds) {
        this.rideIds = rideIds;
    }
}
