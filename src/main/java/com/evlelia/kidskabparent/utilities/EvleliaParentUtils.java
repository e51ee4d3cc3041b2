/*
 * Static helpers for the parent app, built around the shared preference store that is reached
 * through the EvleliaParentSharedPreferenceManager singleton. They read and write session values
 * such as the domain URL, login details, per-domain saved credentials, and the company, children
 * and service-request lists. They build the navigation drawer model from those stored values and
 * from the parallel TITLES and ICONS arrays, and they map drawer labels to activity launches. They
 * also format addresses, phone numbers and 12-hour times as plain text or HTML fragments, and they
 * run a time picker that edits the pickup and drop times of a lead request and then posts an
 * EventBus event. Stored lists must be saved (saveCompanyList, saveChildrenList,
 * FRANCHISE_WISE_SR) before getMenuList reads them, and the login keys must be stored before
 * saveCompanyUser.
 */
package com.evlelia.kidskabparent.utilities;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.common.primitives.Ints;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.constants.EvleliaConstants;
import com.evlelia.kidskabparent.common.request.EvleliaUserRequest;
import com.evlelia.kidskabparent.common.request.LeadRequest;
import com.evlelia.kidskabparent.common.valueobjects.CompanyVO;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaLocationVO;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRideLocationDetailsVO;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidersVO;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidesVO;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaUserVO;
import com.evlelia.kidskabparent.common.valueobjects.MenuChildVO;
import com.evlelia.kidskabparent.common.valueobjects.MenuVO;
import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;
import com.evlelia.kidskabparent.view.activities.CompanyAndFranchiseSelectionActivity;
import com.evlelia.kidskabparent.view.activities.KidsProfileActivity;
import com.evlelia.kidskabparent.view.activities.KidsRideActivity;
import com.evlelia.kidskabparent.view.activities.EvleliaLocalNotificationActivity;
import com.evlelia.kidskabparent.view.activities.EvleliaMyKidsActivity;
import com.evlelia.kidskabparent.view.activities.EvleliaParentHomeActivity;
import com.evlelia.kidskabparent.view.activities.EvleliaParentLoginActivity;
import com.evlelia.kidskabparent.view.activities.MCRAddNewKidActivity;
import com.evlelia.kidskabparent.view.activities.MCRChangePasswordActivity;
import com.evlelia.kidskabparent.view.activities.MessageActivity;
import com.evlelia.kidskabparent.view.activities.NotificationPreferencesActivity;
import com.evlelia.kidskabparent.view.components.CommonTextLightItalic;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.events.CreateNewLeadRequestEvent;
import com.evlelia.kidskabparent.view.events.ScrollHandlerEvent;
import com.rengwuxian.materialedittext.MaterialEditText;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every member is static, so shared state lives in the public static fields and in the preference
 * store, not in instances.
 */
public class EvleliaParentUtils {

    /**
     * Drawer labels, kept parallel to ICONS: index i of each array describes the same drawer
     * entry, and getMenuList reads both with one index, so the two arrays must stay the same
     * length and order.
     */
    public static String[] TITLES;
    /**
     * Icon resource ids for the drawer entries, in the same order as TITLES.
     */
    public static int[] ICONS;
    private static final String SERVER_URL_PROD = "https:/www.rides-prod.example/rides/";
    private static final String SERVER_URL_PROD_1 = "https:/www.rides-main.example/";
    private static final String SERVER_URL_DEV = "https://demo.rides-dev.example/";
    private static final String SERVER_URL_DEV_1 = "https://www.rides-alt.example/rides/";
    private static final String URL_LOCAL = "http://192.168.2.12:8080/";
    /**
     * Fallback backend address used by getDomainUrl when no DOMAIN_URL is stored. It is taken from
     * the JVM system property "backend.url", with the hard-coded string as the default when that
     * property is absent.
     */
    private static final String URL = System.getProperty("backend.url", "https:/www.rides-main.example/");
    /**
     * Public mutable static fields that other code assigns. Nothing in this class assigns them.
     */
    public static DrawerLayout mDrawerLayout;
    public static Context mEvleliaContext;
    /**
     * unRegisterPushNotificationService does nothing while this is null.
     */
    public static EvleliaParentServiceManager evleliaParentServiceManager;
    static {
        // Seven labels. getToActivityFromMenu switches on label strings, so a label renamed here
        // no longer routes unless its case there changes too.
        TITLES = new String[]{"Home", "Notifications", "Messages", "Add Kid", "Kids", "Manage Services", "Settings"};
    }

    static {
        // Seven icons, one per TITLES entry.
        ICONS = new int[]{R.mipmap.home_menu_ic, R.mipmap.noti_menu_ic, R.mipmap.message_menu_ic,
                R.mipmap.add_kid, R.mipmap.kid_menu_ic, R.mipmap.pref_menu_ic, R.mipmap.ic_menu_key};
    }

    /**
     * Returns the stored DOMAIN_URL when it is present and non-empty, otherwise URL. It reads the
     * preference up to three times: once for the null test, once for the empty test, and once for
     * the value.
     */
    public static String getDomainUrl() {
        return EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("DOMAIN_URL") != null
                && !EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("DOMAIN_URL").isEmpty() ? EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("DOMAIN_URL")
                : URL;
    }

    /**
     * Copies TITLES into a list and back into a fresh array, so a caller that changes the returned
     * array does not change TITLES.
     */
    public static String[] getDrawerTitles() {
        List<String> list = new ArrayList<>(Arrays.asList(TITLES));
        return list.toArray(new String[list.size()]);
    }

    /**
     * Guava's Ints.asList views ICONS as a list, and the ArrayList copy and Ints.toArray give back
     * a new int array, so callers cannot change ICONS through the result.
     */
    public static int[] getDrawerIcons() {
        List<Integer> intList = new ArrayList<>(Ints.asList(ICONS));
        return Ints.toArray(intList);
    }

    /**
     * Asks the backend to drop this device's push token for the logged-in parent. It sends only
     * when the service manager has been assigned and a token is stored under FCM_TOKEN. The user
     * id comes from PARENT_USER_ID.
     */
    public static void unRegisterPushNotificationService() {
        if (evleliaParentServiceManager != null &&
                EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("FCM_TOKEN") != null) {
            EvleliaUserRequest evleliaUserRequest = new EvleliaUserRequest();
            EvleliaUserVO evleliaParentUserVO = new EvleliaUserVO();
            evleliaParentUserVO.setUserId(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getLong("PARENT_USER_ID"));
            evleliaParentUserVO.setFcmToken(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("FCM_TOKEN"));
            evleliaUserRequest.setEvleLiaUserVO(evleliaParentUserVO);
            evleliaParentServiceManager.removeFcmToken(evleliaUserRequest);
        }
    }

    public static boolean isValidEmailAddress(String email) {
        Pattern regex = Pattern.compile("^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$");
        Matcher matcher = regex.matcher(email);
        return matcher.matches();
    }

    /**
     * Null or empty input returns false without running the pattern.
     */
    public static boolean isValidPhoneNo(CharSequence phoneNo) {
        if (!TextUtils.isEmpty(phoneNo)) {
            // Allows an optional "+1 " or "+01 " prefix and optional parentheses around the
            // three-digit area code. A space, dot or hyphen is required after the area code and
            // after the next three digits. "(555) 123-4567" and "555.123.4567" match, but
            // "5551234567" fails because it has no separators.
            Pattern regex = Pattern.compile("^(\\+0?1\\s)?\\(?\\d{3}\\)?[\\s.-]\\d{3}[\\s.-]\\d{4}$");
            Matcher m = regex.matcher(phoneNo);
            return m.matches();
        }
        return false;
    }

    /**
     * Starts the activity for a drawer label. For most labels, when the current context already is
     * the target activity, that activity is finished and a fresh one is started, which reloads the
     * screen instead of stacking a duplicate. A label with no case, such as "Settings" or "Manage
     * Services", falls through the switch and does nothing. Context must be an activity or able to
     * start activities.
     */
    public static void getToActivityFromMenu(String pos, Context context) {
        Class<?> destClass;
        Intent intent;
        switch (pos) {
            case "Home":
                // The cast and finish() are only reached when the context really is this activity
                // type. Otherwise the plain launch below runs.
                if (context instanceof EvleliaParentHomeActivity) {
                    destClass = EvleliaParentHomeActivity.class;
                    EvleliaParentHomeActivity evleliaParentHomeActivity = (EvleliaParentHomeActivity) context;
                    evleliaParentHomeActivity.finish();
                    intent = new Intent(context, destClass);
                    context.startActivity(intent);
                    break;
                }
                destClass = EvleliaParentHomeActivity.class;
                intent = new Intent(context, destClass);
                context.startActivity(intent);
                break;
            case "Notifications":
                if (context instanceof EvleliaLocalNotificationActivity) {
                    destClass = EvleliaLocalNotificationActivity.class;
                    EvleliaLocalNotificationActivity evleliaLocalNotificationActivity = (EvleliaLocalNotificationActivity) context;
                    evleliaLocalNotificationActivity.finish();
                    intent = new Intent(context, destClass);
                    context.startActivity(intent);
                    break;
                }
                destClass = EvleliaLocalNotificationActivity.class;
                intent = new Intent(context, destClass);
                context.startActivity(intent);
                break;
            // Both "Kids" and the "Kids Profile" label open the same kids list screen.
            case "Kids":
            case "Kids Profile":
                if (context instanceof EvleliaMyKidsActivity) {
                    destClass = EvleliaMyKidsActivity.class;
                    EvleliaMyKidsActivity evleliaMyKidsActivity = (EvleliaMyKidsActivity) context;
                    evleliaMyKidsActivity.finish();
                    intent = new Intent(context, destClass);
                    context.startActivity(intent);
                    break;
                }
                destClass = EvleliaMyKidsActivity.class;
                intent = new Intent(context, destClass);
                context.startActivity(intent);
                break;

            case "Add Kid":
                // Unlike the other labels, being on the add-kid screen already leaves it untouched
                // instead of restarting it, which keeps anything typed into it.
                if (context instanceof MCRAddNewKidActivity) {
                    return;
                }
                destClass = MCRAddNewKidActivity.class;
                intent = new Intent(context, destClass);
                context.startActivity(intent);
                break;

            case "Messages":
                if (context instanceof MessageActivity) {
                    destClass = MessageActivity.class;
                    MessageActivity messageActivity = (MessageActivity) context;
                    messageActivity.finish();
                    intent = new Intent(context, destClass);
                    context.startActivity(intent);
                    break;
                }
                destClass = MessageActivity.class;
                intent = new Intent(context, destClass);
                context.startActivity(intent);
                break;

            case "Preferences":
                if (context instanceof NotificationPreferencesActivity) {
                    destClass = NotificationPreferencesActivity.class;
                    NotificationPreferencesActivity notificationPreferencesActivity = (NotificationPreferencesActivity) context;
                    notificationPreferencesActivity.finish();
                    intent = new Intent(context, destClass);
                    context.startActivity(intent);
                    break;
                }
                destClass = NotificationPreferencesActivity.class;
                intent = new Intent(context, destClass);
                context.startActivity(intent);
                break;

            // Both company and franchise switching open the same selection screen, and the
            // "switch" extra tells it which choice to offer.
            case "Switch Company":
                if (context instanceof CompanyAndFranchiseSelectionActivity) {
                    destClass = CompanyAndFranchiseSelectionActivity.class;
                    CompanyAndFranchiseSelectionActivity companyAndFranchiseSelectionActivity = (CompanyAndFranchiseSelectionActivity) context;
                    companyAndFranchiseSelectionActivity.finish();
                    intent = new Intent(context, destClass);
                    intent.putExtra("switch", "Company");
                    // Switching company resets the stored second-ride pickup locations to an empty
                    // JSON array ("[]"), so locations saved under the previous company are not
                    // offered afterwards.
                    EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("SECOUND_RIDE_PICKUP_LOCATION", new Gson().toJson(new ArrayList<>()));
                    context.startActivity(intent);
                    break;
                }
                destClass = CompanyAndFranchiseSelectionActivity.class;
                intent = new Intent(context, destClass);
                intent.putExtra("switch", "Company");
                EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("SECOUND_RIDE_PICKUP_LOCATION", new Gson().toJson(new ArrayList<>()));
                context.startActivity(intent);
                break;

            // Franchise switching leaves SECOUND_RIDE_PICKUP_LOCATION as it is, unlike the company
            // case above.
            case "Switch Franchise":
                if (context instanceof CompanyAndFranchiseSelectionActivity) {
                    destClass = CompanyAndFranchiseSelectionActivity.class;
                    CompanyAndFranchiseSelectionActivity companyAndFranchiseSelectionActivity = (CompanyAndFranchiseSelectionActivity) context;
                    companyAndFranchiseSelectionActivity.finish();
                    intent = new Intent(context, destClass);
                    intent.putExtra("switch", "Franchise");
                    context.startActivity(intent);
                    break;
                }
                destClass = CompanyAndFranchiseSelectionActivity.class;
                intent = new Intent(context, destClass);
                intent.putExtra("switch", "Franchise");
                context.startActivity(intent);
                break;

            case "Change Password":
                if (context instanceof MCRChangePasswordActivity) {
                    destClass = MCRChangePasswordActivity.class;
                    MCRChangePasswordActivity mcrChangePasswordActivity = (MCRChangePasswordActivity) context;
                    mcrChangePasswordActivity.finish();
                    intent = new Intent(context, destClass);
                    context.startActivity(intent);
                    break;
                }
                destClass = MCRChangePasswordActivity.class;
                intent = new Intent(context, destClass);
                context.startActivity(intent);
                break;

            // Logging out clears the session keys before the login screen opens: the token flag,
            // user id, login email and password, the per-domain SAVED_USER map, the company and
            // franchise ids, and DOMAIN_URL. Because DOMAIN_URL is cleared, getDomainUrl falls
            // back to URL afterwards.
            case "Log Out":
                if (context instanceof EvleliaParentLoginActivity) {
                    destClass = EvleliaParentLoginActivity.class;
                    EvleliaParentLoginActivity evleliaParentLoginActivity = (EvleliaParentLoginActivity) context;
                    evleliaParentLoginActivity.finish();
                    EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeBoolean("IS_TOKEN_SAVED", false);
                    EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeLong("PARENT_USER_ID", 0);
                    EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("LOGIN_EMAIL", null);
                    EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("LOGIN_PWD", null);
                    EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("SAVED_USER", null);
                    EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeLong("COMPANY_ID", 0);
                    EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeLong("FRANCHISE_ID", 0);
                    EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("DOMAIN_URL", null);
                    intent = new Intent(context, destClass);
                    context.startActivity(intent);
                    break;
                }
                // Same clearing as the branch above, without finishing the current screen first.
                destClass = EvleliaParentLoginActivity.class;
                EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeBoolean("IS_TOKEN_SAVED", false);
                EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeLong("PARENT_USER_ID", 0);
                EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("LOGIN_EMAIL", null);
                EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("LOGIN_PWD", null);
                EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("SAVED_USER", null);
                EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeLong("COMPANY_ID", 0);
                EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeLong("FRANCHISE_ID", 0);
                EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("DOMAIN_URL", null);
                intent = new Intent(context, destClass);
                context.startActivity(intent);
                break;
        }
    }

    /**
     * Builds an HTML address for display. The location name is in <strong> and followed by a line
     * break, and each non-empty part is followed by ", ". The postal code is added only when it is
     * positive and ends with ".". For example, name "School", line "1 Main St", city "Town" and
     * postal code 12345 give "<strong>School</strong>, <br/>1 Main St, Town, 12345.". Without a
     * postal code the text ends in ", ".
     */
    public static String constructFullAddress(EvleliaLocationVO locationVO) {
        if (locationVO == null) return "";
        StringBuilder sb = new StringBuilder();
        if (locationVO.getLocationName() != null && locationVO.getLocationName().length() != 0) {
            sb.append("<strong>" + locationVO.getLocationName() + "</strong>");
            sb.append(", " + "<br/>");
        }
        if (locationVO.getAddressLine1() != null && locationVO.getAddressLine1().length() != 0) {
            sb.append(locationVO.getAddressLine1());
            sb.append(", ");
        }
        // The apartment number is tested after trimming, so an all-space value is skipped, but it
        // is appended as stored.
        if (locationVO.getApartmentNo() != null && locationVO.getApartmentNo().trim().length() != 0) {
            sb.append("Apt. #" + locationVO.getApartmentNo());
            sb.append(", ");
        }
        if (locationVO.getCity() != null && locationVO.getCity().length() != 0) {
            sb.append(locationVO.getCity());
            sb.append(", ");
        }
        if (locationVO.getStateOrProvince() != null && locationVO.getStateOrProvince().length() != 0) {
            sb.append(locationVO.getStateOrProvince());
            sb.append(", ");
        }
        if (locationVO.getPostalCode() > 0) {
            sb.append(locationVO.getPostalCode());
            sb.append(".");
        }
        return sb.toString();
    }

    /**
     * Opaque colour whose red, green and blue are each drawn with nextInt(255), giving 0 to 254. A
     * new Random is made on each call.
     */
    public static int getRandomColor() {
        Random rand = new Random();
        return Color.argb(255, rand.nextInt(255), rand.nextInt(255), rand.nextInt(255));
    }

    /**
     * Picks a random colour from the array resource named "mdcolor_900", looked up by name in the
     * app package. When no such array exists, getIdentifier returns 0 and black is returned.
     */
    public static int getMaterializedColor(Context ctx) {
        int color = Color.BLACK;
        int arrayId = ctx.getResources().getIdentifier("mdcolor_900", "array", ctx.getApplicationContext().getPackageName());
        if (arrayId > 0) {
            TypedArray colors = ctx.getResources().obtainTypedArray(arrayId);
            // Math.random() is below 1, so the index runs from 0 to length-1. An empty array would
            // give index 0, and getColor's default of black would apply.
            int index = (int) (Math.random() * colors.length());
            color = colors.getColor(index, Color.BLACK);
            // The TypedArray is recycled once the colour has been read, as the Android API
            // requires.
            colors.recycle();
        }
        return color;
    }

    /**
     * Height in pixels of the current display metrics, which follows the current orientation.
     */
    public static int getScreenHeight(Context ctx) {
        return ctx.getResources().getDisplayMetrics().heightPixels;

    }

    /**
     * Width in pixels, with the same orientation rule as getScreenHeight.
     */
    public static int getScreenWidth(Context ctx) {
        return ctx.getResources().getDisplayMetrics().widthPixels;

    }

    /**
     * Looks up saved credentials for a domain key in the SAVED_USER map. When an entry exists, its
     * email is copied to PARENT_EMAIL and its password to LOGIN_PWD, and the method returns true.
     */
    public static boolean checkIfUserAlreadyLoggedInCompany(String key) {
        String previousUser = EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("SAVED_USER");
        HashMap<String, EvleliaUserVO> map = getCompanyUser(previousUser);
        // Gson returns null for null JSON, so map is null here when nothing is saved. This check
        // must stay ahead of any use of map.
        if (previousUser == null) {
            return false;
        }
        if (map.containsKey(key)) {
            EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("PARENT_EMAIL", map.get(key).getUserEmail());
            EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("LOGIN_PWD", map.get(key).getUserConfirmPassword());
            return true;
        }
        return false;
    }

    /**
     * Parses the SAVED_USER JSON into a map from domain URL to the email and password saved for
     * it.
     */
    public static HashMap<String, EvleliaUserVO> getCompanyUser(String previousUser) {
        Type listType = new TypeToken<HashMap<String, EvleliaUserVO>>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(previousUser, listType);
    }

    /**
     * Adds the current login to the saved per-domain credentials, starting a new map when none is
     * stored. It must run after LOGIN_EMAIL, LOGIN_PWD and DOMAIN_URL are stored, because
     * constructCompanyUserMap reads them.
     */
    public static void saveCompanyUser() {
        String previousUser = EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("SAVED_USER");
        if (previousUser == null)
            constructCompanyUserMap(new HashMap<>());
        else
            constructCompanyUserMap(getCompanyUser(previousUser));

    }

    /**
     * Puts the current login email and password into userMap under the current DOMAIN_URL, then
     * stores the whole map as JSON in SAVED_USER. A repeated login to the same domain replaces
     * that domain's entry, so there is at most one saved login per domain.
     */
    public static void constructCompanyUserMap(HashMap<String, EvleliaUserVO> userMap) {

        String key = EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("DOMAIN_URL");
        EvleliaUserVO evleliaUserVO = new EvleliaUserVO();
        evleliaUserVO.setUserEmail(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("LOGIN_EMAIL"));
        evleliaUserVO.setUserConfirmPassword(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("LOGIN_PWD"));
        userMap.put(key, evleliaUserVO);
        //saving map
        Gson gson = new Gson();
        String hashMapString = gson.toJson(userMap);
        EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("SAVED_USER", hashMapString);

    }

    /**
     * Builds the drawer model. The first entry is a header with the parent's name and image, the
     * company name and logo, and the other saved companies as children. After it comes one entry
     * per drawer title, each with its matching icon and, for some titles, a child list.
     */
    public static ArrayList<MenuVO> getMenuList() {
        ArrayList<MenuVO> menuVOList = new ArrayList<>();
        MenuVO menuVO = new MenuVO();
        // Image URLs are set only when stored, so the header keeps the MenuVO default when there
        // is none.
        if (EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("PARENT_IMAGE_URL") != null) {
            menuVO.setImageUrl(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("PARENT_IMAGE_URL"));
        }
        menuVO.setTitle(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("PARENT_NAME"));
        menuVO.setCompanyName(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("COMPANY_NAME"));
        if (EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("COMPANY_IMAGE_URL") != null) {
            menuVO.setCompanyURL(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("COMPANY_IMAGE_URL"));
        }
        menuVO.setChildMenuList(getCompanyList());
        menuVOList.add(menuVO);
        // getDrawerTitles and getDrawerIcons copy their arrays on every call, so each pass of this
        // loop makes fresh copies. The index i is shared between the two arrays.
        for (int i = 0; i < getDrawerTitles().length; i++) {
            MenuVO menuVOSecond = new MenuVO();
            menuVOSecond.setTitle(getDrawerTitles()[i]);
            menuVOSecond.setIcon(getDrawerIcons()[i]);
            // An alert icon marks the add-kid entry whenever any value is stored under ADD_KID.
            if (MenuConstants.ADD_KID.getTitle().equals(getDrawerTitles()[i]) && getDataFromString("ADD_KID") != null) {
                menuVOSecond.setShowAlertIcon(true);
            }
            // Kids, manage-services and settings entries get their child lists. Every other entry
            // gets null, which means it has no children.
            if (MenuConstants.KIDS.getTitle().equals(getDrawerTitles()[i])) {
                menuVOSecond.setChildMenuList(getChildrenList());
            } else if (MenuConstants.MANAGE_SERVICES.getTitle().equals(getDrawerTitles()[i])) {
                menuVOSecond.setChildMenuList(getManageServicesList());
            } else if (MenuConstants.SETTINGS.getTitle().equals(getDrawerTitles()[i])) {
                menuVOSecond.setChildMenuList(getSettingsMenuList());
            } else {
                menuVOSecond.setChildMenuList(null);
            }
            menuVOList.add(menuVOSecond);
        }

        return menuVOList;
    }

    /**
     * Stores the company list as JSON under COMPANY_LIST, where getCompanyList reads it.
     */
    public static void saveCompanyList(ArrayList<CompanyVO> companyVOArrayList) {
        Gson gson = new Gson();
        String json = gson.toJson(companyVOArrayList);
        EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("COMPANY_LIST", json);
    }

    /**
     * Reads COMPANY_LIST and wraps each company as a menu child, leaving out the company whose
     * domain URL equals the stored DOMAIN_URL. When nothing is stored the result is an empty list.
     */
    public static ArrayList<MenuChildVO> getCompanyList() {
        Type listType = new TypeToken<ArrayList<CompanyVO>>() {
        }.getType();
        Gson gson = new Gson();
        ArrayList<CompanyVO> arrayList = new ArrayList<>();
        ArrayList<MenuChildVO> menuChildVOS = new ArrayList<>();
        ArrayList<CompanyVO> savedList = gson.fromJson(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("COMPANY_LIST"), listType);
        if (savedList != null) {
            arrayList.addAll(savedList);
        }
        String key = EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("DOMAIN_URL");
        for (CompanyVO companyVO : arrayList) {
            // equals is called on each company's own domain URL, so the stored DOMAIN_URL may be
            // null here.
            if (!companyVO.getDomainUrl().equals(key)) {
                MenuChildVO menuChildVO = new MenuChildVO();
                menuChildVO.setCompanyVO(companyVO);
                menuChildVOS.add(menuChildVO);
            }
        }
        return menuChildVOS;
    }

    /**
     * Stores the riders as JSON under CHILDREN_LIST, which getChildrenList reads for the drawer.
     */
    public static void saveChildrenList(ArrayList<EvleliaRidersVO> evleliaRidersVOArrayList) {
        Gson gson = new Gson();
        String json = gson.toJson(evleliaRidersVOArrayList);
        EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("CHILDREN_LIST", json);
    }

    /**
     * Reads CHILDREN_LIST and returns one menu child per rider whose status is set. Riders with a
     * null status are left out, and an absent list gives an empty result.
     */
    private static ArrayList<MenuChildVO> getChildrenList() {
        Type listType = new TypeToken<ArrayList<EvleliaRidersVO>>() {
        }.getType();
        Gson gson = new Gson();
        ArrayList<MenuChildVO> menuChildVOS = new ArrayList<>();
        Collection<EvleliaRidersVO> savedChildren = gson.fromJson(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("CHILDREN_LIST"), listType);
        // A null parse result is replaced by an empty list, so the loop also runs safely when no
        // children have been saved.
        for (EvleliaRidersVO evleliaRidersVO : new ArrayList<>(savedChildren != null ? savedChildren : new ArrayList<EvleliaRidersVO>())) {
            if (evleliaRidersVO.getStatus() != null) {
                MenuChildVO menuChildVO = new MenuChildVO();
                menuChildVO.setEvleliaRidersVO(evleliaRidersVO);
                menuChildVOS.add(menuChildVO);
            }
        }
        return menuChildVOS;
    }

    /**
     * Shows the kid's status padded with a space on each side, for example " ACTIVE " for status
     * "ACTIVE". It fades the row and colours the badge by status, and hides the badge when the
     * status is null. v is the opacity given to rows that are not active.
     */
    public static void setKidStatusText(String kidStatus, CommonTextLightItalic status,
                                        View menuLayout, Context ctx, float v) {
        if (status != null) {
            if (kidStatus != null) {
                status.setVisibility(View.VISIBLE);
                status.setText(" " + kidStatus + " ");
                setLayoutAlphaBasedOnStatus(kidStatus, menuLayout, v);
                setLayoutTextColorBasedOnStatus(kidStatus, status, ctx);
            } else {
                status.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Full opacity only for the active status code. Any other non-null status gets the given
     * opacity, and a null layout or status leaves the alpha unchanged.
     */
    public static void setLayoutAlphaBasedOnStatus(String status, View layout, float opacity) {
        if (layout != null && status != null) {
            if (status.equals(EvleliaConstants.STATUS_ACTIVE.getCode())) {
                layout.setAlpha(1f);
            } else {
                layout.setAlpha(opacity); // makes them transparent
            }
        }
    }

    /**
     * Tints the badge background green for the active status code and red for anything else.
     * status must be non-null here; setKidStatusText checks it before calling.
     */
    public static void setLayoutTextColorBasedOnStatus(String status, CommonTextLightItalic statusTextView,
                                                       Context ctx) {
        if (statusTextView != null) {
            if (status.equals(EvleliaConstants.STATUS_ACTIVE.getCode())) {
                statusTextView.getBackground().setColorFilter(ctx.getResources().getColor(R.color.event_green),
                        PorterDuff.Mode.SRC);
            } else {
                statusTextView.getBackground().setColorFilter(ctx.getResources().getColor(R.color.red_500),
                        PorterDuff.Mode.SRC);
            }
        }

    }

    /**
     * Opens the ride screen for the kid by default, or the profile screen with "oneRider" set to
     * "Yes" when the status equals the inactive code. The kid id goes along as the long extra
     * "riderId". A kid id of 0 or less starts nothing.
     */
    public static void redirectBasedOnKidStatus(String kidStatus, long kidId, Context ctx) {
        if (kidId > 0) {
            Intent kidIntent = new Intent(ctx, KidsRideActivity.class);
            if (kidStatus != null && kidStatus != "") { //status available
                if (kidStatus.equals(EvleliaConstants.STATUS_INACTIVE.getCode())) {
                    kidIntent = new Intent(ctx, KidsProfileActivity.class);
                    kidIntent.putExtra("oneRider", "Yes");
                }
            }
            kidIntent.putExtra("riderId", kidId);
            ctx.startActivity(kidIntent);
        }
    }

    /**
     * Formats a phone number for display. ("5551234567", "1") gives "+1 5551234567", a null or
     * empty code gives "+5551234567", and a null or empty phone gives " - ".
     */
    public static String setPhoneNumberWithCode(String phone, String code) {
        if (phone == null || phone.isEmpty()) {
            return " - ";
        }
        if (code != null && !code.isEmpty()) {
            return "+" + code + " " + phone;
        }
        return "+" + phone;
    }

    /**
     * Opens a 12-hour time picker for the pickup or drop time of the ride at leadRequest's ride
     * position, then writes the chosen time into both the text field and the lead request.
     * leadRequest and its lead VO must be non-null.
     */
    public static void showTimePicker(Context ctx, final MaterialEditText view, final LeadRequest leadRequest, final boolean isPickup) {
        Calendar calendar = Calendar.getInstance();
        // With no rides yet, the picker starts at 7:00, or at 7:15 for a drop time.
        if (leadRequest.getLeadVO().getRides().size() == 0) {
            calendar.set(Calendar.HOUR_OF_DAY, 7);
            calendar.set(Calendar.MINUTE, 0);
            if (!isPickup) {
                calendar.add(Calendar.MINUTE, 15);
            }
        } else {
            int hour;
            int minute;
            try {
                // With rides present, the start time is the stored pickup time converted to
                // 24-hour "HH:mm" form. For a drop time it becomes pickup plus 15 minutes, or the
                // stored drop time when one is present. If parsing fails, the calendar keeps the
                // current time.
                String time = EvleliaParentDateUtils.convert24Hours(leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails().getPickupTime());
                String[] timeArray = time.split(":");
                hour = Integer.parseInt(timeArray[0]);
                minute = Integer.parseInt(timeArray[1]);
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                if (!isPickup) {
                    if (leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getDropTime() == null) {
                        calendar.add(Calendar.MINUTE, 15);
                    } else {
                        time = EvleliaParentDateUtils.convert24Hours(leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails().getDropTime());
                        timeArray = time.split(":");
                        hour = Integer.parseInt(timeArray[0]);
                        minute = Integer.parseInt(timeArray[1]);
                        calendar.set(Calendar.HOUR_OF_DAY, hour);
                        calendar.set(Calendar.MINUTE, minute);
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // These are the values the picker opens on. Both come from the calendar after any overflow
        // has rolled over, so for example 23:50 plus 15 minutes shows as 00:05.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // time picker dialog
        final TimePickerDialog picker = new TimePickerDialog(ctx, R.style.datepickerCustom,
                new TimePickerDialog.OnTimeSetListener() {

                    // Runs when the user confirms a time. A pickup choice also sets a default drop
                    // time 15 minutes later. A drop choice that is not after the pickup is moved
                    // to one minute after the pickup.
                    @Override
                    public void onTimeSet(TimePicker tp, int sHour, int sMinute) {
                        if (isPickup) {
                            view.setText(updateTime(sHour, sMinute));
                            // A new pickup resets the drop-time-set flag, since the drop time
                            // below is regenerated from the pickup.
                            leadRequest.setDropTimeSet(false);
                            // The first pickup creates the first ride. The lead's ride counter is
                            // advanced before the ride takes its generated id from it, so the id
                            // comes from the updated count.
                            if (leadRequest.getLeadVO().getRides().size() == 0) {
                                EvleliaRidesVO evleliaRidesVO = new EvleliaRidesVO();
                                EvleliaRideLocationDetailsVO evleliaRideLocationDetailsVO = new EvleliaRideLocationDetailsVO();
                                evleliaRideLocationDetailsVO.setPickupTime(updateTime(sHour, sMinute));
                                evleliaRideLocationDetailsVO.setDropTime(updateDropTime(sHour, sMinute, 15));
                                evleliaRidesVO.setRideLocationDetails(evleliaRideLocationDetailsVO);
                                leadRequest.getLeadVO().updateRideCount();
                                evleliaRidesVO.generateRideId(leadRequest.getLeadVO().getRideIdCount());
                                leadRequest.getLeadVO().getRides().add(evleliaRidesVO);
                            } else {
                                leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails().setPickupTime(updateTime(sHour, sMinute));
                                leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails().setDropTime(updateDropTime(sHour, sMinute, 15));
                            }
                        } else {
                            String dropTime = updateTime(sHour, sMinute);
                            // Compares the two times as integers from getTimeInInteger. A drop
                            // equal to or earlier than the pickup takes the correction path.
                            if (EvleliaParentDateUtils.getTimeInInteger(dropTime) <= EvleliaParentDateUtils.getTimeInInteger(leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails().getPickupTime())) {
                                try {
                                    String time = EvleliaParentDateUtils.convert24Hours(leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails().getPickupTime());
                                    String[] timeArray = time.split(":");
                                    int hour = Integer.parseInt(timeArray[0]);
                                    int minute = Integer.parseInt(timeArray[1]);
                                    // For example, pickup 8:00 AM and a chosen drop of 7:50 AM
                                    // give a drop of 8:01 AM. If the pickup cannot be parsed, the
                                    // chosen time is kept.
                                    dropTime = updateDropTime(hour, minute, 1);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                    dropTime = updateTime(sHour, sMinute);
                                }
                            }
                            view.setText(dropTime);
                            leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails().setDropTime(dropTime);
                        }
                        // Listeners get the updated lead request after every confirmed time,
                        // whether pickup or drop.
                        EventBus.getDefault().post(new CreateNewLeadRequestEvent(leadRequest));
                    }
                }, hour, minute, false);
        // The dialog title numbers rides from 1, so ride position 0 shows as "Select #1 Pickup
        // Time".
        if (isPickup)
            picker.setCustomTitle(EvleliaParentUtils.getText("Select #" + (leadRequest.getRidePosition() + 1) + " Pickup Time", ctx));
        else
            picker.setCustomTitle(EvleliaParentUtils.getText("Select #" + (leadRequest.getRidePosition() + 1) + " Dropoff Time", ctx));
        picker.show();
    }

    /**
     * Turns a 24-hour time into "h:mm AM/PM" with no leading zero on the hour: (13, 5) gives "1:05
     * PM", (0, 30) gives "12:30 AM", (12, 0) gives "12:00 PM" and (9, 45) gives "9:45 AM". The
     * expected input is hours 0 to 23 and minutes 0 to 59.
     */
    public static String updateTime(int hours, int mins) {
        String timeSet = "AM";
        if (hours > 12) {
            hours -= 12;
            timeSet = "PM";
        } else if (hours == 0) {
            hours += 12;
        } else if (hours == 12)
            timeSet = "PM";

        String aTime = "";
        if (hours >= 10) {
            aTime += hours;
        } else {
            aTime += hours;
        }
        aTime += ":";
        // Only the minutes are zero-padded to two digits.
        aTime += (mins < 10) ? "0" + mins : String.valueOf(mins);
        aTime += " " + timeSet;
        return aTime;
    }

    /**
     * Reads a long preference such as FRANCHISE_ID or COMPANY_ID.
     */
    public static long getIdFromPreferences(String key) {
        return EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getLong(key);
    }

    /**
     * Returns "" for a null location and otherwise delegates with isBold false, so only this
     * overload checks for null.
     */
    public static String constructAddressVO(EvleliaLocationVO locationVO, boolean checkLocation, boolean checkStrong) {
        if (locationVO == null) return "";

        return constructAddressVO(locationVO, checkLocation, checkStrong, false);
    }

    /**
     * Same part order and separators as constructFullAddress, but the location name is optional.
     * It is included only when checkLocation is true, and then isBold wins over checkStrong: bold
     * gives a black <strong><font> name followed by a line break, checkStrong alone gives a
     * <strong> name, and neither gives the plain name. locationVO must be non-null.
     */
    public static String constructAddressVO(EvleliaLocationVO locationVO, boolean checkLocation, boolean checkStrong, boolean isBold) {
        StringBuilder sb = new StringBuilder();
        if (locationVO.getLocationName() != null && locationVO.getLocationName().length() != 0) {

            if (checkLocation) {
                if (checkStrong && !isBold) {

                    sb.append("<strong>" + locationVO.getLocationName() + "</strong>");
                    sb.append(", ");

                } else if (isBold) {

                    sb.append(boldString(locationVO.getLocationName()));
                    sb.append(", ");
                    sb.append(" " + "<br/>");
                } else {

                    sb.append(locationVO.getLocationName());
                    sb.append(", ");

                }
            }
        }
        // From here on, each non-empty part is followed by ", ", and a positive postal code ends
        // the text with ".".
        if (locationVO.getAddressLine1() != null && locationVO.getAddressLine1().length() != 0) {
            sb.append(locationVO.getAddressLine1());
            sb.append(", ");
        }
        if (locationVO.getApartmentNo() != null && locationVO.getApartmentNo().trim().length() != 0) {
            sb.append("Apt. #" + locationVO.getApartmentNo());
            sb.append(", ");
        }
        if (locationVO.getCity() != null && locationVO.getCity().length() != 0) {
            sb.append(locationVO.getCity());
            sb.append(", ");
        }
        if (locationVO.getStateOrProvince() != null && locationVO.getStateOrProvince().length() != 0) {
            sb.append(locationVO.getStateOrProvince());
            sb.append(", ");
        }
        if (locationVO.getPostalCode() > 0) {
            sb.append(locationVO.getPostalCode());
            sb.append(".");
        }
        return sb.toString();
    }


    /**
     * Child entries under manage services: create, active and archive, in that order. The create
     * entry is flagged when a saved service request exists for the current franchise.
     */
    private static ArrayList<MenuChildVO> getManageServicesList() {
        ArrayList<MenuChildVO> menuChildVOS = new ArrayList<>();

        MenuChildVO menuChildVO1 = new MenuChildVO();
        menuChildVO1.setSrPref(false);
        if (isServiceRequestAvailable()) {
            menuChildVO1.setSrPref(true);
        }
        menuChildVO1.setTitle(MenuConstants.CREATE_SR.getTitle());
        menuChildVO1.setIcon(R.mipmap.plus_icon);
        menuChildVOS.add(menuChildVO1);

        MenuChildVO menuChildVO2 = new MenuChildVO();
        menuChildVO2.setTitle(MenuConstants.ACTIVE_SR.getTitle());
        menuChildVO2.setIcon(R.mipmap.ic_active_sr);
        menuChildVOS.add(menuChildVO2);

        MenuChildVO menuChildVO3 = new MenuChildVO();
        menuChildVO3.setTitle(MenuConstants.ARCHIVE_SR.getTitle());
        menuChildVO3.setIcon(R.mipmap.ic_archive);
        menuChildVOS.add(menuChildVO3);
        return menuChildVOS;
    }

    /**
     * Child entries under settings. Switch franchise appears only when the stored FRANCHISE_SIZE
     * is above 1, preferences only when NOTIFICATION_PREFERENCES is true, and change password
     * always, so the list has between one and three entries.
     */
    private static ArrayList<MenuChildVO> getSettingsMenuList() {
        ArrayList<MenuChildVO> menuChildVOS = new ArrayList<>();
        if (EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getInteger("FRANCHISE_SIZE") > 1) {
            MenuChildVO menuChildVO1 = new MenuChildVO();
            menuChildVO1.setTitle(MenuConstants.SWITCH_FRANCHISE.getTitle());
            menuChildVO1.setIcon(R.mipmap.franchise_menu_ic);
            menuChildVOS.add(menuChildVO1);
        }
        if (EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getBoolean("NOTIFICATION_PREFERENCES")) {
            MenuChildVO menuChildVO3 = new MenuChildVO();
            menuChildVO3.setTitle(MenuConstants.PREFERENCES.getTitle());
            menuChildVO3.setIcon(R.mipmap.pref_menu_ic);
            menuChildVOS.add(menuChildVO3);
        }
        MenuChildVO menuChildVO4 = new MenuChildVO();
        menuChildVO4.setTitle(MenuConstants.CHANGE_PWD.getTitle());
        menuChildVO4.setIcon(R.mipmap.ic_menu_key);
        menuChildVOS.add(menuChildVO4);

        return menuChildVOS;
    }

    /**
     * Compares a chosen time with the first ride's stored time. It sets an error on the view and
     * returns false when the order check fails, and returns true in every other case, including
     * when there are no rides, no stored time, or a parse error.
     */
    private static boolean validateTime(final MaterialEditText view, final LeadRequest leadRequest, boolean isDropTime, String time) {
        try {
            if (isDropTime) {
                // Drop branch: the given time is compared with the first ride's stored drop time,
                // and the check fails unless the stored time is strictly after the given one.
                if (leadRequest.getLeadVO().getRides().size() > 0 && leadRequest.getLeadVO().getRides().get(0).getRideLocationDetails().getDropTime() != null) {
                    String dropTimeString = EvleliaParentDateUtils.convert24Hours(time);
                    String[] dropTimeArray = dropTimeString.split(":");
                    Date dropTime = EvleliaParentDateUtils.getDateWithGivenTime(new Date(), Integer.parseInt(dropTimeArray[0]), Integer.parseInt(dropTimeArray[1]));
                    String pickupTimeString = EvleliaParentDateUtils.convert24Hours(leadRequest.getLeadVO().getRides().get(0).getRideLocationDetails().getDropTime());
                    String[] pickupTimeArray = pickupTimeString.split(":");
                    Date pickupTime = EvleliaParentDateUtils.getDateWithGivenTime(new Date(), Integer.parseInt(pickupTimeArray[0]), Integer.parseInt(pickupTimeArray[1]));
                    if (dropTime != null && pickupTime != null) {
                        if (!pickupTime.after(dropTime)) {
                            view.setError("Pickup time must be smaller than drop time.");
                            return false;
                        }
                    }
                }
            } else {
                // Other branch: the given time is compared with the first ride's stored pickup
                // time, and the check fails unless the given time is strictly after the stored
                // one. Both times are placed on today's date so that only the clock times differ.
                if (leadRequest.getLeadVO().getRides().size() > 0 && leadRequest.getLeadVO().getRides().get(0).getRideLocationDetails().getPickupTime() != null) {
                    String dropTimeString = EvleliaParentDateUtils.convert24Hours(leadRequest.getLeadVO().getRides().get(0).getRideLocationDetails().getPickupTime());
                    String[] dropTimeArray = dropTimeString.split(":");
                    Date dropTime = EvleliaParentDateUtils.getDateWithGivenTime(new Date(), Integer.parseInt(dropTimeArray[0]), Integer.parseInt(dropTimeArray[1]));
                    String pickupTimeString = EvleliaParentDateUtils.convert24Hours(time);
                    String[] pickupTimeArray = pickupTimeString.split(":");
                    Date pickupTime = EvleliaParentDateUtils.getDateWithGivenTime(new Date(), Integer.parseInt(pickupTimeArray[0]), Integer.parseInt(pickupTimeArray[1]));
                    if (dropTime != null && pickupTime != null) {
                        if (!pickupTime.after(dropTime)) {
                            view.setError("Drop time must be greater than pickup time.");
                            return false;
                        }
                    }
                }
            }
        } catch (ParseException e) {
            // A parse failure is only printed, and the method falls through to return true.
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Wraps text as <strong><font color='#000000'>text</font></strong> for HTML display. The text
     * is not escaped.
     */
    public static String boldString(String text) {
        String boldOpen = "<strong>";
        String boldClose = "</strong>";
        String fontOpen = "<font color='#000000'>";
        String fontClose = "</font>";

        return boldOpen + fontOpen + text + fontClose + boldClose;
    }

    /**
     * Like constructFullAddress, but the name is bold and black via boldString with no line break
     * after it. The ending comes from the string zip code, added when StringsUtilties.isEmpty
     * reports it non-empty, instead of the numeric postal code.
     */
    public static String constructAddressVOToString(EvleliaLocationVO addressVO) {
        if (addressVO == null) return "";
        StringBuilder sb = new StringBuilder();
        if (addressVO.getLocationName() != null && addressVO.getLocationName().length() != 0) {
            sb.append(boldString(addressVO.getLocationName()));
            sb.append(", ");
        }

        if (addressVO.getAddressLine1() != null && addressVO.getAddressLine1().length() != 0) {
            sb.append(addressVO.getAddressLine1());
            sb.append(", ");
        }
        if (addressVO.getApartmentNo() != null && addressVO.getApartmentNo().trim().length() != 0) {
            sb.append("Apt. #" + addressVO.getApartmentNo());
            sb.append(", ");
        }
        if (addressVO.getCity() != null && addressVO.getCity().length() != 0) {
            sb.append(addressVO.getCity());
            sb.append(", ");
        }
        if (addressVO.getStateOrProvince() != null && addressVO.getStateOrProvince().length() != 0) {
            sb.append(addressVO.getStateOrProvince());
            sb.append(", ");
        }
        if (!StringsUtilties.isEmpty(addressVO.getZipcode())) {
            sb.append(addressVO.getZipcode());
            sb.append(".");
        }
        return sb.toString();

    }

    /**
     * Adds minutes to a 24-hour time and formats the result with updateTime. The calendar rolls
     * minute overflow into the hour, so (7, 55, 15) gives "8:10 AM" and (23, 50, 15) gives "12:05
     * AM".
     */
    public static String updateDropTime(int hours, int mins, int additionalTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hours);
        calendar.set(Calendar.MINUTE, mins + additionalTime);
        return updateTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    /**
     * The argument order is value then key, the reverse of storeString.
     */
    public static void saveStringToPreference(String value, String key) {
        EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString(key, value);
    }


    /**
     * The argument order is value then key, the reverse of storeInteger.
     */
    public static void saveIntegerToPreference(int value, String key) {
        EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeInteger(key, value);

    }

    /**
     * Returns whatever the preference store gives for the key. Callers such as getMenuList test
     * the result for null to mean that nothing is stored.
     */
    public static String getDataFromString(String key) {
        return EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString(key);
    }

    /**
     * Reads an integer preference, for example FRANCHISE_SIZE.
     */
    public static int getDataFromInteger(String key) {
        return EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getInteger(key);
    }

    /**
     * Tells listeners whether the form step cStep is complete enough to move on. It always posts
     * false first, then posts true when the step's data is present. Steps 1, 2, 3, 5 and 7 have
     * checks, and any other step number is treated as complete. A null leadRequest posts nothing.
     */
    public static void validateFragmentData(int cStep, LeadRequest leadRequest) {
        if (leadRequest != null) {
            EventBus.getDefault().post(new ScrollHandlerEvent(false));
            switch (cStep) {
                case 1:
                    if (leadRequest.getRidersVO() != null) {
                        EventBus.getDefault().post(new ScrollHandlerEvent(true));
                    }
                    break;
                case 2:
                    // Step 2 needs both the start date and the end date. If either is missing,
                    // only the earlier false stands.
                    if (leadRequest.getLeadVO().getStartDate() == null || leadRequest.getLeadVO().getEndDate() == null) {
                    } else {
                        EventBus.getDefault().post(new ScrollHandlerEvent(true));
                    }
                    break;
                case 3:
                    if (leadRequest.getFranchiseId() > 0) {
                        EventBus.getDefault().post(new ScrollHandlerEvent(true));
                    }
                    break;
                case 5:
                    // Steps 5 and 7 look at the ride at ridePosition and need its pickup location
                    // (step 5) or drop location (step 7) to be set.
                    if (leadRequest.getLeadVO().getRides().size() > 0 && leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails().getPickupLocation() != null) {
                        EventBus.getDefault().post(new ScrollHandlerEvent(true));
                    }
                    break;
                case 7:
                    if (leadRequest.getLeadVO().getRides().size() > 0 && leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails().getDropLocation() != null) {
                        EventBus.getDefault().post(new ScrollHandlerEvent(true));
                    }
                    break;
                default:
                    EventBus.getDefault().post(new ScrollHandlerEvent(true));
            }
        }
    }

    /**
     * Builds a centred label in accent colour on white at 15 dip. The dialogs here use it as a
     * custom title. Its layout params are RelativeLayout ones sized to wrap content.
     */
    public static CommonTextMedium getText(String str, Context ctx) {
        CommonTextMedium labelText = new CommonTextMedium(ctx);
        ViewGroup.LayoutParams lparams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        labelText.setLayoutParams(lparams);
        // The padding values are raw pixels, not dip, so the spacing changes with screen density.
        labelText.setPadding(10, 15, 10, 15);
        labelText.setGravity(Gravity.CENTER);
        labelText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        labelText.setTextColor(ctx.getResources().getColor(R.color.colorAccent));
        labelText.setBackgroundColor(ctx.getResources().getColor(R.color.white));
        labelText.setText(str);
        return labelText;
    }

    /**
     * Uses position as given, so 2 gives "Ride #2". The caller decides whether positions count
     * from 0 or 1.
     */
    public static String getRideName(int position) {
        return "Ride #" + position;
    }

    /**
     * True when the FRANCHISE_WISE_SR map holds an entry for the stored FRANCHISE_ID.
     */
    protected static boolean isServiceRequestAvailable() {
        boolean hasServiceRequest = false;
        if (!hasServiceRequest) {
            HashMap<Long, LeadRequest> dataMap = getServiceRequestMap();
            // The long id is boxed to Long, which matches the Long keys Gson produces from the map
            // type. An absent map gives null and is treated as false.
            if (dataMap != null && dataMap.containsKey(getIdFromPreferences("FRANCHISE_ID"))) {
                hasServiceRequest = true;
            }
        }
        return hasServiceRequest;
    }

    /**
     * Parses FRANCHISE_WISE_SR into saved lead requests keyed by franchise id. It returns null
     * when nothing is stored.
     */
    public static HashMap<Long, LeadRequest> getServiceRequestMap() {
        Type listType = new TypeToken<HashMap<Long, LeadRequest>>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(getDataFromString("FRANCHISE_WISE_SR"), listType);
    }

    /**
     * Compares only the day of month and the month of the parsed date of birth with today,
     * ignoring the year. A birth date of 29 February therefore matches only on 29 February. A null
     * dob returns false.
     */
    public static boolean isTodayKidsBirthday(String dob) {
        if (dob == null) {
            return false;
        }
        boolean isBirthday = false;
        Calendar c = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        c.setTime(EvleliaParentDateUtils.getDateFromString(dob));
        if (today.get(Calendar.DAY_OF_MONTH) == c.get(Calendar.DAY_OF_MONTH) &&
                today.get(Calendar.MONTH) == c.get(Calendar.MONTH)) {
            isBirthday = true;
        }
        return isBirthday;
    }

    /**
     * Created once while the class is initialised, using the context held in mEvleliaContext at
     * that time. The listener returns true for every single tap-up, marking it as handled.
     */
    private static final GestureDetector mGestureDetector = new GestureDetector(EvleliaParentUtils.mEvleliaContext,
            new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });

}
