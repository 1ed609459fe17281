/*
 * Keeps the app's settings in memory and mirrors them to the private SharedPreferences file
 * "safebeing". loadDataFromPrefs fills the fields from stored values or fixed defaults, and it has
 * to run before the plain getters give stored values, because until then most fields still hold
 * Java defaults. Each persisting setter assigns its field first and then writes the same value
 * under its key, mostly with apply(), so memory changes at once while the disk write is queued. A
 * few getters (status refresh, device type, serial, handle storage) read the file directly instead
 * of a field. The statistics menu is kept as one Gson JSON string and parsed back on load.
 */
package com.ixrevo.configuration;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixrevo.MyApp;
import com.ixrevo.data.WatchedContact;
import com.ixrevo.services.model.StatisticsMenuConfig;
import com.ixrevo.services.model.StatisticsMenuConfigList;
import com.ixrevo.utils.GeneralUtils;
import com.ixrevo.utils.IDownloadListener;

import java.util.ArrayList;
import java.util.List;

import ixrevo.com.comutils.logger.Logger;

import timber.log.Timber;

/**
 * Besides the persisted settings, one instance holds state that exists only in memory: the
 * selected contact and the strongest-signal flag.
 */
public class GeneralConfig {
    /**
     * Each key string names one entry in the "safebeing" file, so changing a string leaves values
     * already stored under the old string unread.
     */
    private static final String HUB_PERMANENT_ENABLED = "hub_permanent_enabled";
    private static final String HUB_CONSOLE_ENABLED = "console";
    private static final String IS_SIP_ENABLED = "is_sip_enabled";
    private static final String IS_SIP_INDICATOR_ENABLED = "is_sip_indicator_enabled";
    private static final String NUMBER_OF_LOGS_TO_STORE = "number_of_logs_to_store";
    private static final String NUMBER_OF_LOGS_TO_SEND = "number_of_logs_to_send";
    private static final String PF_FILE_NUMBER_OF_RECORDS = "pf_file_number_of_records";
    private static final String FALL_FILE_NUMBER_OF_RECORDS = "fall_file_number_of_records";
    private static final String SIP_FILE_NUMBER_OF_RECORDS = "sip_file_number_of_records";
    private static final String FALL_STORAGE_ENABLED = "fall_storage_enabled";
    private static final String SIP_STORAGE_ENABLED = "sip_storage_enabled";
    private static final String SERIAL = "sn_number";
    private static final String STATUS_REFRESH = "status_refresh";
    private static final String DEVICE_TYPE = "device_type";
    private static final String READ_BAND_LOGS = "read_band_logs";
    private static final String HUB_ENABLED = "hub_enabled";
    private static final String SAVE_TO_LOG_FILE = "saveLogToFile";
    private static final String HUB_OTA_ENABLED = "hub_ota_enabled";
    private static final String HANDLE_STORAGE = "handle_storage";
    private static final String HIDE_DAILY_SCREEN = "hide_daily_screen";
    private static final String CREATE_FILE_ON_BAND_CLICK = "create_file_on_band_click";
    /**
     * The stored key string differs from the constant name, and data already on a device sits
     * under "band_debug_mode", so the string has to stay as it is.
     */
    private static final String BAND_STORAGE_MODE = "band_debug_mode";
    private static final String BAND_WIFI_PAIRING = "band_wifi_pairing";
    private static final String BLOOD_PRESSURE_ENABLED = "blood_pressure_enabled";
    private static final String WEIGHT_ENABLED = "weight_enabled";
    private static final String STATS_GRAPHS = "stat_graphs";
    private static final String AUTO_SCAN_RUNNING = "auto_scan_running";
    /**
     * These keys are public so callers can pass them to alreadySendingLog and
     * storeAlreadySendingLog, which accept any key and keep no field for it.
     */
    public static final String ALREADY_SENDING_LOG = "already_sending_log";
    public static final String ALREADY_SENDING_WEAR_LOG = "already_sending_wear_log";
    private static final String SEND_PDS = "sendPDS";
    private static final String THIRD_PARTY_SESSION_SOUND = "third_party_session_sound";
    private static final String AFTER_CIG_STATE = "afterCigaretteQuestionState";
    private static final String AFTER_CIG_QUES = "afterCigaretteQuestion";
    private static final String IS_LOG = "isLog";
    private static final String LOG_BUTTON = "logButton";
    private static final String MIN_ATUO_RSSI = "min_auto_rssi";
    /**
     * The dotted keys are public so other code can name the same entries, and clearConfiguration
     * removes all four along with the permanent hub and auto scan keys.
     */
    public static final String HUB_HEARTBEAT_INTERVAL = "device.hub.heartbeat.interval";
    public static final String HUB_HEARTBEAT_ENABLE = "device.hub.heartbeat.enable";
    public static final String HUB_RESTART_ENABLED = "device.hub.restart.enabled";
    public static final String HUB_RESTART_INTERVAL_MINUTES = "device.hub.restart.interval.minutes";
    private static final String WEARABLE_TYPE = "wearable_type";
    /**
     * setWearableType stores these values under WEARABLE_TYPE. WEARABLE_BOTH is 0, which is also
     * what loadDataFromPrefs gives when nothing is stored.
     */
    public static final int WEARABLE_BAND= 1;
    public static final int WEARABLE_WATCH = 2;
    public static final int WEARABLE_BOTH = 0;

    /**
     * setStatusRefresh assigns this field, but getStatusRefresh reads the file and not this field,
     * and loadDataFromPrefs never sets it.
     */
    public int screenRefresh;
    /**
     * Only setDeviceType assigns this field, so it stays null until that call, while getDeviceType
     * returns the stored string.
     */
    public String deviceType;
    private boolean readBandLogs;
    private boolean isHubModeEnabled;
    private boolean isPermanentHubModeEnabled;
    private boolean isConsoleHUBEnabled;
    private boolean saveLogToFile;
    private boolean isOtaEnabledForHubMode;
    private boolean sipStorageEnabled;
    private boolean fallStorageEnabled;
    private boolean isWeightEnabled;
    private boolean isBloodPressureEnabled;
    private boolean isSipEnabled;
    private boolean isSipIndicatorEnabled;
    private boolean logButton;
    private boolean handleStorage;
    private boolean createFileOnBandClick;
    private boolean bandStorage;
    private boolean isBandWifiPairingEnabled;
    private boolean hideDailyScreen;
    private boolean isAutomaticScanRunning;
    /**
     * Loads as -80 when min_auto_rssi is absent.
     */
    private int minAutoRSSI;
    private int numberOfLogsToStore;
    private int numberOfLogsToSend;
    private int pfNumberOfRecord;
    private int fallNumberOfRecord;
    private int sipNumberOfRecord;
    /**
     * Not persisted, so it starts null in each new instance and is never touched by
     * loadDataFromPrefs or clearConfiguration.
     */
    private WatchedContact selectedContact = null;
    /**
     * Starts as an empty list, so getStatisticsTypes returns a list before any load, and
     * loadDataFromPrefs or setStatisticsTypes replaces it.
     */
    private List<StatisticsMenuConfig> statisticsTypes = new ArrayList<>();
    private String statisticsUrls;
    private String thirdPartySessionSoundURL;
    private boolean isLog;
    private boolean afterCigaretteQuestion;
    private boolean afterCigaretteQuestionState;
    private boolean hubHeartbeatEnabled;
    private int hubHeartbeatInterval;
    private boolean hubRestartEnabled;
    private int hubRestartIntervalInMinutes;
    /**
     * A public field that starts true and is neither stored nor loaded.
     */
    public boolean isSelectBandByStrongestSignalOnConnection = true;
    private int wearableType;


    /**
     * apply() updates the in-memory preferences at once and writes the file in the background, and
     * mode 0 is Context.MODE_PRIVATE.
     */
    private void storeToPrefs(Context context, String key, boolean value) {
        SharedPreferences sharedPref = context.getSharedPreferences("safebeing", 0);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * The int overload of the helper above, which setters call with MyApp.instance as the context.
     */
    private void storeToPrefs(Context context, String key, int value){
        SharedPreferences sharedPref = context.getSharedPreferences("safebeing", 0);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Reads every persisted field except status refresh, device type and serial, whose getters
     * read the file on demand. A missing key takes the default given in its call, e.g.
     * numberOfLogsToSend 5 and hubRestartIntervalInMinutes 720.
     */
    public void loadDataFromPrefs(Context context) {

        SharedPreferences sharedPref = context.getSharedPreferences("safebeing", 0);
        isLog = sharedPref.getBoolean(IS_LOG, false);
        afterCigaretteQuestion = sharedPref.getBoolean(AFTER_CIG_QUES, false);
        afterCigaretteQuestionState = sharedPref.getBoolean(AFTER_CIG_STATE, false);
        saveLogToFile = sharedPref.getBoolean(SAVE_TO_LOG_FILE, false);
        logButton = sharedPref.getBoolean(LOG_BUTTON, false);
        wearableType = sharedPref.getInt(WEARABLE_TYPE, 0);
        handleStorage = sharedPref.getBoolean(HANDLE_STORAGE, true);
        // This reads through MyApp.instance and not the given context. With no stored JSON it
        // yields a new empty list object, while malformed JSON makes Gson throw, so every field
        // assigned after this line keeps its old value.
        StatisticsMenuConfigList statisticsMenuConfigList = this.getStatisticsMenuConfigList();
        this.statisticsTypes = statisticsMenuConfigList.getSupportedTypes();
        this.statisticsUrls = statisticsMenuConfigList.getBaseUrl();
        this.fallNumberOfRecord = sharedPref.getInt(FALL_FILE_NUMBER_OF_RECORDS, 0);
        this.minAutoRSSI = sharedPref.getInt(MIN_ATUO_RSSI, -80);
        this.pfNumberOfRecord = sharedPref.getInt(PF_FILE_NUMBER_OF_RECORDS, 0);
        this.createFileOnBandClick = sharedPref.getBoolean(CREATE_FILE_ON_BAND_CLICK, false);
        this.bandStorage = sharedPref.getBoolean(BAND_STORAGE_MODE, false);
        this.isBandWifiPairingEnabled = sharedPref.getBoolean(BAND_WIFI_PAIRING, false);
        // Defaults to -1 when no count is stored, so callers see a negative value until
        // setNumberOfLogsToStore runs.
        this.numberOfLogsToStore = sharedPref.getInt(NUMBER_OF_LOGS_TO_STORE, -1);
        this.numberOfLogsToSend = sharedPref.getInt(NUMBER_OF_LOGS_TO_SEND, 5);
        this.sipNumberOfRecord = sharedPref.getInt(SIP_FILE_NUMBER_OF_RECORDS, 0);
        this.isPermanentHubModeEnabled = sharedPref.getBoolean(HUB_PERMANENT_ENABLED, false);
        this.isConsoleHUBEnabled = sharedPref.getBoolean(HUB_CONSOLE_ENABLED, false);
        // Defaults differ per key. This flag and the hide-daily-screen, read-band-logs, hub, hub
        // OTA, fall storage and sip storage flags load as true when absent, as does handleStorage
        // above, and the other flags load as false.
        this.isSipEnabled = sharedPref.getBoolean(IS_SIP_ENABLED, true);
        this.isSipIndicatorEnabled = sharedPref.getBoolean(IS_SIP_INDICATOR_ENABLED, false);
        this.hideDailyScreen = sharedPref.getBoolean(HIDE_DAILY_SCREEN, true);
        this.readBandLogs = sharedPref.getBoolean(READ_BAND_LOGS, true);
        this.isHubModeEnabled = sharedPref.getBoolean(HUB_ENABLED, true);
        this.isOtaEnabledForHubMode = sharedPref.getBoolean(HUB_OTA_ENABLED, true);
        this.fallStorageEnabled = sharedPref.getBoolean(FALL_STORAGE_ENABLED, true);
        this.isWeightEnabled = sharedPref.getBoolean(WEIGHT_ENABLED, false);
        this.isBloodPressureEnabled = sharedPref.getBoolean(BLOOD_PRESSURE_ENABLED, false);
        this.sipStorageEnabled = sharedPref.getBoolean(SIP_STORAGE_ENABLED, true);
        this.isAutomaticScanRunning = sharedPref.getBoolean(AUTO_SCAN_RUNNING, false);
        this.hubHeartbeatInterval = sharedPref.getInt(HUB_HEARTBEAT_INTERVAL, 5);
        this.hubHeartbeatEnabled = sharedPref.getBoolean(HUB_HEARTBEAT_ENABLE, false);
        this.hubRestartEnabled = sharedPref.getBoolean(HUB_RESTART_ENABLED, false);
        // 720 minutes is 12 hours, the restart interval used whenever the key is absent, including
        // right after clearConfiguration.
        this.hubRestartIntervalInMinutes = sharedPref.getInt(HUB_RESTART_INTERVAL_MINUTES, 720);
        this.thirdPartySessionSoundURL = sharedPref.getString(THIRD_PARTY_SESSION_SOUND, "");
        // Runs last so that Logger's file writing matches the saveLogToFile value just read.
        Logger.setShouldWriteToFile(this.saveLogToFile);
    }

    /**
     * Removes the heartbeat, restart, permanent hub and auto scan keys in one editor and then
     * reloads, so those six fields fall back to their load defaults: interval 5, restart interval
     * 720 and all four flags false. Other settings keep their stored values.
     */
    public void clearConfiguration(){
        MyApp.instance.getSharedPreferences("safebeing", 0).edit()
                .remove(HUB_HEARTBEAT_INTERVAL)
                .remove(HUB_HEARTBEAT_ENABLE)
                .remove(HUB_RESTART_ENABLED)
                .remove(HUB_RESTART_INTERVAL_MINUTES)
                .remove(HUB_PERMANENT_ENABLED)
                .remove(AUTO_SCAN_RUNNING)
                .apply();
        // The reload sees the removed keys as absent because apply() updates the in-memory
        // preferences before it returns, even while the disk write is still pending.
        loadDataFromPrefs(MyApp.instance);
    }

    /**
     * Serializes the whole list object, base URL included, under stat_graphs in the form
     * getStatisticsMenuConfigList parses back.
     */
    private void storeStatisticsMenuConfigList(StatisticsMenuConfigList statisticsTypes) {
        Gson gson = new Gson();
        String json = gson.toJson(statisticsTypes);
        MyApp.instance.getSharedPreferences("safebeing", 0).edit()
                .putString(GeneralConfig.STATS_GRAPHS, json).apply();
    }

    /**
     * Returns the stored list or, when stat_graphs is absent or empty, a new empty object. When
     * JSON is found it also sets statisticsUrls as a side effect.
     */
    private StatisticsMenuConfigList getStatisticsMenuConfigList(){
        StatisticsMenuConfigList statisticsMenuConfigList = new StatisticsMenuConfigList();
        SharedPreferences sharedPref = MyApp.instance.getSharedPreferences("safebeing", 0);
        String json = sharedPref.getString(GeneralConfig.STATS_GRAPHS, "");
        // The empty string is the default passed above, so an absent value and a stored empty
        // string are handled alike.
        if (!json.equals("")) {
            statisticsMenuConfigList = new Gson().fromJson(json, StatisticsMenuConfigList.class);
            this.statisticsUrls = statisticsMenuConfigList.getBaseUrl();
        }
        return statisticsMenuConfigList;
    }

    /**
     * Record counts accept any int with no range check, and absent counts load as 0.
     */
    public void setSipNumberOfRecord(int sipNumberOfRecord) {
        this.sipNumberOfRecord = sipNumberOfRecord;
        storeToPrefs(MyApp.instance, SIP_FILE_NUMBER_OF_RECORDS, sipNumberOfRecord);
    }

    public void setIsSipEnabled(boolean isSipEnabled) {
        this.isSipEnabled = isSipEnabled;
        storeToPrefs(MyApp.instance, IS_SIP_ENABLED, isSipEnabled);
    }

    public void setIsSipIndicatorEnabled(boolean isSipIndicatorEnabled) {
        this.isSipIndicatorEnabled = isSipIndicatorEnabled;
        storeToPrefs(MyApp.instance, IS_SIP_INDICATOR_ENABLED, isSipIndicatorEnabled);
    }

    /**
     * Returns true only for a real change: held false with new true gives true, while held true
     * with new true gives false. The value is logged and written either way.
     */
    public boolean setIsPermanentHubMode(boolean isPermanentHubMode) {
        boolean hasChanged = this.isPermanentHubModeEnabled != isPermanentHubMode;
        this.isPermanentHubModeEnabled = isPermanentHubMode;
        SharedPreferences sharedPref = MyApp.instance.getSharedPreferences("safebeing", 0);
        SharedPreferences.Editor editor = sharedPref.edit();
        Timber.i("setIsPermanentHubMode: %s",this.isPermanentHubModeEnabled);
        editor.putBoolean(HUB_PERMANENT_ENABLED, isPermanentHubMode);
        editor.apply();
        return hasChanged;
    }

    /**
     * Because the parameter is a Boolean, a null argument throws NullPointerException when it is
     * unboxed into the field, before anything is stored.
     */
    public void setIsConsoleHUBEnabled(Boolean isConsoleHUBEnabled) {
        this.isConsoleHUBEnabled = isConsoleHUBEnabled;
        SharedPreferences sharedPref = MyApp.instance.getSharedPreferences("safebeing", 0);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(HUB_CONSOLE_ENABLED, isConsoleHUBEnabled);
        editor.apply();
    }

    public boolean isConsoleHUBEnabled() {
        return this.isConsoleHUBEnabled;
    }

    public boolean isPermanentHubModeEnabled() {
        return isPermanentHubModeEnabled;
    }

    public String getThirdPartySessionSoundURL() {return thirdPartySessionSoundURL;}

    /**
     * Unlike the helper-based setters, this one writes a string, and loadDataFromPrefs reads it
     * back with "" as the default. Nothing here fetches the URL.
     */
    public void setThirdPartySessionSound(String thirdPartySessionSound) {
        this.thirdPartySessionSoundURL = thirdPartySessionSound;
        MyApp.instance.getSharedPreferences("safebeing", 0).edit()
                .putString(GeneralConfig.THIRD_PARTY_SESSION_SOUND, thirdPartySessionSound).apply();
    }

    public void setFallNumberOfRecord(int fallNumberOfRecord) {
        this.fallNumberOfRecord = fallNumberOfRecord;
        storeToPrefs(MyApp.instance, FALL_FILE_NUMBER_OF_RECORDS, fallNumberOfRecord);
    }

    public void setAutoRSSMin(int rssi) {
        this.minAutoRSSI = rssi;
        storeToPrefs(MyApp.instance, MIN_ATUO_RSSI, rssi);
    }

    public int getAutoRSSMin() {
        return this.minAutoRSSI;
    }

    public void setPfNumberOfRecord(int pfNumberOfRecord) {
        this.pfNumberOfRecord = pfNumberOfRecord;
        storeToPrefs(MyApp.instance, PF_FILE_NUMBER_OF_RECORDS, pfNumberOfRecord);
    }

    public int getSipNumberOfRecord() {
        return sipNumberOfRecord;
    }

    public int getPfNumberRecords() {
        return pfNumberOfRecord;
    }

    public int getFallNumberOfRecords() {
        return fallNumberOfRecord;
    }

    public boolean getIsSipEnabled() {
        return isSipEnabled;
    }

    public boolean getIsSipIndicatorEnabled() {
        return isSipIndicatorEnabled;
    }

    public boolean showLog() {
        return isLog;
    }

    public void setShowLog(boolean showLog) {
        isLog = showLog;
        storeToPrefs(MyApp.instance, IS_LOG, isLog);
    }

    /**
     * Maps a flavor name to a WEARABLE_* value: "BAND" gives 1, "WATCH" gives 2 and any other name
     * gives 0. The match is case-sensitive, so "band" also gives 0, and a null name throws
     * NullPointerException from the String switch.
     */
    public void setWearableType(String buildFlavorName) {
        switch (buildFlavorName){
            case "BAND":
                this.wearableType = WEARABLE_BAND;
                break;
            case "WATCH":
                this.wearableType = WEARABLE_WATCH;
                break;
            default:
                this.wearableType = WEARABLE_BOTH;
        }
        storeToPrefs(MyApp.instance, WEARABLE_TYPE, this.wearableType);
    }

    public int getWearableType(){
        return this.wearableType;
    }

    /**
     * Reads the given key from the file each call, with false when absent. It pairs with
     * storeAlreadySendingLog, and the public ALREADY_SENDING_* keys are the ones declared for this
     * use.
     */
    public boolean alreadySendingLog(Context context, String key) {
        SharedPreferences sharedPref = context.getSharedPreferences("safebeing", 0);
        return sharedPref.getBoolean(key, false);
    }


    /**
     * Returns false whatever the file holds, since no stored value is read.
     */
    public boolean getPDS() {
        return false;
    }

    /**
     * Also switches Logger at once, so file logging follows the new value without waiting for the
     * next loadDataFromPrefs.
     */
    public void setSaveLogToFile(boolean save) {
        this.saveLogToFile = save;
        SharedPreferences sharedPref = MyApp.instance.getSharedPreferences("safebeing", 0);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(SAVE_TO_LOG_FILE, save);
        editor.apply();
        Logger.setShouldWriteToFile(save);
    }

    public void setBandWifiPairingEnabled(boolean bandWifiPairingEnabled) {
        this.isBandWifiPairingEnabled = bandWifiPairingEnabled;
        storeToPrefs(MyApp.instance, BAND_WIFI_PAIRING, bandWifiPairingEnabled);
    }

    /**
     * Writes through the given context, and no field mirrors the flag, so alreadySendingLog is the
     * only way to read it back.
     */
    public void storeAlreadySendingLog(Context context, String key, boolean value) {
        SharedPreferences sharedPref = context.getSharedPreferences("safebeing", 0);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * The serial lives only in the file under sn_number with no cached field, so getSN always
     * returns the current stored value, or "" when unset.
     */
    public void setSN(Context context, String SN) {
        SharedPreferences sharedPref = context.getSharedPreferences("safebeing", 0);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(SERIAL, SN);
        editor.apply();
    }

    public String getSN(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("safebeing", 0);
        return sharedPref.getString(SERIAL, "");
    }

    /**
     * Reads the file, not the deviceType field, with "" when nothing is stored.
     */
    public String getDeviceType(){
        SharedPreferences sharedPref = MyApp.instance.getSharedPreferences("safebeing", 0);
        return sharedPref.getString(DEVICE_TYPE, "");
    }

    public void setDeviceType(String deviceType){
        this.deviceType = deviceType;
        SharedPreferences sharedPref = MyApp.instance.getSharedPreferences("safebeing", 0);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(DEVICE_TYPE, deviceType);
        editor.apply();
    }

    /**
     * Every setter here that takes a Boolean follows the same unboxing rule as
     * setIsConsoleHUBEnabled.
     */
    public void setReadBandLogs(Boolean readLog){
        this.readBandLogs = readLog;
        SharedPreferences sharedPref = MyApp.instance.getSharedPreferences("safebeing", 0);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(READ_BAND_LOGS, readLog);
        editor.apply();
    }

    public void setIsHubModeEnabled(Boolean isHubModeEnabled){
        this.isHubModeEnabled = isHubModeEnabled;
        SharedPreferences sharedPref = MyApp.instance.getSharedPreferences("safebeing", 0);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(HUB_ENABLED, isHubModeEnabled);
        editor.apply();
    }

    public void setIsOtaEnbledForHub(Boolean isHubOtaEnabled){
        this.isOtaEnabledForHubMode = isHubOtaEnabled;
        SharedPreferences sharedPref = MyApp.instance.getSharedPreferences("safebeing", 0);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(HUB_OTA_ENABLED, isHubOtaEnabled);
        editor.apply();
    }

    public boolean isOtaEnabledForHubMode() {
        return isOtaEnabledForHubMode;
    }

    public boolean isHubModeEnabled() {
        return this.isHubModeEnabled;
    }


    public boolean getReadBandLogs(){
        return this.readBandLogs;
    }

    public void setStatusRefresh(int secondes){
        this.screenRefresh = secondes;
        SharedPreferences sharedPref = MyApp.instance.getSharedPreferences("safebeing", 0);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(STATUS_REFRESH, secondes);
        editor.apply();
    }

    /**
     * Reads the stored value each call, 0 when unset, so the result matches the file even in an
     * instance that never called setStatusRefresh.
     */
    public int getStatusRefresh(){
        SharedPreferences sharedPref = MyApp.instance.getSharedPreferences("safebeing", 0);
        int refresh = sharedPref.getInt(STATUS_REFRESH, 0);
        return refresh;
    }

    public void setHandleStorage(boolean value){
        this.handleStorage = value;
        SharedPreferences sharedPref = MyApp.instance.getSharedPreferences("safebeing", 0);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(HANDLE_STORAGE, value);
        editor.apply();
    }

    /**
     * Rereads the file on each call and refreshes the field, with true as the default, the same
     * default loadDataFromPrefs uses.
     */
    public boolean getHandleStorage(){
        SharedPreferences sharedPref = MyApp.instance.getSharedPreferences("safebeing", 0);
        this.handleStorage = sharedPref.getBoolean(HANDLE_STORAGE,true);
        return handleStorage;
    }

    /**
     * No range check is made, so a negative count like the -1 load default can be stored.
     */
    public void setNumberOfLogsToStore(int storage){
        this.numberOfLogsToStore = storage;
        storeToPrefs(MyApp.instance, NUMBER_OF_LOGS_TO_STORE, storage);
    }
    public void setNumberOfLogsToSend(int count){
        this.numberOfLogsToSend = count;
        storeToPrefs(MyApp.instance, NUMBER_OF_LOGS_TO_SEND, count);
    }

    public int getNumberOfLogsToSend() {
        return numberOfLogsToSend;
    }

    public int getNumberOfLogsToStore() {
        return numberOfLogsToStore;
    }

    // Downloads only when the stored url for this key differs; the url is stored after a successful download
    public void downloadAudio(final String key, final String url) {
        SharedPreferences sharedPref = MyApp.instance.getSharedPreferences("safebeing", 0);
        String existingUrl = sharedPref.getString(key, "");
        // The comparison is exact string equality. With nothing stored the existing value is "",
        // so any non-empty url starts a download, and an empty url matches and is skipped.
        if (!existingUrl.equals(url)) {
            // The same key serves both as the preference key for the url and as the second
            // argument to downloadFile.
            GeneralUtils.downloadFile(url, key, new IDownloadListener() {
                @Override
                public void downloadSucceed(String filepath) {
                    // commit() writes synchronously on the listener's thread. A failed download
                    // leaves the old url stored, so a later call with the same url tries again.
                    MyApp.instance.getSharedPreferences("safebeing", 0).edit()
                            .putString(key, url).commit();
                }

                @Override
                public void downloadFailed() {
                }
            });
        }
    }

    /**
     * Stored under create_file_on_band_click, and getSendFileOnBandClick returns this same flag.
     */
    public void setSendFileOnBandClick(boolean value){
        this.createFileOnBandClick = value;
        //save to shared preference
        storeToPrefs(MyApp.instance, CREATE_FILE_ON_BAND_CLICK, value);
    }

    public boolean getSendFileOnBandClick(){
        return createFileOnBandClick;
    }

    /**
     * Persists under the band_debug_mode key.
     */
    public void setBandStorageMode(boolean value) {
        this.bandStorage = value;
        storeToPrefs(MyApp.instance, BAND_STORAGE_MODE, value);
    }

    public boolean getBandStorage(){
        return bandStorage;
    }

    public void setFallStorageEnabled(Boolean value){
        this.fallStorageEnabled = value;
        storeToPrefs(MyApp.instance, FALL_STORAGE_ENABLED, value);
    }

    public void setSipStorageEnabled(Boolean value){
        this.sipStorageEnabled = value;
        storeToPrefs(MyApp.instance, SIP_STORAGE_ENABLED, value);
    }

    public boolean isAutomaticScanRunning() {
        return isAutomaticScanRunning;
    }

    public int getHubHeartbeatInterval(){
        return this.hubHeartbeatInterval;
    }

    /**
     * Follows the same change-report pattern as setIsPermanentHubMode: held 5 with new 10 returns
     * true and stores 10, while new 5 returns false but still stores 5.
     */
    public boolean setHubHeartbeatInterval(int interval){
        boolean hasChanged = this.hubHeartbeatInterval != interval;
        this.hubHeartbeatInterval = interval;
        storeToPrefs(MyApp.instance, HUB_HEARTBEAT_INTERVAL, interval);
        return hasChanged;
    }
    public boolean getHubHeartbeatEnabled(){
        return this.hubHeartbeatEnabled;
    }

    /**
     * Reports a change the same way: the return value is true only when the flag flips, and the
     * value is stored in every case.
     */
    public boolean setHubHeartbeatEnabled(boolean enabled){
        boolean hasChanged = this.hubHeartbeatEnabled != enabled;

        this.hubHeartbeatEnabled = enabled;
        storeToPrefs(MyApp.instance, HUB_HEARTBEAT_ENABLE, enabled);
        return hasChanged;
    }

    /**
     * Persisted, so the flag survives a reload until it is set again or clearConfiguration removes
     * its key.
     */
    public void setAutomaticScanRunning(boolean enabled){
        this.isAutomaticScanRunning = enabled;
        storeToPrefs(MyApp.instance, AUTO_SCAN_RUNNING, isAutomaticScanRunning);
    }

    public boolean getFallStorageEnabled(){
        return this.fallStorageEnabled;
    }

    public boolean isBloodPressureEnabled() {
        return isBloodPressureEnabled;
    }

    public boolean isWeightEnabled() {
        return isWeightEnabled;
    }

    public boolean getSipStorageEnabled(){
        return this.sipStorageEnabled;
    }

    public boolean isBandWifiPairingEnabled(){
        return this.isBandWifiPairingEnabled;
    }

    /**
     * Takes the statistics config as a JSON string. A null or empty string clears the list and
     * stores an empty config, while statisticsUrls keeps its in-memory value until the next load.
     * Otherwise Gson parses the string, and malformed JSON throws before any field changes. What
     * gets stored is Gson's re-serialization of the parsed object, not the exact input.
     */
    public void setStatisticsTypes(String types){
        if (TextUtils.isEmpty(types)){
            this.statisticsTypes = new ArrayList<>();
            this.storeStatisticsMenuConfigList(new StatisticsMenuConfigList());
        } else {
            StatisticsMenuConfigList statisticsMenuConfigList = new Gson().fromJson(types, StatisticsMenuConfigList.class);
            this.statisticsTypes = statisticsMenuConfigList.getSupportedTypes();
            this.statisticsUrls = statisticsMenuConfigList.getBaseUrl();
            storeStatisticsMenuConfigList(statisticsMenuConfigList);
        }

    }

    /**
     * Returns the held list itself, so changes a caller makes to it show up here but are not
     * stored.
     */
    public List<StatisticsMenuConfig> getStatisticsTypes() {
        return this.statisticsTypes;
    }

    public String getStatisticsUrls() {
        return statisticsUrls;
    }

    public void setHideDailyScreen(Boolean value) {
        this.hideDailyScreen = value;
        storeToPrefs(MyApp.instance, HIDE_DAILY_SCREEN, value);
    }

    public void setBloodPressureEnabled(Boolean value){
        this.isBloodPressureEnabled = value;
        storeToPrefs(MyApp.instance, BLOOD_PRESSURE_ENABLED, value);
    }

    public void setWeightEnabled(Boolean value){
        this.isWeightEnabled = value;
        storeToPrefs(MyApp.instance, WEIGHT_ENABLED, value);
    }

    public boolean getHideDailyScreen(){
        return this.hideDailyScreen;
    }

    /**
     * Returns false regardless of stored settings.
     */
    public boolean isKitchenScaleEnabled() {
        return false;
    }

    /**
     * Returns false regardless of stored settings.
     */
    public boolean getWearLog() {
        return false;
    }

    public WatchedContact getSelectedContact() {
        return selectedContact;
    }

    /**
     * Only the in-memory field changes, and nothing is written to the file.
     */
    public void setSelectedContact(WatchedContact selectedContact) {
        this.selectedContact = selectedContact;
    }

    /**
     * Returns true only when the flag flips, and the new value is stored even when it is
     * unchanged.
     */
    public boolean setHubRestartEnabled(boolean enabled) {
        boolean hasChanged = this.hubRestartEnabled != enabled;

        this.hubRestartEnabled = enabled;
        storeToPrefs(MyApp.instance, HUB_RESTART_ENABLED, enabled);
        return hasChanged;
    }

    public boolean getHubRestartEnabled() {
        return this.hubRestartEnabled;
    }

    /**
     * Uses the same change report: held 720 with new 720 returns false, while new 60 returns true,
     * and both cases are stored.
     */
    public boolean setHubRestartIntervalInMinutes(int hubRestartIntervalInMinutes) {
        boolean hasChanged = this.hubRestartIntervalInMinutes != hubRestartIntervalInMinutes;

        this.hubRestartIntervalInMinutes = hubRestartIntervalInMinutes;
        storeToPrefs(MyApp.instance, HUB_RESTART_INTERVAL_MINUTES, hubRestartIntervalInMinutes);
        return hasChanged;
    }

    public int getHubRestartIntervalInMinutes() {
        return this.hubRestartIntervalInMinutes;
    }

}
