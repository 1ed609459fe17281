// Stand-in for the app's REST backend (not the real server): patient, band, session and statistics endpoints, computed from the seed and from what the app posted.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static backend.Store.arr;
import static backend.Store.dbl;
import static backend.Store.lng;
import static backend.Store.str;

/**
 * Registers REST routes on the given BackendStandIn whose handlers read and change the in-memory
 * JSON lists and maps held by Store (emergencies, alerts, bands, sessions, heartbeats,
 * measurements, uploads), and it also works out the statistics replies from those records. Every
 * route handler first calls an access check on the id in its path before it touches the data. A
 * posted session of type FALL, EMERGENCY, MANUAL or WANDERING joins the patient's unresolved
 * emergency or opens a new one, and those types plus PROBABLY_FALL also add a SENT alert.
 * Statistics go into buckets by day start, or by hour for steps, in the patient's time zone
 * through dayStartOf and nextDay. The buckets cover a half-open [from, to) range that range
 * parses, with a plain date as "to" taking in that whole day. Firmware zips are built only from
 * band type and version, so the MD5 that the latest-version and upgrade replies report matches the
 * bytes that the download route sends.
 */
final class Stats {

    private static final long DAY = 24L * 60 * 60 * 1000;
    private final Store st;

    Stats(Store st) {
        this.st = st;
    }

    static void register(BackendStandIn s, Stats stats) {
        Store st = s.store;

        // ---- 38-41 emergencies, safe locations, alerts of one patient ----
        s.route("GET", "patient/{patientId}/emergency/getActive", true, c -> {
            long pid = c.id(0);
            c.requirePatient(pid);
            JsonArray list = new JsonArray();
            for (JsonObject e : st.emergencies) {
                if (pid == lng(e, "patientId") && !"RESOLVED".equals(str(e, "status"))) list.add(stats.emergencyEvent(e));
            }
            JsonObject res = new JsonObject();
            res.add("emergencies", list);
            c.reply(res, "EmergencyEventListRes");
        });
        s.route("GET", "patient/{patientId}/safeLocations", true, c -> {
            long pid = c.id(0);
            c.requirePatient(pid);
            JsonArray list = new JsonArray();
            for (JsonElement e : arr(st.patients.get(pid), "safeLocations")) {
                JsonObject l = new JsonObject();
                for (String k : new String[]{"latitude", "longitude", "radius"}) l.add(k, e.getAsJsonObject().get(k));
                list.add(l);
            }
            JsonObject res = new JsonObject();
            res.add("locations", list);
            c.reply(res, "SafeLocationListDTO");
        });
        s.route("POST", "patient/{patientId}/emergency/{emergencyId}/cancel/resolution", true, c -> {
            long pid = c.id(0);
            c.requirePatient(pid);
            JsonObject req = c.body("EmergencyResolution");
            JsonObject found = null;
            for (JsonObject e : st.emergencies) if (pid == lng(e, "patientId") && c.id(1) == lng(e, "eventId")) found = e;
            if (found == null) throw new BackendStandIn.ApiError(404, "EX013", "No such emergency");
            if ("RESOLVED".equals(str(found, "status"))) throw new BackendStandIn.ApiError(400, "EX009", "Emergency already finished");
            long now = System.currentTimeMillis();
            found.addProperty("status", "RESOLVED");
            found.addProperty("finishedAt", now);
            found.addProperty("finishedAtUtc", now);
            String reason = str(req, "resolutionReason"), comment = str(req, "comment");
            found.addProperty("resolution", ((reason == null ? "" : reason) + " " + (comment == null ? "" : comment)).trim());
            found.addProperty("resolvedBy", c.session.account.id);
        });
        s.route("PATCH", "patient/{patientId}/alert/update", true, c -> {
            long pid = c.id(0);
            c.requirePatient(pid);
            JsonObject req = c.body("AlertUpdateListReq");
            for (JsonElement e : arr(req, "updateAlerts")) {
                JsonObject u = e.getAsJsonObject();
                Long id = lng(u, "alertDeliveryResultId");
                boolean hit = false;
                for (JsonObject a : st.alerts) {
                    if (pid == lng(a, "patientId") && id != null && id.equals(lng(a, "alertDeliveryResultId"))) {
                        if (u.has("alertMessageStatus")) a.add("status", u.get("alertMessageStatus"));
                        if (u.has("comment")) a.add("comment", u.get("comment"));
                        hit = true;
                    }
                }
                if (!hit) throw new BackendStandIn.ApiError(404, "EX013", "No such alert: " + id);
            }
        });

        // ---- 42-48 statistics ----
        s.route("GET", "patient/{patientId}/statistics/steps", true, c -> {
            long pid = c.id(0);
            c.requirePatient(pid);
            long[] r = range(c.query("from"), c.query("to"), st.zoneOf(pid));
            boolean hourly = c.query("resultUnits") != null && c.query("resultUnits").toUpperCase().startsWith("HOUR");
            Map<Long, Double> buckets = new LinkedHashMap<>();
            for (JsonObject hb : stats.of(st.heartbeats, pid)) {
                Long t = stats.hbTime(hb);
                Double steps = dbl(hb, "stepsCount");
                if (t == null || steps == null || t < r[0] || t >= r[1]) continue;
                buckets.merge(stats.bucket(t, pid, hourly), steps, Double::sum);
            }
            c.reply(stats.countList(buckets, null), "StatisticsListRes");
        });
        s.route("GET", "patient/{patientId}/getStatisticsData", true, c -> {
            long pid = c.id(0);
            c.requirePatient(pid);
            c.reply(stats.homePage(pid), "AppHomePageStructRes");
        });
        s.route("GET", "patient/{patientId}/statistics/smoking", true, c -> {
            long pid = c.id(0);
            c.requirePatient(pid);
            long[] r = range(c.query("from"), c.query("to"), st.zoneOf(pid));
            c.reply(stats.countList(stats.sessionsPerDay(pid, "SMOKE", r), stats.sessionTimesPerDay(pid, "SMOKE", r)), "StatisticsListRes");
        });
        s.route("GET", "patient/{patientId}/statistics/liquids", true, c -> {
            long pid = c.id(0);
            c.requirePatient(pid);
            c.reply(stats.liquids(pid, range(c.query("from"), c.query("to"), st.zoneOf(pid))), "DrinkStatisticsListRes");
        });
        s.route("GET", "patient/{patientId}/statistics/sleep", true, c -> {
            long pid = c.id(0);
            c.requirePatient(pid);
            c.reply(stats.sleep(pid, range(c.query("from"), c.query("to"), st.zoneOf(pid))), "SleepStatisticsListRes");
        });
        s.route("GET", "patient/{patientId}/statistics/valid_medication", true, c -> {
            long pid = c.id(0);
            c.requirePatient(pid);
            c.reply(stats.medication(pid, range(c.query("from"), c.query("to"), st.zoneOf(pid))), "MedicationStatisticsListRes");
        });
        s.route("POST", "patient/{patientId}/statistics/measurement", true, c -> {
            long pid = c.id(0);
            c.requirePatient(pid);
            JsonObject req = c.body("MeasurementTypeReq");
            long[] r = range(c.query("from"), c.query("to"), st.zoneOf(pid));
            String type = str(req, "type");
            JsonArray list = new JsonArray();
            for (JsonObject m : stats.of(st.measurements, pid)) {
                Long t = lng(m, "measuredAtUtc");
                if (t == null || t < r[0] || t >= r[1]) continue;
                if (type != null && !type.equals(str(m, "type"))) continue;
                JsonObject one = new JsonObject();
                for (String k : new String[]{"measurementId", "type", "value1", "value2", "unit1", "unit2"}) {
                    if (m.has(k)) one.add(k, m.get(k));
                }
                one.addProperty("measuredAt", t);
                list.add(one);
            }
            JsonObject res = new JsonObject();
            res.add("statistics", list);
            c.reply(res, "MeasurementStatisticsListRes");
        });

        // ---- 49-54 band ----
        s.route("POST", "patient/{patientId}/pair", true, c -> {
            long pid = c.id(0);
            c.requirePatient(pid);
            JsonObject req = c.body("BandDeviceInfoUpdateReq");
            String serial = str(req, "serialNo");
            if (serial == null || serial.isEmpty()) throw new BackendStandIn.ApiError(400, "EX001", "serialNo is required");
            for (Map.Entry<Long, JsonObject> e : new ArrayList<>(st.bands.entrySet())) {
                if (e.getKey() != pid && serial.equalsIgnoreCase(str(e.getValue(), "serialNo"))) st.bands.remove(e.getKey());
            }
            JsonObject band = req.deepCopy();
            band.remove("timezone");
            band.remove("initiatorEntityId");
            band.addProperty("uid", pid);
            band.addProperty("bandDeviceInfoId", st.nextId());
            band.addProperty("creationTime", System.currentTimeMillis());
            band.addProperty("updateTime", System.currentTimeMillis());
            if (!band.has("bandDeviceStatus")) band.addProperty("bandDeviceStatus", "NEW");
            if (!band.has("bandType")) band.addProperty("bandType", "BT");
            st.bands.put(pid, band);
        });
        s.route("POST", "band/{patientId}/log", true, c -> {
            long pid = c.id(0);
            c.requirePatient(pid);
            JsonObject rec = c.body("BandSyncLogReq").deepCopy();
            rec.addProperty("patientId", pid);
            if (!rec.has("initiatorEntityId")) rec.addProperty("initiatorEntityId", c.session.account.id);
            if (!rec.has("timeUtc")) rec.addProperty("timeUtc", System.currentTimeMillis());
            rec.addProperty("bandSyncLogId", st.nextId());
            st.bandLogs.add(rec);
        });
        s.route("PATCH", "band/{uid}/update", true, c -> {
            long pid = c.id(0);
            c.requirePatient(pid);
            JsonObject req = c.body("BandDeviceInfoUpdateReq");
            JsonObject band = st.bands.get(pid);
            if (band == null) throw new BackendStandIn.ApiError(404, "EX013", "No band paired to " + pid);
            for (Map.Entry<String, JsonElement> e : req.entrySet()) if (!e.getValue().isJsonNull()) band.add(e.getKey(), e.getValue());
            band.addProperty("updateTime", System.currentTimeMillis());
        });
        s.route("GET", "band/{uid}/version/{deviceId}/mobile/latest", true, c -> {
            c.requireAccess(c.id(0));
            String type = stats.bandTypeFor(c.session.account, c.id(0));
            JsonObject fw = stats.firmware(type);
            if (fw == null) throw new BackendStandIn.ApiError(404, "EX013", "No firmware for band type " + type);
            JsonObject res = new JsonObject();
            res.addProperty("latestBandFirmwareVersion", str(fw, "version"));
            res.addProperty("fileCheckSum", md5(firmwareZip(type, str(fw, "version"))));
            if (fw.has("upgradeMode")) res.add("upgradeMode", fw.get("upgradeMode"));
            c.reply(res, "LatestVersionRes");
        });
        BackendStandIn.Handler download = c -> {
            c.requireAccess(c.id(0));
            JsonObject req = c.body("BandDownloadReq");
            String type = stats.bandTypeFor(c.session.account, c.id(0));
            JsonObject fw = stats.firmware(type);
            if (fw == null) throw new BackendStandIn.ApiError(404, "EX013", "No firmware for band type " + type);
            JsonObject rec = new JsonObject();
            rec.addProperty("uid", c.id(0));
            rec.addProperty("version", str(fw, "version"));
            rec.addProperty("handVersion", str(req, "handVersion"));
            rec.addProperty("at", System.currentTimeMillis());
            st.firmwareDownloads.add(rec);
            JsonObject band = st.bands.get(c.id(0));
            if (band != null) band.addProperty("bandDeviceStatus", "DOWNLOADED");
            c.send(200, "application/zip", firmwareZip(type, str(fw, "version")));
        };
        s.route("POST", "band/{uid}/version/{deviceId}/download/mobile", true, download);
        s.route("POST", "band/{uid}/version/download/mobile", true, download);

        // ---- 55-57 sessions ----
        s.route("POST", "session/{uid}/create", true, c -> {
            long pid = c.id(0);
            c.requirePatient(pid);
            stats.addSession(pid, c.body("SessionDTO"), c.session.account.id);
        });
        s.route("POST", "session/{uid}/timestamp/{timeStamp}/data", true, c -> {
            long pid = c.id(0);
            c.requirePatient(pid);
            Map<String, byte[]> parts = BackendStandIn.multipart(c);
            byte[] file = parts.get("file");
            if (file == null) throw new BackendStandIn.ApiError(400, "EX001", "Missing part: file");
            JsonObject rec = new JsonObject();
            rec.addProperty("patientId", pid);
            rec.addProperty("bandTimeStamp", c.param(1));
            String type = parts.containsKey("sessionType") ? new String(parts.get("sessionType"), StandardCharsets.UTF_8).replace("\"", "").trim() : null;
            rec.addProperty("sessionType", type);
            rec.addProperty("bytes", file.length);
            rec.addProperty("md5", md5(file));
            rec.add("zipEntries", zipEntries(file));
            rec.addProperty("receivedAt", System.currentTimeMillis());
            st.rawFiles.add(rec);
            for (JsonObject session : st.sessions) {
                if (pid == lng(session, "patientId") && c.param(1).equals(str(session, "bandTimeStamp"))) {
                    session.addProperty("rawDataBytes", file.length);
                }
            }
        });
        s.route("POST", "session/{uid}/session", true, c -> {
            long pid = c.id(0);
            c.requirePatient(pid);
            JsonObject req = c.body("MedicationTakenSessionDTO").deepCopy();
            req.addProperty("sessionType", "MEDICATION");
            req.addProperty("detectionType", "MANUAL");
            stats.addSession(pid, req, c.session.account.id);
        });

        // ---- 58-61 heartbeats, measurements, phone logs, third-party devices ----
        s.route("POST", "user/{uid}/heartbeats", true, c -> {
            long pid = c.id(0);
            c.requirePatient(pid);
            JsonObject req = c.body("HeartbeatListReq");
            JsonObject band = st.bands.get(pid);
            for (JsonElement e : arr(req, "heartbeats")) {
                JsonObject hb = e.getAsJsonObject().deepCopy();
                hb.addProperty("patientId", pid);
                hb.addProperty("receivedAt", System.currentTimeMillis());
                st.heartbeats.add(hb);
            }
            JsonObject latest = stats.heartbeatStat(pid);
            if (band != null && latest.has("latestBatteryLevel")) band.add("batteryLevel", latest.get("latestBatteryLevel"));
        });
        s.route("POST", "user/{uid}/measurement/add", true, c -> {
            long uid = c.id(0);
            c.requireAccess(uid);
            JsonObject m = c.body("UserMeasurement").deepCopy();
            m.addProperty("patientId", uid);
            m.addProperty("measurementId", st.nextId());
            if (!m.has("measuredAtUtc")) m.addProperty("measuredAtUtc", System.currentTimeMillis());
            Long t = lng(m, "measuredAtUtc");
            m.addProperty("measuredAtUtc", t);
            st.measurements.add(m);
        });
        s.route("POST", "log/{entityId}/phone/{logRequestId}", true, c -> {
            c.requireSelf(c.id(0));
            byte[] file = BackendStandIn.multipart(c).get("file");
            if (file == null) throw new BackendStandIn.ApiError(400, "EX001", "Missing part: file");
            JsonObject rec = new JsonObject();
            rec.addProperty("entityId", c.id(0));
            rec.addProperty("logRequestId", c.param(1));
            rec.addProperty("bytes", file.length);
            rec.add("zipEntries", zipEntries(file));
            rec.addProperty("receivedAt", System.currentTimeMillis());
            st.logUploads.add(rec);
        });
        s.route("POST", "thirdpartydevice/{patientId}/pair", true, c -> {
            long pid = c.id(0);
            c.requirePatient(pid);
            JsonObject d = c.body("ThirdPartyDeviceInfoUpdateReq").deepCopy();
            d.addProperty("pairedAt", System.currentTimeMillis());
            st.thirdParty.computeIfAbsent(pid, k -> new ArrayList<>()).add(d);
        });
        s.route("POST", "thirdpartydevice/{patientId}/unpair", true, c -> {
            long pid = c.id(0);
            c.requirePatient(pid);
            JsonObject req = c.body("ThirdPartyDeviceInfoUnpairReq");
            List<JsonObject> list = st.thirdParty.getOrDefault(pid, new ArrayList<>());
            String serial = str(req, "serialNo");
            if (!list.removeIf(d -> serial == null || serial.equals(str(d, "serialNo")))) {
                throw new BackendStandIn.ApiError(404, "EX013", "No such third-party device");
            }
        });
    }

    // ---- sessions, emergencies, alerts ----

    void addSession(long pid, JsonObject dto, long initiator) {
        JsonObject s = dto.deepCopy();
        long now = System.currentTimeMillis();
        s.addProperty("patientId", pid);
        s.addProperty("sessionId", st.nextId());
        s.addProperty("createdAt", now);
        if (!s.has("detectedAt")) s.addProperty("detectedAt", now);
        s.addProperty("detectedAt", lng(s, "detectedAt"));
        if (!s.has("initiatorId")) s.addProperty("initiatorId", initiator);
        st.sessions.add(s);
        String type = String.valueOf(str(s, "sessionType"));
        long at = lng(s, "detectedAt");
        if (type.equals("FALL") || type.equals("EMERGENCY") || type.equals("MANUAL") || type.equals("WANDERING")) {
            JsonObject active = null;
            for (JsonObject e : st.emergencies) if (pid == lng(e, "patientId") && !"RESOLVED".equals(str(e, "status"))) active = e;
            if (active == null) {
                active = new JsonObject();
                active.addProperty("eventId", st.nextId());
                active.addProperty("patientId", pid);
                active.addProperty("status", "ACTIVE");
                active.addProperty("emergencyType", type.equals("FALL") ? "FALL" : "EMERGENCY");
                active.addProperty("sessionType", type);
                active.addProperty("startedAt", at);
                active.addProperty("startedAtUtc", at);
                active.addProperty("timezone", str(s, "timezone"));
                active.add("sessions", new JsonArray());
                st.emergencies.add(active);
            }
            active.getAsJsonArray("sessions").add(s);
        }
        if (type.equals("FALL") || type.equals("EMERGENCY") || type.equals("MANUAL") || type.equals("WANDERING") || type.equals("PROBABLY_FALL")) {
            JsonObject alert = new JsonObject();
            alert.addProperty("alertDeliveryResultId", st.nextId());
            alert.addProperty("patientId", pid);
            alert.addProperty("eventType", type);
            alert.addProperty("message", title(type));
            alert.addProperty("alertMessage", title(type) + ": " + st.fullName(pid));
            alert.addProperty("timeUtc", at);
            alert.addProperty("status", "SENT");
            st.alerts.add(alert);
        }
    }

    private static String title(String type) {
        switch (type) {
            case "FALL":
                return "Fall detected";
            case "PROBABLY_FALL":
                return "Possible fall";
            case "MANUAL":
                return "Help button pressed";
            case "WANDERING":
                return "Left the safe zone";
            default:
                return "Emergency";
        }
    }

    JsonObject emergencySummary(List<Long> patients) {
        JsonArray list = new JsonArray();
        for (JsonObject e : st.emergencies) {
            long pid = lng(e, "patientId");
            if (!patients.contains(pid) || "RESOLVED".equals(str(e, "status"))) continue;
            JsonObject one = new JsonObject();
            for (String k : new String[]{"eventId", "patientId", "sessionType", "startedAt", "startedAtUtc", "status", "timezone"}) {
                if (e.has(k)) one.add(k, e.get(k));
            }
            one.addProperty("fullName", st.fullName(pid));
            one.addProperty("trackingState", located(e).size() > 0 ? "TRACKING" : "NO_LOCATION");
            list.add(one);
        }
        JsonObject res = new JsonObject();
        res.add("emergencies", list);
        return res;
    }

    JsonObject emergencyEvent(JsonObject e) {
        JsonObject one = new JsonObject();
        for (String k : new String[]{"eventId", "status", "emergencyType", "startedAt", "startedAtUtc", "finishedAt", "finishedAtUtc", "timezone", "resolution"}) {
            if (e.has(k)) one.add(k, e.get(k));
        }
        JsonArray sessions = new JsonArray();
        for (JsonElement x : e.getAsJsonArray("sessions")) {
            JsonObject s = x.getAsJsonObject();
            JsonObject dto = new JsonObject();
            for (String k : new String[]{"sessionType", "detectedAt", "receivedByPhoneAt", "timezone", "bandTimeStamp", "initiatorId",
                    "deviceType", "appVersion", "configurationName", "detectionType", "sessionScope", "metadata", "sessionUUID", "location"}) {
                if (s.has(k)) dto.add(k, s.get(k));
            }
            sessions.add(dto);
        }
        one.add("sessions", sessions);
        JsonArray locations = new JsonArray();
        for (JsonObject l : located(e)) locations.add(l);
        one.add("locations", locations);
        one.addProperty("trackingState", locations.size() > 0 ? "TRACKING" : "NO_LOCATION");
        return one;
    }

    private List<JsonObject> located(JsonObject emergency) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement x : emergency.getAsJsonArray("sessions")) {
            JsonObject l = x.getAsJsonObject().has("location") && x.getAsJsonObject().get("location").isJsonObject()
                    ? x.getAsJsonObject().getAsJsonObject("location") : null;
            if (l != null && dbl(l, "lat") != null && dbl(l, "lon") != null) out.add(l.deepCopy());
        }
        return out;
    }

    JsonObject alertSummary(List<Long> patients, long from, long to) {
        JsonArray users = new JsonArray();
        for (long pid : patients) {
            Map<String, JsonArray> perType = new LinkedHashMap<>();
            for (JsonObject a : of(st.alerts, pid)) {
                long t = lng(a, "timeUtc");
                if (t < from || t >= to) continue;
                JsonObject dto = new JsonObject();
                for (String k : new String[]{"alertDeliveryResultId", "alertMessage", "message", "timeUtc", "status"}) {
                    if (a.has(k)) dto.add(k, a.get(k));
                }
                perType.computeIfAbsent(str(a, "eventType"), k -> new JsonArray()).add(dto);
            }
            if (perType.isEmpty()) continue;
            JsonArray events = new JsonArray();
            for (Map.Entry<String, JsonArray> e : perType.entrySet()) {
                JsonObject group = new JsonObject();
                group.add("eventSummaryList", e.getValue());
                events.add(group);
            }
            JsonObject user = new JsonObject();
            user.addProperty("patientId", pid);
            user.add("events", events);
            users.add(user);
        }
        JsonObject res = new JsonObject();
        res.add("userAlerts", users);
        return res;
    }

    JsonObject bandLogs(Store.Account account, long from, long to) {
        JsonArray logs = new JsonArray();
        for (JsonObject l : st.bandLogs) {
            Long t = lng(l, "timeUtc");
            Long initiator = lng(l, "initiatorEntityId");
            boolean mine = initiator != null && (initiator == account.id || (account.deviceId != null && initiator.equals(account.deviceId)));
            if (!mine || t == null || t < from || t >= to) continue;
            JsonObject one = new JsonObject();
            for (String k : new String[]{"bandSyncLogType", "timeUtc"}) {
                if (l.has(k)) one.add(k, l.get(k));
            }
            one.addProperty("patientFullName", st.fullName(lng(l, "patientId")));
            logs.add(one);
        }
        JsonObject res = new JsonObject();
        res.add("logs", logs);
        return res;
    }

    // ---- heartbeats and overview ----

    JsonObject heartbeatOverview(List<Long> patients) {
        long now = System.currentTimeMillis();
        JsonArray list = new JsonArray();
        JsonArray devices = new JsonArray();
        for (long pid : Routes.patientIds(st, patients)) {
            list.add(heartbeatStat(pid));
            for (JsonObject m : of(st.measurements, pid)) {
                JsonObject d = new JsonObject();
                d.addProperty("patientId", pid);
                d.add("measurementId", m.get("measurementId"));
                d.add("measuredAtUtc", m.get("measuredAtUtc"));
                if (m.has("type")) d.add("measurementType", m.get("type"));
                if (m.has("timeZoneOffset")) d.add("timeZoneOffset", m.get("timeZoneOffset"));
                devices.add(d);
            }
        }
        JsonObject res = new JsonObject();
        res.add("heartbeats", list);
        res.addProperty("statisticFromDateUtc", dayStartOf(now, TimeZone.getTimeZone("UTC")));
        res.addProperty("expectedStepsInHour", st.seed.has("expectedStepsInHour") ? st.seed.get("expectedStepsInHour").getAsInt() : 250);
        res.add("integratedDevicesDataList", devices);
        return res;
    }

    /** PatientHeartbeatStatDTO: hbValue = band heartbeats today, expected = heartbeat slots elapsed today. */
    JsonObject heartbeatStat(long pid) {
        long now = System.currentTimeMillis();
        TimeZone tz = st.zoneOf(pid);
        long start = dayStartOf(now, tz);
        int interval = st.seed.has("heartbeatIntervalMinutes") ? st.seed.get("heartbeatIntervalMinutes").getAsInt() : 60;
        long expected = Math.max(1, (now - start) / (interval * 60_000L));
        JsonObject last = null;
        int today = 0;
        for (JsonObject hb : of(st.heartbeats, pid)) {
            Long t = hbTime(hb);
            if (t == null) continue;
            if (t >= start && t <= now) today++;
            if (last == null || t > hbTime(last)) last = hb;
        }
        JsonObject stat = new JsonObject();
        stat.addProperty("patientId", pid);
        stat.addProperty("fullname", st.fullName(pid));
        stat.addProperty("expected", expected);
        stat.addProperty("hbValue", Math.min(today, expected));
        Long created = lng(st.patients.get(pid), "creationTime");
        if (created != null) stat.addProperty("creationTime", created);
        if (last != null) {
            JsonObject band = new JsonObject();
            for (String k : new String[]{"mobileTime", "mobileTimeUTC", "hbvalue", "watchTime", "watchTimeUTC", "batteryLevel", "timezone",
                    "timezoneDescription", "charging", "stepsCount", "scdState"}) {
                if (last.has(k)) band.add(k, last.get(k));
            }
            stat.add("lastBandHeartBeat", band);
            if (last.has("batteryLevel")) stat.add("latestBatteryLevel", last.get("batteryLevel"));
        }
        JsonObject location = lastLocation(pid);
        if (location != null) {
            stat.add("lastKnownLocation", location);
            JsonObject mobile = new JsonObject();
            mobile.add("timeUtc", location.get("time"));
            stat.add("lastMobileHeartBeat", mobile);
        }
        return stat;
    }

    private JsonObject lastLocation(long pid) {
        JsonObject best = null;
        long bestAt = Long.MIN_VALUE;
        for (JsonObject s : of(st.sessions, pid)) {
            JsonObject l = s.has("location") && s.get("location").isJsonObject() ? s.getAsJsonObject("location") : null;
            if (l == null || dbl(l, "lat") == null || dbl(l, "lon") == null) continue;
            long at = lng(s, "detectedAt");
            if (at > bestAt) {
                bestAt = at;
                best = l.deepCopy();
                if (!best.has("time")) best.addProperty("time", at);
            }
        }
        return best;
    }

    JsonObject patientStatistics(long pid) {
        long now = System.currentTimeMillis();
        TimeZone tz = st.zoneOf(pid);
        long start = dayStartOf(now, tz);
        JsonObject res = new JsonObject();
        res.add("hearBeatStat", heartbeatStat(pid));
        res.add("lastDrinksStat", liquids(pid, new long[]{start, start + DAY}));
        res.add("lastNightSleep", sleep(pid, new long[]{start, nextDay(start, tz)}));
        return res;
    }

    // ---- statistics ----

    /** StatisticsListRes: one entry per bucket with its count and, when given, the event times. */
    JsonObject countList(Map<Long, Double> buckets, Map<Long, List<Long>> events) {
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, Double> e : buckets.entrySet()) {
            JsonObject one = new JsonObject();
            one.addProperty("date", e.getKey());
            one.addProperty("count", Math.round(e.getValue()));
            if (events != null && events.containsKey(e.getKey())) {
                JsonArray times = new JsonArray();
                for (long t : events.get(e.getKey())) times.add(t);
                one.add("events", times);
            }
            list.add(one);
        }
        JsonObject res = new JsonObject();
        res.add("statistics", list);
        return res;
    }

    /** Times of the patient's sessions of a type in [r0, r1), by day. */
    Map<Long, List<Long>> sessionTimesPerDay(long pid, String type, long[] r) {
        Map<Long, List<Long>> out = new LinkedHashMap<>();
        for (JsonObject s : of(st.sessions, pid)) {
            long t = lng(s, "detectedAt");
            if (!type.equals(str(s, "sessionType")) || t < r[0] || t >= r[1]) continue;
            out.computeIfAbsent(bucket(t, pid, false), k -> new ArrayList<>()).add(t);
        }
        return out;
    }

    Map<Long, Double> sessionsPerDay(long pid, String type, long[] r) {
        Map<Long, Double> buckets = new LinkedHashMap<>();
        for (JsonObject s : of(st.sessions, pid)) {
            long t = lng(s, "detectedAt");
            if (!type.equals(str(s, "sessionType")) || t < r[0] || t >= r[1]) continue;
            buckets.merge(bucket(t, pid, false), 1.0, Double::sum);
        }
        return buckets;
    }

    JsonObject liquids(long pid, long[] r) {
        JsonObject p = st.patients.get(pid);
        int cup = p.has("avgCupVolMl") ? p.get("avgCupVolMl").getAsInt() : 200;
        int daily = p.has("dailyVolMl") ? p.get("dailyVolMl").getAsInt() : 1500;
        Map<Long, Double> cups = sessionsPerDay(pid, "DRINK", r);
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, Double> e : cups.entrySet()) {
            JsonObject one = new JsonObject();
            int vol = (int) Math.round(e.getValue() * cup);
            one.addProperty("date", e.getKey());
            one.addProperty("count", e.getValue());
            one.addProperty("sessionVolMl", vol);
            one.addProperty("percents", daily == 0 ? 0 : vol * 100 / daily);
            one.addProperty("outlier", false);
            one.addProperty("dateStr", Store.day(e.getKey(), st.zoneOf(pid)));
            list.add(one);
        }
        JsonObject res = new JsonObject();
        res.add("statistics", list);
        res.addProperty("dailyVolMl", daily);
        res.addProperty("avgCupVolMl", cup);
        return res;
    }

    /**
     * Sleep per night from the band heartbeats: a heartbeat between 20:00 and 10:00 (patient's
     * zone) with no steps and not charging counts as one heartbeat interval asleep. The night
     * is filed under the day it ends on; count is in seconds.
     */
    JsonObject sleep(long pid, long[] r) {
        TimeZone tz = st.zoneOf(pid);
        long interval = (st.seed.has("heartbeatIntervalMinutes") ? st.seed.get("heartbeatIntervalMinutes").getAsInt() : 60) * 60L;
        Map<Long, long[]> nights = new LinkedHashMap<>(); // day -> {seconds, first, last}
        List<JsonObject> beats = of(st.heartbeats, pid);
        beats.sort((a, b) -> Long.compare(hbTime(a) == null ? 0 : hbTime(a), hbTime(b) == null ? 0 : hbTime(b)));
        for (JsonObject hb : beats) {
            Long t = hbTime(hb);
            Double steps = dbl(hb, "stepsCount");
            boolean charging = hb.has("charging") && !hb.get("charging").isJsonNull() && hb.get("charging").getAsBoolean();
            if (t == null || steps == null || steps > 0 || charging) continue;
            Calendar c = Calendar.getInstance(tz);
            c.setTimeInMillis(t);
            int hour = c.get(Calendar.HOUR_OF_DAY);
            if (hour >= 10 && hour < 20) continue;
            long day = hour >= 20 ? nextDay(dayStartOf(t, tz), tz) : dayStartOf(t, tz);
            if (day < r[0] || day >= r[1]) continue;
            long[] n = nights.computeIfAbsent(day, k -> new long[]{0, t, t});
            n[0] += interval;
            n[2] = t;
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, long[]> e : nights.entrySet()) {
            JsonObject one = new JsonObject();
            one.addProperty("date", e.getKey());
            one.addProperty("count", e.getValue()[0]);
            one.addProperty("outlier", false);
            one.addProperty("sleepStart", e.getValue()[1]);
            one.addProperty("sleepStartUtc", e.getValue()[1]);
            one.addProperty("sleepEnd", e.getValue()[2]);
            one.addProperty("sleepEndUtc", e.getValue()[2]);
            one.addProperty("timezone", tz.getID());
            list.add(one);
        }
        JsonObject res = new JsonObject();
        res.add("statistics", list);
        return res;
    }

    /**
     * One entry per day with the seed's medication windows, coloured from posted MEDICATION
     * sessions: GREEN taken inside the window, YELLOW taken that day outside it, RED window over
     * and nothing taken, GREY window not over yet.
     */
    JsonObject medication(long pid, long[] r) {
        TimeZone tz = st.zoneOf(pid);
        long now = System.currentTimeMillis();
        JsonArray windows = arr(st.patients.get(pid), "medications");
        JsonArray days = new JsonArray();
        long first = dayStartOf(Math.max(Math.max(r[0], created(pid)), now - 366 * DAY), tz);
        for (long day = first; day < r[1] && day <= now; day = nextDay(day, tz)) {
            List<Long> taken = new ArrayList<>();
            for (JsonObject s : of(st.sessions, pid)) {
                long t = lng(s, "detectedAt");
                if ("MEDICATION".equals(str(s, "sessionType")) && t >= day && t < nextDay(day, tz)) taken.add(t);
            }
            JsonArray list = new JsonArray();
            for (JsonElement w : windows) {
                JsonObject win = w.getAsJsonObject();
                String from = hhmm(str(win, "from")), to = hhmm(str(win, "to"));
                long wStart = day + minutes(from) * 60_000L, wEnd = day + minutes(to) * 60_000L;
                Long inside = null, outside = null;
                for (long t : taken) {
                    if (t >= wStart && t < wEnd) inside = t;
                    else if (outside == null) outside = t;
                }
                String color = inside != null ? "GREEN" : wEnd > now ? "GREY" : outside != null ? "YELLOW" : "RED";
                JsonObject one = new JsonObject();
                one.addProperty("from", from);
                one.addProperty("to", to);
                one.addProperty("medicationName", str(win, "name"));
                one.addProperty("medicationDetectionColor", color);
                Long at = inside != null ? inside : "YELLOW".equals(color) ? outside : null;
                if (at != null) one.addProperty("detectedAt", at);
                list.add(one);
            }
            JsonObject d = new JsonObject();
            d.addProperty("date", day);
            d.add("windows", list);
            days.add(d);
        }
        JsonObject res = new JsonObject();
        res.add("statistics", days);
        return res;
    }

    /** A window bound as "HH:mm" ("8" or "8.5" hours read too). */
    private static String hhmm(String v) {
        if (v.contains(":")) return v.trim();
        double h = Double.parseDouble(v);
        return String.format("%02d:%02d", (int) h, (int) Math.round((h - (int) h) * 60));
    }

    private static long minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Long.parseLong(p[0].trim()) * 60 + Long.parseLong(p[1].trim());
    }

    JsonObject homePage(long pid) {
        JsonObject p = st.patients.get(pid);
        long now = System.currentTimeMillis();
        TimeZone tz = st.zoneOf(pid);
        long[] today = {dayStartOf(now, tz), nextDay(dayStartOf(now, tz), tz)};
        JsonArray types = new JsonArray();
        JsonArray wanted = arr(p, "statisticsTypes");
        int order = 0;
        for (JsonElement e : wanted) {
            String type = e.getAsString();
            JsonObject one = new JsonObject();
            one.addProperty("statisticsType", type.toUpperCase());
            one.addProperty("order", order++);
            one.addProperty("isChart", true);
            JsonObject icons = st.seed.has("statisticsIcons") ? st.seed.getAsJsonObject("statisticsIcons") : new JsonObject();
            if (icons.has(type)) one.add("image", icons.get(type));
            switch (type) {
                case "steps": {
                    double steps = 0;
                    for (JsonObject hb : of(st.heartbeats, pid)) {
                        Long t = hbTime(hb);
                        Double n = dbl(hb, "stepsCount");
                        if (t != null && n != null && t >= today[0] && t < today[1]) steps += n;
                    }
                    one.addProperty("lastValue", String.valueOf((long) steps));
                    if (p.has("stepsGoal")) one.addProperty("totalAmount", p.get("stepsGoal").getAsString());
                    one.addProperty("unit", "STEPS");
                    break;
                }
                case "liquids": {
                    double cups = 0;
                    for (double v : sessionsPerDay(pid, "DRINK", today).values()) cups += v;
                    JsonObject l = liquids(pid, today);
                    one.addProperty("lastValue", String.valueOf((long) cups));
                    one.addProperty("totalAmount", String.valueOf(l.get("dailyVolMl").getAsInt() / Math.max(1, l.get("avgCupVolMl").getAsInt())));
                    one.addProperty("unit", "CUPS");
                    break;
                }
                case "medication": {
                    int green = 0, all = 0;
                    for (JsonElement d : medication(pid, today).getAsJsonArray("statistics")) {
                        for (JsonElement w : d.getAsJsonObject().getAsJsonArray("windows")) {
                            all++;
                            if ("GREEN".equals(str(w.getAsJsonObject(), "medicationDetectionColor"))) green++;
                        }
                    }
                    one.addProperty("lastValue", String.valueOf(green));
                    one.addProperty("totalAmount", String.valueOf(all));
                    one.addProperty("unit", "TIMES");
                    break;
                }
                case "smoking": {
                    double n = 0;
                    for (double v : sessionsPerDay(pid, "SMOKE", today).values()) n += v;
                    one.addProperty("lastValue", String.valueOf((long) n));
                    one.addProperty("unit", "CIGARETTES");
                    break;
                }
                default: {
                    JsonObject last = null;
                    String mt = measurementType(type);
                    for (JsonObject m : of(st.measurements, pid)) {
                        if (mt.equals(str(m, "type")) && (last == null || lng(m, "measuredAtUtc") > lng(last, "measuredAtUtc"))) last = m;
                    }
                    if (last != null) {
                        String v2 = str(last, "value2");
                        one.addProperty("lastValue", str(last, "value1") + (v2 == null || "BLOODPRESSURE".equals(mt) ? "" : "/" + v2));
                        if (last.has("unit1")) one.add("unit", last.get("unit1"));
                    }
                }
            }
            types.add(one);
        }
        JsonObject res = new JsonObject();
        res.add("types", types);
        return res;
    }

    private static String measurementType(String statType) {
        switch (statType) {
            case "blood_pressure":
                return "BLOODPRESSURE";
            case "heartrate":
            case "pulse":
                return "HEARTRATE";
            case "spo2":
                return "SPO2";
            case "glucometer":
                return "GLUCOMETER";
            default:
                return statType.toUpperCase();
        }
    }

    // ---- firmware ----

    JsonObject firmwareUpgrades(List<Long> patients) {
        JsonArray versions = new JsonArray();
        for (long pid : Routes.patientIds(st, patients)) {
            JsonObject band = st.bands.get(pid);
            if (band == null) continue;
            String type = str(band, "bandType") == null ? "BT" : str(band, "bandType");
            JsonObject fw = firmware(type);
            if (fw == null || compareVersions(str(fw, "version"), str(band, "firmwareRevision")) <= 0) continue;
            JsonObject one = new JsonObject();
            one.addProperty("patientId", pid);
            one.addProperty("firmwareVersion", str(fw, "version"));
            one.addProperty("fileCheckSum", md5(firmwareZip(type, str(fw, "version"))));
            versions.add(one);
        }
        JsonObject res = new JsonObject();
        res.add("versions", versions);
        return res;
    }

    JsonObject firmware(String bandType) {
        JsonObject all = st.seed.has("firmware") ? st.seed.getAsJsonObject("firmware") : new JsonObject();
        return all.has(bandType) ? all.getAsJsonObject(bandType) : null;
    }

    String bandTypeFor(Store.Account account, long id) {
        JsonObject band = st.bands.get(id);
        if (band == null && !account.patients.isEmpty()) band = st.bands.get(account.patients.get(0));
        return band == null || str(band, "bandType") == null ? "BT" : str(band, "bandType");
    }

    /** A firmware package made up from its band type and version: same input, same bytes, same MD5. */
    static byte[] firmwareZip(String type, String version) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                ZipEntry manifest = new ZipEntry("manifest.json");
                manifest.setTime(0);
                zip.putNextEntry(manifest);
                zip.write(("{\"bandType\":\"" + type + "\",\"version\":\"" + version + "\"}").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
                ZipEntry image = new ZipEntry("firmware.pkg");
                image.setTime(0);
                zip.putNextEntry(image);
                MessageDigest sha = MessageDigest.getInstance("SHA-256");
                byte[] block = (type + ":" + version).getBytes(StandardCharsets.UTF_8);
                for (int i = 0; i < 128; i++) {
                    block = sha.digest(block);
                    zip.write(block);
                }
                zip.closeEntry();
            }
            return bytes.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Names and sizes of the entries of an uploaded zip; empty when the upload is not a zip. */
    static JsonArray zipEntries(byte[] data) {
        JsonArray out = new JsonArray();
        try (java.util.zip.ZipInputStream in = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(data))) {
            ZipEntry e;
            byte[] buf = new byte[8192];
            while ((e = in.getNextEntry()) != null) {
                long size = 0;
                int n;
                while ((n = in.read(buf)) > 0) size += n;
                JsonObject one = new JsonObject();
                one.addProperty("name", e.getName());
                one.addProperty("size", size);
                out.add(one);
            }
        } catch (java.io.IOException ignored) {
            // not a zip: the entry list stays as far as it got
        }
        return out;
    }

    /** Lowercase 32-digit hex, as the app's FileUtils.getMD5String writes it. */
    static String md5(byte[] data) {
        try {
            String hex = new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)).toString(16);
            while (hex.length() < 32) hex = "0" + hex;
            return hex;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static int compareVersions(String a, String b) {
        if (b == null) return a == null ? 0 : 1;
        if (a == null) return -1;
        String[] x = a.split("[._]"), y = b.split("[._]");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    private static long num(String s) {
        String d = s.replaceAll("[^0-9]", "");
        return d.isEmpty() ? 0 : Long.parseLong(d);
    }

    // ---- time helpers ----

    /**
     * [from, to) in millis; missing ends are open, and a plain date as "to" includes that whole day.
     * Plain dates are days in tz (the patient's zone); with no zone they are widened by 14 hours
     * each way, so a day in any zone is covered.
     */
    static long[] range(String from, String to, TimeZone tz) {
        Long f = Store.toMillis(from), t = Store.toMillis(to);
        if (from != null && f == null) throw new BackendStandIn.ApiError(400, "EX001", "Bad date: " + from);
        if (to != null && t == null) throw new BackendStandIn.ApiError(400, "EX001", "Bad date: " + to);
        long slack = 14 * 3_600_000L;
        if (f != null && plainDate(from)) f = tz == null ? f - slack : Store.dayStart(from.trim(), tz);
        if (t != null && plainDate(to)) t = tz == null ? t + DAY + slack : nextDay(Store.dayStart(to.trim(), tz), tz);
        return new long[]{f == null ? Long.MIN_VALUE : f, t == null ? Long.MAX_VALUE : t};
    }

    private static boolean plainDate(String s) {
        return s.trim().matches("\\d{4}-\\d{2}-\\d{2}");
    }

    List<JsonObject> of(List<JsonObject> all, long pid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all) if (pid == lng(o, "patientId")) out.add(o);
        return out;
    }

    Long hbTime(JsonObject hb) {
        for (String k : new String[]{"watchTimeUTC", "watchTime", "mobileTimeUTC", "mobileTime", "receivedAt"}) {
            Long t = lng(hb, k);
            if (t != null) return t;
        }
        return null;
    }

    long bucket(long t, long pid, boolean hourly) {
        TimeZone tz = st.zoneOf(pid);
        if (!hourly) return dayStartOf(t, tz);
        Calendar c = Calendar.getInstance(tz);
        c.setTimeInMillis(t);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private long created(long pid) {
        Long c = lng(st.patients.get(pid), "creationTime");
        return c == null ? 0 : c;
    }

    static long dayStartOf(long t, TimeZone tz) {
        Calendar c = Calendar.getInstance(tz);
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static long nextDay(long dayStart, TimeZone tz) {
        Calendar c = Calendar.getInstance(tz);
        c.setTimeInMillis(dayStart);
        c.add(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }
}
