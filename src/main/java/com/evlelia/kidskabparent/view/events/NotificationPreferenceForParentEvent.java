/*
 * Wraps one MyChildRideCompanyResponse without copying it, so readers share the object with
 * whoever built the event. The constructor comes after the accessors but behaves like the others:
 * it just stores the argument, null included.
 */
package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.response.MyChildRideCompanyResponse;

public class NotificationPreferenceForParentEvent {
    private MyChildRideCompanyResponse myChildRideCompanyResponse;

    public MyChildRideCompanyResponse getMyChildRideCompanyResponse() {
        return myChildRideCompanyResponse;
    }

    public void setMyChildRideCompanyResponse(MyChildRideCompanyResponse myChildRideCompanyResponse) {
        this.myChildRideCompanyResponse = myChildRideCompanyResponse;
    }

    public NotificationPreferenceForParentEvent(MyChildRideCompanyResponse myChildRideCompanyResponse) {
        this.myChildRideCompanyResponse = myChildRideCompanyResponse;
    }
}
