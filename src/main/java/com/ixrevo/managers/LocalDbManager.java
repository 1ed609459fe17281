/*
 * Singleton data manager that forwards each DAO interface method it implements to the matching DAO
 * of AppDatabase. It also turns band detections into SessionDTO objects that NetworkSender stores
 * and sends, converts wearable sensor JSON into SensorDataDTO items, and imports step statistics
 * as user events. Its shared state is the lazily created instance, a static listener list, a
 * single-thread executor used for raw-data uploads, and the "safebeing" preferences entry where
 * getSessionDTO saves a session UUID that getSessionUUID later reads back. getSessionUUID only
 * works after getSessionDTO has run with no band time.
 */
package com.ixrevo.managers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.ixrevo.MyApp;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.data.AppDatabase;
import com.ixrevo.data.BandWifi;
import com.ixrevo.data.BandWifiProfile;
import com.ixrevo.data.BandWifiProfileDAO;
import com.ixrevo.data.BloodPressureMeasurement;
import com.ixrevo.data.BloodPressureMeasurementDao;
import com.ixrevo.data.CigaretteInfo;
import com.ixrevo.data.DailyEvent;
import com.ixrevo.data.DailyEventDao;
import com.ixrevo.data.PatientBandEvent;
import com.ixrevo.data.PatientBandEventDao;
import com.ixrevo.data.ThirdPartyMeasurement;
import com.ixrevo.data.ThirdPartyMeasurementDao;
import com.ixrevo.data.UserEvent;
import com.ixrevo.data.UserEventDao;
import com.ixrevo.data.WearableEvent;
import com.ixrevo.data.WearableEventsDao;
import com.ixrevo.network.NetworkSender;
import com.ixrevo.services.model.DetectionType;
import com.ixrevo.services.model.LocationDTO;
import com.ixrevo.services.model.RawDataDTO;
import com.ixrevo.services.model.SensorDataDTO;
import com.ixrevo.services.model.SessionDTO;
import com.ixrevo.services.model.SessionRawDataDTO;
import com.ixrevo.services.model.SessionScope;
import com.ixrevo.services.model.SessionType;
import com.ixrevo.services.model.StatisticsListRes;
import com.ixrevo.services.model.StatisticsRes;
import com.ixrevo.statistics.StatisticsManager;
import com.ixrevo.utils.GeneralUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ixrevo.com.comutils.bluetooth.extensions.BroadcastKt;
import ixrevo.com.comutils.bluetooth.model.RemoteDeviceInfo;
import ixrevo.com.comutils.extensions.ExtensionsKt;
import ixrevo.com.comutils.logger.Logger;

/**
 * Every override looks up its DAO through AppDatabase.getAppDatabase(MyApp.instance) on each call
 * and passes the arguments through unchanged, so this class caches no DAO or connection itself.
 */
public class LocalDbManager implements UserEventDao, WearableEventsDao, DailyEventDao, PatientBandEventDao,
        BandWifiProfileDAO, ThirdPartyMeasurementDao,BloodPressureMeasurementDao {

    private static final String TAG = "LocalDbManager";
    /**
     * Pattern used by generateSessionId; it has second precision, and a fixed fraction is appended
     * after it.
     */
    private static final String SESSION_ID_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String SESSION_UUID = "sessionUUID";
    public static final String STATUS_DATA = "data";

    private static LocalDbManager instance;
    /**
     * Static, so listeners registered through any path are shared by the single instance;
     * setListener keeps each listener at most once.
     */
    private static ArrayList<ConfigManager.IConfigListener> listeners = new ArrayList<>();
    /**
     * One worker thread, so raw-data uploads run one at a time in the order sendRawDataNew queued
     * them, off the caller's thread.
     */
    private Executor executor = Executors.newSingleThreadExecutor();

    /**
     * Submitting an empty task makes the executor create its worker thread now instead of on the
     * first raw-data upload.
     */
    private LocalDbManager() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * The instance is created on the first call and every later call returns that same object.
     */
    public static LocalDbManager getInstance() {
        if (instance == null) {
            instance = new LocalDbManager();
        }
        return instance;
    }

    /**
     * Duplicates are detected with contains, that is with equals, so registering the same listener
     * twice leaves one entry.
     */
    public static void setListener(ConfigManager.IConfigListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(ConfigManager.IConfigListener listener) {
        listeners.remove(listener);
    }

    /**
     * Delegates to StatisticsManager; note the argument order there is days first, then type.
     */
    public long getUserEventsCount(int type, int durationInDays){
        return StatisticsManager.INSTANCE.getTotalEventsFromToday(durationInDays, type);
    }

    /**
     * Only statistics with a positive count become rows, each a UserEvent of type 8 stamped at the
     * start of the statistic's hour. A null statistics list skips both the inserts and the
     * broadcast. The broadcast is sent once after the loop, even when every count was zero.
     */
    public void setStepsHistory(StatisticsListRes history) {
        List<StatisticsRes> statList = history.getStatistics();
        if(statList != null) {
            for (StatisticsRes stat : statList) {
                if (stat.getCount() > 0) {
                    UserEvent event = new UserEvent();
                    // The calendar uses the device's default time zone, so the hour boundary is
                    // local time.
                    Calendar calendar = GregorianCalendar.getInstance();
                    calendar.setTimeInMillis(stat.getDate().getTime());
                    calendar.set(Calendar.MINUTE, 0);
                    // Minute and second are reset but milliseconds are kept, so a date at
                    // 14:37:20.450 becomes 14:00:01.450 of the same day.
                    calendar.set(Calendar.SECOND, 1);
                    event.setTimestamp(calendar.getTimeInMillis());
                    event.setConfigType("");
                    event.setType(8);
                    event.setValue(stat.getCount());
                    // Stored through insertAndReplace, so a row that conflicts with an existing
                    // one under the DAO's conflict rule replaces it instead of failing.
                    LocalDbManager.getInstance().insertAndReplace(event);
                }
            }
            // Listeners for "step_counter_action" are told once per import, not once per row.
            Intent intent = new Intent("step_counter_action");
            BroadcastKt.sendIxrevoBroadcast(MyApp.instance, intent);
        }
    }

    /**
     * Maps the numeric detection type to a SessionType: 11 probable fall, 6 fall, 12 SIP, 7
     * emergency, 13 manual, 4 drink, 3 medication, and any other value OTHER. It then builds the
     * DTO and hands it to NetworkSender with userId. A bandTime of -1 or lower makes getSessionDTO
     * save the session UUID in preferences instead of tagging a wearable event.
     */
    public void sendSessionToServer(long icurrTime, int type, long bandTime, String metadata, boolean isExternalSession,
                                    int userId, String bandVersion) {

        SessionType eventType;
        if (type == 11) {
            eventType = SessionType.PROBABLY_FALL;
        } else if (type == 6) {
            eventType = SessionType.FALL;
        } else if (type == 12) {
            eventType = SessionType.SIP;
        } else if (type == 7) {
            eventType = SessionType.EMERGENCY;
        } else if (type == 13) {
            eventType = SessionType.MANUAL;
        }else if(type == 4){
            eventType = SessionType.DRINK;
        } else if(type == 3) {
            eventType = SessionType.MEDICATION;
        }
        else {
            eventType = SessionType.OTHER;
        }

        SessionDTO dto = getSessionDTO(eventType, icurrTime, bandTime, metadata, isExternalSession ? SessionScope.EXTERNAL : SessionScope.INTERNAL, bandVersion);

        NetworkSender.getInstance().storeAndSendUserEvent(MyApp.instance, dto, userId);
    }

    /**
     * Returns a suffix for the configuration name that holds the threshold preferences for the
     * given type. For example, with thresholds 2.5 and 1.8 a fall yields " , Threshold = 2.5 ,
     * PFThreshold = 1.8". Any type other than FALL, PROBABLY_FALL or SIP, or a missing value,
     * yields an empty suffix.
     */
    private String generateConfigurationData(SessionType eventType){

        String out = "";

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApp.instance);
        if (eventType.equals(SessionType.FALL) || eventType.equals(SessionType.PROBABLY_FALL)) {

            float threshold = preferences.getFloat("bandthreshold", -1f);
            float probablyFallThreshold = preferences.getFloat("band_pf_threshold", -1f);

            // Both values must be present. -1 is the default for a missing key, so a threshold
            // actually stored as -1 is treated as absent.
            if (threshold != -1 && probablyFallThreshold != -1){
                out = " , Threshold = " + threshold + " , PFThreshold = " + probablyFallThreshold;
            }

        }else if (eventType.equals(SessionType.SIP)){

            float siA = preferences.getFloat("store_sip_A_threshold", -1f);
            float siB = preferences.getFloat("store_sip_B_threshold", -1f);

            if (siA != -1 && siB != -1){
                out = " , SipThresholdA = " + siA + " , SipThresholdB = " + siB;
            }
        }

        return out;
    }

    /**
     * Builds the DTO for one detection. detectedAt comes from timestamp and receivedByPhoneAt is
     * the moment of the call. The configuration name set first is overwritten below by bandConfig
     * plus the threshold suffix, and that later value is what the DTO carries. As a side effect it
     * either tags the stored wearable event whose band timestamp equals time, or saves the new
     * UUID to preferences.
     */
    public SessionDTO getSessionDTO(SessionType eventType, long timestamp, long time, String metadata, SessionScope sessionScope, String bandConfig) {
        SessionDTO sessionDTO = new SessionDTO();
        LocationDTO location = new LocationDTO();
        sessionDTO.setAppVersion("5.8.5");
        sessionDTO.setDetectionType(DetectionType.ALGO);
        sessionDTO.configurationName(Configuration.getInstance().getCfgConfig().getCfgName());
        sessionDTO.deviceType("band");
        sessionDTO.setDetectedAt(new Date(timestamp));
        sessionDTO.setReceivedByPhoneAt(new Date(System.currentTimeMillis()));
        sessionDTO.sessionType(eventType);

        sessionDTO.setTimezone(ExtensionsKt.getTimeZone());
        sessionDTO.setBandTimeStamp(time);
        sessionDTO.setInitiatorId(Configuration.getInstance().getUserConfig().getUserId());
        sessionDTO.setSessionScope(sessionScope);

        // A null metadata leaves the DTO's metadata field unset rather than setting it to null.
        if (metadata != null) {
            sessionDTO.setMetadata(metadata);
        }

        // bandConfig must not be null, since equals is called on it. An empty value falls back to
        // the connected band's application version code.
        if (bandConfig.equals("")) {
            bandConfig = RemoteDeviceInfo.INSTANCE.getApplicationVersionCode();
        }

        sessionDTO.setConfigurationName(bandConfig + generateConfigurationData(eventType));

        // No position is attached. The location only carries time zone, battery level and charging
        // state.
        location.setLat(null);
        location.setLon(null);
        location.setAccuracy(null);
        location.setTime(null);
        location.setTimezone(ExtensionsKt.getTimeZone());
        location.setBatteryLevel(GeneralUtils.getBatteryPercentage(MyApp.instance));
        location.charging(GeneralUtils.isCharging(MyApp.instance));
        sessionDTO.setLocation(location);

        // A fresh random UUID per call; it is the key that ties this DTO to the wearable event row
        // or to the saved preference.
        UUID sessionUUID = UUID.randomUUID();
        sessionDTO.setSessionUUID(sessionUUID);
        Logger.d(TAG, "Band time is: " + time);

        // Any band time of 0 or more counts as present. The lookup passes false and true as the
        // storage and network flags. When no row matches, the UUID is only logged and not saved
        // anywhere.
        if (time > -1) {
            WearableEvent wearableEvent = LocalDbManager.getInstance().getByBandTimeStamp(time, false, true);
            if (wearableEvent != null) {
                Logger.d(TAG, "Updating WearableEvent with uuid = " + sessionUUID);
                wearableEvent.setEventUUID(sessionUUID.toString());
                LocalDbManager.getInstance().update(wearableEvent);
            } else {
                Logger.d(TAG, "WearableEvent didnt found!");
            }
        } else {
            // Without a band time there is no wearable event to tag, so the UUID is kept for later lookup
            MyApp.instance.getSharedPreferences("safebeing", 0).edit().putString(SESSION_UUID, sessionUUID.toString()).apply();
        }

        return sessionDTO;
    }

    /**
     * Reads the UUID that getSessionDTO saved when it had no band time. If nothing was saved, the
     * default text is not a UUID and UUID.fromString throws IllegalArgumentException.
     */
    public static UUID getSessionUUID() {
        return UUID.fromString(MyApp.instance.getSharedPreferences("safebeing", 0).getString(SESSION_UUID, ""));
    }

    /**
     * Formats the timestamp with SESSION_ID_FORMAT in the formatter's zone and appends ".777".
     * Every id therefore ends in the same fraction whatever the real milliseconds, and two
     * timestamps in the same second give the same id.
     */
    public static String generateSessionId(long timestamp) {

        String sessionId = ExtensionsKt.formattedDate(SESSION_ID_FORMAT, new Date(timestamp));
        sessionId += ".777";
        Logger.d("sessionId = " + sessionId);

        return sessionId;
    }

    @Override
    public List<UserEvent> getAll() {
        return AppDatabase.getAppDatabase(MyApp.instance).userEventDao().getAll();
    }

    @Override
    public List<WearableEvent> getAllWearableEvent() {
        return AppDatabase.getAppDatabase(MyApp.instance).wearableEventsDao().getAllWearableEvent();
    }

    @Override
    public int countEvents(int eventType) {
        return AppDatabase.getAppDatabase(MyApp.instance).userEventDao().countEvents(eventType);
    }

    @Override
    public void insertAll(WearableEvent... wearableEvents) {
        AppDatabase.getAppDatabase(MyApp.instance).wearableEventsDao().insertAll(wearableEvents);
    }

    @Override
    public void delete(WearableEvent wearableEvent) {
        AppDatabase.getAppDatabase(MyApp.instance).wearableEventsDao().delete(wearableEvent);
    }

    @Override
    public void delete(UserEvent event) {
        AppDatabase.getAppDatabase(MyApp.instance).userEventDao().delete(event);
    }

    @Override
    public void update(WearableEvent wearableEvent) {
        AppDatabase.getAppDatabase(MyApp.instance).wearableEventsDao().update(wearableEvent);
    }

    @Override
    public List<WearableEvent> getAllAccordingToStorageStatus(int status, int network) {
        return AppDatabase.getAppDatabase(MyApp.instance).wearableEventsDao().getAllAccordingToStorageStatus( status, network);
    }

    @Override
    public void update(UserEvent event) {
        AppDatabase.getAppDatabase(MyApp.instance).userEventDao().update(event);
    }

    /**
     * Callers in this class pass the event type as the first argument, despite its name.
     */
    @Override
    public List<UserEvent> getTotalEventsBetweenTimes(int eventHour, long startTime, long endTime) {
        return AppDatabase.getAppDatabase(MyApp.instance).userEventDao().getTotalEventsBetweenTimes(eventHour, startTime, endTime);
    }

    /**
     * Spans the current local clock hour, but each calendar keeps the current millisecond. At
     * 10:23:45.678 the range is 10:00:00.678 to 10:59:59.678, so events in the first and last
     * fraction of a second can fall outside it.
     */
    public List<UserEvent> getTotalEventsLastCalendaricHour(int eventTYpe) {

        Calendar calendar = GregorianCalendar.getInstance();
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        Calendar endCalendar = GregorianCalendar.getInstance();
        endCalendar.set(Calendar.MINUTE, 59);
        endCalendar.set(Calendar.SECOND, 59);

        return getTotalEventsBetweenTimes(eventTYpe, calendar.getTimeInMillis(), endCalendar.getTimeInMillis());
    }

    /**
     * Starts at local midnight seven days ago and ends at today's local midnight, so today's
     * events are excluded. 7*24*3600*1000 is 604800000, which still fits in an int. The
     * millisecond field is left as is, as in the hourly variant.
     */
    public List<UserEvent> getTotalEventsLastCalendaricWeek(int eventTYpe) {

        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis() - 7 * 24 * 3600 * 1000);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        Calendar endCalendar = GregorianCalendar.getInstance();
        endCalendar.set(Calendar.HOUR_OF_DAY, 0);
        endCalendar.set(Calendar.MINUTE, 0);
        endCalendar.set(Calendar.SECOND, 0);

        return getTotalEventsBetweenTimes(eventTYpe, calendar.getTimeInMillis(), endCalendar.getTimeInMillis());
    }

    @Override
    public List<UserEvent> getTotalEventsToday(int eventType) {
        return AppDatabase.getAppDatabase(MyApp.instance).userEventDao().getTotalEventsToday(eventType);
    }

    @Override
    public Long getCountOfTotalEventsToday(int eventType) {
        return AppDatabase.getAppDatabase(MyApp.instance).userEventDao().getCountOfTotalEventsToday(eventType);
    }

    @Override
    public List<UserEvent> getTotalUserEventsThisMonth(int eventType) {
        return AppDatabase.getAppDatabase(MyApp.instance).userEventDao().getTotalUserEventsThisMonth(eventType);
    }

    @Override
    public long getTotalCountUserEventsThisMonth(int eventType) {
        return AppDatabase.getAppDatabase(MyApp.instance).userEventDao().getTotalCountUserEventsThisMonth(eventType);
    }

    @Override
    public List<UserEvent> getTotalEventsThisWeek(int eventType) {
        return AppDatabase.getAppDatabase(MyApp.instance).userEventDao().getTotalEventsThisWeek(eventType);
    }

    @Override
    public long getTotalCountEventsThisWeek(int eventType) {
        return AppDatabase.getAppDatabase(MyApp.instance).userEventDao().getTotalCountEventsThisWeek(eventType);
    }

    @Override
    public Long getTotalEventCountInPeriodDaysAgo(long first, long second, int eventType) {
        return AppDatabase.getAppDatabase(MyApp.instance).userEventDao().getTotalEventCountInPeriodDaysAgo(first, second, eventType);
    }

    @Override
    public List<Date> getFirstAndLastDates() {
        return AppDatabase.getAppDatabase(MyApp.instance).userEventDao().getFirstAndLastDates();
    }

    @Override
    public void insertAndReplace(UserEvent store) {
        AppDatabase.getAppDatabase(MyApp.instance).userEventDao().insertAndReplace(store);
    }

    /**
     * Returns at once. The DTO is serialized with Gson only when the worker thread runs the task,
     * so changes made to dto before then are included in what is sent.
     */
    public void sendRawDataNew(SessionRawDataDTO dto, long userId, long bandTime, String eventType) {

        Logger.d("sendRawData start ");
        executor.execute(new Runnable() {
            @Override
            public void run() {
                NetworkSender.getInstance().sendEventData(MyApp.instance, new Gson().toJson(dto), userId, bandTime, eventType);
            }
        });
    }

    /**
     * Appends one SensorDataDTO to dto for each entry that has key "1" or key "4"; an entry with
     * both keys yields only the accelerometer item. Callers read the result from dto, because
     * nothing is added to the JSONArray this method returns. A failure while converting one entry
     * is printed and the loop moves on. A JSONException from reading an entry ends the whole loop,
     * and the items added so far stay in dto.
     */
    public JSONArray getWearSensorsDataAsServerDto(JSONArray wearSensorsData, SessionRawDataDTO dto){
        JSONArray sensorsDataAsSessionRawData = new JSONArray();

        try {
            for (int wsDataIndex = 0; wsDataIndex < wearSensorsData.length(); wsDataIndex++) {
                JSONObject wsData = wearSensorsData.getJSONObject(wsDataIndex);

                try {
                    // Key "1" holds accelerometer samples, key "4" gyroscope samples
                    if (wsData.has(Integer.toString(1))) {
                        JSONArray accJSON = wsData.getJSONArray(Integer.toString(1));
                        SensorDataDTO sdi = new SensorDataDTO();
                        sdi.sensorType(SensorDataDTO.SensorTypeEnum.ACC);
                        createSensorData(sdi, accJSON);
                        dto.addSessionDataItem(sdi);
                    } else if (wsData.has(Integer.toString(4))) {
                        JSONArray accJSON = wsData.getJSONArray(Integer.toString(4));
                        SensorDataDTO sdi = new SensorDataDTO();
                        sdi.sensorType(SensorDataDTO.SensorTypeEnum.GYRO);
                        createSensorData(sdi, accJSON);
                        dto.addSessionDataItem(sdi);
                    }

                } catch (Exception e){
                    e.printStackTrace();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sensorsDataAsSessionRawData;
    }

    /**
     * Replaces the sensor item's data with one RawDataDTO per element of jsonArr. It throws on a
     * malformed element: NumberFormatException for text that is not a number,
     * ArrayIndexOutOfBoundsException when fewer than four values are present.
     * getWearSensorsDataAsServerDto catches both per entry.
     */
    public void createSensorData(SensorDataDTO sdi, JSONArray jsonArr) throws JSONException {

        List<RawDataDTO> dataList = new ArrayList<>(jsonArr.length());

        for (int j = 0; j < jsonArr.length(); j++) {
            RawDataDTO ri = new RawDataDTO();

            // Each sample is "[x,y,z,t]"; strip the brackets and split the values
            String jsonObject = jsonArr.getString(j);
            // Removes every bracket pair but keeps its contents, so "[0.1,0.2,0.3,1.5]" becomes
            // "0.1,0.2,0.3,1.5".
            jsonObject = jsonObject.replaceAll("\\[(.*?)\\]", "$1");

            String[] jsonValues = jsonObject.split(",");

            // String.format uses the default locale, which may write a comma as the decimal
            // separator; replacing it keeps a dot. For example, 0.1 becomes "0.1000000000".
            String val = String.format("%.10f", Double.valueOf(jsonValues[0])).replace(",", ".");
            ri.setX(val);

            String val2 = String.format("%.10f", Double.valueOf(jsonValues[1])).replace(",", ".");
            ri.setY(val2);

            String val3 = String.format("%.10f", Double.valueOf(jsonValues[2])).replace(",", ".");
            ri.setZ(val3);

            // The fourth value is scaled by one million and truncated toward zero, so 1.5 becomes
            // 1500000 and 0.0000019 becomes 1.
            Long val4 = (long) (Double.valueOf(jsonValues[3]) * 1000000);

            ri.setT(val4);
            dataList.add(ri);

        }

        sdi.setData(dataList);
    }

    public void onCigarette(long time, boolean val, int delta) {
    }

    public void onCigaretteFinish(CigaretteInfo ci, boolean val) {
    }

    /**
     * Only builds the event, with no value set; the caller must store it, for example through
     * insertAndReplace.
     */
    public UserEvent generateEvent(int type, long timeStamp) {
        UserEvent store = new UserEvent();
        store.setTimestamp(timeStamp);
        store.setConfigType("");
        store.setType(type);
        return store;
    }

    @Override
    public WearableEvent getByBandTimeStamp(long bandTimeStamp) {
        return AppDatabase.getAppDatabase(MyApp.instance).wearableEventsDao().getByBandTimeStamp(bandTimeStamp);
    }

    @Override
    public WearableEvent getByBandTimeStamp(long bandTimeStamp, boolean storage, boolean network) {
        return AppDatabase.getAppDatabase(MyApp.instance).wearableEventsDao().getByBandTimeStamp( bandTimeStamp,storage, network);
    }

    @Override
    public WearableEvent getByBandTimeStampWithThreshold(long startTime, long endTime, boolean storage, boolean network) {
        return AppDatabase.getAppDatabase(MyApp.instance).wearableEventsDao().getByBandTimeStampWithThreshold(startTime, endTime, storage, network);
    }

    @Override
    public WearableEvent getByNetworkSenderId(long networkSenderId) {
        return AppDatabase.getAppDatabase(MyApp.instance).wearableEventsDao().getByNetworkSenderId(networkSenderId);
    }

    @Override
    public List<PatientBandEvent> getAllBandEvents() {
        return AppDatabase.getAppDatabase(MyApp.instance).patientBandEventDao().getAllBandEvents();
    }

    @Override
    public int countBandEvents() {
        return AppDatabase.getAppDatabase(MyApp.instance).patientBandEventDao().countBandEvents();
    }

    @Override
    public List<PatientBandEvent> getAllBandEventsOrdered() {
        return AppDatabase.getAppDatabase(MyApp.instance).patientBandEventDao().getAllBandEventsOrdered();
    }

    @Override
    public void insertAll(PatientBandEvent... patientBandEvents) {
        AppDatabase.getAppDatabase(MyApp.instance).patientBandEventDao().insertAll(patientBandEvents);
    }

    @Override
    public void delete(PatientBandEvent patientBandEvent) {
        AppDatabase.getAppDatabase(MyApp.instance).patientBandEventDao().delete(patientBandEvent);
    }

    @Override
    public void deleteAll() {
        AppDatabase.getAppDatabase(MyApp.instance).patientBandEventDao().deleteAll();
    }

    @Override
    public void update(PatientBandEvent patientBandEvent) {
        AppDatabase.getAppDatabase(MyApp.instance).patientBandEventDao().update(patientBandEvent);
    }

    @Override
    public List<PatientBandEvent> getAllEventsForUser(long id) {
        return AppDatabase.getAppDatabase(MyApp.instance).patientBandEventDao().getAllEventsForUser(id);
    }

    /**
     * Clears the selected flag on every wifi of every profile before storing, so no stored profile
     * carries a selection. The caller's objects are changed too, and a profile whose wifi list is
     * null throws NullPointerException before anything is inserted.
     */
    @Override
    public void insertAll(BandWifiProfile... bandWifiProfiles) {
        for (BandWifiProfile wifiProfile: bandWifiProfiles) {
            for (BandWifi wifi : wifiProfile.getWifis()) {
                wifi.setSelected(false);
            }
        }
        AppDatabase.getAppDatabase(MyApp.instance).bandWifiProfileDAO().insertAll(bandWifiProfiles);
    }

    @Override
    public void delete(BandWifiProfile bandWifiProfile) {
        AppDatabase.getAppDatabase(MyApp.instance).bandWifiProfileDAO().delete(bandWifiProfile);
    }

    @Override
    public List<BandWifiProfile> getAllBandWIFIProfile() {
        List<BandWifiProfile> profiles = AppDatabase.getAppDatabase(MyApp.instance).bandWifiProfileDAO().getAllBandWIFIProfile();
        return profiles;
    }

    @Override
    public void insertAll(ThirdPartyMeasurement... thirdPartyMeasurements) {
        AppDatabase.getAppDatabase(MyApp.instance).thirdPartyMeasurementDao().insertAll(thirdPartyMeasurements);
    }

    @Override
    public List<ThirdPartyMeasurement> getAllThirdPartyMeasurements() {
        return AppDatabase.getAppDatabase(MyApp.instance).thirdPartyMeasurementDao().getAllThirdPartyMeasurements();
    }

    @Override
    public void delete(ThirdPartyMeasurement thirdPartyMeasurement) {
        AppDatabase.getAppDatabase(MyApp.instance).thirdPartyMeasurementDao().delete(thirdPartyMeasurement);

    }

    @Override
    public void deleteAllThirdPartyMeasurements() {
        AppDatabase.getAppDatabase(MyApp.instance).thirdPartyMeasurementDao().deleteAllThirdPartyMeasurements();
    }

    @Override
    public void insertAll(BloodPressureMeasurement... bloodPressureMeasurements) {
        AppDatabase.getAppDatabase(MyApp.instance).bloodPressureMeasurementDao().insertAll(bloodPressureMeasurements);
    }

    @Override
    public void delete(BloodPressureMeasurement bloodPressureMeasurement) {
        AppDatabase.getAppDatabase(MyApp.instance).bloodPressureMeasurementDao().delete(bloodPressureMeasurement);

    }

    @Override
    public void deleteAllBloodPressureMeasurements() {
        AppDatabase.getAppDatabase(MyApp.instance).bloodPressureMeasurementDao().deleteAllBloodPressureMeasurements();
    }

    @Override
    public List<BloodPressureMeasurement> getAllBloodPressureMeasurements() {
        return AppDatabase.getAppDatabase(MyApp.instance).bloodPressureMeasurementDao().getAllBloodPressureMeasurements();
    }

    @Override
    public void updateBloodPressureMeasurement(BloodPressureMeasurement bloodPressureMeasurement) {
        AppDatabase.getAppDatabase(MyApp.instance).bloodPressureMeasurementDao().updateBloodPressureMeasurement(bloodPressureMeasurement);
    }

    @Override
    public List<BloodPressureMeasurement> getNotSeenBloodPressureMeasurements() {
        return AppDatabase.getAppDatabase(MyApp.instance).bloodPressureMeasurementDao().getNotSeenBloodPressureMeasurements();
    }

    @Override
    public void updateThirdPartyMeasurement(ThirdPartyMeasurement thirdPartyMeasurement) {
        AppDatabase.getAppDatabase(MyApp.instance).thirdPartyMeasurementDao().updateThirdPartyMeasurement(thirdPartyMeasurement);
    }

    @Override
    public List<ThirdPartyMeasurement> getNotSeenThirdPartyMeasurements() {
        return AppDatabase.getAppDatabase(MyApp.instance).thirdPartyMeasurementDao().getNotSeenThirdPartyMeasurements();
    }

    @Override
    public List<DailyEvent> getAllDailyEvents() {
        return null;
    }

    @Override
    public void insertAllDailyEvents(DailyEvent... dailyEvents) {

    }

    @Override
    public void updateDailyEvents(DailyEvent dailyEvent) {

    }

    @Override
    public void deleteDailyEvents(DailyEvent dailyEvent) {

    }

    @Override
    public void deleteAllDailyEvents() {
    }

    @Override
    public List<DailyEvent> getTodayDailyEvents(int eventType) {
        // No daily rows are kept (DailyEvent is not in the database): none for today.
        return new ArrayList<>();
    }

    @Override
    public List<DailyEvent> getLastDailyEvents(int numberOfEvents) {
        return null;
    }

    @Override
    public List<DailyEvent> getLastDailyEvents() {
        return null;
    }

    @Override
    public int countDailyEvents() {
        return 0;
    }

    @Override
    public void deleteDailyEventsByType(int type) {

    }

    @Override
    public void insertAll(UserEvent... userEvents) {

    }
}
