/*
 * Stands in for the company's REST backend of the parent app (the 51 POST services of
 * EvleliaParentServiceInterface) and for Google's Directions service (GET json). An in-memory
 * server on 127.0.0.1 built on the JDK's HttpServer; its state (BackendState) comes from
 * stubs/backend/data.json.
 *
 * URLs: <base> = http://127.0.0.1:<port>/ serves getCompanyMetaDataForParentLogin and any call made
 * before a company is chosen; <base>c1/, <base>c2/ (each company's domainUrl) serve that company;
 * <base>directions/json is the Directions service; <base>files/<name> serves the photos.
 * Every backend call answers HTTP 200 with {"status":"success"} or {"status":"failure","code","message"}.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.BackendState.DATE;
import static backend.BackendState.TIME;
import static backend.BackendState.arr;
import static backend.BackendState.bool;
import static backend.BackendState.list;
import static backend.BackendState.lng;
import static backend.BackendState.obj;
import static backend.BackendState.str;

public class BackendServer {

    private static final Set<String> ACTIVE_LEADS = new HashSet<>(Arrays.asList("NEW", "UNDER PROCESSING", "APPROVED", "MODIFIED"));
    private static final Set<String> ARCHIVED_LEADS = new HashSet<>(Arrays.asList("COMPLETED", "CANCELLED", "DISAPPROVED", "INACTIVE LEAD"));
    private static final List<String> WEEK_DAYS = Arrays.asList("Mon", "Tue", "Wed", "Thu", "Fri", "Sat");

    /** One request: its company, body or multipart parts, headers and the signed-in parent. */
    private static class Call {
        JsonObject company;
        JsonObject body = new JsonObject();
        Map<String, Part> parts = new HashMap<>();
        com.sun.net.httpserver.Headers headers;
        JsonObject parent;
        LocalDateTime now;
    }

    private static class Part {
        String name;
        String fileName;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    private interface Handler {
        JsonObject handle(Call call) throws Exception;
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final BackendState state;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Set<String> beforeSignIn = new HashSet<>(Arrays.asList("getCompanyMetaDataForParentLogin", "parentLogin",
            "sendOtpForParent", "resentOtpForParent", "parentForgotPassword", "validateOtpForParent", "updateParentPassword"));
    private final SecureRandom random = new SecureRandom();
    private boolean verbose;
    private volatile String lastCode;
    /** How far this server's clock runs ahead of the machine's (advance). */
    private volatile java.time.Duration ahead = java.time.Duration.ZERO;
    /** Requests being served, and System.nanoTime() when the last one ended. */
    private final java.util.concurrent.atomic.AtomicInteger open = new java.util.concurrent.atomic.AtomicInteger();
    private volatile long lastRequest = System.nanoTime();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Path data = Paths.get(System.getProperty("backend.data", "stubs/backend/data.json"));
        state = new BackendState(baseUrl(), data, LocalDateTime.now());
        registerHandlers();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public String directionsUrl() {
        return baseUrl() + "directions/";
    }

    /** Moves this server's clock on, as time passing would: rides start, move and end by it. */
    public void advance(java.time.Duration time) {
        ahead = ahead.plus(time);
    }

    /** The id of a schedule's ride on today + day (as data.json names rides: scheduleId, day), or 0. */
    public long rideId(long scheduleId, int day) {
        synchronized (state) {
            LocalDate date = LocalDate.now().plusDays(day);
            for (BackendState.Ride ride : state.rides) {
                if (lng(ride.schedule, "scheduleId") == scheduleId && ride.date.equals(date)) {
                    return ride.id;
                }
            }
            return 0;
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        backend.verbose = true;
        System.out.println("backend.url=" + backend.baseUrl());
        System.out.println("directions.url=" + backend.directionsUrl());
        for (JsonObject company : backend.state.companies) {
            System.out.println("company " + str(company, "companyName") + ": " + str(company, "domainUrl"));
        }
    }

    private void registerHandlers() {
        // sign-in, password
        handlers.put("getCompanyMetaDataForParentLogin", this::companyMetaData);
        handlers.put("parentLogin", this::login);
        handlers.put("sendOtpForParent", this::sendOtp);
        handlers.put("resentOtpForParent", this::sendOtp);
        handlers.put("parentForgotPassword", this::sendOtp);
        handlers.put("validateOtpForParent", this::validateOtp);
        handlers.put("updateParentPassword", this::updatePassword);
        handlers.put("parentChangePassword", this::changePassword);
        handlers.put("saveFcmToken", this::saveFcmToken);
        handlers.put("removeFcmToken", this::removeFcmToken);
        // kids
        handlers.put("getKidsList", this::kidsList);
        handlers.put("getKidProfile", this::kidProfile);
        handlers.put("editRiderProfile", this::editKid);
        handlers.put("addKidProfile", this::addKid);
        handlers.put("uploadKidProfileImage", this::uploadKidImage);
        // rides
        handlers.put("getParentKidRides", this::parentKidRides);
        handlers.put("getMonthlyRidesOfRider", this::monthlyRides);
        handlers.put("getDayRidesByRider", this::dayRides);
        handlers.put("getUpcomingRideByRider", c -> kidRides(c, "Booked", false));
        handlers.put("getCompletedRides", c -> kidRides(c, "Dropped", true));
        handlers.put("getAbsentRidesByRider", c -> kidRides(c, "Absent", true));
        handlers.put("getCancelRidesByRider", c -> kidRides(c, "Cancel", true));
        handlers.put("getRideDetails", this::rideDetails);
        handlers.put("getGroupRidesByIds", this::groupRides);
        handlers.put("getVehicleLocation", this::vehicleLocation);
        handlers.put("absentKidRide", this::absent);
        handlers.put("restoreRide", this::restore);
        // parent profile
        handlers.put("getParentProfile", this::parentProfile);
        handlers.put("editParentProfile", this::editParent);
        handlers.put("editParentAddress", this::editAddress);
        handlers.put("editSecondParentProfile", this::editSecondParent);
        handlers.put("uploadParentProfileImage", this::uploadParentImage);
        handlers.put("uploadSecondParentProfileImage", this::uploadSecondParentImage);
        // notifications, preferences, messages
        handlers.put("getUserNotifications", this::userNotifications);
        handlers.put("getNotificationPreferenceForParent", this::preferencesReply);
        handlers.put("editNotificationPreferenceForParent", this::editNotificationPreferences);
        handlers.put("getParentConversationListByUserId", this::conversations);
        handlers.put("getParentMessageListByConversationId", this::messages);
        handlers.put("parentReplyMessage", this::reply);
        // service requests
        handlers.put("getLeadsCountByUserId", this::leadCounts);
        handlers.put("getActiveRiderRequest", c -> riderLeads(c, ACTIVE_LEADS));
        handlers.put("getArchivedRiderRequest", c -> riderLeads(c, ARCHIVED_LEADS));
        handlers.put("getleadDetailsForParentApp", this::leadDetails);
        handlers.put("getLeadRideDetailsForParentApp", this::leadRideDetails);
        handlers.put("withdrawRequestByParentApp", this::withdraw);
        handlers.put("deleteLeadRideByParentApp", this::deleteLeadRide);
        handlers.put("cancelLeadRidesByParentApp", this::cancelLeadRide);
        handlers.put("createServiceRequest", this::createServiceRequest);
        handlers.put("getFranchiseListByCompanyIdForParentApp", this::franchiseList);
        handlers.put("getParentPrivateLocationsForParentApp", this::locations);
        handlers.put("locationValidationsForParentApp", this::validateLocation);
    }

    // ---- transport ----

    private void serve(HttpExchange exchange) throws IOException {
        open.incrementAndGet();
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] body = exchange.getRequestBody().readAllBytes();
            synchronized (state) {
                if (path.startsWith("files/")) {
                    byte[] file = state.files.get(path.substring("files/".length()));
                    String type = path.endsWith(".png") ? "image/png" : "image/jpeg";
                    send(exchange, file == null ? 404 : 200, file == null ? "image/png" : type, file == null ? new byte[0] : file);
                } else if (path.startsWith("directions/")) {
                    sendJson(exchange, directions(path.substring("directions/".length()), exchange.getRequestURI().getRawQuery()));
                } else {
                    sendJson(exchange, backend(exchange, path, body));
                }
            }
        } finally {
            exchange.close();
            lastRequest = System.nanoTime();
            open.decrementAndGet();
        }
    }

    /** True when no request is being served and none ended in the last given milliseconds. */
    public boolean quiet(long millis) {
        return open.get() == 0 && System.nanoTime() - lastRequest > millis * 1_000_000;
    }

    /** What the backend holds for the parent with this e-mail at a company: its push tokens. */
    public List<String> pushTokens(long companyId, String email) {
        synchronized (state) {
            List<String> tokens = new ArrayList<>();
            for (JsonElement token : state.parentByEmail(companyId, email).getAsJsonArray("fcmTokens")) {
                tokens.add(token.getAsString());
            }
            return tokens;
        }
    }

    /** The one-time code the backend mailed last (what the parent reads in the mail), or null. */
    public String lastMailedCode() {
        return lastCode;
    }

    private JsonObject backend(HttpExchange exchange, String path, byte[] body) {
        Call call = new Call();
        call.now = LocalDateTime.now().plus(ahead);
        call.headers = exchange.getRequestHeaders();
        String service = path;
        int slash = path.indexOf('/');
        if (slash > 0) {
            call.company = state.companyByPrefix(path.substring(0, slash));
            service = path.substring(slash + 1);
        }
        if (call.company == null && headerLong(call, "COMPANY_ID") > 0) {
            call.company = state.company(headerLong(call, "COMPANY_ID"));
        }
        JsonObject reply;
        Handler handler = handlers.get(service);
        try {
            String contentType = call.headers.getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                call.parts = multipart(body, contentType);
            } else if (body.length > 0) {
                JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                call.body = json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
            }
            if (handler == null) {
                reply = fail("EC_404", "Unknown service " + service + ".");
            } else if (!beforeSignIn.contains(service) && !signedIn(call)) {
                reply = fail("EC_144", "Your session has expired. Please sign in again.");
            } else {
                reply = handler.handle(call);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = fail("EC_100", "The server could not handle the request: " + e);
        }
        if (verbose) {
            System.out.println("POST " + path + " -> " + str(reply, "status") + (reply.has("code") ? " " + str(reply, "code") : ""));
        }
        return reply;
    }

    /** The session token must belong to a parent of the company the call is made to. */
    private boolean signedIn(Call call) {
        Long userId = state.sessions.get(call.headers.getFirst("mobileauthtoken"));
        JsonObject parent = userId == null ? null : state.parent(userId);
        if (parent == null || (call.company != null && lng(parent, "companyId") != lng(call.company, "companyId"))) {
            return false;
        }
        call.parent = parent;
        call.company = state.company(lng(parent, "companyId"));
        return true;
    }

    private static long headerLong(Call call, String name) {
        try {
            String value = call.headers.getFirst(name);
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void sendJson(HttpExchange exchange, JsonObject reply) throws IOException {
        send(exchange, 200, "application/json; charset=UTF-8", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static Map<String, Part> multipart(byte[] body, String contentType) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        Map<String, Part> parts = new HashMap<>();
        if (!b.find()) {
            return parts;
        }
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        List<Integer> marks = new ArrayList<>();
        for (int i = 0; i + delimiter.length <= body.length; i++) {
            if (Arrays.equals(Arrays.copyOfRange(body, i, i + delimiter.length), delimiter)) {
                marks.add(i);
                i += delimiter.length - 1;
            }
        }
        for (int m = 0; m + 1 < marks.size(); m++) {
            int start = marks.get(m) + delimiter.length + 2;
            int end = marks.get(m + 1) - 2;
            String text = new String(body, start, Math.max(0, end - start), StandardCharsets.ISO_8859_1);
            int split = text.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = text.substring(0, split);
            Part part = new Part();
            Matcher name = Pattern.compile("(?<![A-Za-z])name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            part.name = name.find() ? name.group(1) : "";
            part.fileName = file.find() ? file.group(1) : null;
            part.data = Arrays.copyOfRange(body, start + split + 4, end);
            parts.put(part.name, part);
        }
        return parts;
    }

    // ---- replies ----

    private static JsonObject ok(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        reply.addProperty("message", message);
        return reply;
    }

    private static JsonObject fail(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "failure");
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        return reply;
    }

    /** Puts page start (page number) of length items under key, with start and lastPage. */
    private static JsonObject page(JsonObject reply, String key, List<JsonObject> items, JsonObject request) {
        int start = Math.max(0, (int) lng(request, "start"));
        int length = (int) lng(request, "length");
        int from = length > 0 ? Math.min(items.size(), start * length) : 0;
        int to = length > 0 ? Math.min(items.size(), from + length) : items.size();
        JsonArray array = new JsonArray();
        for (JsonObject item : items.subList(from, to)) {
            array.add(item);
        }
        reply.add(key, array);
        reply.addProperty("start", start);
        reply.addProperty("lastPage", to >= items.size());
        reply.addProperty("isLastPage", to >= items.size());
        return reply;
    }

    /** The company-wide ride settings that ride replies carry. */
    private JsonObject rideReply(Call call) {
        JsonObject reply = ok(null);
        reply.addProperty("rideGraceTime", state.settings.get("rideGraceTime").getAsInt());
        reply.addProperty("cancellationRefundDay", state.settings.get("cancellationRefundDay").getAsInt());
        reply.addProperty("parentTracking", state.settings.get("parentTracking").getAsBoolean());
        reply.addProperty("partnerTracking", state.settings.get("partnerTracking").getAsBoolean());
        reply.addProperty("showDriverVehicle", state.settings.get("showDriverVehicle").getAsBoolean());
        reply.addProperty("currentDateTimeByTimeZone", DATE.format(call.now));
        return reply;
    }

    // ---- sign-in and password ----

    private JsonObject companyMetaData(Call call) {
        String email = str(obj(call.body, "userVO"), "userEmail");
        JsonArray companies = new JsonArray();
        for (JsonObject company : state.companies) {
            if (email != null && state.parentByEmail(lng(company, "companyId"), email.trim()) != null) {
                companies.add(state.companyVO(company, null));
            }
        }
        if (companies.size() == 0) {
            return fail("EC_002", "This email is not registered with us.");
        }
        JsonObject reply = ok(null);
        reply.add("companyVOs", companies);
        reply.add("companyVO", companies.get(0));
        return reply;
    }

    /** The parent the e-mail names at the call's company (or, before a company is chosen, the first one). */
    private JsonObject parentForEmail(Call call, String email) {
        if (email == null) {
            return null;
        }
        if (call.company != null) {
            return state.parentByEmail(lng(call.company, "companyId"), email.trim());
        }
        for (JsonObject company : state.companies) {
            JsonObject parent = state.parentByEmail(lng(company, "companyId"), email.trim());
            if (parent != null) {
                return parent;
            }
        }
        return null;
    }

    private JsonObject login(Call call) {
        JsonObject user = obj(call.body, "evleLiaUserVO");
        JsonObject parent = parentForEmail(call, str(user, "userEmail"));
        if (parent == null || !str(parent, "password").equals(str(user, "userConfirmPassword"))) {
            return fail("EC_003", "Email (or) Password is incorrect.");
        }
        String token = UUID.randomUUID().toString();
        state.sessions.put(token, lng(parent, "userId"));
        addFcmToken(parent, str(user, "fcmToken"));
        JsonObject reply = ok(null);
        JsonObject userVO = state.userVO(parent);
        userVO.addProperty("userAuthToken", token);
        reply.add("evleLiaUserVO", userVO);
        reply.add("evleLiaParentProfileVO", state.profileVO(parent, true));
        reply.add("companyVO", state.companyVO(state.company(lng(parent, "companyId")), null));
        reply.add("frList", state.franchiseList(parent));
        return reply;
    }

    private JsonObject sendOtp(Call call) {
        JsonObject parent = parentForEmail(call, str(obj(call.body, "evleLiaUserVO"), "userEmail"));
        if (parent == null) {
            return fail("EC_002", "This email is not registered with us.");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        state.otps.put(lng(parent, "userId"), code);
        lastCode = code;
        state.confirmedOtps.remove(lng(parent, "userId"));
        System.out.println("[backend] one-time code for " + str(parent, "email") + " at "
                + str(state.company(lng(parent, "companyId")), "companyName") + ": " + code);
        return ok("Code has been sent to your email.");
    }

    private JsonObject validateOtp(Call call) {
        JsonObject user = obj(call.body, "evleLiaUserVO");
        JsonObject parent = parentForEmail(call, str(user, "userEmail"));
        String code = str(user, "userOtp");
        if (parent == null || code == null || !code.trim().equals(state.otps.get(lng(parent, "userId")))) {
            return fail("EC_061", "The code is not valid.");
        }
        state.confirmedOtps.add(lng(parent, "userId"));
        return ok("Code confirmed.");
    }

    private JsonObject updatePassword(Call call) {
        JsonObject user = obj(call.body, "evleLiaUserVO");
        JsonObject parent = parentForEmail(call, str(user, "userEmail"));
        if (parent == null || !state.confirmedOtps.contains(lng(parent, "userId"))) {
            return fail("EC_062", "Please confirm the code sent to your email first.");
        }
        String password = str(user, "userConfirmPassword");
        if (!validPassword(password)) {
            return fail("EC_063", "Password length should be minimum 6 characters, without spaces.");
        }
        setPassword(parent, password);
        return ok("Your password has been updated successfully.");
    }

    private JsonObject changePassword(Call call) {
        JsonObject user = obj(call.body, "evleLiaUserVO");
        if (!str(call.parent, "password").equals(str(user, "oldPassword"))) {
            return fail("EC_059", "Current password is incorrect.");
        }
        String password = str(user, "userConfirmPassword");
        if (!validPassword(password)) {
            return fail("EC_063", "Password length should be minimum 6 characters, without spaces.");
        }
        if (password.equals(str(call.parent, "password"))) {
            return fail("EC_064", "Current password & new password should not be same.");
        }
        setPassword(call.parent, password);
        return ok("Your password has been updated successfully.");
    }

    private static boolean validPassword(String password) {
        return password != null && password.length() >= 6 && !password.matches(".*\\s.*");
    }

    /** A new password ends every session of the parent and any pending one-time code. */
    private void setPassword(JsonObject parent, String password) {
        long userId = lng(parent, "userId");
        parent.addProperty("password", password);
        state.sessions.values().removeIf(id -> id == userId);
        state.otps.remove(userId);
        state.confirmedOtps.remove(userId);
    }

    private JsonObject saveFcmToken(Call call) {
        String token = str(obj(call.body, "evleLiaUserVO"), "fcmToken");
        if (token == null || token.trim().isEmpty()) {
            return fail("EC_400", "Push token is missing.");
        }
        addFcmToken(call.parent, token);
        return ok("Push token saved.");
    }

    private static void addFcmToken(JsonObject parent, String token) {
        JsonArray tokens = parent.getAsJsonArray("fcmTokens");
        if (token != null && !token.isEmpty() && !tokens.contains(new com.google.gson.JsonPrimitive(token))) {
            tokens.add(token);
        }
    }

    private JsonObject removeFcmToken(Call call) {
        String token = str(obj(call.body, "evleLiaUserVO"), "fcmToken");
        if (token == null || !call.parent.getAsJsonArray("fcmTokens").remove(new com.google.gson.JsonPrimitive(token))) {
            return fail("EC_404", "This push token is not registered.");
        }
        return ok("Push token removed.");
    }

    // ---- kids ----

    private JsonObject ownKid(Call call, long riderId) {
        JsonObject kid = state.kid(riderId);
        return kid != null && lng(kid, "userId") == lng(call.parent, "userId") ? kid : null;
    }

    private JsonArray kidVOs(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject kid : state.kidsOf(lng(call.parent, "userId"))) {
            list.add(state.kidVO(kid, call.now.toLocalDate()));
        }
        return list;
    }

    private JsonObject kidsList(Call call) {
        List<JsonObject> kids = new ArrayList<>();
        for (JsonElement kid : kidVOs(call)) {
            kids.add(kid.getAsJsonObject());
        }
        JsonObject reply = page(ok(null), "evleliaRidersVO", kids, call.body);
        JsonObject franchise = state.franchise(currentFranchise(call));
        if (franchise != null) {
            reply.add("franchiseVO", state.franchiseVO(franchise, call.parent));
        }
        return reply;
    }

    private JsonObject kidReply(Call call, JsonObject kid, String message) {
        JsonObject reply = ok(message);
        JsonArray kids = new JsonArray();
        kids.add(state.kidVO(kid, call.now.toLocalDate()));
        reply.add("evleliaRidersVO", kids);
        reply.add("evleliaRiderVO", kids.get(0));
        return reply;
    }

    private JsonObject kidProfile(Call call) {
        JsonObject rider = obj(obj(call.body, "evleLiaParentProfileVO"), "evleliaRidersVO");
        JsonObject kid = ownKid(call, lng(rider != null ? rider : obj(call.body, "riderVO"), "riderId"));
        return kid == null ? fail("EC_404", "Kid not found.") : kidReply(call, kid, null);
    }

    private static final String[] KID_TEXT_FIELDS = {"firstName", "lastName", "dob", "gender", "grade", "classRoomNo", "cellPhone",
            "cellPhoneCountry", "mobilePhoneCountryCode", "riderNote", "riderDropNote"};
    private static final String[] KID_FLAGS = {"boosterRequired", "carSeatRequired", "visorRequired", "classRoomPickup"};

    /** Checks a kid's fields as the kid screens do; null when valid. */
    private static String kidError(JsonObject rider, LocalDate today) {
        if (blank(str(rider, "firstName")) || blank(str(rider, "lastName"))) {
            return "Please enter first and last name.";
        }
        LocalDate dob;
        try {
            dob = LocalDate.parse(str(rider, "dob"), DATE);
        } catch (Exception e) {
            return "Please select a valid date of birth.";
        }
        if (ChronoUnit.YEARS.between(dob, today) < 3) {
            return "Passenger age must be 3 and above.";
        }
        if (bool(rider, "boosterRequired") && bool(rider, "carSeatRequired")) {
            return "A kid needs either a booster or a car seat, not both.";
        }
        String gender = str(rider, "gender");
        if (gender != null && !gender.equals("Male") && !gender.equals("Female")) {
            return "Gender must be Male or Female.";
        }
        for (String note : new String[]{str(rider, "riderNote"), str(rider, "riderDropNote")}) {
            if (note != null && note.length() > 250) {
                return "Notes may have at most 250 characters.";
            }
        }
        return null;
    }

    private static void copyKidFields(JsonObject from, JsonObject kid) {
        for (String key : KID_TEXT_FIELDS) {
            String value = str(from, key);
            if (value == null || value.trim().isEmpty()) {
                kid.remove(key);
            } else {
                kid.addProperty(key, value.trim());
            }
        }
        for (String key : KID_FLAGS) {
            kid.addProperty(key, bool(from, key));
        }
    }

    private JsonObject editKid(Call call) {
        JsonObject rider = obj(obj(obj(call.body, "evleLiaUserVO"), "parentProfileVO"), "evleliaRidersVO");
        JsonObject kid = ownKid(call, lng(rider, "riderId"));
        if (kid == null) {
            return fail("EC_404", "Kid not found.");
        }
        String error = kidError(rider, call.now.toLocalDate());
        if (error != null) {
            return fail("EC_400", error);
        }
        copyKidFields(rider, kid);
        return kidReply(call, kid, "Kid profile updated successfully.");
    }

    private JsonObject addKid(Call call) {
        JsonObject rider = new JsonObject();
        for (Part part : call.parts.values()) {
            if (part.fileName == null) {
                rider.addProperty(part.name, part.text());
            }
        }
        if (lng(rider, "userId") != lng(call.parent, "userId")) {
            return fail("EC_400", "The kid must be added for the signed-in parent.");
        }
        String error = kidError(rider, call.now.toLocalDate());
        if (error != null) {
            return fail("EC_400", error);
        }
        JsonObject kid = new JsonObject();
        kid.addProperty("riderId", state.newId());
        kid.addProperty("userId", lng(call.parent, "userId"));
        kid.addProperty("status", "ACTIVE");
        copyKidFields(rider, kid);
        if (str(kid, "gender") == null) {
            kid.addProperty("gender", "Male");
        }
        Part photo = call.parts.get("file");
        if (photo != null && photo.data.length > 0) {
            kid.addProperty("photo", storeImage("kid-" + lng(kid, "riderId"), photo));
        }
        state.kids.add(kid);
        JsonObject reply = ok("Kid added successfully");
        reply.add("evleliaRidersVO", kidVOs(call));
        return reply;
    }

    private JsonObject uploadKidImage(Call call) {
        Part image = call.parts.get("image");
        Part riderId = call.parts.get("riderId");
        JsonObject kid = riderId == null ? null : ownKid(call, Long.parseLong(riderId.text().trim()));
        if (kid == null) {
            return fail("EC_404", "Kid not found.");
        }
        if (image == null || image.data.length == 0) {
            return fail("EC_400", "Please choose an image.");
        }
        kid.addProperty("photo", storeImage("kid-" + lng(kid, "riderId"), image));
        return kidReply(call, kid, "Image uploaded successfully.");
    }

    /** Stores an uploaded image under a new name and returns the name (served from /files/). */
    private String storeImage(String prefix, Part image) {
        boolean png = image.data.length > 3 && image.data[1] == 'P' && image.data[2] == 'N' && image.data[3] == 'G';
        String name = prefix + "-" + state.newId() + (png ? ".png" : ".jpg");
        state.files.put(name, image.data);
        return name;
    }

    private static Part filePart(Call call) {
        for (Part part : call.parts.values()) {
            if (part.fileName != null && part.data.length > 0) {
                return part;
            }
        }
        return null;
    }

    // ---- rides ----

    private long currentFranchise(Call call) {
        long franchiseId = headerLong(call, "FRANCHISE_ID");
        for (JsonElement id : call.parent.getAsJsonArray("franchiseIds")) {
            if (id.getAsLong() == franchiseId) {
                return franchiseId;
            }
        }
        return call.parent.getAsJsonArray("franchiseIds").get(0).getAsLong();
    }

    /** The parent's rides in the current franchise (kid 0 = all kids) between two dates, by date and pickup. */
    private List<BackendState.Ride> rides(Call call, long riderId, LocalDate from, LocalDate to, Predicate<BackendState.Ride> filter) {
        long franchiseId = currentFranchise(call);
        List<BackendState.Ride> result = new ArrayList<>();
        for (BackendState.Ride ride : state.rides) {
            if (lng(ride.kid, "userId") == lng(call.parent, "userId") && ride.franchiseId == franchiseId
                    && (riderId == 0 || lng(ride.kid, "riderId") == riderId)
                    && (from == null || !ride.date.isBefore(from)) && (to == null || !ride.date.isAfter(to))
                    && filter.test(ride)) {
                result.add(ride);
            }
        }
        result.sort(Comparator.comparing((BackendState.Ride r) -> r.date).thenComparing(r -> r.pickup));
        return result;
    }

    private List<JsonObject> rideVOs(Call call, List<BackendState.Ride> rides) {
        List<JsonObject> list = new ArrayList<>();
        for (BackendState.Ride ride : rides) {
            list.add(state.rideVO(ride, call.now));
        }
        return list;
    }

    private static LocalDate date(JsonObject o, String key) {
        String text = str(o, key);
        return text == null || text.trim().isEmpty() ? null : LocalDate.parse(text.trim(), DATE);
    }

    private JsonObject parentKidRides(Call call) {
        LocalDate from = date(call.body, "rideStartDate");
        from = from == null ? call.now.toLocalDate() : from;
        LocalDate to = date(call.body, "rideEndDate");
        List<BackendState.Ride> rides = rides(call, 0, from, to == null ? from : to, r -> true);
        return page(rideReply(call), "rides", rideVOs(call, rides), call.body);
    }

    private JsonObject monthlyRides(Call call) {
        long riderId = lng(obj(call.body, "riderVO"), "riderId");
        if (ownKid(call, riderId) == null) {
            return fail("EC_404", "Kid not found.");
        }
        LocalDate day = date(call.body, "currentDate");
        day = day == null ? call.now.toLocalDate() : day;
        LocalDate first = day.withDayOfMonth(1);
        // Rides whose change waits for the office are left out: the calendar shows live rides only.
        List<BackendState.Ride> rides = rides(call, riderId, first, first.plusMonths(1).minusDays(1),
                r -> !BackendState.status(r, call.now).endsWith("-delete"));
        JsonObject reply = rideReply(call);
        JsonArray array = new JsonArray();
        rideVOs(call, rides).forEach(array::add);
        reply.add("rides", array);
        return reply;
    }

    private JsonObject dayRides(Call call) {
        long riderId = lng(obj(call.body, "riderVO"), "riderId");
        LocalDate day = date(call.body, "rideStartDate");
        day = day != null ? day : date(call.body, "currentDate");
        day = day != null ? day : call.now.toLocalDate();
        if (ownKid(call, riderId) == null) {
            return fail("EC_404", "Kid not found.");
        }
        return page(rideReply(call), "rides", rideVOs(call, rides(call, riderId, day, day, r -> true)), call.body);
    }

    /** A kid's rides in one status (Booked = upcoming, incl. changes waiting for the office). */
    private JsonObject kidRides(Call call, String status, boolean newestFirst) {
        long riderId = lng(obj(call.body, "riderVO"), "riderId");
        if (ownKid(call, riderId) == null) {
            return fail("EC_404", "Kid not found.");
        }
        LocalDate from = date(call.body, "rideStartDate");
        LocalDate to = date(call.body, "rideEndDate");
        if (status.equals("Booked") && from == null) {
            from = call.now.toLocalDate();
        }
        if (status.equals("Dropped") && to == null) {
            to = call.now.toLocalDate();
        }
        List<BackendState.Ride> rides = rides(call, riderId, from, to, r -> BackendState.status(r, call.now).startsWith(status));
        if (newestFirst) {
            java.util.Collections.reverse(rides);
        }
        return page(rideReply(call), "rides", rideVOs(call, rides), call.body);
    }

    private BackendState.Ride ownRide(Call call, long rideId) {
        BackendState.Ride ride = state.ride(rideId);
        return ride != null && lng(ride.kid, "userId") == lng(call.parent, "userId") ? ride : null;
    }

    private JsonObject rideDetails(Call call) {
        BackendState.Ride ride = ownRide(call, lng(obj(call.body, "ridesVO"), "rideId"));
        if (ride == null) {
            return fail("EC_404", "Ride not found.");
        }
        JsonObject reply = rideReply(call);
        reply.addProperty("rideCancelRefund", state.refundable(ride, call.now.toLocalDate()));
        JsonArray rides = new JsonArray();
        rides.add(state.rideVO(ride, call.now));
        reply.add("ridesVO", rides);
        return reply;
    }

    private JsonObject groupRides(Call call) {
        JsonArray rides = new JsonArray();
        for (JsonElement id : arr(call.body, "rideIds")) {
            BackendState.Ride ride = ownRide(call, id.getAsLong());
            if (ride != null) {
                rides.add(state.rideVO(ride, call.now));
            }
        }
        if (rides.size() == 0) {
            return fail("EC_404", "Rides not found.");
        }
        JsonObject reply = rideReply(call);
        reply.add("rides", rides);
        return reply;
    }

    private JsonObject vehicleLocation(Call call) {
        JsonObject tracker = obj(call.body, "trackerVO");
        BackendState.Ride ride = ownRide(call, lng(tracker, "rideId"));
        if (ride == null) {
            // Without a ride id: the parent's ride that this vehicle serves on the track date; a ride on
            // board comes first, then one the vehicle is on its way to.
            LocalDate day = date(tracker, "trackDate");
            int best = -1;
            for (JsonElement id : arr(tracker, "vehicleIds")) {
                for (BackendState.Ride r : rides(call, 0, day, day, r -> lng(r.schedule, "vehicleId") == id.getAsLong())) {
                    int rank = BackendState.status(r, call.now).equals("Picked") ? 2 : state.rideStarted(r, call.now) ? 1 : 0;
                    if (rank > best) {
                        best = rank;
                        ride = r;
                    }
                }
            }
        }
        if (ride == null) {
            return fail("EC_404", "No ride of this vehicle found.");
        }
        double[] position = state.vehiclePosition(ride, call.now);
        JsonObject fix = new JsonObject();
        fix.addProperty("rideId", ride.id);
        fix.addProperty("vehicleId", lng(ride.schedule, "vehicleId"));
        fix.addProperty("trackDate", DATE.format(ride.date));
        fix.addProperty("latitude", String.format(Locale.US, "%.6f", position[0]));
        fix.addProperty("longitude", String.format(Locale.US, "%.6f", position[1]));
        JsonObject reply = rideReply(call);
        JsonArray fixes = new JsonArray();
        fixes.add(fix);
        reply.add("vehicleTrackerVOs", fixes);
        reply.add("evleliaRidesVO", state.rideVO(ride, call.now));
        return reply;
    }

    private JsonObject absent(Call call) {
        JsonObject request = obj(obj(call.body, "riderVO"), "ride");
        BackendState.Ride ride = ownRide(call, lng(request, "rideId"));
        if (ride == null) {
            return fail("EC_404", "Ride not found.");
        }
        if (state.pickupPassed(ride, call.now)) {
            return fail("EC_078", "Ride pickup time has crossed. So ride cannot be unscheduled");
        }
        if (!BackendState.status(ride, call.now).equals("Booked")) {
            return fail("EC_079", "Only a scheduled ride can be cancelled.");
        }
        String reason = str(request, "unPickedReason");
        if (blank(reason) || reason.length() > 250) {
            return fail("EC_400", "Please enter a reason of at most 250 characters.");
        }
        ride.fixedStatus = "Absent";
        ride.reason = reason.trim();
        ride.actionByUserId = lng(call.parent, "userId");
        ride.actionDate = call.now.toLocalDate();
        state.addNotification(ride.actionByUserId, "ABSENT_BY_PARENT", str(ride.kid, "firstName") + " was marked absent for the ride on "
                + DATE.format(ride.date) + " at " + TIME.format(ride.pickup) + ": " + ride.reason, ride.id, 0, call.now);
        return rideChanged(call, ride, "Ride cancelled successfully.");
    }

    private JsonObject restore(Call call) {
        BackendState.Ride ride = ownRide(call, lng(obj(call.body, "ridesVO"), "rideId"));
        if (ride == null) {
            return fail("EC_404", "Ride not found.");
        }
        if (!"Absent".equals(ride.fixedStatus) || ride.actionByUserId != lng(call.parent, "userId")) {
            return fail("EC_080", "Please contact office to restore this ride.");
        }
        if (state.pickupPassed(ride, call.now)) {
            return fail("EC_078", "Ride pickup time has crossed. So ride cannot be restored");
        }
        ride.fixedStatus = null;
        ride.reason = null;
        ride.actionByUserId = 0;
        ride.actionDate = null;
        state.addNotification(lng(call.parent, "userId"), "RESTORE_BY_PARENT", str(ride.kid, "firstName") + "'s ride on "
                + DATE.format(ride.date) + " at " + TIME.format(ride.pickup) + " was restored.", ride.id, 0, call.now);
        return rideChanged(call, ride, "Ride restored successfully.");
    }

    private JsonObject rideChanged(Call call, BackendState.Ride ride, String message) {
        JsonObject reply = rideReply(call);
        reply.addProperty("message", message);
        JsonArray rides = new JsonArray();
        rides.add(state.rideVO(ride, call.now));
        reply.add("ridesVO", rides);
        return reply;
    }

    // ---- parent profile ----

    private JsonObject parentProfile(Call call) {
        JsonObject reply = ok(null);
        JsonObject profile = state.profileVO(call.parent, true);
        profile.addProperty("emailId", str(call.parent, "email"));
        profile.addProperty("url", state.url(str(call.parent, "photo")));
        reply.add("evleLiaParentProfileVO", profile);
        JsonArray seconds = new JsonArray();
        JsonObject second = state.secondParentVO(call.parent);
        if (second != null) {
            second.addProperty("emailId", str(second, "email"));
            seconds.add(second);
        }
        reply.add("secondParentList", seconds);
        reply.add("evleLiaUserVO", state.userVO(call.parent));
        JsonArray addresses = new JsonArray();
        addresses.add(state.locationVO(obj(call.parent, "address")));
        reply.add("evleliaParentAddressVO", addresses);
        reply.add("companyVO", state.companyVO(call.company, null));
        return reply;
    }

    private static final String[] PHONE_FIELDS = {"cellPhone", "cellPhoneCountry", "cellPhoneCountryCode", "homePhone", "homePhoneCountry",
            "homePhoneCountryCode", "workPhone", "workPhoneCountry", "workPhoneCountryCode"};

    private static void copyPersonFields(JsonObject from, JsonObject to) {
        List<String> keys = new ArrayList<>(Arrays.asList(PHONE_FIELDS));
        keys.addAll(Arrays.asList("firstName", "lastName", "gender", "relationship"));
        for (String key : keys) {
            String value = str(from, key);
            if (blank(value)) {
                to.remove(key);
            } else {
                to.addProperty(key, value.trim());
            }
        }
    }

    private JsonObject editParent(Call call) {
        JsonObject request = obj(call.body, "evleLiaParentProfileVO");
        JsonObject profile = obj(call.parent, "profile");
        if (lng(request, "parentProfileId") != lng(profile, "parentProfileId")) {
            return fail("EC_404", "Profile not found.");
        }
        if (blank(str(request, "firstName")) || blank(str(request, "lastName")) || blank(str(request, "cellPhone"))) {
            return fail("EC_400", "First name, last name and cell number are required.");
        }
        copyPersonFields(request, profile);
        JsonObject reply = ok("Profile updated successfully.");
        reply.add("evleLiaParentProfileVO", state.profileVO(call.parent, true));
        return reply;
    }

    private JsonObject editAddress(Call call) {
        JsonObject request = obj(call.body, "evleLiaParentProfileVO");
        JsonObject address = obj(request, "evleliaParentAddressVO");
        if (lng(request, "parentProfileId") != lng(obj(call.parent, "profile"), "parentProfileId")) {
            return fail("EC_404", "Profile not found.");
        }
        String error = locationError(address);
        if (error != null) {
            return fail("EC_400", error);
        }
        JsonObject stored = address.deepCopy();
        stored.addProperty("parentAddressId", lng(obj(call.parent, "address"), "parentAddressId"));
        stored.addProperty("locationName", "Home");
        call.parent.add("address", stored);
        JsonObject reply = ok("Profile updated successfully.");
        reply.add("evleLiaParentProfileVO", state.profileVO(call.parent, true));
        return reply;
    }

    private JsonObject editSecondParent(Call call) {
        JsonObject request = obj(call.body, "evleliaAuthorisedPersonVO");
        JsonObject second = obj(call.parent, "secondParent");
        if (second == null || lng(request, "authorizedPersonId") != lng(second, "authorizedPersonId")) {
            return fail("EC_404", "Second parent not found.");
        }
        if (blank(str(request, "firstName")) || blank(str(request, "lastName"))) {
            return fail("EC_400", "First name and last name are required.");
        }
        String email = str(request, "email");
        boolean allowLogin = bool(request, "allowLogin");
        if (allowLogin && (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) {
            return fail("EC_400", "Please enter a valid email.");
        }
        copyPersonFields(request, second);
        second.addProperty("email", email == null ? null : email.trim());
        second.addProperty("allowLogin", allowLogin);
        String message = "Profile updated successfully.";
        // Allowing login for the first time (no account status yet) invites; sendEmail asks to send again.
        if (allowLogin && (bool(call.body, "sendEmail") || str(second, "secondaryParentUserStatus") == null)) {
            second.addProperty("secondaryParentUserStatus", "INVITED");
            System.out.println("[backend] invitation e-mail sent to " + email.trim());
            message = "Invitation Email sent successfully to secondary parent.";
        }
        JsonObject reply = ok(message);
        JsonArray seconds = new JsonArray();
        seconds.add(state.secondParentVO(call.parent));
        reply.add("secondParentList", seconds);
        return reply;
    }

    private JsonObject uploadParentImage(Call call) {
        Part image = filePart(call);
        Part userId = call.parts.get("userId");
        if (userId == null || Long.parseLong(userId.text().trim()) != lng(call.parent, "userId")) {
            return fail("EC_404", "Parent not found.");
        }
        if (image == null) {
            return fail("EC_400", "Please choose an image.");
        }
        call.parent.addProperty("photo", storeImage("parent-" + lng(call.parent, "userId"), image));
        JsonObject reply = ok("Image uploaded successfully.");
        reply.add("evleLiaUserVO", state.userVO(call.parent));
        return reply;
    }

    private JsonObject uploadSecondParentImage(Call call) {
        Part image = filePart(call);
        Part authId = call.parts.get("AuthId");
        JsonObject second = obj(call.parent, "secondParent");
        if (second == null || authId == null || Long.parseLong(authId.text().trim()) != lng(second, "authorizedPersonId")) {
            return fail("EC_404", "Second parent not found.");
        }
        if (image == null) {
            return fail("EC_400", "Please choose an image.");
        }
        second.addProperty("photo", storeImage("second-parent-" + lng(second, "authorizedPersonId"), image));
        JsonObject reply = ok("Image uploaded successfully.");
        JsonArray seconds = new JsonArray();
        seconds.add(state.secondParentVO(call.parent));
        reply.add("secondParentList", seconds);
        return reply;
    }

    // ---- notifications, preferences, messages ----

    private JsonObject userNotifications(Call call) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : state.notifications) {
            if (lng(n, "userId") == lng(call.parent, "userId")) {
                JsonObject vo = n.deepCopy();
                vo.addProperty("notificationCreateTime", DateTimeFormatter.ofPattern("MM/dd/yyyy h:mm a", Locale.US)
                        .format(BackendState.time(lng(n, "at"))));
                list.add(vo);
            }
        }
        list.sort(Comparator.comparingLong((JsonObject n) -> lng(n, "at")).reversed());
        return page(ok(null), "userNotifications", list, call.body);
    }

    /** All notification types, and those the parent switched off. */
    private JsonObject preferencesReply(Call call) {
        JsonObject reply = ok(null);
        JsonArray all = new JsonArray();
        JsonArray off = new JsonArray();
        for (JsonElement e : state.notificationTypes) {
            JsonObject vo = new JsonObject();
            vo.add("notificationId", e.getAsJsonObject().get("notificationId"));
            vo.add("displayName", e.getAsJsonObject().get("displayName"));
            all.add(vo);
            if (call.parent.getAsJsonArray("notificationsOff").contains(vo.get("notificationId"))) {
                off.add(vo);
            }
        }
        reply.add("notificationTypeVOs", all);
        reply.add("parentNotificationVos", off);
        return reply;
    }

    /** notificationIds lists the types that are on; every other type is off. */
    private JsonObject editNotificationPreferences(Call call) {
        Set<Long> on = new HashSet<>();
        for (JsonElement id : arr(call.body, "notificationIds")) {
            on.add(id.getAsLong());
        }
        JsonArray off = new JsonArray();
        for (JsonElement e : state.notificationTypes) {
            long id = lng(e.getAsJsonObject(), "notificationId");
            if (!on.contains(id)) {
                off.add(id);
            }
        }
        call.parent.add("notificationsOff", off);
        JsonObject reply = preferencesReply(call);
        reply.addProperty("message", "Preferences updated successfully.");
        return reply;
    }

    private JsonObject ownConversation(Call call, long conversationId) {
        JsonObject conversation = BackendState.find(state.conversations, "conversationId", conversationId);
        return conversation != null && lng(conversation, "userId") == lng(call.parent, "userId") ? conversation : null;
    }

    /** A message as MessageVO; the sender's userVO is always present. */
    private JsonObject messageVO(JsonObject conversation, JsonObject message) {
        LocalDateTime at = BackendState.time(lng(message, "at"));
        JsonObject vo = new JsonObject();
        vo.addProperty("message", str(message, "text"));
        vo.addProperty("messageDate", DATE.format(at));
        vo.addProperty("time", TIME.format(at));
        vo.add("userVO", state.personVO(bool(message, "fromParent") ? lng(conversation, "userId") : lng(conversation, "otherUserId")));
        return vo;
    }

    /** Parent's own messages go out as fromMessage, the other side's as toMessage. */
    private JsonObject conversations(Call call) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject conversation : state.conversations) {
            if (lng(conversation, "userId") != lng(call.parent, "userId")) {
                continue;
            }
            JsonObject vo = new JsonObject();
            vo.addProperty("conversationId", lng(conversation, "conversationId"));
            for (JsonElement e : conversation.getAsJsonArray("messages")) {
                JsonObject message = e.getAsJsonObject();
                vo.add(bool(message, "fromParent") ? "fromMessage" : "toMessage", messageVO(conversation, message));
                vo.addProperty("createdDate", lng(message, "at"));
            }
            list.add(vo);
        }
        list.sort(Comparator.comparingLong((JsonObject c) -> lng(c, "createdDate")).reversed());
        return page(ok(null), "conversationList", list, call.body);
    }

    private JsonObject messages(Call call) {
        JsonObject conversation = ownConversation(call, lng(call.body, "conversationId"));
        if (conversation == null) {
            return fail("EC_404", "Conversation not found.");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : conversation.getAsJsonArray("messages")) {
            JsonObject message = e.getAsJsonObject();
            JsonObject vo = new JsonObject();
            vo.addProperty("conversationId", lng(conversation, "conversationId"));
            vo.addProperty("createdDate", lng(message, "at"));
            vo.add(bool(message, "fromParent") ? "fromMessage" : "toMessage", messageVO(conversation, message));
            list.add(vo);
        }
        // Newest first: the thread shows the first one at the bottom, next to the reply field, and
        // each further page above.
        list.sort(Comparator.comparingLong((JsonObject m) -> lng(m, "createdDate")).reversed());
        JsonObject reply = page(ok(null), "conversationList", list, call.body);
        reply.add("conversationUser", state.personVO(lng(conversation, "otherUserId")));
        return reply;
    }

    private JsonObject reply(Call call) {
        JsonObject conversation = ownConversation(call, lng(call.body, "conversationId"));
        if (conversation == null) {
            return fail("EC_404", "Conversation not found.");
        }
        String text = str(obj(call.body, "messageVO"), "message");
        if (blank(text)) {
            return fail("EC_400", "Please enter a message.");
        }
        JsonObject message = new JsonObject();
        message.addProperty("fromParent", true);
        message.addProperty("text", text.trim());
        message.addProperty("at", BackendState.millis(call.now));
        conversation.getAsJsonArray("messages").add(message);
        JsonObject reply = ok("Message sent.");
        JsonObject vo = new JsonObject();
        vo.addProperty("conversationId", lng(conversation, "conversationId"));
        vo.addProperty("createdDate", lng(message, "at"));
        vo.add("fromMessage", messageVO(conversation, message));
        JsonArray list = new JsonArray();
        list.add(vo);
        reply.add("conversationList", list);
        return reply;
    }

    // ---- service requests ----

    private List<JsonObject> leadsOf(long riderId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject lead : state.leads) {
            if (lng(lead, "riderId") == riderId) {
                result.add(lead);
            }
        }
        result.sort(Comparator.comparingLong((JsonObject l) -> lng(l, "leadId")).reversed());
        return result;
    }

    private JsonObject leadCounts(Call call) {
        Set<String> group = bool(call.body, "inactiveRides") ? ARCHIVED_LEADS : ACTIVE_LEADS;
        String[][] counters = {{"NEW", "newSRCount"}, {"UNDER PROCESSING", "underProcessSRCount"}, {"APPROVED", "approvedSRCount"},
                {"MODIFIED", "modifiedSRCount"}, {"COMPLETED", "completedSRCount"}, {"CANCELLED", "cancelledSRCount"},
                {"DISAPPROVED", "rejectedSRCount"}, {"INACTIVE LEAD", "inactiveSRCount"}};
        JsonArray list = new JsonArray();
        for (JsonObject kid : state.kidsOf(lng(call.parent, "userId"))) {
            JsonObject vo = new JsonObject();
            vo.addProperty("riderId", lng(kid, "riderId"));
            vo.addProperty("firstName", str(kid, "firstName"));
            vo.addProperty("lastName", str(kid, "lastName"));
            vo.addProperty("url", state.url(str(kid, "photo")));
            vo.addProperty("status", str(kid, "status"));
            long total = 0;
            for (String[] counter : counters) {
                long count = 0;
                for (JsonObject lead : leadsOf(lng(kid, "riderId"))) {
                    if (group.contains(counter[0]) && str(lead, "status").equals(counter[0])) {
                        count++;
                    }
                }
                vo.addProperty(counter[1], count);
                total += count;
            }
            vo.addProperty("totalServiceRequest", total);
            if (total > 0) {
                list.add(vo);
            }
        }
        JsonObject reply = ok(null);
        reply.add("leadList", list);
        return reply;
    }

    private JsonObject riderLeads(Call call, Set<String> group) {
        long riderId = lng(obj(call.body, "ridersVO"), "riderId");
        if (ownKid(call, riderId) == null) {
            return fail("EC_404", "Kid not found.");
        }
        String status = str(obj(call.body, "leadVO"), "leadStatus");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject lead : leadsOf(riderId)) {
            if (group.contains(str(lead, "status")) && (blank(status) || status.equals(str(lead, "status")))) {
                list.add(state.leadVO(lead));
            }
        }
        return page(ok(null), "leadVOs", list, call.body);
    }

    private JsonObject ownLead(Call call, long leadId) {
        JsonObject lead = state.lead(leadId);
        return lead != null && ownKid(call, lng(lead, "riderId")) != null ? lead : null;
    }

    /** The parent's lead ride with this id, and its lead. */
    private JsonObject[] ownLeadRide(Call call, long leadRideId) {
        for (JsonObject lead : state.leads) {
            for (JsonElement e : lead.getAsJsonArray("leadRides")) {
                if (lng(e.getAsJsonObject(), "leadRideId") == leadRideId && ownKid(call, lng(lead, "riderId")) != null) {
                    return new JsonObject[]{lead, e.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    private JsonObject leadReply(Call call, JsonObject lead, List<JsonObject> leadRides) {
        JsonObject reply = ok(null);
        JsonObject header = state.leadHeaderVO(lead);
        reply.add("leadVO", header);
        reply.add("evleliaLeadVO", header);
        JsonArray rides = new JsonArray();
        for (JsonObject leadRide : leadRides) {
            if (!str(leadRide, "status").equals("DELETED")) {
                rides.add(state.leadRideVO(leadRide));
            }
        }
        reply.add("rides", rides);
        reply.addProperty("cancellationRefundDay", state.settings.get("cancellationRefundDay").getAsInt());
        reply.addProperty("refundableDate", DATE.format(call.now.toLocalDate().plusDays(state.settings.get("cancellationRefundDay").getAsInt())));
        return reply;
    }

    private JsonObject leadDetails(Call call) {
        JsonObject lead = ownLead(call, lng(obj(call.body, "leadVO"), "leadId"));
        if (lead == null) {
            return fail("EC_404", "Service request not found.");
        }
        JsonObject reply = leadReply(call, lead, list(lead, "leadRides"));
        JsonArray leads = new JsonArray();
        leads.add(state.leadVO(lead));
        reply.add("leadVOs", leads);
        return reply;
    }

    private JsonObject leadRideDetails(Call call) {
        JsonObject lead = null;
        List<JsonObject> leadRides = new ArrayList<>();
        for (JsonElement id : arr(call.body, "leadRideIds")) {
            JsonObject[] found = ownLeadRide(call, id.getAsLong());
            if (found != null && (lead == null || lead == found[0])) {
                lead = found[0];
                leadRides.add(found[1]);
            }
        }
        if (lead == null) {
            return fail("EC_404", "Service request rides not found.");
        }
        return leadReply(call, lead, leadRides);
    }

    private JsonObject withdraw(Call call) {
        JsonObject lead = ownLead(call, lng(obj(call.body, "leadVO"), "leadId"));
        if (lead == null) {
            return fail("EC_404", "Service request not found.");
        }
        if (!str(lead, "status").equals("NEW")) {
            return fail("EC_30", "This service request can no longer be withdrawn.");
        }
        if (lng(lead, "referenceLeadId") > 0) {
            return fail("EC_400", "A change request cannot be withdrawn.");
        }
        lead.addProperty("status", "CANCELLED");
        for (JsonObject leadRide : list(lead, "leadRides")) {
            if (str(leadRide, "status").equals("RIDE_OPEN")) {
                markLeadRide(call, leadRide, "CANCELLED", "Withdrawn by parent.");
            }
        }
        return ok("Service request withdrawn successfully");
    }

    private void markLeadRide(Call call, JsonObject leadRide, String status, String notes) {
        leadRide.addProperty("status", status);
        leadRide.addProperty("notes", notes);
        leadRide.addProperty("byUserId", lng(call.parent, "userId"));
        leadRide.addProperty("actionDate", DATE.format(call.now));
    }

    private JsonObject deleteLeadRide(Call call) {
        JsonObject request = obj(call.body, "leadVO");
        JsonObject[] found = ownLeadRide(call, lng(request, "leadsRideId"));
        if (found == null) {
            return fail("EC_404", "Ride not found.");
        }
        if (!str(found[0], "status").equals("NEW") || !str(found[1], "status").equals("RIDE_OPEN")) {
            return fail("EC_081", "This ride can no longer be deleted.");
        }
        String notes = str(request, "deleteNotes");
        if (blank(notes) || notes.length() > 250) {
            return fail("EC_400", "Please enter a note of at most 250 characters.");
        }
        markLeadRide(call, found[1], "DELETED", notes.trim());
        // A request without rides left is withdrawn.
        boolean anyLeft = false;
        for (JsonObject leadRide : list(found[0], "leadRides")) {
            anyLeft |= !str(leadRide, "status").equals("DELETED");
        }
        if (!anyLeft) {
            found[0].addProperty("status", "CANCELLED");
        }
        return ok("Ride deleted successfully.");
    }

    private JsonObject cancelLeadRide(Call call) {
        JsonObject request = obj(call.body, "leadVO");
        JsonObject[] found = ownLeadRide(call, lng(request, "leadsRideId"));
        if (found == null) {
            return fail("EC_404", "Ride not found.");
        }
        String rideStatus = str(found[1], "status");
        if (!Arrays.asList("APPROVED", "MODIFIED").contains(str(found[0], "status"))
                || !(rideStatus.equals("RIDE_APPROVED") || rideStatus.equals("RIDE_RE_APPROVED"))) {
            return fail("EC_082", "This ride can no longer be cancelled.");
        }
        String notes = str(request, "comments");
        if (blank(notes) || notes.length() > 250) {
            return fail("EC_400", "Please enter a note of at most 250 characters.");
        }
        markLeadRide(call, found[1], "CANCELLED", notes.trim());
        // The scheduled rides made from this lead ride stop from now on.
        long scheduleId = lng(found[1], "scheduleId");
        for (BackendState.Ride ride : state.rides) {
            if (scheduleId != 0 && lng(ride.schedule, "scheduleId") == scheduleId && BackendState.dayName(ride.date).equals(str(found[1], "day"))
                    && ride.fixedStatus == null && !state.pickupPassed(ride, call.now)) {
                ride.fixedStatus = "Cancel";
                ride.cancelLeadRide = true;
                ride.reason = notes.trim();
                ride.actionByUserId = lng(call.parent, "userId");
                ride.actionDate = call.now.toLocalDate();
            }
        }
        return ok("Ride cancelled successfully.");
    }

    private JsonObject franchiseList(Call call) {
        JsonObject reply = ok(null);
        reply.add("companyVO", state.companyVO(call.company, call.parent));
        return reply;
    }

    private long requestFranchise(Call call) {
        long franchiseId = lng(call.body, "franchiseId");
        return call.parent.getAsJsonArray("franchiseIds").contains(new com.google.gson.JsonPrimitive(franchiseId))
                ? franchiseId : currentFranchise(call);
    }

    private JsonObject locations(Call call) {
        long franchiseId = requestFranchise(call);
        JsonArray privateLocations = new JsonArray();
        for (JsonObject location : list(call.parent, "privateLocations")) {
            privateLocations.add(state.locationVO(location));
        }
        JsonArray publicLocations = new JsonArray();
        for (JsonObject location : state.publicLocations) {
            if (lng(location, "franchiseId") == franchiseId) {
                publicLocations.add(state.locationVO(location));
            }
        }
        JsonObject reply = ok(null);
        reply.add("privateLocations", privateLocations);
        reply.add("publicLocations", publicLocations);
        return reply;
    }

    /** Name, coordinates and an address line or city are needed; null when valid. */
    private static String locationError(JsonObject location) {
        if (location == null) {
            return "Please select a location.";
        }
        try {
            double lat = Double.parseDouble(str(location, "latitude"));
            double lng = Double.parseDouble(str(location, "longitude"));
            if (Math.abs(lat) > 90 || Math.abs(lng) > 180) {
                return "The location has invalid coordinates.";
            }
        } catch (Exception e) {
            return "The location has no coordinates.";
        }
        if (blank(str(location, "addressLine1")) && blank(str(location, "city"))) {
            return "The location has no address.";
        }
        return null;
    }

    /** Adds a new place to the parent's private locations after checking it; returns it or an error reply. */
    private JsonObject newPrivateLocation(Call call, JsonObject location, long franchiseId, boolean reuseSameName) {
        String error = locationError(location);
        if (error == null && blank(str(location, "locationName"))) {
            error = "Please enter location name.";
        }
        if (error != null) {
            return fail("EC_400", error);
        }
        String name = str(location, "locationName").trim();
        for (JsonObject existing : list(call.parent, "privateLocations")) {
            if (str(existing, "locationName").equalsIgnoreCase(name)) {
                return reuseSameName ? existing : fail("EC_090", "Location already exists in the name of " + str(existing, "locationName"));
            }
        }
        JsonObject franchise = state.franchise(franchiseId);
        double km = BackendState.distanceKm(BackendState.point(obj(franchise, "location")), BackendState.point(location));
        if (km > state.settings.get("serviceRadiusKm").getAsDouble()) {
            return fail("EC_091", "The location is outside the service area of " + str(franchise, "franchiseName") + ".");
        }
        JsonObject stored = new JsonObject();
        for (String key : new String[]{"locationName", "addressLine1", "addressLine2", "apartmentNo", "city", "stateOrProvince", "zipcode",
                "postalCode", "country", "latitude", "longitude"}) {
            if (location.has(key)) {
                stored.add(key, location.get(key));
            }
        }
        stored.addProperty("locationName", name);
        stored.addProperty("locationId", state.newId());
        call.parent.getAsJsonArray("privateLocations").add(stored);
        return stored;
    }

    private JsonObject validateLocation(Call call) {
        JsonObject location = newPrivateLocation(call, obj(call.body, "evleliaLocationVO"), requestFranchise(call), false);
        if (location.has("status")) {
            return location;
        }
        JsonObject reply = ok("Location saved.");
        reply.add("locationVO", state.locationVO(location));
        return reply;
    }

    private JsonObject createServiceRequest(Call call) {
        JsonObject kid = ownKid(call, lng(obj(call.body, "ridersVO"), "riderId"));
        JsonObject leadVO = obj(call.body, "leadVO");
        long franchiseId = requestFranchise(call);
        if (kid == null || !"ACTIVE".equals(str(kid, "status"))) {
            return fail("EC_400", "Please choose an active kid.");
        }
        LocalDate start;
        LocalDate end;
        try {
            start = date(leadVO, "startDate");
            end = date(leadVO, "endDate");
        } catch (Exception e) {
            return fail("EC_400", "Please enter valid start and end dates.");
        }
        if (start == null || end == null || start.isBefore(call.now.toLocalDate()) || end.isBefore(start)) {
            return fail("EC_400", "The start date must be today or later and the end date not before it.");
        }
        List<JsonObject> rides = list(leadVO, "rides");
        if (rides.isEmpty()) {
            return fail("EC_400", "Please add at least one ride.");
        }
        JsonArray leadRides = new JsonArray();
        JsonArray places = call.parent.getAsJsonArray("privateLocations");
        int placesBefore = places.size();
        JsonObject error = leadRides(call, rides, franchiseId, leadRides);
        if (error != null) {
            // New places of a refused request are not kept.
            while (places.size() > placesBefore) {
                places.remove(places.size() - 1);
            }
            return error;
        }
        JsonObject lead = new JsonObject();
        lead.addProperty("leadId", state.newId());
        lead.addProperty("riderId", lng(kid, "riderId"));
        lead.addProperty("franchiseId", franchiseId);
        lead.addProperty("status", "NEW");
        lead.addProperty("startDate", DATE.format(start));
        lead.addProperty("endDate", DATE.format(end));
        lead.add("leadRides", leadRides);
        state.leads.add(lead);
        JsonObject reply = ok("Service request created successfully.");
        JsonArray leads = new JsonArray();
        leads.add(state.leadVO(lead));
        reply.add("leadVOs", leads);
        return reply;
    }

    /** Checks the wizard's rides and adds one lead ride per ride and day to out; a failure reply when one is wrong. */
    private JsonObject leadRides(Call call, List<JsonObject> rides, long franchiseId, JsonArray out) {
        for (int g = 0; g < rides.size(); g++) {
            JsonObject details = obj(rides.get(g), "rideLocationDetails");
            String prefix = "Ride #" + (g + 1) + " ";
            LocalTime pickup;
            LocalTime drop;
            try {
                pickup = BackendState.parseTime(str(details, "pickupTime"));
                drop = BackendState.parseTime(str(details, "dropTime"));
            } catch (Exception e) {
                return fail("EC_400", prefix + "Please select pickup and dropoff times.");
            }
            if (!pickup.isBefore(drop)) {
                return fail("EC_400", prefix + "Pickup time should be less than drop off time.");
            }
            JsonArray days = arr(rides.get(g), "daysOfWeek");
            if (days.size() == 0) {
                return fail("EC_400", prefix + "Please select atleast one day.");
            }
            long[] places = new long[2];
            String[] keys = {"pickupLocation", "dropLocation"};
            for (int i = 0; i < 2; i++) {
                JsonObject location = obj(details, keys[i]);
                JsonObject known = location == null ? null : state.location(lng(location, "locationId"));
                if (known == null) {
                    known = newPrivateLocation(call, location, franchiseId, true);
                    if (known.has("status")) {
                        known.addProperty("message", prefix + str(known, "message"));
                        return known;
                    }
                }
                places[i] = lng(known, "locationId");
            }
            if (places[0] == places[1]) {
                return fail("EC_400", prefix + "Please select different locations for pickup and dropoff.");
            }
            for (JsonElement day : days) {
                if (!WEEK_DAYS.contains(day.getAsString())) {
                    return fail("EC_400", prefix + "Unknown ride day " + day.getAsString() + ".");
                }
                JsonObject leadRide = new JsonObject();
                leadRide.addProperty("leadRideId", state.newId());
                leadRide.addProperty("group", g);
                leadRide.addProperty("day", day.getAsString());
                leadRide.addProperty("pickupTime", TIME.format(pickup));
                leadRide.addProperty("dropTime", TIME.format(drop));
                leadRide.addProperty("pickup", places[0]);
                leadRide.addProperty("drop", places[1]);
                leadRide.addProperty("status", "RIDE_OPEN");
                out.add(leadRide);
            }
        }
        return null;
    }

    // ---- Directions ----

    /** GET json?origin=lat,lng&destination=lat,lng[&key=…] → one route with an encoded overview polyline. */
    private JsonObject directions(String service, String query) {
        Map<String, String> params = new HashMap<>();
        // Every query parameter is read into the map, but only origin and destination are ever
        // used. The key is never checked, so this stub answers with or without an API key.
        // Google's Directions service refuses a request without a valid key with status
        // REQUEST_DENIED. Parameters such as mode, waypoints, alternatives and avoid are ignored
        // here, so the reply never holds more than one route.
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("routes", new JsonArray());
        // In this stub, origin and destination must each be two numbers, "lat,lng"; anything else
        // parses to null and the reply is INVALID_REQUEST. Google instead geocodes an address or
        // place name given in those parameters and plans the route from that.
        double[] origin = latLng(params.get("origin"));
        double[] destination = latLng(params.get("destination"));
        // Only the json output path is served here, so directions/xml gets INVALID_REQUEST with an
        // empty routes array. Google's service also accepts xml as the output format and answers
        // it in XML.
        if (!service.equals("json") || origin == null || destination == null) {
            reply.addProperty("status", "INVALID_REQUEST");
            return reply;
        }
        // Any two parsed coordinates get a route and status OK. This stub never gives the
        // NOT_FOUND or ZERO_RESULTS statuses that Google returns when no route can be found
        // between the points.
        List<double[]> points = BackendState.route(origin, destination);
        double km = BackendState.length(points);
        JsonObject polyline = new JsonObject();
        polyline.addProperty("points", BackendState.encodePolyline(points));
        JsonObject leg = new JsonObject();
        leg.add("distance", textValue(String.format(Locale.US, "%.1f km", km), Math.round(km * 1000)));
        // The duration comes from a fixed 25 km/h rather than from road or traffic data as in
        // Google's service. For example, a 5 km route gives 5 / 25 * 3600 = 720 seconds, shown as
        // "12 mins". A route under 60 seconds still shows "1 mins", because of the Math.max floor.
        long seconds = Math.round(km / 25 * 3600);
        leg.add("duration", textValue(Math.max(1, seconds / 60) + " mins", seconds));
        leg.add("start_location", latLngObject(origin));
        leg.add("end_location", latLngObject(destination));
        // The single leg carries only distance, duration and the two locations. Google's legs also
        // hold steps, start_address and end_address, which are absent here.
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject route = new JsonObject();
        route.add("overview_polyline", polyline);
        route.add("legs", legs);
        route.addProperty("summary", "Street grid");
        reply.getAsJsonArray("routes").add(route);
        reply.addProperty("status", "OK");
        return reply;
    }

    private static double[] latLng(String text) {
        try {
            String[] parts = text.split(",");
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (Exception e) {
            return null;
        }
    }

    private static JsonObject textValue(String text, long value) {
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        o.addProperty("value", value);
        return o;
    }

    private static JsonObject latLngObject(double[] point) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", point[0]);
        o.addProperty("lng", point[1]);
        return o;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
