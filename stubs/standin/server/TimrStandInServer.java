// Stand-in for the timr server, the tour backend's venue search and the diagnostics upload target, which can't be reached here: one small HTTP server on this machine (see the class comment).
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import java.text.DateFormat;
import java.text.ParseException;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * Stand-in for the three remote services the app talks to and that can't be reached here: the timr
 * server (JSON API), the tour backend's venue search and the diagnostics upload target. One small
 * HTTP server on 127.0.0.1 (JDK HttpServer + Gson), state in memory; answers are computed from the
 * requests and that state.
 *
 * Path prefixes (point the app's base URLs at them through its settings):
 *   /timr/     the timr API: base URL http://127.0.0.1:PORT/timr/ (on-premise URL preference and the
 *              timr default base), e.g. POST /timr/api/token, POST /timr/api/fullRefresh,
 *              POST /timr/identifier/validate, POST /timr/registrationForTour;
 *              GET /timr/verify?identifier=ID&login=LOGIN marks a sign-up verified (the e-mail link).
 *   /backend/  the tour backend: GET /backend/location?source=..&ll=LAT,LNG&query=..
 *   /upload/   diagnostics: PUT /upload/PATH stores the bytes and answers their URL (GET gives them
 *              back); POST /upload/webhook... records the "text" of the JSON body.
 *
 * Auth (timr): "Authorization: Bearer UUID" (the uuid from POST api/token) or
 * "Authorization: Basic base64(login@identifier.worktime.example:password)" with X-TIMR-Identifier.
 * Missing or wrong credentials give 401; a signed-up user not yet verified gives 702 (the app's
 * "user disabled / not verified" code, on which the verification screen keeps polling).
 *
 * Start (from /work/main; needs only the JDK and Gson, no build):
 *   java -cp ~/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar \
 *        stubs/standin/server/TimrStandInServer.java 8080
 * or, after mvn compile: java -cp target/classes:GSON_JAR standin.server.TimrStandInServer 8080.
 * Port 0 (or none) picks a free port. main seeds identifier "demo" (user driver / secret, one car,
 * two categories, three venues, one connect token), prints the base URLs and runs until killed.
 * Tests: new TimrStandInServer().start(0), seed with the add... methods, point the app at timrUrl(),
 * backendUrl(), uploadUrl() / webhookUrl(), stop() at the end.
 */
public final class TimrStandInServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** Play subscription ids offered for the app (api/getAllTourIAPSubscriptionIDs). */
    private static final List<String> SUBSCRIPTION_IDS = List.of("tour_monthly", "tour_yearly");
    private static final String BASIC_SUFFIX = ".worktime.example";
    private static final Pattern IDENTIFIER_PATTERN = Pattern.compile("^[a-zA-Z]+?[a-zA-Z0-9]*?$");
    /** Radius of the venue search without a query, and with one, in metres. */
    private static final double NEARBY_RADIUS = 5000, SEARCH_RADIUS = 50000;

    private final Map<String, Company> companies = new LinkedHashMap<>();
    private final Map<String, Session> tokens = new HashMap<>();
    private final Map<String, Session> connectTokens = new HashMap<>();
    private final List<Venue> venues = new ArrayList<>();
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private final List<String> webhookTexts = new ArrayList<>();
    private long nextId = 1;
    private HttpServer server;
    private ExecutorService executor;

    // ---- state -------------------------------------------------------------------------------

    private static final class Company {
        String identifier, name;
        boolean passwordEnabled = true, tourSyncAllowed = true, driveLogAllowed = true, driveLogEnabled = true;
        long planId = 3;
        String planName = "Professional", planCategory = "PROFESSIONAL";
        long freeUntil;
        final Map<String, User> users = new LinkedHashMap<>();
        final Map<String, Car> cars = new LinkedHashMap<>();
        final Map<String, Category> categories = new LinkedHashMap<>();
        final Map<String, StoredLog> driveLogs = new LinkedHashMap<>();
    }

    private static final class User {
        long id;
        String userId, login, password, firstname, lastname, email, deviceUuid;
        boolean verified = true, admin, owner;
    }

    private static final class Car {
        String carId, plate, name;
        long id, lastEndMileage;
        boolean usable;
    }

    private static final class Category {
        String categoryId, name;
        int color, version;
        boolean business, purposeRequired;
    }

    /** A drive log as uploaded (upload form), with what the server keeps beside it. */
    private static final class StoredLog {
        JsonObject body;
        User user;
        int version;
        boolean deleted;
        long lastModified;
        String lastModifiedTimeZone;
    }

    private static final class Session {
        final Company company;
        final User user;
        final String token;

        Session(Company company, User user, String token) {
            this.company = company;
            this.user = user;
            this.token = token;
        }
    }

    private static final class Venue {
        String id, name, address, postalCode, city, country;
        double latitude, longitude;
    }

    /** A non-2xx answer; the body is the timr error JSON. */
    private static final class Failure extends RuntimeException {
        final int code;
        final String errorId;

        Failure(int code, String message, String errorId) {
            super(message);
            this.code = code;
            this.errorId = errorId;
        }
    }

    private static final class Reply {
        final int code;
        final String contentType;
        final byte[] bytes;

        Reply(int code, String contentType, byte[] bytes) {
            this.code = code;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        static Reply json(int code, JsonElement json) {
            return new Reply(code, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }

        static Reply empty() {
            return new Reply(204, null, null);
        }
    }

    // ---- Java API ----------------------------------------------------------------------------

    /** Starts on 127.0.0.1 at the given port (0 = a free one). */
    public synchronized TimrStandInServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT/ */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Base URL of the timr API (the app's on-premise URL / timr base). */
    public String timrUrl() {
        return url() + "timr/";
    }

    /** Base URL of the tour backend (venue search). */
    public String backendUrl() {
        return url() + "backend/";
    }

    /** Base URL of the diagnostics upload (PUT base + remote directory + archive name). */
    public String uploadUrl() {
        return url() + "upload/";
    }

    /** The diagnostics webhook. */
    public String webhookUrl() {
        return url() + "upload/webhook";
    }

    /** Adds a company (identifier) with password login, a professional plan, drive log and tour sync on. */
    public synchronized void addCompany(String identifier, String name) {
        Company c = new Company();
        c.identifier = identifier;
        c.name = name;
        c.freeUntil = System.currentTimeMillis();
        companies.put(identifier.toLowerCase(Locale.ROOT), c);
    }

    /** Adds a verified user to a company; the company's first user is its owner and admin. Returns the user's id. */
    public synchronized long addUser(String identifier, String login, String password, String firstname, String lastname) {
        Company c = company(identifier);
        User u = newUser(c, login, password, firstname, lastname);
        return u.id;
    }

    /** A connect token (QR code / connect link) that logs the user in once through api/token. */
    public synchronized String addConnectToken(String identifier, String login) {
        Company c = company(identifier);
        String token = UUID.randomUUID().toString();
        connectTokens.put(token, new Session(c, c.users.get(login), token));
        return token;
    }

    /** Adds a car to a company; returns its carId. */
    public synchronized String addCar(String identifier, String plate, String name, boolean usable) {
        return newCar(company(identifier), plate, name, usable).carId;
    }

    /** Adds a drive-log category to a company (version 0); returns its categoryId. */
    public synchronized String addCategory(String identifier, String name, boolean business, int color) {
        Category cat = new Category();
        cat.categoryId = UUID.randomUUID().toString();
        cat.name = name;
        cat.business = business;
        cat.color = color;
        company(identifier).categories.put(cat.categoryId, cat);
        return cat.categoryId;
    }

    /** Adds a venue to the tour backend's search; returns its id. */
    public synchronized String addVenue(String name, double latitude, double longitude, String address,
                                        String postalCode, String city, String country) {
        Venue v = new Venue();
        v.id = UUID.randomUUID().toString();
        v.name = name;
        v.latitude = latitude;
        v.longitude = longitude;
        v.address = address;
        v.postalCode = postalCode;
        v.city = city;
        v.country = country;
        venues.add(v);
        return v.id;
    }

    /** Sets a company's plan: category TRIAL|FREE|PROFESSIONAL|ENTERPRISE|STARTER; a trial past freeUntil is expired. */
    public synchronized void setPlan(String identifier, String category, long freeUntil) {
        Company c = company(identifier);
        c.planCategory = category;
        c.planName = category.charAt(0) + category.substring(1).toLowerCase(Locale.ROOT);
        c.planId = List.of("TRIAL", "FREE", "PROFESSIONAL", "ENTERPRISE", "STARTER").indexOf(category) + 1;
        c.freeUntil = freeUntil;
    }

    /** Sets the company options the login checks (tour sync allowed, drive log enabled). */
    public synchronized void setOptions(String identifier, boolean tourSyncAllowed, boolean driveLogEnabled) {
        Company c = company(identifier);
        c.tourSyncAllowed = tourSyncAllowed;
        c.driveLogEnabled = driveLogEnabled;
    }

    /** Marks a signed-up user verified (what the e-mail link GET /timr/verify does). */
    public synchronized void verify(String identifier, String login) {
        User u = company(identifier).users.get(login);
        if (u == null) throw new IllegalArgumentException("no user " + login + " at " + identifier);
        u.verified = true;
    }

    /** Stores a drive log (upload form, as the app sends it) for a user, as api/createDriveLog does; returns its recordId. */
    public synchronized String addDriveLog(String identifier, String login, JsonObject driveLog) {
        Company c = company(identifier);
        JsonObject body = driveLog.deepCopy();
        if (string(body, "recordId") == null) body.addProperty("recordId", UUID.randomUUID().toString());
        saveDriveLog(new Session(c, c.users.get(login), null), body, true);
        return string(body, "recordId");
    }

    /** Changes a stored drive log as an edit on the server would (version + 1); returns the new version. */
    public synchronized int touchDriveLog(String identifier, String recordId) {
        StoredLog log = company(identifier).driveLogs.get(recordId);
        log.version++;
        log.lastModified = System.currentTimeMillis();
        return log.version;
    }

    /** The company's stored drive logs in the download form (deleted ones with "deleted": true), with their tracks. */
    public synchronized List<JsonObject> driveLogs(String identifier) {
        Company c = company(identifier);
        List<JsonObject> list = new ArrayList<>();
        for (StoredLog log : c.driveLogs.values()) list.add(downloadForm(c, log, true));
        return list;
    }

    /** The company's drive-log categories, as fullRefresh lists them. */
    public synchronized List<JsonObject> categories(String identifier) {
        List<JsonObject> list = new ArrayList<>();
        for (Category cat : company(identifier).categories.values()) list.add(categoryJson(cat));
        return list;
    }

    /** Bytes uploaded to a path under /upload/ (e.g. "diagnostics/android/x.zip"), or null. */
    public synchronized byte[] upload(String path) {
        return uploads.get(path.replaceFirst("^/+", ""));
    }

    /** Paths of all uploads, in order. */
    public synchronized List<String> uploadPaths() {
        return new ArrayList<>(uploads.keySet());
    }

    /** The texts posted to the webhook, in order. */
    public synchronized List<String> webhookTexts() {
        return new ArrayList<>(webhookTexts);
    }

    /** Starts with a small seed (one company, user, car, two categories, three venues) and runs until killed. */
    public static void main(String[] args) throws Exception {
        TimrStandInServer s = new TimrStandInServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        String connectToken = s.seed();
        System.out.println("timr:    " + s.timrUrl());
        System.out.println("backend: " + s.backendUrl());
        System.out.println("upload:  " + s.uploadUrl());
        System.out.println("webhook: " + s.webhookUrl());
        System.out.println("login:   identifier demo, user driver, password secret; connect token " + connectToken);
        new CountDownLatch(1).await();
    }

    /** The small seed: company "demo" with user driver / secret, one car, two categories, three venues; returns a connect token. */
    public synchronized String seed() {
        addCompany("demo", "Demo Company");
        addUser("demo", "driver", "secret", "Dana", "Driver");
        addCar("demo", "W-12345A", "Company car", true);
        addCategory("demo", "Business trip", true, 0x1E88E5);
        addCategory("demo", "Private trip", false, 0x43A047);
        addVenue("Central Station", 48.1852, 16.3772, "Am Hauptbahnhof 1", "1100", "Vienna", "Austria");
        addVenue("City Hall", 48.2108, 16.3574, "Rathausplatz 1", "1010", "Vienna", "Austria");
        addVenue("Harbour Office", 48.3069, 14.2858, "Hafenstrasse 12", "4020", "Linz", "Austria");
        return addConnectToken("demo", "driver");
    }

    // ---- dispatch ----------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (this) {
                if (path.startsWith("/timr/")) {
                    reply = timr(ex, path.substring("/timr/".length()), body);
                } else if (path.startsWith("/backend/")) {
                    reply = backend(ex, path.substring("/backend/".length()));
                } else if (path.startsWith("/upload/")) {
                    reply = upload(ex, path.substring("/upload/".length()), body);
                } else {
                    throw new Failure(404, "Not found: " + path, null);
                }
            }
        } catch (Failure f) {
            reply = Reply.json(f.code, errorJson(f.getMessage(), f.errorId));
        } catch (RuntimeException e) {
            reply = Reply.json(400, errorJson("Bad request: " + e, null));
        }
        if (reply.bytes == null) {
            ex.sendResponseHeaders(reply.code, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            ex.sendResponseHeaders(reply.code, reply.bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.bytes);
            }
        }
        ex.close();
    }

    private Reply timr(HttpExchange ex, String route, byte[] body) {
        Map<String, String> query = form(ex.getRequestURI().getRawQuery());
        switch (ex.getRequestMethod() + " " + route) {
            case "GET api/client/identifier/authmethods":
                return Reply.json(200, authMethods(query.get("identifier")));
            case "POST api/token":
                return Reply.json(200, token(json(body)));
            case "DELETE api/token":
                deleteToken(auth(ex), json(body));
                return Reply.empty();
            case "POST api/fullRefresh":
                return Reply.json(200, refreshStatus(auth(ex), ex));
            case "POST api/getAccountInfo":
                return Reply.json(200, accountInfo(auth(ex), ex));
            case "POST api/getDriveLog":
                return Reply.json(200, getDriveLog(auth(ex), json(body)));
            case "POST api/filterDriveLogs":
                return Reply.json(200, filterDriveLogs(auth(ex), json(body)));
            case "POST api/createDriveLog":
                return Reply.json(200, saveDriveLog(auth(ex), json(body), true));
            case "POST api/updateDriveLog":
                return Reply.json(200, saveDriveLog(auth(ex), json(body), false));
            case "POST api/deleteDriveLog":
                deleteDriveLog(auth(ex), json(body));
                return Reply.empty();
            case "POST api/synchronizeDriveLogCategory":
                return Reply.json(200, synchronizeCategory(auth(ex), json(body)));
            case "POST api/getValidTourIAPSubscriptionIDs":
                return Reply.json(200, GSON.toJsonTree(auth(ex).user.owner ? SUBSCRIPTION_IDS : List.of()));
            case "POST api/getAllTourIAPSubscriptionIDs":
                return Reply.json(200, GSON.toJsonTree(SUBSCRIPTION_IDS));
            case "POST api/updateIAPSubscription":
                return Reply.json(200, updateSubscription(auth(ex), json(body), ex));
            case "POST api/switchToTourFreePlan":
                return Reply.json(200, switchToFreePlan(auth(ex), ex));
            case "POST identifier/validate":
                return validateIdentifier(body);
            case "POST registrationForTour":
                register(json(body));
                return Reply.empty();
            case "GET verify":
                return verifyLink(query);
            default:
                throw new Failure(404, "Not found: " + ex.getRequestMethod() + " " + route, null);
        }
    }

    // ---- timr: login, tokens, account -----------------------------------------------------------

    private JsonObject authMethods(String identifier) {
        Company c = identifier == null ? null : companies.get(identifier.toLowerCase(Locale.ROOT));
        if (c == null) throw new Failure(404, "Identifier '" + identifier + "' not found", null);
        JsonObject o = new JsonObject();
        o.addProperty("passwordEnabled", c.passwordEnabled);
        o.add("mobileAuthProviders", new JsonArray());
        return o;
    }

    /** api/token: a connect token (QR / link) or login + password + identifier gives a token uuid. */
    private JsonObject token(JsonObject req) {
        Session granted;
        String connectToken = string(req, "token");
        if (connectToken != null) {
            granted = connectTokens.remove(connectToken);
            if (granted == null) throw new Failure(401, "Invalid or used connect token", null);
        } else {
            String identifier = string(req, "identifier"), login = string(req, "login"), password = string(req, "password");
            if (identifier == null || login == null || password == null) {
                throw new Failure(400, "login, password and identifier are required", null);
            }
            Company c = companies.get(identifier.toLowerCase(Locale.ROOT));
            if (c == null) throw new Failure(404, "Identifier '" + identifier + "' not found", null);
            if (!c.passwordEnabled) throw new Failure(403, "Password login is disabled for '" + identifier + "'", null);
            User u = c.users.get(login);
            if (u == null || !u.password.equals(password)) throw new Failure(401, "Wrong login or password", null);
            granted = new Session(c, u, null);
        }
        String uuid = UUID.randomUUID().toString();
        tokens.put(uuid, new Session(granted.company, granted.user, uuid));
        JsonObject o = new JsonObject();
        o.addProperty("uuid", uuid);
        return o;
    }

    private void deleteToken(Session s, JsonObject req) {
        String token = string(req, "token");
        Session target = token == null ? null : tokens.get(token);
        if (target == null || target.user != s.user) throw new Failure(404, "Token not found", null);
        tokens.remove(token);
    }

    /** The caller from Bearer or Basic auth; 401 without valid credentials, 702 while unverified. */
    private Session auth(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        Session s = null;
        if (header != null && header.startsWith("Bearer ")) {
            s = tokens.get(header.substring("Bearer ".length()).trim());
        } else if (header != null && header.startsWith("Basic ")) {
            String decoded;
            try {
                decoded = new String(Base64.getDecoder().decode(header.substring("Basic ".length()).trim()), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                decoded = "";
            }
            int colon = decoded.indexOf(':');
            if (colon > 0) {
                String username = decoded.substring(0, colon), password = decoded.substring(colon + 1);
                if (username.endsWith(BASIC_SUFFIX)) username = username.substring(0, username.length() - BASIC_SUFFIX.length());
                int at = username.lastIndexOf('@');
                String login = at < 0 ? username : username.substring(0, at);
                String identifier = ex.getRequestHeaders().getFirst("X-TIMR-Identifier");
                if (identifier == null && at >= 0) identifier = username.substring(at + 1);
                Company c = identifier == null ? null : companies.get(identifier.toLowerCase(Locale.ROOT));
                User u = c == null ? null : c.users.get(login);
                if (u != null && u.password.equals(password)) s = new Session(c, u, null);
            }
        }
        if (s == null) throw new Failure(401, "Unauthorized", null);
        if (!s.user.verified) throw new Failure(702, "The account has not been verified yet", null);
        return s;
    }

    /** The device uuid: the X-TIMR-UUID header when sent, else the server's own id, kept for the user (never the token). */
    private String deviceUuid(Session s, HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("X-TIMR-UUID");
        if (header != null && !header.isBlank()) return header;
        if (s.user.deviceUuid == null) s.user.deviceUuid = UUID.randomUUID().toString();
        return s.user.deviceUuid;
    }

    private boolean planExpired(Company c) {
        return c.planCategory.equals("TRIAL") && c.freeUntil < System.currentTimeMillis();
    }

    private int activeUsers(Company c) {
        int n = 0;
        for (User u : c.users.values()) if (u.verified) n++;
        return n;
    }

    private JsonObject planJson(Company c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.planId);
        o.addProperty("planName", c.planName);
        o.add("users", null);
        o.add("activeTasks", null);
        o.add("workingTimeTypes", null);
        o.add("cars", null);
        o.addProperty("category", c.planCategory);
        return o;
    }

    private JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("userId", u.userId);
        o.addProperty("login", u.login);
        o.addProperty("firstname", u.firstname);
        o.addProperty("lastname", u.lastname);
        o.addProperty("fullname", (u.firstname + " " + u.lastname).trim());
        return o;
    }

    private JsonObject accountInfo(Session s, HttpExchange ex) {
        Company c = s.company;
        JsonObject o = new JsonObject();
        o.addProperty("admin", s.user.admin);
        o.addProperty("owner", s.user.owner);
        o.addProperty("planExpired", planExpired(c));
        o.addProperty("freeUntil", c.freeUntil);
        o.addProperty("accountClosed", false);
        o.addProperty("workingTimeAllowed", false);
        o.addProperty("projectTimeAllowed", false);
        o.addProperty("driveLogAllowed", c.driveLogAllowed);
        o.addProperty("tourSyncAllowed", c.tourSyncAllowed);
        o.add("plan", planJson(c));
        o.add("subscription", null);
        o.addProperty("activeUsers", activeUsers(c));
        o.addProperty("deviceUUID", deviceUuid(s, ex));
        o.add("currentUser", userJson(s.user));
        o.addProperty("setupWizardStatus", "DONE");
        o.addProperty("identifier", c.identifier);
        return o;
    }

    private JsonObject optionsJson(Session s) {
        Company c = s.company;
        JsonObject o = new JsonObject();
        o.addProperty("admin", s.user.admin);
        o.addProperty("teamLeader", false);
        o.addProperty("owner", s.user.owner);
        o.addProperty("planExpired", planExpired(c));
        o.addProperty("freeUntil", c.freeUntil);
        o.addProperty("accountClosed", false);
        o.addProperty("workTimeAllowed", false);
        o.addProperty("projectTimeAllowed", false);
        o.addProperty("driveLogAllowed", c.driveLogAllowed);
        o.addProperty("workTimeEnabled", false);
        o.addProperty("projectTimeEnabled", false);
        o.addProperty("driveLogEnabled", c.driveLogEnabled);
        o.addProperty("positionTrackingEnabled", false);
        o.addProperty("positionTrackingMandatory", false);
        o.addProperty("editWorkTimeAllowed", false);
        o.addProperty("editProjectTimeAllowed", false);
        o.addProperty("editDriveTimeLogAllowed", true);
        o.addProperty("billableChangeable", false);
        o.addProperty("taskCustomFieldLabel1", "");
        o.addProperty("taskCustomFieldLabel2", "");
        o.addProperty("taskCustomFieldLabel3", "");
        o.addProperty("distanceAutocompletionAllowed", true);
        o.add("plan", planJson(c));
        o.addProperty("activeUsers", activeUsers(c));
        o.addProperty("addTaskAllowed", false);
        o.addProperty("manualBreaksEnabled", false);
        o.addProperty("livePositionTrackingEnabled", false);
        o.addProperty("tourSyncAllowed", c.tourSyncAllowed);
        o.addProperty("isPayrollActive", false);
        o.addProperty("isTimeAccountActive", false);
        o.addProperty("isTimeAccountInitialized", false);
        o.addProperty("locationRequirementWorkingTime", "OFF");
        o.addProperty("locationRequirementProjectTime", "OFF");
        o.addProperty("locationRequirementDriveLog", "OFF");
        o.addProperty("firstDayOfWeek", 2);
        o.addProperty("workingTimeRequestsAllowed", false);
        o.addProperty("workingTimeRequestsEnabled", false);
        o.add("trustBasedWorkingTimeEnabled", null);
        o.addProperty("setupWizardStatus", "DONE");
        o.add("workingTimeRecordingMobileAllowed", null);
        o.add("projectTimeRecordingMobileAllowed", null);
        o.add("driveLogRecordingMobileAllowed", null);
        o.addProperty("identifier", c.identifier);
        o.add("recordingMode", null);
        o.add("timeMatchingRequired", null);
        o.add("taskSelection", null);
        o.add("subscription", null);
        return o;
    }

    private JsonObject refreshStatus(Session s, HttpExchange ex) {
        Company c = s.company;
        JsonObject o = new JsonObject();
        o.add("workTimeCustomFieldDefinitions", new JsonArray());
        o.add("projectTimeCustomFieldDefinitions", new JsonArray());
        o.add("driveLogCustomFieldDefinitions", new JsonArray());
        o.add("workingTime", null);
        o.add("projectTime", null);
        o.add("driveLog", null);
        JsonArray categories = new JsonArray();
        for (Category cat : c.categories.values()) categories.add(categoryJson(cat));
        o.add("driveLogCategories", categories);
        o.add("workingTimeTypes", new JsonArray());
        o.add("tasks", new JsonArray());
        JsonArray cars = new JsonArray();
        for (Car car : c.cars.values()) cars.add(carJson(c, car));
        o.add("cars", cars);
        o.add("reportUsers", new JsonArray());
        o.add("teamMembers", new JsonArray());
        o.add("currentUser", userJson(s.user));
        o.addProperty("deviceUUID", deviceUuid(s, ex));
        JsonObject lastUsed = new JsonObject();
        for (String k : List.of("lastUsedTaskId", "lastUsedWorkingTimeTypeId", "lastUsedCarId",
                "lastWorkingTimeEnd", "lastProjectTimeEnd", "lastDriveLogEnd")) {
            lastUsed.add(k, null);
        }
        o.add("lastUsedInfo", lastUsed);
        o.add("options", optionsJson(s));
        o.add("holidays", new JsonArray());
        o.add("terminalToken", null);
        return o;
    }

    /** updateIAPSubscription: the purchase can't be confirmed with the store here, so the account stays unpaid. */
    private JsonObject updateSubscription(Session s, JsonObject req, HttpExchange ex) {
        String data = string(req, "subscriptionData");
        int colon = data == null ? -1 : data.indexOf(':');
        if (colon < 0 || !SUBSCRIPTION_IDS.contains(data.substring(0, colon))) {
            throw new Failure(400, "Unknown subscription '" + data + "'", null);
        }
        return accountInfo(s, ex);
    }

    private JsonObject switchToFreePlan(Session s, HttpExchange ex) {
        Company c = s.company;
        c.planCategory = "FREE";
        c.planName = "Free";
        c.planId = 2;
        return accountInfo(s, ex);
    }

    // ---- timr: sign-up -------------------------------------------------------------------------

    private Reply validateIdentifier(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        String identifier = text.startsWith("{") ? string(JsonParser.parseString(text).getAsJsonObject(), "identifier")
                : form(text).get("identifier");
        JsonObject o = new JsonObject();
        int code;
        if (identifier == null || !IDENTIFIER_PATTERN.matcher(identifier).matches()) {
            code = 400;
            o.addProperty("success", false);
            o.addProperty("message", "Invalid identifier");
        } else if (companies.containsKey(identifier.toLowerCase(Locale.ROOT))) {
            code = 409;
            o.addProperty("success", false);
            o.addProperty("message", "Identifier '" + identifier + "' is already taken");
        } else {
            code = 200;
            o.addProperty("success", true);
            o.addProperty("message", "");
        }
        return Reply.json(code, o);
    }

    /** registrationForTour: a new company on a trial with its cars and two categories, and its owner, unverified. */
    private void register(JsonObject req) {
        String identifier = string(req, "identifier"), login = string(req, "login"), password = string(req, "password");
        if (identifier == null || !IDENTIFIER_PATTERN.matcher(identifier).matches()) {
            throw new Failure(400, "Invalid identifier '" + identifier + "'", null);
        }
        if (companies.containsKey(identifier.toLowerCase(Locale.ROOT))) {
            throw new Failure(409, "Identifier '" + identifier + "' is already taken", null);
        }
        if (login == null || password == null || string(req, "email") == null) {
            throw new Failure(400, "login, password and email are required", null);
        }
        String name = string(req, "company");
        addCompany(identifier, name != null ? name : identifier);
        Long freeUntil = ms(req.get("freeUntil"));
        setPlan(identifier, "TRIAL", freeUntil != null ? freeUntil : 0L);
        Company c = company(identifier);
        User u = newUser(c, login, password, orEmpty(string(req, "firstname")), orEmpty(string(req, "lastname")));
        u.email = string(req, "email");
        u.verified = !req.has("withEmailVerification") || !req.get("withEmailVerification").getAsBoolean();
        if (req.get("cars") instanceof JsonArray) {
            for (JsonElement e : req.getAsJsonArray("cars")) {
                JsonObject car = e.getAsJsonObject();
                newCar(c, orEmpty(string(car, "plate")), orEmpty(string(car, "name")), true);
            }
        }
        addCategory(identifier, "Business trip", true, 0x1E88E5);
        addCategory(identifier, "Private trip", false, 0x43A047);
    }

    private Reply verifyLink(Map<String, String> query) {
        String login = query.get("login"), identifier = query.get("identifier");
        int n = 0;
        for (Company c : companies.values()) {
            if (identifier != null && !c.identifier.equalsIgnoreCase(identifier)) continue;
            User u = login == null ? null : c.users.get(login);
            if (u != null && !u.verified) {
                u.verified = true;
                n++;
            }
        }
        if (n == 0) throw new Failure(404, "No unverified user '" + login + "'", null);
        return new Reply(200, "text/plain; charset=utf-8", "verified\n".getBytes(StandardCharsets.UTF_8));
    }

    // ---- timr: cars, categories, drive logs ------------------------------------------------------

    private JsonObject carJson(Company c, Car car) {
        long lastEnd = car.lastEndMileage;
        for (StoredLog log : c.driveLogs.values()) {
            JsonObject logCar = object(log.body, "car");
            if (!log.deleted && logCar != null && car.carId.equals(string(logCar, "carId"))) {
                lastEnd = Math.max(lastEnd, longOr(log.body, "endMileage", 0));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("carId", car.carId);
        o.addProperty("id", car.id);
        o.addProperty("plate", car.plate);
        o.addProperty("name", car.name);
        o.addProperty("usable", car.usable);
        o.addProperty("lastEndMileage", lastEnd);
        return o;
    }

    private JsonObject categoryJson(Category cat) {
        JsonObject o = new JsonObject();
        o.addProperty("categoryId", cat.categoryId);
        o.addProperty("color", cat.color);
        o.addProperty("business", cat.business);
        o.addProperty("version", cat.version);
        o.addProperty("name", cat.name);
        o.addProperty("purposeRequired", cat.purposeRequired);
        return o;
    }

    /** synchronizeDriveLogCategory: creates (version 0) or updates a category; a version not above the stored one is E0121. */
    private JsonObject synchronizeCategory(Session s, JsonObject req) {
        String id = string(req, "categoryId");
        if (id == null) throw new Failure(400, "categoryId is required", null);
        int version = (int) longOr(req, "version", 0);
        Category cat = s.company.categories.get(id);
        if (cat == null) {
            cat = new Category();
            cat.categoryId = id;
            s.company.categories.put(id, cat);
        } else if (version <= cat.version) {
            throw new Failure(500, "The category '" + cat.name + "' has been changed in the meantime", "E0121");
        }
        cat.version = version;
        cat.name = orEmpty(string(req, "name"));
        cat.color = (int) longOr(req, "color", 0);
        cat.business = req.has("business") && req.get("business").getAsBoolean();
        cat.purposeRequired = req.has("purposeRequired") && req.get("purposeRequired").getAsBoolean();
        return categoryJson(cat);
    }

    /**
     * create/updateDriveLog. The car must be set (E0018), belong to the company (E0048) and be usable (E0015).
     * A create of a known record, or an update whose version is not above the stored one, is E0121.
     * Answers the stored drive log (upload form) with its version.
     */
    private JsonObject saveDriveLog(Session s, JsonObject req, boolean create) {
        Company c = s.company;
        String recordId = string(req, "recordId");
        if (recordId == null) throw new Failure(400, "recordId is required", null);
        JsonObject car = object(req, "car");
        String carId = car == null ? null : string(car, "carId");
        if (carId == null || carId.isEmpty()) throw new Failure(500, "A car has to be set", "E0018");
        Car known = c.cars.get(carId);
        if (known == null) throw new Failure(500, "The car is not assigned to you", "E0048");
        if (!known.usable) throw new Failure(500, "The car '" + known.name + "' can not be used", "E0015");
        StoredLog log = c.driveLogs.get(recordId);
        int version = (int) longOr(req, "version", 0);
        if (create) {
            if (log != null) throw new Failure(500, "The drive log has been changed in the meantime", "E0121");
            log = new StoredLog();
            log.user = s.user;
            c.driveLogs.put(recordId, log);
        } else {
            if (log == null || log.deleted) throw new Failure(500, "Drive log '" + recordId + "' not found", null);
            if (version <= log.version) throw new Failure(500, "The drive log has been changed in the meantime", "E0121");
        }
        // A track sent once stays with the record when later updates come without it.
        if (log.body != null && !req.has("waypointsJson") && log.body.has("waypointsJson")) {
            req.add("waypointsJson", log.body.get("waypointsJson"));
            req.add("hasTrack", log.body.get("hasTrack"));
        }
        log.body = req;
        log.version = version;
        Long lastModified = ms(req.get("lastModified"));
        log.lastModified = lastModified != null ? lastModified : System.currentTimeMillis();
        String zone = string(req, "lastModifiedTimeZone");
        log.lastModifiedTimeZone = zone != null ? zone : "+00:00";
        JsonObject answer = req.deepCopy();
        answer.addProperty("version", log.version);
        return answer;
    }

    private void deleteDriveLog(Session s, JsonObject req) {
        String recordId = string(req, "recordId");
        StoredLog log = recordId == null ? null : s.company.driveLogs.get(recordId);
        if (log == null) throw new Failure(500, "Drive log '" + recordId + "' not found", null);
        if (!log.deleted) {
            log.deleted = true;
            log.version++;
            log.lastModified = System.currentTimeMillis();
        }
    }

    private JsonObject getDriveLog(Session s, JsonObject req) {
        String recordId = string(req, "recordId");
        StoredLog log = recordId == null ? null : s.company.driveLogs.get(recordId);
        if (log == null || log.deleted) throw new Failure(500, "Drive log '" + recordId + "' not found", null);
        return downloadForm(s.company, log, true);
    }

    /** filterDriveLogs by the DriveLogCriteria fields; empty lists and missing fields don't filter. */
    private JsonArray filterDriveLogs(Session s, JsonObject criteria) {
        Set<String> users = values(criteria, "users", "id");
        Set<String> cars = values(criteria, "cars", "carId");
        Set<String> statuses = values(criteria, "statuses", null);
        Long startTime = ms(criteria.get("startTime")), endTime = ms(criteria.get("endTime"));
        Boolean changed = criteria.get("changed") == null || criteria.get("changed").isJsonNull() ? null : criteria.get("changed").getAsBoolean();
        Boolean business = criteria.get("business") == null || criteria.get("business").isJsonNull() ? null : criteria.get("business").getAsBoolean();
        String text = string(criteria, "routePurposeVisited");
        JsonArray result = new JsonArray();
        for (StoredLog log : s.company.driveLogs.values()) {
            if (log.deleted) continue;
            JsonObject d = downloadForm(s.company, log, false);
            Long start = ms(d.get("start"));
            if (!users.isEmpty() && !users.contains(String.valueOf(log.user.id))) continue;
            if (!cars.isEmpty() && !cars.contains(string(object(d, "car"), "carId"))) continue;
            if (!statuses.isEmpty() && !statuses.contains(string(d, "status"))) continue;
            if (startTime != null && (start == null || start < startTime)) continue;
            if (endTime != null && (start == null || start >= endTime)) continue;
            if (changed != null && changed != d.get("changed").getAsBoolean()) continue;
            if (business != null && business != d.get("business").getAsBoolean()) continue;
            if (text != null && !contains(d, text, "route", "purpose", "visited")) continue;
            result.add(d);
        }
        return result;
    }

    /** A stored drive log in the download form (timr model DriveLog); the track only when asked for. */
    private JsonObject downloadForm(Company c, StoredLog log, boolean withTrack) {
        JsonObject b = log.body;
        JsonObject o = new JsonObject();
        o.addProperty("recordId", string(b, "recordId"));
        o.addProperty("breakTimeManual", longOr(b, "breakTime", 0));
        o.addProperty("breakTimeAutomatic", 0);
        o.addProperty("changed", b.has("changed") && b.get("changed").getAsBoolean());
        o.addProperty("start", ms(b.get("start")));
        o.addProperty("startTimeZone", string(b, "startTimeZone"));
        o.addProperty("end", ms(b.get("end")));
        o.addProperty("endTimeZone", string(b, "endTimeZone"));
        o.addProperty("lastModified", log.lastModified);
        o.addProperty("lastModifiedTimeZone", log.lastModifiedTimeZone);
        o.addProperty("pausedAt", ms(b.get("pausedAt")));
        o.addProperty("pausedAtTimeZone", string(b, "pausedAtTimeZone"));
        o.addProperty("description", string(b, "description"));
        o.addProperty("deleted", log.deleted);
        o.add("duration", null);
        o.add("durationNetRounded", null);
        o.add("user", userJson(log.user));
        o.addProperty("version", log.version);
        o.add("startPosition", position(object(b, "startPosition"), b, "start"));
        o.add("endPosition", position(object(b, "endPosition"), b, "end"));
        o.add("customFields", new JsonArray());
        o.addProperty("startPlatform", "TOUR_MOBILE");
        o.addProperty("endPlatform", "TOUR_MOBILE");
        JsonObject sentCar = object(b, "car");
        Car car = sentCar == null ? null : c.cars.get(string(sentCar, "carId"));
        o.add("car", car != null ? carJson(c, car) : sentCar);
        long startMileage = longOr(b, "startMileage", 0);
        o.addProperty("startMileage", startMileage);
        Long endMileage = b.has("endMileage") && !b.get("endMileage").isJsonNull() ? b.get("endMileage").getAsLong() : null;
        o.addProperty("endMileage", endMileage);
        o.addProperty("route", string(b, "route"));
        o.addProperty("purpose", string(b, "purpose"));
        o.addProperty("visited", string(b, "visited"));
        o.addProperty("distance", endMileage == null ? null : endMileage - startMileage);
        JsonObject sentCategory = object(b, "category");
        Category cat = sentCategory == null ? null : c.categories.get(string(sentCategory, "categoryId"));
        JsonObject category = cat != null ? categoryJson(cat) : sentCategory;
        o.addProperty("business", category != null && category.get("business") != null && category.get("business").getAsBoolean());
        o.add("category", category);
        o.addProperty("status", "CHANGEABLE");
        o.add("startVenue", object(b, "startVenue"));
        o.add("endVenue", object(b, "endVenue"));
        String track = string(b, "waypointsJson");
        o.addProperty("hasTrack", track != null);
        if (withTrack) o.addProperty("waypointsJson", track != null ? track : "[]");
        return o;
    }

    /** An upload position {latitude, longitude} as a timr Position, stamped with the record's start or end. */
    private static JsonObject position(JsonObject p, JsonObject b, String time) {
        if (p == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("id", 0);
        o.add("latitude", p.get("latitude"));
        o.add("longitude", p.get("longitude"));
        o.addProperty("horizontalAccuracy", 0);
        o.addProperty("verticalAccuracy", 0);
        o.addProperty("timestamp", ms(b.get(time)));
        o.addProperty("timestampZone", string(b, time + "TimeZone"));
        o.add("formattedAddress", null);
        return o;
    }

    // ---- tour backend: venue search ------------------------------------------------------------

    private Reply backend(HttpExchange ex, String route) {
        if (!ex.getRequestMethod().equals("GET") || !route.equals("location")) {
            return Reply.json(404, meta(404, "Not found: " + route, null));
        }
        Map<String, String> q = form(ex.getRequestURI().getRawQuery());
        String[] ll = q.getOrDefault("ll", "").split(",");
        double lat, lng;
        try {
            lat = Double.parseDouble(ll[0].trim());
            lng = Double.parseDouble(ll[1].trim());
        } catch (RuntimeException e) {
            return Reply.json(400, meta(400, "ll must be 'latitude,longitude'", null));
        }
        String query = q.get("query") == null || q.get("query").isBlank() ? null : q.get("query").trim().toLowerCase(Locale.ROOT);
        String source = q.get("source") != null ? q.get("source") : "google";
        List<Object[]> hits = new ArrayList<>();
        for (Venue v : venues) {
            long distance = Math.round(distance(lat, lng, v.latitude, v.longitude));
            int relevance;
            if (query == null) {
                relevance = 1;
            } else if (v.name.toLowerCase(Locale.ROOT).contains(query)) {
                relevance = 2;
            } else if ((v.address + " " + v.postalCode + " " + v.city).toLowerCase(Locale.ROOT).contains(query)) {
                relevance = 1;
            } else {
                continue;
            }
            if (distance > (query == null ? NEARBY_RADIUS : SEARCH_RADIUS)) continue;
            hits.add(new Object[]{v, distance, relevance});
        }
        hits.sort((a, b) -> (int) b[2] != (int) a[2] ? (int) b[2] - (int) a[2] : Long.compare((long) a[1], (long) b[1]));
        JsonArray locations = new JsonArray();
        for (Object[] hit : hits) {
            Venue v = (Venue) hit[0];
            JsonObject address = new JsonObject();
            address.addProperty("address", v.address);
            address.addProperty("city", v.city);
            address.addProperty("postalCode", v.postalCode);
            address.addProperty("country", v.country);
            JsonObject o = new JsonObject();
            o.addProperty("id", v.id);
            o.addProperty("name", v.name);
            o.addProperty("latitude", v.latitude);
            o.addProperty("longitude", v.longitude);
            o.addProperty("distance", (long) hit[1]);
            o.addProperty("relevance", (int) hit[2]);
            o.add("iconUrl", null);
            o.add("address", address);
            o.addProperty("locationSource", source);
            locations.add(o);
        }
        return Reply.json(200, meta(200, locations.size() + " locations", locations));
    }

    private static JsonObject meta(int code, String message, JsonArray locations) {
        JsonObject meta = new JsonObject();
        meta.addProperty("message", message);
        meta.addProperty("code", code);
        JsonObject o = new JsonObject();
        o.add("meta", meta);
        o.add("locations", locations != null ? locations : new JsonArray());
        return o;
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- diagnostics upload --------------------------------------------------------------------

    private Reply upload(HttpExchange ex, String path, byte[] body) {
        String method = ex.getRequestMethod();
        // base + "/diagnostics/android/" gives a doubled slash: the same file either way
        path = path.replaceFirst("^/+", "");
        if (path.startsWith("webhook") && method.equals("POST")) {
            String text = string(json(body), "text");
            if (text == null) throw new Failure(400, "'text' missing", null);
            webhookTexts.add(text);
            return new Reply(200, "text/plain; charset=utf-8", "ok".getBytes(StandardCharsets.UTF_8));
        }
        if (method.equals("PUT") && !path.isEmpty() && !path.endsWith("/")) {
            boolean replaced = uploads.put(path, body) != null;
            return new Reply(replaced ? 200 : 201, "text/plain; charset=utf-8",
                    (uploadUrl() + path).getBytes(StandardCharsets.UTF_8));
        }
        if (method.equals("GET") && uploads.containsKey(path)) {
            return new Reply(200, "application/octet-stream", uploads.get(path));
        }
        throw new Failure(404, "Not found: " + method + " /upload/" + path, null);
    }

    // ---- helpers -------------------------------------------------------------------------------

    private Company company(String identifier) {
        Company c = companies.get(identifier.toLowerCase(Locale.ROOT));
        if (c == null) throw new IllegalArgumentException("no company " + identifier);
        return c;
    }

    private User newUser(Company c, String login, String password, String firstname, String lastname) {
        User u = new User();
        u.id = nextId++;
        u.userId = UUID.randomUUID().toString();
        u.login = login;
        u.password = password;
        u.firstname = firstname;
        u.lastname = lastname;
        u.owner = u.admin = c.users.isEmpty();
        c.users.put(login, u);
        return u;
    }

    private Car newCar(Company c, String plate, String name, boolean usable) {
        Car car = new Car();
        car.carId = UUID.randomUUID().toString();
        car.id = nextId++;
        car.plate = plate;
        car.name = name;
        car.usable = usable;
        c.cars.put(car.carId, car);
        return car;
    }

    private static JsonObject errorJson(String message, String errorId) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.addProperty("refreshNecessary", false);
        o.addProperty("errorId", errorId);
        return o;
    }

    private static JsonObject json(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8);
        return text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject object(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static long longOr(JsonObject o, String key, long fallback) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsLong();
    }

    private static String orEmpty(String s) {
        return s != null ? s : "";
    }

    /** The values of a list field: of a key in each element, or the elements themselves. */
    private static Set<String> values(JsonObject o, String key, String inner) {
        Set<String> set = new HashSet<>();
        if (o.get(key) instanceof JsonArray) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                String v = inner == null ? e.getAsString() : string(e.getAsJsonObject(), inner);
                if (v != null) set.add(v);
            }
        }
        return set;
    }

    private static boolean contains(JsonObject o, String text, String... keys) {
        for (String k : keys) {
            String v = string(o, k);
            if (v != null && v.toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) return true;
        }
        return false;
    }

    /** A date as epoch ms: a number, or a string (digits, ISO-8601 or Gson's default date format). */
    private static Long ms(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.getAsJsonPrimitive().isNumber()) return e.getAsLong();
        String s = e.getAsString().trim();
        if (s.matches("-?\\d+")) return Long.parseLong(s);
        try {
            return OffsetDateTime.parse(s).toInstant().toEpochMilli();
        } catch (RuntimeException notIso) {
            try {
                return DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.US).parse(s).getTime();
            } catch (ParseException notGson) {
                throw new IllegalArgumentException("not a date: " + s);
            }
        }
    }
}
