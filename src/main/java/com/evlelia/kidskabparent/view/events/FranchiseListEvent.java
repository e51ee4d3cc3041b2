/*
 * Wraps one MyChildRideCompanyResponse stored by reference; the setter replaces it without checks
 * and the getter hands back that same object, not a copy.
 */
package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.response.MyChildRideCompanyResponse;

public class FranchiseListEvent {
    private MyChildRideCompanyResponse myChildRideCompanyResponse;

    public MyChildRideCompanyResponse getMyChildRideCompanyResponse() {
        return myChildRideCompanyResponse;
    }

    public void setMyChildRideCompanyResponse(MyChildRideCompanyResponse myChildRideCompanyResponse) {
        this.myChildRideCompanyResponse = myChildRideCompanyResponse;
    }

    /**
     * The only constructor, so an instance always begins with the given response, null included.
     */
    public FranchiseListEvent(MyChildRideCompanyResponse myChildRideCompanyResponse) {
        this.myChildRideCompanyResponse = myChildRideCompanyResponse;
    }
}
