/*
 * Holds validation errors and confirmation texts for service request screens, read through
 * getErrorMsg. Most error texts start with a {0} slot for a prefix supplied by the caller. The
 * texts cannot be changed at run time because no setter exists.
 */
package com.evlelia.kidskabparent.common.constants;

public enum ServiceRequestTextConstants {

    /**
     * The leading {0} must be filled. If it is left as is, the raw "{0}" may show at the start of
     * the message.
     */
    PICKUP_TIME_ERR("{0} Pickup time should be less than drop off time."),
    PICKUP_TIME_GREATER_ERR("{0} Pickup time should be greater than previous drop off time."),
    DROP_TIME_GREATER_ERR("{0} Drop time should be greater than previous drop off time."),
    SAME_LOCATION_ERR("{0} Selected location matched with previous selected locations."),
    RIDE_SAME_LOCATION("{0} Please select different locations for pickup and dropoff."),
    IN_BETWEEN_RIDES("{0} time fall in between existing ride."),
    EMPTY_LOCATIONS("{0} Please select pickup and dropoff locations."),
    SELECT_DAY_RIDE_ERR("{0} Please select atleast one day."),
    LOCATIONS_NOT_EQUAL_ERR("Locations should not be same"),
    PICK_UP_LOC_ERR("{0} Please select pickup location."),
    DROP_LOC_ERR("{0} Please select dropoff location."),
    CANCEL_ALERT("Are you sure want to cancel New Service Request?"),
    SR_CONFIRMATION("Please confirm once before submitting New Service Request"),
    SR_SUCCESS("Thank you for contacting us. We will review your request and update you shortly through your registered email."),
    /**
     * The escaped quotes put literal double quotes around the {0} slot in the text that is shown.
     */
    SR_INFO("If Yes, Please click \"{0}\", and give us information. It will help us to serve you better."),
    DELETE_LEAD_RIDE("Are you sure want to delete {0}?"),
    SR_DISCARD_MSG("Are you sure want to discard New Service Request?"),
    SR_DISCARD_RIDE_MSG("Are you sure want to discard New Ride?");

    /**
     * getErrorMsg returns the text as given to the constructor, with no slot filled. This applies
     * to plain messages as well as errors.
     */
    public String getErrorMsg() {
        return errorMsg;
    }

    private String errorMsg;

    /**
     * The string passed here is stored once per constant and never changes.
     */
    ServiceRequestTextConstants(String pMessage) {
        this.errorMsg = pMessage;
    }
}
