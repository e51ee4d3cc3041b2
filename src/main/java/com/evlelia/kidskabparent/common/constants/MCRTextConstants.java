/*
 * Holds the user-facing prompts, dialog titles and messages as enum text. Entries with {0} or {1}
 * are templates with numbered slots that must be filled before display. setText changes the shared
 * constant, so an edit shows up everywhere that entry is read for the rest of the process.
 */
package com.evlelia.kidskabparent.common.constants;

public enum MCRTextConstants {

    /**
     * This template has two slots. {0} and {1} must both be supplied, or the raw braces may appear
     * in the shown text.
     */
    DOB_TEXT("Hope {0} is doing well, could you please tell the DOB of {1}"),
    GENDER_TXT("Thank you, how do you describe {0}"),
    GRADE_TXT("What grade are {0} in?"),
    CLASSROOM_TXT("What is the classroom number {0} studying?"),
    CELLPHONE_TXT("Is there a cell phone number where we can reach {0}?"),
    CARSEAT_TXT("Do {0} need Car Seat?"),
    BOOSTER_TXT("Do {0} need Booster?"),
    WALK_IN_TXT("Do {0} need Walk-in Service?"),
    VISOR_TXT("Do {0} need Visor?"),
    WITHDRAW_ALERT("Are you sure want to Withdraw Service Request?"),
    WITHDRAW_SUCCESS_ALERT("Service request withdrawn successfully"),
    ADD_KID_BACK_ALERT("Are you sure want to discard New Kid?"),
    ABSENT_INFO_TXT("(Please contact office to cancel this ride.)"),
    RESTORE_INFO_TXT("(Please contact office to restore this ride.)"),
    SR_CANCEL_RESTORE_INFO_TXT("(This Ride cannot be restored because the request for this ride has been cancelled. Please contact Administrator.)"),
    /**
     * The embedded \n forces a line break when this text is shown.
     */
    SR_CANCEL_RESTORE_INFO_TXT_old("(Ride has been cancelled from service request, So cannot\n be restored.)"),
    VALIDATION_ERR("Validation Error"),
    DOB_ALERT("Passenger age must be 3 and above."),
    ADD_KID_SUCCESS("Kid added successfully"),
    WALK_IN_ALERT("Please contact office to enable/disable the Walk-in Service."),
    UPDATE_KID_TXT("Are you sure want to update {0}?"),
    CONFIRMATION("Confirmation"),
    SUCCESS("Success"),
    /**
     * ALERT and MESSAGE both hold "Message", so changing one does not change the other.
     */
    ALERT("Message"),
    OK("Ok"),
    ADD_KID_CONTINUE("Do you want to continue from last data?"),
    MESSAGE("Message"),
    INFORMATION("Information"),
    /**
     * This and the next two entries read like identifiers rather than sentences. Keep them spelled
     * exactly if other code compares against them.
     */
    ALERT_SUCCESS("Alert_Success"),
    ALERT_FAILURE("Alert_Failure"),
    ALERT_INFORMATION("Alert_Information"),
    /**
     * This holds the colour name "GRAY" as text, not a colour value.
     */
    MAP_ROUTE_COLOUR("GRAY"),
    TESTERROR_MSG("location already exists"),
    EDIT_RIDE_BOOKED_DELETE_STATUS("(Please contact Administrator to approve this ride.)");

    private String text;

    MCRTextConstants(String message) {
        this.text = message;
    }

    public String getText() {
        return text;
    }

    /**
     * This replaces the text on the shared constant. Later calls to getText for this entry
     * anywhere return the new value.
     */
    public void setText(String text) {
        this.text = text;
    }


}
