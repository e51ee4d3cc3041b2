/*
 * Returns a single company, a list of companies and two lists of notification types. Each list
 * getter creates and stores an empty list when its field is null, so callers can add to the
 * returned list directly. companyVO has no default and reads null until it is set.
 */
package com.evlelia.kidskabparent.common.response;

import com.evlelia.kidskabparent.common.valueobjects.CompanyVO;
import com.evlelia.kidskabparent.common.valueobjects.NotificationTypeVO;

import java.io.Serializable;
import java.util.ArrayList;

public class MyChildRideCompanyResponse extends EvleliaResponse implements Serializable {

    private CompanyVO companyVO;
    /**
     * parentNotificationVos and notificationTypeVOs hold the same type but are independent lists,
     * so adding to one leaves the other unchanged.
     */
    private ArrayList<NotificationTypeVO> parentNotificationVos;
    private ArrayList<NotificationTypeVO> notificationTypeVOs;
    private ArrayList<CompanyVO> companyVOs;

    public CompanyVO getCompanyVO() {
        return companyVO;
    }

    public void setCompanyVO(CompanyVO companyVO) {
        this.companyVO = companyVO;
    }
    public ArrayList<NotificationTypeVO> getParentNotificationVos() {
        if(parentNotificationVos == null)
            parentNotificationVos = new ArrayList<>();
        return parentNotificationVos;
    }

    public void setParentNotificationVos(ArrayList<NotificationTypeVO> parentNotificationVos) {
        this.parentNotificationVos = parentNotificationVos;
    }

    public ArrayList<NotificationTypeVO> getNotificationTypeVOs() {
        if(notificationTypeVOs == null)
            notificationTypeVOs = new ArrayList<>();
        return notificationTypeVOs;
    }

    public void setNotificationTypeVOs(ArrayList<NotificationTypeVO> notificationTypeVOs) {
        this.notificationTypeVOs = notificationTypeVOs;
    }

    public ArrayList<CompanyVO> getCompanyVOs() {
        if(companyVOs == null)
            companyVOs = new ArrayList<>();
        return companyVOs;
    }

    /**
     * Stores the given list by reference. A null value is kept until the next getCompanyVOs call
     * replaces it with an empty list.
     */
    public void setCompanyVOs(ArrayList<CompanyVO> companyVOs) {
        this.companyVOs = companyVOs;
    }
}
