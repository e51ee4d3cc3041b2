/*
 * Holds a MyChildRideCompanyResponse by reference; the constructor takes it and the setter may
 * replace it. NotificationPreferenceForParentEvent carries the same type, so the two differ only
 * in class name, and neither rejects null.
 */
package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.response.MyChildRideCompanyResponse;

public class MyChildRideGetCompanyMetaDataEvent {
    private MyChildRideCompanyResponse myChildRideCompanyResponse;

    public MyChildRideGetCompanyMetaDataEvent(MyChildRideCompanyResponse myChildRideCompanyResponse) {
        this.myChildRideCompanyResponse = myChildRideCompanyResponse;
    }

    public MyChildRideCompanyResponse getMyChildRideCompanyResponse() {
        return myChildRideCompanyResponse;
    }

    public void setMyChildRideCompanyResponse(MyChildRideCompanyResponse myChildRideCompanyResponse) {
        this.myChildRideCompanyResponse = myChildRideCompanyResponse;
    }
}
