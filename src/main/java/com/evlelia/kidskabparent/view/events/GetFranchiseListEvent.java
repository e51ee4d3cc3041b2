/*
 * Wraps one MyChildRideCompanyResponse stored by reference; the setter replaces it with no checks
 * and the getter returns that same object rather than a copy.
 */
package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.response.MyChildRideCompanyResponse;

public class GetFranchiseListEvent {
    private MyChildRideCompanyResponse myChildRideCompanyResponse;

    public MyChildRideCompanyResponse getMyChildRideCompanyResponse() {
        return myChildRideCompanyResponse;
    }

    public void setMyChildRideCompanyResponse(MyChildRideCompanyResponse myChildRideCompanyResponse) {
        this.myChildRideCompanyResponse = myChildRideCompanyResponse;
    }

    /**
     * The only constructor, so every instance starts out holding the response passed here, even
     * null.
     */
    public GetFranchiseListEvent(MyChildRideCompanyResponse myChildRideCompanyResponse) {
        this.myChildRideCompanyResponse = myChildRideCompanyResponse;
    }
}
