// Stand-in for the app's REST backend (not the real server): the in-memory state, loaded from the seed file.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Everything the stand-in knows. Seed values (accounts, patients, bands, configs, safe locations,
 * medication windows, firmware) come from the seed file; everything else is recorded from what the
 * app posts. All access goes through the server's single lock (handlers are synchronized on it).
 *
 * <p>Seed file (stubs/backend-seed.json), all keys optional except accounts and patients:
 * <ul>
 * <li>accounts: {type FAMILY|DEVICE|AID_USER|HUB, id, phoneNum (FAMILY, DEVICE: registration),
 *     email + password (AID_USER), username + password (HUB), patients: [patientId]}</li>
 * <li>patients: SafePatientDetailsDTO fields (dates as yyyy-MM-dd or epoch millis) plus band
 *     (BandDeviceInfoRes fields), safeLocations (SafeLocationDTO), config (per-patient central
 *     config values), algoThresholds, medications [{name, from "HH:mm", to "HH:mm"}], statisticsTypes
 *     (home page cards, e.g. steps, liquids, medication, blood_pressure), stepsGoal, avgCupVolMl,
 *     dailyVolMl</li>
 * <li>userConfig / deviceConfig: {FAMILYAPP|STAFFAPP|HUBAPP: {key: value}} central config</li>
 * <li>firmware: {BT|WIFI: {version}}: latest band firmware per band type</li>
 * <li>support {email, phone}, heartbeatIntervalMinutes, expectedStepsInHour, statisticsIcons
 *     {type: url}, allowedClientIps (others get EX063 at registration and login)</li>
 * </ul>
 */
final class Store {

    /** A logged-in or registrable party: a family member, an aid device, an aid (staff) user or a hub user. */
    static final class Account {
        String type;            // FAMILY, DEVICE, AID_USER, HUB
        long id;                // entity id used in paths (family id, aid device id, aid user uid, hub entity id)
        String phoneNum;        // registration by phone (FAMILY, DEVICE)
        String email, password; // AID_USER manual login
        String username;        // HUB login (password as above)
        String generatedUser, generatedKey; // FAMILY silent-login credentials, issued at verify
        Long deviceId;          // AID_USER: the aid device it logged in on
        String fcmToken;
        boolean verified;       // DEVICE: phone verified (aid/verify), so its users may log in
        List<Long> patients = new ArrayList<>();
    }

    final JsonObject seed;
    final Map<Long, Account> accounts = new LinkedHashMap<>();
    final Map<Long, JsonObject> patients = new LinkedHashMap<>();
    /** Band device info per patient (BandDeviceInfoRes shape); set by the seed, pair, update. */
    final Map<Long, JsonObject> bands = new LinkedHashMap<>();
    /** Third-party devices paired per patient. */
    final Map<Long, List<JsonObject>> thirdParty = new LinkedHashMap<>();

    // Recorded from the app.
    final List<JsonObject> sessions = new ArrayList<>();      // SessionDTO + patientId, sessionId, createdAt
    final List<JsonObject> rawFiles = new ArrayList<>();      // patientId, bandTime, sessionType, bytes, at
    final List<JsonObject> heartbeats = new ArrayList<>();    // HeartbeatDTO + patientId, receivedAt
    final List<JsonObject> measurements = new ArrayList<>();  // UserMeasurement + patientId, measurementId
    final List<JsonObject> emergencies = new ArrayList<>();   // EmergencyEventDTO-ish + patientId
    final List<JsonObject> alerts = new ArrayList<>();        // AlertSummaryDTO-ish + patientId
    final List<JsonObject> bandLogs = new ArrayList<>();      // BandSyncLogReq + patientId
    final List<JsonObject> hubHeartbeats = new ArrayList<>(); // HubHeartbeatDTO + entityId
    final List<JsonObject> deviceInfos = new ArrayList<>();   // PhoneDeviceInfoReq + entityId, phoneDeviceInfoId
    final List<JsonObject> acks = new ArrayList<>();          // PushAckDTO + entityId
    final List<JsonObject> events = new ArrayList<>();        // EventDTO + userId, receivedAt
    final List<JsonObject> logUploads = new ArrayList<>();    // entityId, logRequestId, bytes
    final List<JsonObject> firmwareDownloads = new ArrayList<>();

    final AtomicLong ids = new AtomicLong(90000);
    private final SecureRandom random = new SecureRandom();

    Store(Path seedFile) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : arr(seed, "accounts")) {
            JsonObject o = e.getAsJsonObject();
            Account a = new Account();
            a.type = str(o, "type");
            a.id = o.get("id").getAsLong();
            a.phoneNum = str(o, "phoneNum");
            a.email = str(o, "email");
            a.password = str(o, "password");
            a.username = str(o, "username");
            for (JsonElement p : arr(o, "patients")) a.patients.add(p.getAsLong());
            accounts.put(a.id, a);
        }
        for (JsonElement e : arr(seed, "patients")) {
            JsonObject p = e.getAsJsonObject();
            long pid = p.get("patientId").getAsLong();
            patients.put(pid, p);
            if (p.has("band")) {
                JsonObject band = p.getAsJsonObject("band").deepCopy();
                band.addProperty("uid", pid);
                band.addProperty("bandDeviceInfoId", nextId());
                if (!band.has("bandDeviceStatus")) band.addProperty("bandDeviceStatus", "INSTALLED");
                bands.put(pid, band);
            }
        }
    }

    long nextId() { return ids.incrementAndGet(); }

    String randomToken(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** Four digits: the app's code screen sends the code once four characters are typed. */
    String newOneTimeCode() { return String.format("%04d", random.nextInt(10_000)); }

    Account byPhone(String phone) {
        String want = digits(phone);
        if (want.isEmpty()) return null;
        for (Account a : accounts.values()) {
            if (a.phoneNum != null && digits(a.phoneNum).equals(want)) return a;
        }
        return null;
    }

    Account byType(String type, String key, String value) {
        if (value == null) return null;
        for (Account a : accounts.values()) {
            if (!a.type.equals(type)) continue;
            String v = "email".equals(key) ? a.email : "username".equals(key) ? a.username : a.generatedUser;
            if (value.equalsIgnoreCase(v == null ? "" : v)) return a;
        }
        return null;
    }

    String fullName(long pid) {
        JsonObject p = patients.get(pid);
        if (p == null) return null;
        String first = str(p, "firstName"), last = str(p, "lastName");
        return ((first == null ? "" : first) + " " + (last == null ? "" : last)).trim();
    }

    /** Central config values of a domain (FAMILYAPP, STAFFAPP, HUBAPP) from the seed. */
    JsonObject configValues(String section, String domain) {
        JsonObject all = seed.has(section) ? seed.getAsJsonObject(section) : new JsonObject();
        return all.has(domain) ? all.getAsJsonObject(domain) : new JsonObject();
    }

    // ---- small JSON helpers ----

    static JsonArray arr(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    static String str(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    static Long lng(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return null;
        try {
            return o.get(k).getAsLong();
        } catch (RuntimeException e) {
            return toMillis(o.get(k).getAsString());
        }
    }

    static Double dbl(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return null;
        try {
            return o.get(k).getAsDouble();
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String digits(String s) { return s == null ? "" : s.replaceAll("[^0-9]", ""); }

    /** Epoch millis from a number or from "yyyy-MM-dd", "yyyy-MM-dd'T'HH:mm:ss[.SSS][Z|X]" text (UTC when no zone). */
    static Long toMillis(String s) {
        if (s == null || s.isEmpty()) return null;
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException ignored) {
        }
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd'T'HH:mm:ss.SSS",
                "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};
        for (String p : patterns) {
            SimpleDateFormat f = new SimpleDateFormat(p);
            f.setLenient(false);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                java.text.ParsePosition pos = new java.text.ParsePosition(0);
                java.util.Date d = f.parse(s.trim(), pos);
                if (d != null && pos.getIndex() == s.trim().length()) return d.getTime();
            } catch (RuntimeException ignored) {
            }
        }
        return null;
    }

    static String day(long millis, TimeZone tz) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setTimeZone(tz);
        return f.format(new java.util.Date(millis));
    }

    static long dayStart(String day, TimeZone tz) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setTimeZone(tz);
        try {
            return f.parse(day).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(day);
        }
    }

    TimeZone zoneOf(long pid) {
        String tz = str(patients.get(pid), "timeZone");
        return tz == null ? TimeZone.getTimeZone("UTC") : TimeZone.getTimeZone(tz);
    }
}
