/*
 * Wraps one MyChildRideCompanyResponse stored by reference; the constructor and
 * setMyChildRideCompanyResponse accept null unchecked, and the getter returns the last stored
 * value.
 */
package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.response.MyChildRideCompanyResponse;

public class EditNotificationPreferenceForParentEvent {
    private MyChildRideCompanyResponse myChildRideCompanyResponse;

    /**
     * The only constructor, so every instance starts with the response passed here.
     */
    public EditNotificationPreferenceForParentEvent(MyChildRideCompanyResponse myChildRideCompanyResponse) {
        this.myChildRideCompanyResponse = myChildRideCompanyResponse;
    }

    public MyChildRideCompanyResponse getMyChildRideCompanyResponse() {
        return myChildRideCompanyResponse;
    }

    public void setMyChildRideCompanyResponse(MyChildRideCompanyResponse myChildRideCompanyResponse) {
        this.myChildRideCompanyResponse = myChildRideCompanyResponse;
    }
}
