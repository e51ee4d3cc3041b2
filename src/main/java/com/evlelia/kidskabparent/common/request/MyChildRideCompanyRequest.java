/*
 * Carries a user, a company id and a list of notification ids. getNotificationIds creates and
 * stores an empty list when the field is null, so ids added to the returned list stay in the
 * request. companyId reads 0 until it is set.
 */
package com.evlelia.kidskabparent.common.request;

import com.evlelia.kidskabparent.common.valueobjects.EvleliaUserVO;

import java.util.ArrayList;

public class MyChildRideCompanyRequest extends EvleliaRequest {
    private EvleliaUserVO userVO;
    private ArrayList<Long> notificationIds;
    private long companyId;

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public ArrayList<Long> getNotificationIds() {
        if(notificationIds == null)
            notificationIds = new ArrayList<>();

        return notificationIds;
    }

    public void setNotificationIds(ArrayList<Long> notificationIds) {
        this.notificationIds = notificationIds;
    }

    public EvleliaUserVO getUserVO() {
        return userVO;
    }

    public void setUserVO(EvleliaUserVO userVO) {
        this.userVO = userVO;
    }
}
