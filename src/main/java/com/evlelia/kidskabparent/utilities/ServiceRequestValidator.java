package com.evlelia.kidskabparent.utilities;

import com.evlelia.kidskabparent.common.constants.ServiceRequestTextConstants;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaLocationVO;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidesVO;

import java.text.MessageFormat;

/**
 * Static checks for the rides of a service request. Each String-returning check gives a formatted
 * message naming the ride, or null when the check passes.
 */
public class ServiceRequestValidator {

    public static boolean validateServiceRequest() {

        return false;
    }

    /*
     * Checks that the pickup time is earlier than the drop time
     * */

    public static boolean validatePickUpDropTime(String pickUp, String drop) {
        // Strict less-than: equal pickup and drop times fail. Both times go through
        // getTimeInInteger, so this ordering is only as good as that conversion.
        return (EvleliaParentDateUtils.getTimeInInteger(pickUp) < EvleliaParentDateUtils.getTimeInInteger(drop));
    }

    /**
     * Checks nextRide against firstRide. Checks run in a fixed order and only the first failing
     * message is returned. rideNum only labels the message.
     */
    public static String validateRidePickupTime(EvleliaRidesVO firstRide, EvleliaRidesVO nextRide,int rideNum) {

        //Pickup and drop time of first ride
        int firstRideLessPickup = EvleliaParentDateUtils.getTimeInInteger(firstRide.getRideLocationDetails().getPickupTime());
        int firstRideLessDrop = EvleliaParentDateUtils.getTimeInInteger(firstRide.getRideLocationDetails().getDropTime());

        // Pickup and Drop time of second ride
        int nextRideGreaterDrop = EvleliaParentDateUtils.getTimeInInteger(nextRide.getRideLocationDetails().getDropTime());
        int nextRideGreaterPickup = EvleliaParentDateUtils.getTimeInInteger(nextRide.getRideLocationDetails().getPickupTime());

        /*
         * Validating both locations. It should not be same
         * */
        if (validateLocation(nextRide.getRideLocationDetails().getPickupLocation(), nextRide.getRideLocationDetails().getDropLocation()))
            return MessageFormat.format(ServiceRequestTextConstants.RIDE_SAME_LOCATION.getErrorMsg(),getRideName(rideNum));

        // checking if first ride times and locations are same as next ride times and locations
        if (firstRideLessPickup == nextRideGreaterPickup && firstRideLessDrop == nextRideGreaterDrop)
            if (validateLocation(firstRide.getRideLocationDetails().getPickupLocation(), nextRide.getRideLocationDetails().getPickupLocation()) &&
                    validateLocation(firstRide.getRideLocationDetails().getDropLocation(), nextRide.getRideLocationDetails().getDropLocation())) {
                // Same times and same places are reported as a duplicate here, before the overlap
                // checks below, which would otherwise report the same pair as a pickup clash.
                return MessageFormat.format(ServiceRequestTextConstants.SAME_LOCATION_ERR.getErrorMsg(),getRideName(rideNum));
            }

        // Checking if next ride pickup time falls within the first ride
        if (firstRideLessPickup <= nextRideGreaterPickup && nextRideGreaterPickup <= firstRideLessDrop)
            return MessageFormat.format(ServiceRequestTextConstants.PICKUP_TIME_GREATER_ERR.getErrorMsg(),getRideName(rideNum));

        // Checking if next ride drop time falls within the first ride
        if (firstRideLessPickup < nextRideGreaterDrop && nextRideGreaterDrop <= firstRideLessDrop)
            return MessageFormat.format(ServiceRequestTextConstants.DROP_TIME_GREATER_ERR.getErrorMsg(),getRideName(rideNum));

        // Checking for pickup and dropoff time fall in between other trips
        if ((firstRideLessPickup >= nextRideGreaterPickup && (firstRideLessPickup <= nextRideGreaterDrop)) || ((nextRideGreaterPickup >= firstRideLessDrop) && nextRideGreaterPickup <= firstRideLessDrop))
            return MessageFormat.format(ServiceRequestTextConstants.IN_BETWEEN_RIDES.getErrorMsg(),getRideName(rideNum));

        return null;
    }

    /**
     * Runs only the duplicate check from validateRidePickupTime. The rides fail only when both
     * times and both locations match.
     */
    public static  String validateSameLocationAndTime(EvleliaRidesVO firstRide, EvleliaRidesVO nextRide,int rideNum) {

        //Pickup and drop time of first ride
        int firstRideLessPickup = EvleliaParentDateUtils.getTimeInInteger(firstRide.getRideLocationDetails().getPickupTime());
        int firstRideLessDrop = EvleliaParentDateUtils.getTimeInInteger(firstRide.getRideLocationDetails().getDropTime());

        // Pickup and Drop time of second ride
        int nextRideGreaterDrop = EvleliaParentDateUtils.getTimeInInteger(nextRide.getRideLocationDetails().getDropTime());
        int nextRideGreaterPickup = EvleliaParentDateUtils.getTimeInInteger(nextRide.getRideLocationDetails().getPickupTime());

        if (firstRideLessPickup == nextRideGreaterPickup && firstRideLessDrop == nextRideGreaterDrop)
            if (validateLocation(firstRide.getRideLocationDetails().getPickupLocation(), nextRide.getRideLocationDetails().getPickupLocation()) &&
                    validateLocation(firstRide.getRideLocationDetails().getDropLocation(), nextRide.getRideLocationDetails().getDropLocation())) {
                return MessageFormat.format(ServiceRequestTextConstants.SAME_LOCATION_ERR.getErrorMsg(),getRideName(rideNum));
            }

        return null;
    }

    // Validating Locations
    public static boolean validateLocation(EvleliaLocationVO pickUp, EvleliaLocationVO dropOff) {
        // Uses EvleliaLocationVO.equals called on dropOff, so dropOff must not be null.
        return dropOff.equals(pickUp);
    }


    /*
     * This method will validate all ride information on ride object
     * 1. Pickuptime and drop time
     * 2. All location (route)
     * 3. Days of week selected
     * */


    public static String checkForEmptyRides(EvleliaRidesVO rideNum,int rideNumber) {

        // When the location details are null, the time check is skipped and the EMPTY_LOCATIONS
        // message below is returned.
        if (rideNum.getRideLocationDetails() != null && !validatePickUpDropTime(rideNum.getRideLocationDetails().getPickupTime(), rideNum.getRideLocationDetails().getDropTime()))
            return MessageFormat.format(ServiceRequestTextConstants.PICKUP_TIME_ERR.getErrorMsg(),getRideName(rideNumber));

        // With at least one location set, a missing other location or an empty day list is
        // reported. With neither location set, the ride counts as empty.
        if (rideNum.getRideLocationDetails() != null && (rideNum.getRideLocationDetails().getPickupLocation() != null || rideNum.getRideLocationDetails().getDropLocation() != null)) {
            if (rideNum.getRideLocationDetails().getPickupLocation() == null) {
                return MessageFormat.format(ServiceRequestTextConstants.PICK_UP_LOC_ERR.getErrorMsg(),getRideName(rideNumber));
            } else if (rideNum.getRideLocationDetails().getDropLocation() == null) {
                return MessageFormat.format(ServiceRequestTextConstants.DROP_LOC_ERR.getErrorMsg(), getRideName(rideNumber));
            } else if (rideNum.getDaysOfWeek().size() == 0) {
                return MessageFormat.format(ServiceRequestTextConstants.SELECT_DAY_RIDE_ERR.getErrorMsg(), getRideName(rideNumber));
            }
        } else
            return MessageFormat.format(ServiceRequestTextConstants.EMPTY_LOCATIONS.getErrorMsg(), getRideName(rideNumber));
        return null;
    }

    /**
     * For example, 2 gives "Ride #2".
     */
    public static String getRideName(int firstRideNum){
        return "Ride #"+ firstRideNum;
    }
}
