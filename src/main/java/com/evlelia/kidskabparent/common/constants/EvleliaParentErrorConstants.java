/*
 * Pairs each outcome or error case with a key and a code. No setters exist, so these pairs stay
 * fixed for the life of the process.
 */
package com.evlelia.kidskabparent.common.constants;

public enum EvleliaParentErrorConstants {

    STATUS_SUCCESS("STATUS_SUCCESS", "success"),
    STATUS_FAILURE("STATUS_FAILURE", "failure"),
    INVALID_SESSION("INVALID_SESSION", "EC_500"),
    SERVER_ERROR("SERVER_ERROR", "Server Busy, Please try again later."),
    /**
     * Unlike the other entries, the key here is a sentence and the code is the short "EC_219".
     * Match on the code when checking a returned error.
     */
    ADMIN_WITHDRAW("Admin has withdrawn the service request", "EC_219");

    private String key;
    private String code;

    EvleliaParentErrorConstants(String key, String text) {

        this.key = key;
        this.code = text;
    }

    public String getKey() {
        return key;
    }

    public String getCode() {
        return code;
    }
}
