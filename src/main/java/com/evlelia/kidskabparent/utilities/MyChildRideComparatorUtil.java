/*
 * Two comparators sort lists newest first: rides by pickup time and conversations by created date.
 */
package com.evlelia.kidskabparent.utilities;

import com.evlelia.kidskabparent.common.valueobjects.ConversationVO;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidesVO;

import java.util.Comparator;

public class MyChildRideComparatorUtil {

    /* Comparing Rides based on pickup time, latest first */
    public static class DateComparator implements Comparator<EvleliaRidesVO> {

        public int compare(EvleliaRidesVO leftSide, EvleliaRidesVO rightSide) {
            // The arguments are swapped, so the order is descending; a ride picking up at 09:00
            // sorts ahead of one at 08:00.
            return rightSide.getPickupTime().compareTo(leftSide.getPickupTime());
            }
    }


    /* Comparing Messages based on Date*/
    public static class MessageComparator implements Comparator<ConversationVO> {

        public int compare(ConversationVO leftSide, ConversationVO rightSide) {
            // Both created dates go through EvleliaParentDateUtils.getLongToDate before the
            // swapped compareTo, so the newest message comes first.
            return EvleliaParentDateUtils.getLongToDate(rightSide.getCreatedDate()).compareTo(EvleliaParentDateUtils.getLongToDate(leftSide.getCreatedDate()));

        }

    }

}
