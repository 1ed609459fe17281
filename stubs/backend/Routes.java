// Stand-in for the app's REST backend (not the real server): one handler per endpoint the app calls.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Store.arr;
import static backend.Store.lng;
import static backend.Store.str;

/** Registration, login, tokens, configs, patients, push and device calls. Statistics live in {@link Stats}. */
final class Routes {

    private Routes() {
    }

    static void register(BackendStandIn s) {
        Store st = s.store;
        Stats stats = new Stats(st);

        // ---- 1-3 registration and verification (no token) ----
        s.route("POST", "common/register", false, c -> {
            checkClientIp(st, c);
            JsonObject req = c.body("PhoneRegistrationDTO");
            String phone = str(req, "phoneNum");
            Store.Account a = st.byPhone(phone);
            if (a == null || !(a.type.equals("FAMILY") || a.type.equals("DEVICE") || a.type.equals("HUB"))) {
                throw new BackendStandIn.ApiError(404, "EX016", "No user with this phone number");
            }
            String code = st.newOneTimeCode();
            s.pendingCodes.put(Store.digits(phone), code);
            s.setLastOneTimeCode(phone, code);
            JsonObject res = new JsonObject();
            res.addProperty("safeEntityType", a.type);
            c.reply(res, "RegisterFollowerRes");
        });
        s.route("POST", "family/verify", false, c -> {
            JsonObject req = c.body("PhoneOneTimePasswordDTO");
            Store.Account a = checkCode(s, str(req, "phoneNum"), str(req, "phoneOTP"), "FAMILY");
            a.generatedUser = "gen-" + a.id + "-" + st.randomToken(4);
            a.generatedKey = st.randomToken(16);
            BackendStandIn.Session session = s.issue(a);
            JsonObject res = new JsonObject();
            res.add("tokens", tokens(session, false));
            res.addProperty("generatedAccessUser", a.generatedUser);
            res.addProperty("generatedAccessKey", a.generatedKey);
            res.addProperty("uid", a.id);
            c.reply(res, "VerifyLoginResponseDTO");
        });
        s.route("POST", "aid/verify", false, c -> {
            JsonObject req = c.body("VerifyDeviceReq");
            Store.Account a = checkCode(s, str(req, "phoneNum"), str(req, "phoneOTP"), "DEVICE");
            a.fcmToken = str(req, "fcmToken");
            a.verified = true;
            JsonObject res = new JsonObject();
            res.addProperty("deviceId", a.id);
            c.reply(res, "VerifyDeviceRes");
        });

        // ---- 4-7 logins (no token) ----
        BackendStandIn.Handler aidLogin = c -> {
            checkClientIp(st, c);
            JsonObject req = c.body("DeviceLoginReq");
            Long deviceId = lng(req, "deviceId");
            Store.Account device = deviceId == null ? null : st.accounts.get(deviceId);
            if (device == null || !device.type.equals("DEVICE")) throw new BackendStandIn.ApiError(404, "EX016", "Unknown aid device");
            if (!device.verified) throw new BackendStandIn.ApiError(403, "EX018", "Aid device not verified");
            Store.Account user = st.byType("AID_USER", "email", str(req, "email"));
            if (user == null || !user.password.equals(str(req, "password"))) {
                throw new BackendStandIn.ApiError(401, "EX017", "Wrong email or password");
            }
            user.deviceId = device.id;
            c.reply(tokens(s.issue(user), true), "ClinicLoginResponseDTO");
        };
        s.route("POST", "aid/login/manual", false, aidLogin);
        s.route("POST", "aid/login", false, aidLogin);
        s.route("POST", "security/login", false, c -> {
            JsonObject req = c.body("LoginDTO");
            Store.Account a = st.byType("FAMILY", "generated", str(req, "username"));
            if (a == null || a.generatedKey == null || !a.generatedKey.equals(str(req, "password"))) {
                throw new BackendStandIn.ApiError(401, "EX016", "Unknown user or wrong password");
            }
            c.reply(tokens(s.issue(a), false), "LoginTokenResponseDTO");
        });
        s.route("POST", "hubuser/login", false, c -> {
            checkClientIp(st, c);
            JsonObject req = c.body("HubLoginReq");
            Store.Account a = st.byType("HUB", "username", str(req, "username"));
            if (a == null) throw new BackendStandIn.ApiError(404, "EX016", "No hub user with this name");
            if (!a.password.equals(str(req, "password"))) throw new BackendStandIn.ApiError(401, "EX017", "Wrong password");
            BackendStandIn.Session session = s.issue(a);
            JsonObject res = tokens(session, false);
            res.addProperty("hubEntityId", a.id);
            c.reply(res, "HubLoginRes");
        });

        // ---- 8-12 refresh and sign-out (the refresh token is the credential) ----
        s.route("POST", "security/refresh", false, c -> {
            JsonObject req = c.body("RefreshTokenDTO");
            c.reply(tokens(s.renew(s.byRefreshToken(str(req, "refreshToken"))), false), "LoginTokenResponseDTO");
        });
        s.route("POST", "auth/refresh", false, c -> {
            JsonObject req = c.body("ClinicRefreshTokenDTO");
            c.reply(tokens(s.renew(s.byRefreshToken(str(req, "refreshToken"))), true), "ClinicLoginResponseDTO");
        });
        s.route("POST", "hubuser/refresh", false, c -> {
            JsonObject req = c.body("RefreshTokenDTO");
            c.reply(tokens(s.renew(s.byRefreshToken(str(req, "refreshToken"))), false), "LoginTokenResponseDTO");
        });
        s.route("POST", "aid/{aidId}/signout", true, c -> {
            c.requireSelf(c.id(0), "AID_USER");
            JsonObject req = c.body("DeviceSignoutReq");
            s.signOut(c.session, str(req, "accessToken"));
        });
        s.route("POST", "hubuser/signout", true, c -> {
            JsonObject req = c.body("SignOutTokenDTO");
            s.signOut(c.session, str(req, "accessToken"));
        });

        // ---- 13-18 central config ----
        s.route("GET", "family/{familyId}/centralConfig/get", true, c -> {
            c.requireSelf(c.id(0), "FAMILY");
            String domain = c.query("configDomain") == null ? "FAMILYAPP" : c.query("configDomain");
            c.reply(configList(st.configValues("userConfig", domain), domain), "CentralConfigListResponse");
        });
        s.route("GET", "aid/{aidId}/centralConfig/get", true, c -> {
            c.requireSelf(c.id(0), "AID_USER");
            c.reply(configList(st.configValues("userConfig", "STAFFAPP"), "STAFFAPP"), "CentralConfigListResponse");
        });
        s.route("GET", "hubuser/{hubEntityId}/centralConfig/get", true, c -> {
            c.requireSelf(c.id(0), "HUB");
            c.reply(configList(st.configValues("userConfig", "HUBAPP"), "HUBAPP"), "CentralConfigListResponse");
        });
        BackendStandIn.Handler patientsConfig = c -> {
            c.requireSelf(c.id(0), "AID_USER", "HUB");
            String domain = domainOf(c.session.account);
            JsonArray configs = new JsonArray();
            for (long pid : c.session.account.patients) {
                JsonObject p = st.patients.get(pid);
                if (p == null) continue;
                JsonObject values = st.configValues("userConfig", domain).deepCopy();
                if (p.has("config")) for (Map.Entry<String, JsonElement> e : p.getAsJsonObject("config").entrySet()) values.add(e.getKey(), e.getValue());
                JsonObject one = configList(values, domain);
                one.addProperty("patientId", pid);
                if (st.bands.containsKey(pid)) one.add("deviceInfo", st.bands.get(pid).deepCopy());
                JsonArray thresholds = new JsonArray();
                if (p.has("algoThresholds")) {
                    for (Map.Entry<String, JsonElement> e : p.getAsJsonObject("algoThresholds").entrySet()) {
                        JsonObject t = new JsonObject();
                        t.addProperty("configKey", e.getKey());
                        t.add("configValue", e.getValue());
                        thresholds.add(t);
                    }
                }
                JsonObject algo = new JsonObject();
                algo.add("configs", thresholds);
                one.add("algoThreshoulds", algo);
                configs.add(one);
            }
            JsonObject res = new JsonObject();
            res.add("configs", configs);
            c.reply(res, "CentralConfigForPatientsListResponse");
        };
        s.route("GET", "aid/{aidId}/patients/config", true, patientsConfig);
        s.route("GET", "hubuser/{hubEntityId}/patients/config", true, patientsConfig);
        s.route("GET", "common/{entityId}/centralConfig/all", true, c -> {
            c.requireSelf(c.id(0));
            String domain = c.query("configDomain") == null ? domainOf(c.session.account) : c.query("configDomain");
            c.reply(configList(st.configValues("deviceConfig", domain), domain), "CentralConfigListResponse");
        });

        // ---- 19-21 watched patients ----
        BackendStandIn.Handler patientList = c -> {
            c.requireSelf(c.id(0), "FAMILY", "AID_USER", "HUB");
            boolean archived = "true".equalsIgnoreCase(c.query("includeArchivedUsers"));
            JsonArray users = new JsonArray();
            for (long pid : c.session.account.patients) {
                JsonObject p = st.patients.get(pid);
                if (p == null) continue;
                if (!archived && "ARCHIVED".equals(str(p, "status"))) continue;
                users.add(patientDetails(st, pid));
            }
            JsonObject res = new JsonObject();
            res.add("users", users);
            JsonObject support = st.seed.has("support") ? st.seed.getAsJsonObject("support") : new JsonObject();
            res.addProperty("supportEmail", str(support, "email"));
            res.addProperty("supportPhone", str(support, "phone"));
            c.reply(res, "SafePatientSummaryListRes");
        };
        s.route("GET", "family/{familyId}/patients", true, patientList);
        s.route("GET", "aid/{aidId}/patients", true, patientList);
        s.route("GET", "hubuser/{hubEntityId}/patients", true, patientList);

        // ---- 22-32 lists computed from what was posted ----
        BackendStandIn.Handler emergencies = c -> {
            c.requireSelf(c.id(0), "FAMILY", "AID_USER");
            c.reply(stats.emergencySummary(c.session.account.patients), "EmergencySummaryListDTO");
        };
        s.route("GET", "family/{familyId}/emergency", true, emergencies);
        s.route("GET", "aid/{aidId}/emergency", true, emergencies);
        BackendStandIn.Handler overview = c -> {
            c.requireSelf(c.id(0), "FAMILY", "AID_USER");
            c.reply(stats.heartbeatOverview(c.session.account.patients), "PhyHeartBeatStatistics");
        };
        s.route("GET", "family/{familyId}/heartbeat/overview", true, overview);
        s.route("GET", "aid/{aidId}/heartbeat/overview", true, overview);
        BackendStandIn.Handler patientStats = c -> {
            c.requireSelf(c.id(0), "FAMILY", "AID_USER");
            long pid = c.id(1);
            c.requirePatient(pid);
            c.reply(stats.patientStatistics(pid), "PatientStatisticsRes");
        };
        s.route("GET", "family/{familyId}/statistics/{patientId}", true, patientStats);
        s.route("GET", "aid/{aidId}/statistics/{patientId}", true, patientStats);
        BackendStandIn.Handler firmware = c -> {
            c.requireSelf(c.id(0), "AID_USER", "HUB");
            c.reply(stats.firmwareUpgrades(c.session.account.patients), "FirmwareVersionListDTO");
        };
        s.route("GET", "aid/{aidId}/users/firmware/upgrade", true, firmware);
        s.route("GET", "hubuser/{hubEntityId}/patients/firmware/upgrade", true, firmware);
        BackendStandIn.Handler alertSummary = c -> {
            c.requireSelf(c.id(0), "FAMILY", "AID_USER");
            long[] range = Stats.range(c.query("from"), c.query("to"), null);
            c.reply(stats.alertSummary(c.session.account.patients, range[0], range[1]), "AlertSummaryRes");
        };
        s.route("GET", "family/{familyId}/alert/summary", true, alertSummary);
        s.route("GET", "aid/{aidId}/alert/summary", true, alertSummary);
        s.route("GET", "aid/{aidId}/band/logs", true, c -> {
            c.requireSelf(c.id(0), "AID_USER");
            long[] range = Stats.range(c.query("from"), c.query("to"), null);
            c.reply(stats.bandLogs(c.session.account, range[0], range[1]), "BandSyncLogListRes");
        });

        // ---- 33-37 hub heartbeat, push token, acks, device info ----
        s.route("POST", "aid/{aidId}/hub/{deviceId}/heartbeat", true, c -> {
            c.requireSelf(c.id(0), "AID_USER");
            c.requireAccess(c.id(1));
            hubHeartbeat(st, c, c.id(1));
        });
        s.route("POST", "hubuser/{hubEntityId}/heartbeat", true, c -> {
            c.requireSelf(c.id(0), "HUB");
            hubHeartbeat(st, c, c.id(0));
        });
        s.route("POST", "common/{entityId}/update", true, c -> {
            c.requireSelf(c.id(0));
            JsonObject req = c.body("UpdateSafeEntityReq");
            Store.Account a = st.accounts.get(c.id(0));
            if (a != null && req.has("fcmToken")) a.fcmToken = str(req, "fcmToken");
        });
        s.route("POST", "common/{entityId}/notification/ack", true, c -> {
            c.requireSelf(c.id(0));
            JsonObject req = c.body("PushAckListDTO");
            for (JsonElement e : arr(req, "acks")) {
                JsonObject ack = e.getAsJsonObject().deepCopy();
                ack.addProperty("entityId", c.id(0));
                st.acks.add(ack);
                Long id = lng(ack, "notificationId");
                for (JsonObject alert : st.alerts) {
                    if (id != null && id.equals(lng(alert, "alertDeliveryResultId")) && "SENT".equals(str(alert, "status"))) {
                        alert.addProperty("status", "ACKNOWLEDGED");
                    }
                }
            }
        });
        s.route("POST", "user/{uid}/event", true, c -> {                                   // "send event"
            c.requireSelf(c.id(0));
            JsonObject event = c.body("EventDTO").deepCopy();
            event.addProperty("userId", c.id(0));
            event.addProperty("receivedAt", System.currentTimeMillis());
            st.events.add(event);
        });
        s.route("GET", "common/{entityId}/upgrade", true, c -> {                           // app upgrade mode
            c.requireSelf(c.id(0));
            c.reply(new JsonObject(), "UpgradeModeRes");
        });
        s.route("POST", "common/{entityId}/device/createOrUpdate", true, c -> {
            c.requireSelf(c.id(0));
            JsonObject req = c.body("PhoneDeviceInfoReq");
            JsonObject stored = null;
            for (JsonObject d : st.deviceInfos) {
                if (c.id(0) == lng(d, "storedFor") && String.valueOf(str(req, "phoneId")).equals(String.valueOf(str(d, "phoneId")))) stored = d;
            }
            long id = stored == null ? st.nextId() : lng(stored, "phoneDeviceInfoId");
            if (stored != null) st.deviceInfos.remove(stored);
            JsonObject rec = req.deepCopy();
            rec.addProperty("storedFor", c.id(0));
            rec.addProperty("phoneDeviceInfoId", id);
            rec.addProperty("updateTime", System.currentTimeMillis());
            st.deviceInfos.add(rec);
            c.reply(new JsonObject(), "PhoneDeviceInfoRes");
        });

        Stats.register(s, stats);
    }

    // ---- helpers ----

    /** The seed's optional "allowedClientIps" list: other callers get EX063 (IP not whitelisted). */
    private static void checkClientIp(Store st, BackendStandIn.Call c) {
        if (!st.seed.has("allowedClientIps")) return;
        String ip = c.exchange.getRemoteAddress().getAddress().getHostAddress();
        for (JsonElement e : arr(st.seed, "allowedClientIps")) if (e.getAsString().equals(ip)) return;
        throw new BackendStandIn.ApiError(403, "EX063", "IP not whitelisted: " + ip);
    }

    private static Store.Account checkCode(BackendStandIn s, String phone, String code, String type) {
        Store.Account a = s.store.byPhone(phone);
        String expected = s.pendingCodes.get(Store.digits(phone));
        if (a == null || expected == null) throw new BackendStandIn.ApiError(404, "EX016", "No registration pending for this phone");
        if (!expected.equals(code == null ? "" : code.trim())) throw new BackendStandIn.ApiError(400, "EX021", "Wrong code");
        if (!a.type.equals(type)) throw new BackendStandIn.ApiError(403, "EX018", "This phone belongs to a " + a.type + " user");
        s.pendingCodes.remove(Store.digits(phone));
        return a;
    }

    private static JsonObject tokens(BackendStandIn.Session session, boolean withUid) {
        JsonObject t = new JsonObject();
        t.addProperty("idToken", session.idToken);
        t.addProperty("accessToken", session.accessToken);
        t.addProperty("refreshToken", session.refreshToken);
        if (withUid) t.addProperty("uid", session.account.id);
        return t;
    }

    static String domainOf(Store.Account a) {
        switch (a.type) {
            case "FAMILY":
                return "FAMILYAPP";
            case "HUB":
                return "HUBAPP";
            default:
                return "STAFFAPP";
        }
    }

    private static JsonObject configList(JsonObject values, String domain) {
        JsonArray configs = new JsonArray();
        for (Map.Entry<String, JsonElement> e : values.entrySet()) {
            JsonObject one = new JsonObject();
            one.addProperty("configDomain", domain);
            one.addProperty("configKey", e.getKey());
            one.addProperty("value", e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            configs.add(one);
        }
        JsonObject res = new JsonObject();
        res.add("configs", configs);
        return res;
    }

    private static JsonObject patientDetails(Store st, long pid) {
        JsonObject p = st.patients.get(pid);
        JsonObject d = new JsonObject();
        d.addProperty("patientId", pid);
        for (String k : new String[]{"firstName", "middleName", "lastName", "gender", "phoneNumber", "residence", "countryCode",
                "email", "avatarThumbnail", "hand", "status", "comment", "timeZone"}) {
            if (p.has(k)) d.add(k, p.get(k));
        }
        for (String k : new String[]{"creationTime", "registrationTime", "dateOfBirth"}) {
            Long m = lng(p, k);
            if (m != null) d.addProperty(k, m);
        }
        d.addProperty("bandOnlyPatient", p.has("bandOnlyPatient") && p.get("bandOnlyPatient").getAsBoolean());
        JsonObject band = st.bands.get(pid);
        if (band != null) d.addProperty("pairedBandSerialNo", str(band, "serialNo"));
        return d;
    }

    private static void hubHeartbeat(Store st, BackendStandIn.Call c, long entityId) {
        JsonObject req = c.body("HubHeartbeatDTO");
        JsonObject rec = req.deepCopy();
        rec.addProperty("entityId", entityId);
        rec.addProperty("receivedAt", System.currentTimeMillis());
        st.hubHeartbeats.add(rec);
        System.out.println("[backend] hub heartbeat from " + entityId + ": " + str(req, "notificationType")
                + (req.has("message") ? " " + str(req, "message") : ""));
    }

    static List<Long> patientIds(Store st, List<Long> ids) {
        List<Long> out = new ArrayList<>();
        for (long id : ids) if (st.patients.containsKey(id)) out.add(id);
        return out;
    }
}
