/*
 * Returns leads, rides, a count of cancellation refund days and a refundable date string. rides is
 * created on first read, while leadVOs is filled only by its setter.
 */
package com.evlelia.kidskabparent.common.response;

import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidesVO;
import com.evlelia.kidskabparent.common.valueobjects.LeadVO;

import java.util.ArrayList;

public class LeadResponse extends EvleliaResponse{

    private ArrayList<LeadVO> leadVOs;

    /**
     * leadVO and evleliaLeadVO are separate fields of the same type. Set the one the reader
     * expects.
     */
    private LeadVO leadVO;
    private LeadVO evleliaLeadVO;
    private ArrayList<EvleliaRidesVO> rides;

    private int cancellationRefundDay;
    /**
     * Stored as the string given. Nothing here derives it from cancellationRefundDay.
     */
    private String refundableDate;

    public String getRefundableDate() {
        return refundableDate;
    }

    public void setRefundableDate(String refundableDate) {
        this.refundableDate = refundableDate;
    }

    public int getCancellationRefundDay() {
        return cancellationRefundDay;
    }

    public void setCancellationRefundDay(int cancellationRefundDay) {
        this.cancellationRefundDay = cancellationRefundDay;
    }

    public ArrayList<EvleliaRidesVO> getRides() {
        if(rides == null)
            rides = new ArrayList<>();
        return rides;
    }

    public void setRides(ArrayList<EvleliaRidesVO> rides) {
        this.rides = rides;
    }

    /**
     * Does not create a list on read, so it returns null until setLeadVOs has been called at least
     * once.
     */
    public ArrayList<LeadVO> getLeadVOs() {
        return leadVOs;
    }

    public void setLeadVOs(ArrayList<LeadVO> leadVOs) {
        // A null argument is replaced by a new empty list, so after any setLeadVOs call getLeadVOs
        // returns a non-null list.
        this.leadVOs = leadVOs != null ?  leadVOs:new ArrayList<>();
    }

    public LeadVO getEvleliaLeadVO() {
        return evleliaLeadVO;
    }

    public LeadVO getLeadVO() {
        return leadVO;
    }

    public void setLeadVO(LeadVO leadVO) {
        this.leadVO = leadVO;
    }

    public void setEvleliaLeadVO(LeadVO evleliaLeadVO) {
        this.evleliaLeadVO = evleliaLeadVO;
    }
}
