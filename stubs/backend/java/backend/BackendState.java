/*
 * Stands in for the data of the company's REST backend that the parent app talks to: companies,
 * franchises, parents, kids, rides, notifications, messages and service requests. Loaded from
 * stubs/backend/data.json at start; the rides of the current month and the months before and after it
 * (a kid's calendar and ride lists page through them) are generated from the file's
 * schedules and ride changes, relative to the day the server starts. Used by BackendServer.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import javax.imageio.ImageIO;

/**
 * Everything is built from the moment passed to the constructor. The constructor first puts the
 * base address into the file text. It then derives each kid's date of birth and creates one Ride
 * per schedule for each day it runs or has a change, with ids given out in pickup order within
 * each day from a counter starting at 100000. After that it creates notifications, message times
 * and lead rides, so later methods see dates relative to that moment. Ride status, the absence and
 * refund windows and the vehicle position are not stored: they are worked out from a Ride and the
 * time given to each call, unless a change fixed the status. The VO methods turn the loaded JSON
 * records into the shapes the app reads, deep-copying the records they strip or extend. Vehicle
 * routes are street-grid point lists that along() walks by distance and encodePolyline() packs as
 * deltas.
 */
class BackendState {

    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US);
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("h:mm a", Locale.US);
    static final DateTimeFormatter TIME24 = DateTimeFormatter.ofPattern("H:mm", Locale.US);
    static final String[] DAYS = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};

    /** One ride of a kid on one day. */
    static class Ride {
        long id;
        JsonObject kid;
        JsonObject schedule;
        long franchiseId;
        LocalDate date;
        LocalTime pickup;
        LocalTime drop;
        JsonObject pickupLoc;
        JsonObject dropLoc;
        // Absent, Cancel or Booked-delete; null while the ride runs as scheduled (Booked, Picked,
        // Dropped by the clock).
        String fixedStatus;
        String reason;
        long actionByUserId;
        LocalDate actionDate;
        // The ride as it was before a change that waits for the office (Booked-delete).
        JsonObject previous;
        boolean cancelLeadRide;
    }

    final String base;
    final JsonObject settings;
    final JsonArray notificationTypes;
    final List<JsonObject> companies;
    final List<JsonObject> staff;
    final List<JsonObject> drivers;
    final List<JsonObject> vehicles;
    final List<JsonObject> publicLocations;
    final List<JsonObject> parents;
    final List<JsonObject> kids;
    final List<JsonObject> schedules;
    final List<JsonObject> notifications = new ArrayList<>();
    final List<JsonObject> conversations;
    final List<JsonObject> leads;
    final List<Ride> rides = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    /** Session token → parent user id. */
    final Map<String, Long> sessions = new HashMap<>();
    /** Parent user id → one-time code for a forgotten password. */
    final Map<Long, String> otps = new HashMap<>();
    final Set<Long> confirmedOtps = new HashSet<>();
    private long nextId = 100000;

    BackendState(String base, Path dataFile, LocalDateTime now) throws IOException {
        this.base = base;
        String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8).replace("{base}", base);
        JsonObject data = JsonParser.parseString(text).getAsJsonObject();
        settings = data.getAsJsonObject("settings");
        notificationTypes = data.getAsJsonArray("notificationTypes");
        companies = list(data, "companies");
        staff = list(data, "staff");
        drivers = list(data, "drivers");
        vehicles = list(data, "vehicles");
        publicLocations = list(data, "publicLocations");
        parents = list(data, "parents");
        kids = list(data, "kids");
        schedules = list(data, "schedules");
        conversations = list(data, "conversations");
        leads = list(data, "leads");
        for (Map.Entry<String, JsonElement> image : data.getAsJsonObject("images").entrySet()) {
            files.put(image.getKey(), png(Color.decode(image.getValue().getAsString())));
        }
        LocalDate today = now.toLocalDate();
        for (JsonObject kid : kids) {
            int inDays = kid.get("birthdayInDays").getAsInt();
            LocalDate dob = today.plusDays(inDays).minusYears(kid.get("age").getAsInt() + (inDays > 0 ? 1 : 0));
            kid.addProperty("dob", DATE.format(dob));
        }
        generateRides(list(data, "rideChanges"), now);
        for (JsonObject n : list(data, "notifications")) {
            Ride ride = findRide(n.get("scheduleId").getAsLong(), today.plusDays(n.get("day").getAsInt()));
            addNotification(n.get("userId").getAsLong(), n.get("type").getAsString(), n.get("text").getAsString(),
                    ride == null ? 0 : ride.id, 0, now.minusMinutes(n.get("minutesAgo").getAsLong()));
        }
        for (JsonObject kid : kids) {
            if (isBirthday(kid, today)) {
                addNotification(lng(kid, "userId"), "BIRTHDAY_NOTIFICATION_TO_PARENT", "Happy birthday, "
                        + str(kid, "firstName") + "! Have a wonderful day.", 0, lng(kid, "riderId"), today.atStartOfDay());
            }
        }
        for (JsonObject conversation : conversations) {
            for (JsonElement m : conversation.getAsJsonArray("messages")) {
                JsonObject message = m.getAsJsonObject();
                message.addProperty("at", millis(now.minusMinutes(message.get("minutesAgo").getAsLong())));
            }
        }
        for (JsonObject lead : leads) {
            lead.addProperty("startDate", DATE.format(today.plusDays(lead.get("startDay").getAsInt())));
            lead.addProperty("endDate", DATE.format(today.plusDays(lead.get("endDay").getAsInt())));
            JsonArray leadRides = new JsonArray();
            JsonArray groups = lead.getAsJsonArray("rides");
            for (int g = 0; g < groups.size(); g++) {
                JsonObject group = groups.get(g).getAsJsonObject();
                for (JsonElement day : group.getAsJsonArray("days")) {
                    JsonObject leadRide = group.deepCopy();
                    leadRide.remove("days");
                    leadRide.addProperty("leadRideId", newId());
                    leadRide.addProperty("group", g);
                    leadRide.addProperty("day", day.getAsString());
                    if (leadRide.has("byUserId")) {
                        leadRide.addProperty("actionDate", DATE.format(today.plusDays(lead.get("startDay").getAsInt() - 3)));
                    }
                    leadRides.add(leadRide);
                }
            }
            lead.remove("rides");
            lead.add("leadRides", leadRides);
        }
    }

    long newId() {
        return nextId++;
    }

    // ---- rides ----

    private void generateRides(List<JsonObject> changes, LocalDateTime now) {
        LocalDate today = now.toLocalDate();
        Map<String, JsonObject> changeByKey = new HashMap<>();
        Set<LocalDate> dates = new TreeSet<>();
        for (LocalDate d = today.withDayOfMonth(1).minusMonths(1); d.isBefore(today.withDayOfMonth(1).plusMonths(2)); d = d.plusDays(1)) {
            dates.add(d);
        }
        for (JsonObject change : changes) {
            LocalDate date = today.plusDays(change.get("day").getAsInt());
            changeByKey.put(change.get("scheduleId").getAsLong() + "@" + date, change);
            dates.add(date);
        }
        for (LocalDate date : dates) {
            List<Ride> day = new ArrayList<>();
            for (JsonObject schedule : schedules) {
                JsonObject change = changeByKey.get(lng(schedule, "scheduleId") + "@" + date);
                if (change == null && !runsOn(schedule, date)) {
                    continue;
                }
                Ride ride = new Ride();
                ride.schedule = schedule;
                ride.kid = kid(lng(schedule, "riderId"));
                ride.franchiseId = lng(schedule, "franchiseId");
                ride.date = date;
                ride.pickup = parseTime(str(schedule, "pickupTime"));
                ride.drop = parseTime(str(schedule, "dropTime"));
                ride.pickupLoc = location(lng(schedule, "pickup"));
                ride.dropLoc = location(lng(schedule, "drop"));
                if (change != null) {
                    applyChange(ride, change, now);
                }
                day.add(ride);
            }
            day.sort(Comparator.comparing(r -> r.pickup));
            for (Ride ride : day) {
                ride.id = newId();
                rides.add(ride);
            }
        }
    }

    private void applyChange(Ride ride, JsonObject change, LocalDateTime now) {
        if (change.has("pickupInMinutes")) {
            ride.pickup = minutesFromNow(now, change.get("pickupInMinutes").getAsInt());
            ride.drop = minutesFromNow(now, change.get("dropInMinutes").getAsInt());
        }
        if (change.has("pickup")) {
            ride.pickupLoc = location(lng(change, "pickup"));
        }
        if (change.has("status")) {
            ride.fixedStatus = str(change, "status");
            ride.reason = str(change, "reason");
            ride.actionByUserId = lng(change, "byUserId");
            ride.actionDate = ride.date.isAfter(now.toLocalDate()) ? now.toLocalDate() : ride.date.minusDays(1);
        }
        JsonObject previous = obj(change, "previous");
        if (previous != null) {
            ride.previous = new JsonObject();
            ride.previous.addProperty("pickupTime", str(previous, "pickupTime"));
            ride.previous.addProperty("dropTime", str(previous, "dropTime"));
            ride.previous.add("pickupLocation", locationVO(location(lng(previous, "pickup"))));
            ride.previous.add("dropLocation", locationVO(location(lng(previous, "drop"))));
        }
    }

    private static LocalTime minutesFromNow(LocalDateTime now, int minutes) {
        int minuteOfDay = Math.max(0, Math.min(23 * 60 + 59, now.getHour() * 60 + now.getMinute() + minutes));
        return LocalTime.of(minuteOfDay / 60, minuteOfDay % 60);
    }

    static boolean runsOn(JsonObject schedule, LocalDate date) {
        for (JsonElement day : schedule.getAsJsonArray("days")) {
            if (day.getAsString().equals(dayName(date))) {
                return true;
            }
        }
        return false;
    }

    static String dayName(LocalDate date) {
        return DAYS[date.getDayOfWeek().getValue() - 1];
    }

    Ride ride(long id) {
        for (Ride ride : rides) {
            if (ride.id == id) {
                return ride;
            }
        }
        return null;
    }

    private Ride findRide(long scheduleId, LocalDate date) {
        for (Ride ride : rides) {
            if (lng(ride.schedule, "scheduleId") == scheduleId && ride.date.equals(date)) {
                return ride;
            }
        }
        return null;
    }

    /** Booked before pickup, Picked until drop, then Dropped – unless the ride was taken off. */
    static String status(Ride ride, LocalDateTime now) {
        if (ride.fixedStatus != null) {
            return ride.fixedStatus;
        }
        if (now.isBefore(ride.date.atTime(ride.pickup))) {
            return "Booked";
        }
        return now.isBefore(ride.date.atTime(ride.drop)) ? "Picked" : "Dropped";
    }

    /** Absence can be set or taken back until rideGraceTime minutes before pickup. */
    boolean pickupPassed(Ride ride, LocalDateTime now) {
        return !now.isBefore(ride.date.atTime(ride.pickup).minusMinutes(settings.get("rideGraceTime").getAsInt()));
    }

    boolean rideStarted(Ride ride, LocalDateTime now) {
        LocalDateTime leave = ride.date.atTime(ride.pickup).minusMinutes(settings.get("vehicleLeadMinutes").getAsInt());
        return ride.fixedStatus == null && !now.isBefore(leave) && now.isBefore(ride.date.atTime(ride.drop));
    }

    /** Refund applies when the ride is at least cancellationRefundDay days ahead. */
    boolean refundable(Ride ride, LocalDate today) {
        return ChronoUnit.DAYS.between(today, ride.date) >= settings.get("cancellationRefundDay").getAsInt();
    }

    /** Where the ride's vehicle is now: at the depot, on its way to pickup, on the ride, or at drop. */
    double[] vehiclePosition(Ride ride, LocalDateTime now) {
        double[] depot = point(franchiseLocation(ride.franchiseId));
        double[] pickup = point(ride.pickupLoc);
        double[] drop = point(ride.dropLoc);
        LocalDateTime atPickup = ride.date.atTime(ride.pickup);
        LocalDateTime atDrop = ride.date.atTime(ride.drop);
        LocalDateTime leave = atPickup.minusMinutes(settings.get("vehicleLeadMinutes").getAsInt());
        if (ride.fixedStatus != null || now.isBefore(leave)) {
            return depot;
        }
        if (now.isBefore(atPickup)) {
            return along(route(depot, pickup), fraction(leave, atPickup, now));
        }
        if (now.isBefore(atDrop)) {
            return along(route(pickup, drop), fraction(atPickup, atDrop, now));
        }
        return drop;
    }

    private static double fraction(LocalDateTime from, LocalDateTime to, LocalDateTime now) {
        double total = ChronoUnit.SECONDS.between(from, to);
        return total <= 0 ? 1 : ChronoUnit.SECONDS.between(from, now) / total;
    }

    // ---- lookups ----

    JsonObject company(long companyId) {
        return find(companies, "companyId", companyId);
    }

    JsonObject companyByPrefix(String prefix) {
        for (JsonObject company : companies) {
            if (str(company, "domainUrl").equals(base + prefix + "/")) {
                return company;
            }
        }
        return null;
    }

    JsonObject franchise(long franchiseId) {
        for (JsonObject company : companies) {
            JsonObject franchise = find(list(company, "franchises"), "franchiseId", franchiseId);
            if (franchise != null) {
                return franchise;
            }
        }
        return null;
    }

    JsonObject franchiseLocation(long franchiseId) {
        return obj(franchise(franchiseId), "location");
    }

    JsonObject parent(long userId) {
        return find(parents, "userId", userId);
    }

    JsonObject parentByEmail(long companyId, String email) {
        for (JsonObject parent : parents) {
            if (lng(parent, "companyId") == companyId && str(parent, "email").equalsIgnoreCase(email)) {
                return parent;
            }
        }
        return null;
    }

    JsonObject kid(long riderId) {
        return find(kids, "riderId", riderId);
    }

    List<JsonObject> kidsOf(long userId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject kid : kids) {
            if (lng(kid, "userId") == userId) {
                result.add(kid);
            }
        }
        return result;
    }

    /** A public location, or any parent's private one. */
    JsonObject location(long locationId) {
        JsonObject location = find(publicLocations, "locationId", locationId);
        for (int i = 0; location == null && i < parents.size(); i++) {
            location = find(list(parents.get(i), "privateLocations"), "locationId", locationId);
        }
        return location;
    }

    JsonObject lead(long leadId) {
        return find(leads, "leadId", leadId);
    }

    /** A parent, office member or driver by user id, as {firstName, lastName, userType, photo}. */
    JsonObject person(long userId) {
        JsonObject parent = parent(userId);
        if (parent != null) {
            JsonObject person = obj(parent, "profile").deepCopy();
            person.addProperty("userType", "PARENT");
            person.addProperty("photo", str(parent, "photo"));
            return person;
        }
        JsonObject person = find(staff, "userId", userId);
        if (person == null) {
            person = find(drivers, "userId", userId);
            if (person != null) {
                person = person.deepCopy();
                person.addProperty("userType", "DRIVER");
            }
        }
        return person;
    }

    String url(String fileName) {
        return fileName == null ? null : base + "files/" + fileName;
    }

    static boolean isBirthday(JsonObject kid, LocalDate today) {
        LocalDate dob = LocalDate.parse(str(kid, "dob"), DATE);
        return dob.getMonth() == today.getMonth() && dob.getDayOfMonth() == today.getDayOfMonth();
    }

    static int age(JsonObject kid, LocalDate today) {
        return (int) ChronoUnit.YEARS.between(LocalDate.parse(str(kid, "dob"), DATE), today);
    }

    /** Adds a notification unless the parent switched its type off. */
    void addNotification(long userId, String type, String text, long rideId, long referenceId, LocalDateTime at) {
        JsonObject parent = parent(userId);
        for (JsonElement typeVO : notificationTypes) {
            if (str(typeVO.getAsJsonObject(), "type").equals(type)
                    && parent.getAsJsonArray("notificationsOff").contains(typeVO.getAsJsonObject().get("notificationId"))) {
                return;
            }
        }
        JsonObject n = new JsonObject();
        n.addProperty("userId", userId);
        n.addProperty("notificationType", type);
        n.addProperty("notificationText", text);
        n.addProperty("rideId", rideId);
        n.addProperty("referenceId", referenceId);
        n.addProperty("at", millis(at));
        notifications.add(n);
    }

    static long millis(LocalDateTime time) {
        return time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static LocalDateTime time(long millis) {
        return LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(millis), ZoneId.systemDefault());
    }

    // ---- value objects as the app reads them ----

    JsonObject locationVO(JsonObject location) {
        if (location == null) {
            return null;
        }
        JsonObject vo = location.deepCopy();
        vo.remove("franchiseId");
        for (String key : new String[]{"addressLine1", "addressLine2", "city", "stateOrProvince", "zipcode", "country"}) {
            if (str(vo, key) == null) {
                vo.addProperty(key, "");
            }
        }
        return vo;
    }

    JsonObject companyVO(JsonObject company, JsonObject parent) {
        JsonObject vo = new JsonObject();
        vo.addProperty("companyId", lng(company, "companyId"));
        vo.addProperty("companyName", str(company, "companyName"));
        vo.addProperty("domainUrl", str(company, "domainUrl"));
        vo.addProperty("url", url(str(company, "logo")));
        vo.addProperty("appUrl", url(str(company, "logo")));
        vo.addProperty("appGoogleMapAPIKey", str(company, "appGoogleMapAPIKey"));
        vo.add("companyLocation", locationVO(obj(company, "location")));
        if (parent != null) {
            vo.add("franchiseList", franchiseList(parent));
        }
        return vo;
    }

    JsonArray franchiseList(JsonObject parent) {
        JsonArray list = new JsonArray();
        for (JsonElement id : parent.getAsJsonArray("franchiseIds")) {
            list.add(franchiseVO(franchise(id.getAsLong()), parent));
        }
        return list;
    }

    JsonObject franchiseVO(JsonObject franchise, JsonObject parent) {
        JsonObject vo = franchise.deepCopy();
        vo.remove("location");
        vo.add("franchiseLocation", locationVO(obj(franchise, "location")));
        JsonObject user = new JsonObject();
        user.addProperty("userId", lng(parent, "userId"));
        user.add("parentProfileVO", profileVO(parent, false));
        vo.add("userVO", user);
        return vo;
    }

    /** The signed-in parent as EvleliaUserVO. */
    JsonObject userVO(JsonObject parent) {
        JsonObject vo = new JsonObject();
        vo.addProperty("userId", lng(parent, "userId"));
        vo.addProperty("userEmail", str(parent, "email"));
        vo.addProperty("userType", "PARENT");
        vo.addProperty("url", url(str(parent, "photo")));
        vo.addProperty("firstName", str(obj(parent, "profile"), "firstName"));
        JsonArray tokens = parent.getAsJsonArray("fcmTokens");
        if (tokens.size() > 0) {
            vo.addProperty("fcmToken", tokens.get(tokens.size() - 1).getAsString());
        }
        vo.add("parentProfileVO", profileVO(parent, false));
        return vo;
    }

    /** The primary parent's profile; with full, also the address. */
    JsonObject profileVO(JsonObject parent, boolean full) {
        JsonObject vo = obj(parent, "profile").deepCopy();
        vo.addProperty("email", str(parent, "email"));
        if (full) {
            vo.add("evleliaParentAddressVO", locationVO(obj(parent, "address")));
        }
        return vo;
    }

    JsonObject secondParentVO(JsonObject parent) {
        JsonObject second = obj(parent, "secondParent");
        if (second == null) {
            return null;
        }
        JsonObject vo = second.deepCopy();
        vo.remove("photo");
        vo.addProperty("url", url(str(second, "photo")));
        vo.addProperty("isAllowLogin", bool(second, "allowLogin"));
        return vo;
    }

    /** A person as the EvleliaUserVO inside messages, absentBy and conversationUser. */
    JsonObject personVO(long userId) {
        JsonObject person = person(userId);
        JsonObject vo = new JsonObject();
        vo.addProperty("userId", userId);
        if (person != null) {
            vo.addProperty("firstName", str(person, "firstName"));
            vo.addProperty("userType", str(person, "userType"));
            vo.addProperty("url", url(str(person, "photo")));
            JsonObject names = new JsonObject();
            names.addProperty("firstName", str(person, "firstName"));
            names.addProperty("lastName", str(person, "lastName"));
            vo.add("parentProfileVO", names);
        }
        return vo;
    }

    JsonObject actionByVO(long userId, LocalDate date) {
        JsonObject person = person(userId);
        JsonObject vo = new JsonObject();
        vo.addProperty("actionBy", person == null ? "Office" : str(person, "firstName") + " " + str(person, "lastName"));
        vo.addProperty("actionByType", person == null ? "ADMIN" : str(person, "userType"));
        vo.addProperty("actionDate", date == null ? null : DATE.format(date));
        vo.addProperty("url", person == null ? null : url(str(person, "photo")));
        return vo;
    }

    JsonObject kidVO(JsonObject kid, LocalDate today) {
        JsonObject vo = new JsonObject();
        for (String key : new String[]{"riderId", "firstName", "lastName", "dob", "gender", "grade", "classRoomNo", "cellPhone",
                "cellPhoneCountry", "mobilePhoneCountryCode", "riderNote", "riderDropNote", "status"}) {
            if (kid.has(key)) {
                vo.add(key, kid.get(key));
            }
        }
        vo.addProperty("age", age(kid, today));
        vo.addProperty("url", url(str(kid, "photo")));
        vo.addProperty("parentProfileId", lng(obj(parent(lng(kid, "userId")), "profile"), "parentProfileId"));
        addBoolean(vo, "birthday", isBirthday(kid, today));
        for (String key : new String[]{"boosterRequired", "carSeatRequired", "classRoomPickup", "visorRequired"}) {
            addBoolean(vo, key, bool(kid, key));
        }
        return vo;
    }

    /** Booleans read through isX() in classes the tree lacks go out under both spellings. */
    static void addBoolean(JsonObject vo, String key, boolean value) {
        vo.addProperty(key, value);
        vo.addProperty("is" + Character.toUpperCase(key.charAt(0)) + key.substring(1), value);
    }

    JsonObject rideVO(Ride ride, LocalDateTime now) {
        String status = status(ride, now);
        boolean passed = pickupPassed(ride, now);
        JsonObject kid = ride.kid;
        JsonObject parent = parent(lng(kid, "userId"));
        JsonObject driver = find(drivers, "driverId", lng(ride.schedule, "driverId"));
        JsonObject vehicle = find(vehicles, "vehicleId", lng(ride.schedule, "vehicleId"));
        int delay = (int) (ride.id % 4);
        JsonObject vo = new JsonObject();
        vo.addProperty("rideId", ride.id);
        vo.addProperty("rideDay", dayName(ride.date));
        vo.addProperty("rideDate", DATE.format(ride.date));
        vo.addProperty("pickupTime", TIME.format(ride.pickup));
        vo.addProperty("dropTime", TIME.format(ride.drop));
        if (status.equals("Picked") || status.equals("Dropped")) {
            vo.addProperty("actualPickupTime", TIME.format(ride.pickup.plusMinutes(delay)));
        }
        if (status.equals("Dropped")) {
            vo.addProperty("actualDropTime", TIME.format(ride.drop.plusMinutes(delay)));
        }
        vo.addProperty("rideStatus", status);
        vo.addProperty("riderName", str(kid, "firstName") + " " + str(kid, "lastName"));
        vo.addProperty("parentName", str(obj(parent, "profile"), "firstName") + " " + str(obj(parent, "profile"), "lastName"));
        vo.addProperty("url", url(str(kid, "photo")));
        vo.addProperty("boosterRequired", bool(kid, "boosterRequired"));
        vo.addProperty("classRoomPickup", bool(kid, "classRoomPickup"));
        vo.addProperty("classRoomNo", str(kid, "classRoomNo"));
        vo.addProperty("grade", str(kid, "grade"));
        vo.addProperty("riderPhone", str(kid, "cellPhone"));
        vo.addProperty("riderNotes", str(kid, "riderNote"));
        vo.addProperty("approved", true);
        vo.addProperty("routeName", str(ride.schedule, "routeName"));
        JsonArray days = new JsonArray();
        for (JsonElement day : ride.schedule.getAsJsonArray("days")) {
            days.add(day.getAsString());
        }
        vo.add("daysOfWeek", days);
        if (driver != null) {
            vo.addProperty("driverName", str(driver, "firstName") + " " + str(driver, "lastName"));
            JsonObject driverVO = new JsonObject();
            driverVO.addProperty("driverFirstName", str(driver, "firstName"));
            driverVO.addProperty("driverLastName", str(driver, "lastName"));
            driverVO.addProperty("url", url(str(driver, "photo")));
            vo.add("driversVO", driverVO);
        }
        if (vehicle != null) {
            vo.add("vehicleVO", vehicle.deepCopy());
        }
        JsonObject details = new JsonObject();
        details.addProperty("pickupTime", TIME.format(ride.pickup));
        details.addProperty("dropTime", TIME.format(ride.drop));
        details.add("pickupLocation", locationVO(ride.pickupLoc));
        details.add("dropLocation", locationVO(ride.dropLoc));
        vo.add("rideLocationDetails", details);
        vo.addProperty("pickupAddressString", address(ride.pickupLoc));
        vo.addProperty("dropAddressString", address(ride.dropLoc));
        if (ride.previous != null) {
            JsonObject previous = new JsonObject();
            previous.addProperty("rideDate", DATE.format(ride.date));
            previous.addProperty("pickupTime", str(ride.previous, "pickupTime"));
            previous.addProperty("dropTime", str(ride.previous, "dropTime"));
            previous.addProperty("rideStatus", "Booked");
            previous.add("rideLocationDetails", ride.previous.deepCopy());
            vo.add("rideVO", previous);
        }
        if (ride.fixedStatus != null && ride.actionByUserId != 0) {
            vo.add("absentBy", personVO(ride.actionByUserId));
            vo.add("actionByVO", actionByVO(ride.actionByUserId, ride.actionDate));
        }
        vo.addProperty("unPickedReason", ride.reason);
        vo.addProperty("cancellable", status.equals("Booked") && !passed);
        vo.addProperty("cancelButtonDisable", status.equals("Booked") && passed);
        vo.addProperty("allowRestore", status.equals("Absent") && ride.actionByUserId == lng(parent, "userId") && !passed);
        vo.addProperty("rideCompletedOrPastPickupTime", passed || status.equals("Dropped"));
        vo.addProperty("rideStarted", rideStarted(ride, now));
        vo.addProperty("cancelLeadRide", ride.cancelLeadRide);
        vo.addProperty("allowRideEdit", false);
        vo.addProperty("parentTracking", settings.get("parentTracking").getAsBoolean());
        vo.addProperty("partnerTracking", settings.get("partnerTracking").getAsBoolean());
        vo.addProperty("rideGraceTime", settings.get("rideGraceTime").getAsInt());
        vo.addProperty("cancellationRefundDay", settings.get("cancellationRefundDay").getAsInt());
        vo.addProperty("rideCancelRefund", refundable(ride, now.toLocalDate()));
        return vo;
    }

    static String address(JsonObject location) {
        StringBuilder sb = new StringBuilder();
        for (String key : new String[]{"addressLine1", "addressLine2", "city", "stateOrProvince", "zipcode"}) {
            String part = str(location, key);
            if (part != null && !part.isEmpty()) {
                sb.append(sb.length() > 0 ? ", " : "").append(part);
            }
        }
        return sb.toString();
    }

    // ---- service requests ----

    /** A lead with its rides grouped as the parent entered them (one row per times/places). */
    JsonObject leadVO(JsonObject lead) {
        JsonObject vo = leadHeaderVO(lead);
        JsonArray rows = new JsonArray();
        Map<Integer, JsonObject> byGroup = new HashMap<>();
        for (JsonElement e : lead.getAsJsonArray("leadRides")) {
            JsonObject leadRide = e.getAsJsonObject();
            if (str(leadRide, "status").equals("DELETED")) {
                continue;
            }
            JsonObject row = byGroup.get(leadRide.get("group").getAsInt());
            if (row == null) {
                row = leadRideVO(leadRide);
                row.add("daysOfWeek", new JsonArray());
                row.add("leadRideIds", new JsonArray());
                byGroup.put(leadRide.get("group").getAsInt(), row);
                rows.add(row);
            }
            row.getAsJsonArray("daysOfWeek").add(str(leadRide, "day"));
            row.getAsJsonArray("leadRideIds").add(lng(leadRide, "leadRideId"));
        }
        vo.add("rides", rows);
        return vo;
    }

    JsonObject leadHeaderVO(JsonObject lead) {
        JsonObject kid = kid(lng(lead, "riderId"));
        JsonObject vo = new JsonObject();
        vo.addProperty("leadId", lng(lead, "leadId"));
        vo.addProperty("startDate", str(lead, "startDate"));
        vo.addProperty("endDate", str(lead, "endDate"));
        vo.addProperty("leadStatus", str(lead, "status"));
        vo.addProperty("referenceLeadId", lng(lead, "referenceLeadId"));
        vo.addProperty("parentEditRequest", bool(lead, "parentEditRequest"));
        vo.addProperty("riderFirstName", str(kid, "firstName"));
        vo.addProperty("riderLastName", str(kid, "lastName"));
        vo.addProperty("riderName", str(kid, "firstName") + " " + str(kid, "lastName"));
        vo.addProperty("riderUrl", url(str(kid, "photo")));
        vo.addProperty("leadRiderStatus", str(kid, "status"));
        vo.addProperty("sameRider", true);
        return vo;
    }

    JsonObject leadRideVO(JsonObject leadRide) {
        JsonObject vo = new JsonObject();
        vo.addProperty("rideId", lng(leadRide, "leadRideId"));
        vo.addProperty("rideDay", str(leadRide, "day"));
        vo.addProperty("leadRideStatus", str(leadRide, "status"));
        vo.addProperty("pickupTime", str(leadRide, "pickupTime"));
        vo.addProperty("dropTime", str(leadRide, "dropTime"));
        JsonObject details = new JsonObject();
        details.addProperty("pickupTime", str(leadRide, "pickupTime"));
        details.addProperty("dropTime", str(leadRide, "dropTime"));
        details.add("pickupLocation", locationVO(location(lng(leadRide, "pickup"))));
        details.add("dropLocation", locationVO(location(lng(leadRide, "drop"))));
        vo.add("rideLocationDetails", details);
        vo.addProperty("deleteNotes", str(leadRide, "notes"));
        if (leadRide.has("byUserId")) {
            vo.add("actionByVO", actionByVO(lng(leadRide, "byUserId"), LocalDate.parse(str(leadRide, "actionDate"), DATE)));
        }
        return vo;
    }

    // ---- routes (Directions and vehicle movement) ----

    static double[] point(JsonObject location) {
        return new double[]{Double.parseDouble(str(location, "latitude")), Double.parseDouble(str(location, "longitude"))};
    }

    /** A street-grid route: along the latitude first, then along the longitude, a point every ~100 m. */
    static List<double[]> route(double[] from, double[] to) {
        List<double[]> points = new ArrayList<>();
        double[] corner = {to[0], from[1]};
        addLeg(points, from, corner);
        addLeg(points, corner, to);
        points.add(to);
        return points;
    }

    private static void addLeg(List<double[]> points, double[] a, double[] b) {
        int steps = Math.max(1, (int) Math.ceil(distanceKm(a, b) / 0.1));
        for (int i = 0; i < steps; i++) {
            points.add(new double[]{a[0] + (b[0] - a[0]) * i / steps, a[1] + (b[1] - a[1]) * i / steps});
        }
    }

    static double length(List<double[]> points) {
        double km = 0;
        for (int i = 1; i < points.size(); i++) {
            km += distanceKm(points.get(i - 1), points.get(i));
        }
        return km;
    }

    /** The point reached after the given fraction (0..1) of the route's length. */
    static double[] along(List<double[]> points, double fraction) {
        double left = length(points) * Math.max(0, Math.min(1, fraction));
        for (int i = 1; i < points.size(); i++) {
            double[] a = points.get(i - 1);
            double[] b = points.get(i);
            double d = distanceKm(a, b);
            if (left <= d && d > 0) {
                return new double[]{a[0] + (b[0] - a[0]) * left / d, a[1] + (b[1] - a[1]) * left / d};
            }
            left -= d;
        }
        return points.get(points.size() - 1);
    }

    static double distanceKm(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    /** Google's encoded polyline format: rounded 1e-5 degree deltas in 5-bit chunks. */
    static String encodePolyline(List<double[]> points) {
        StringBuilder sb = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5);
            long lng = Math.round(p[1] * 1e5);
            encodeValue(sb, lat - lastLat);
            encodeValue(sb, lng - lastLng);
            lastLat = lat;
            lastLng = lng;
        }
        return sb.toString();
    }

    private static void encodeValue(StringBuilder sb, long value) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            sb.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        sb.append((char) (v + 63));
    }

    // ---- small helpers ----

    static LocalTime parseTime(String text) {
        String t = text.trim().toUpperCase(Locale.US);
        return t.endsWith("AM") || t.endsWith("PM") ? LocalTime.parse(t, TIME) : LocalTime.parse(t, TIME24);
    }

    static byte[] png(Color color) {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(color);
        g.fillOval(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> result = new ArrayList<>();
        JsonArray array = o == null ? null : o.getAsJsonArray(key);
        if (array != null) {
            for (JsonElement e : array) {
                result.add(e.getAsJsonObject());
            }
        }
        return result;
    }

    static JsonObject find(List<JsonObject> objects, String key, long id) {
        for (JsonObject o : objects) {
            if (lng(o, key) == id) {
                return o;
            }
        }
        return null;
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static long lng(JsonObject o, String key) {
        String s = str(o, key);
        try {
            return s == null || s.isEmpty() ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null) {
            s = str(o, "is" + Character.toUpperCase(key.charAt(0)) + key.substring(1));
        }
        return "true".equalsIgnoreCase(s);
    }
}
