/*
 * Holds shared String names with no behaviour and no instance state. Every value equals its field
 * name except the four pickup and drop coordinate names, which use shorter strings. Because the
 * fields are static final String literals, Java copies their values into the classes that use them
 * at compile time. Changing a value therefore needs every user to be recompiled, or the old value
 * will still be in use there.
 */
package com.evlelia.kidskabparent.common.constants;

public class EvleliaParentConstants {

    /**
     * Two fields must not hold the same value if both name different entries in the same store or
     * bundle, or one would overwrite the other.
     */
    public static final String SERVICE_REQUEST_LEAD = "SERVICE_REQUEST_LEAD";
    public static final String SERVICE_REQUEST_POSITION = "SERVICE_REQUEST_POSITION";
    public static final String FCM_TOKEN = "FCM_TOKEN";

    public static final String IS_TOKEN_SAVED = "IS_TOKEN_SAVED";
    public static final String PARENT_NAME = "PARENT_NAME";
    public static final String PARENT_EMAIL = "PARENT_EMAIL";
    public static final String PARENT_PROFILE_ID = "PARENT_PROFILE_ID";
    public static final String PARENT_USER_ID = "PARENT_USER_ID";
    public static final String PARENT_IMAGE_URL = "PARENT_IMAGE_URL";
    public static final String COMPANY_IMAGE_URL = "COMPANY_IMAGE_URL";
    public static final String COMPANY_NAME = "COMPANY_NAME";
    public static final String COMPANY_LAT = "COMPANY_LAT";
    public static final String COMPANY_LONG = "COMPANY_LONG";
    public static final String IS_LOGGED_IN = "IS_LOGGED_IN";
    public static final String AUTH_TOKEN = "AUTH_TOKEN";
    public static final String COMPANY_ID = "COMPANY_ID";
    public static final String FRANCHISE_ID = "FRANCHISE_ID";
    public static final String IMAGE_CACHE = "IMAGE_CACHE";
    /**
     * This holds only the name "DOMAIN_URL", not a URL. The real address is whatever gets stored
     * under this name.
     */
    public static final String DOMAIN_URL = "DOMAIN_URL";
    public static final String MONTH_MODE = "MONTH_MODE";
    public static final String WEEK_MODE = "WEEK_MODE";
    public static final String SET_MENU_EXPANDED = "SET_MENU_EXPANDED";
    public static final String NOTIFICATION_PREFERENCES = "NOTIFICATION_PREFERENCES";
    public static final String BIRTHDAY_NOTIFICATION_PREFERENCES = "BIRTHDAY_NOTIFICATION_PREFERENCES";
    public static final String LOGIN_EMAIL = "LOGIN_EMAIL";
    public static final String LOGIN_PWD = "LOGIN_PWD";
    public static final String SAVED_USER = "SAVED_USER";
    public static final String RIDE_POSITION = "RIDE_POSITION";
    public static final String ADD_KID_POSITION = "ADD_KID_POSITION";
    public static final String COMPANY_SIZE = "COMPANY_SIZE";
    public static final String COMPANY_LIST = "COMPANY_LIST";
    public static final String CHILDREN_LIST = "CHILDREN_LIST";
    public static final String RIDE_EXPANDED = "RIDE_EXPANDED";
    public static final String RIDE_STATUS = "RIDE_STATUS";
    /**
     * This value is "PICKUP_LOC_LAT", not the field name. Any code that reads or writes the raw
     * string must use the shorter form to match. The same holds for the next three fields.
     */
    public static final String PICKUP_LOCATION_LATITUDE = "PICKUP_LOC_LAT";
    public static final String PICKUP_LOCATION_LONGITUDE = "PICKUP_LOC_LONG";
    public static final String DROP_LOCATION_LATITUDE = "DROP_LOC_LAT";
    public static final String DROP_LOCATION_LONGITUDE = "DROP_LOC_LONG";

    public static final String ADD_KID = "ADD_KID";

    public static final String RIDE_IDTRACKING = "RIDE_IDTRACKING";

    public static final String FRANCHISE_SIZE = "FRANCHISE_SIZE";
    public static final String FRANCHISE_WISE_SR = "FRANCHISE_WISE_SR";
    public static final String SECOUND_RIDE_PICKUP_LOCATION = "SECOUND_RIDE_PICKUP_LOCATION";
    public static final String SECOUND_RIDE_DROP_LOCATION = "SECOUND_RIDE_DROP_LOCATION";

    /**
     * This is only the name "GOOGLE_MAP_API_KEY" and contains no key material.
     */
    public static final String GOOGLE_MAP_API_KEY = "GOOGLE_MAP_API_KEY";
}
