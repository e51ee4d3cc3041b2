/*
 * Mutable bean for one account. Some fields go one way: fcmToken, userOtp and oldPassword can only
 * be set, while userAuthToken, url and firstName can only be read. The parent profile hangs off
 * the account through parentProfileVO.
 */
package com.evlelia.kidskabparent.common.valueobjects;

import java.io.Serializable;

/**
 * A user account. userConfirmPassword carries the password on login.
 */
public class EvleliaUserVO implements Serializable {
    /**
     * 0 when unset, as it is a primitive.
     */
    private long userId;
    private String userEmail;
    private String userConfirmPassword;
    private String userType;
    private String fcmToken;
    private String userOtp;
    private String oldPassword;
    /**
     * No setter, so app code can only take the token from an object that already holds it.
     */
    private String userAuthToken;
    private String url;
    private String firstName;
    /**
     * Links the account to its parent profile; the setter stores the reference without copying.
     */
    private EvleliaParentProfileVO parentProfileVO;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserConfirmPassword() {
        return userConfirmPassword;
    }

    public void setUserConfirmPassword(String userConfirmPassword) {
        this.userConfirmPassword = userConfirmPassword;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public void setUserOtp(String userOtp) {
        this.userOtp = userOtp;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getUserAuthToken() {
        return userAuthToken;
    }

    public String getUrl() {
        return url;
    }

    public String getFirstName() {
        return firstName;
    }

    public EvleliaParentProfileVO getParentProfileVO() {
        return parentProfileVO;
    }

    public void setParentProfileVO(EvleliaParentProfileVO parentProfileVO) {
        this.parentProfileVO = parentProfileVO;
    }
}
