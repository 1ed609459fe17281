/*
 * Holds the app's configuration in one shared object and fills it from lists of key/value entries
 * given as CentralConfigDTO objects. setUserValues first puts a few logging and emergency settings
 * back to defaults. It then walks the list and sends each recognised key to a config holder, a
 * manager singleton or the connected device, noting which heartbeat and hub settings really
 * changed. After the loop it broadcasts the changed keys, resends heartbeat settings if needed,
 * pushes band flags when a band is connected, and saves the raw list to shared preferences, where
 * getCentralConfigValues reads it back. setDeviceValues applies a smaller set of device keys and
 * broadcasts only the keys that changed.
 */
package com.ixrevo.configuration;

import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrevo.MyApp;
import com.ixrevo.bandversion.BandVersionFactory;
import com.ixrevo.communication.CommunicationManager;
import com.ixrevo.constants.PrefsHelper;
import com.ixrevo.data.LocationData;
import com.ixrevo.managers.BandVersionManager;
import com.ixrevo.managers.EmergencyManager;
import com.ixrevo.services.model.CentralConfigDTO;
import com.ixrevo.services.model.WeightUnits;
import com.ixrevo.utils.GeneralUtils;
import com.ixrevo.utils.IDownloadListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ixrevo.com.comutils.bluetooth.extensions.BroadcastKt;
import ixrevo.com.comutils.bluetooth.model.RemoteDeviceInfo;
import ixrevo.com.comutils.logger.Logger;

import timber.log.Timber;

/**
 * Each sub-config holder is created once in the private constructor, and no shown code assigns
 * these fields again, so callers may keep the references the getters return.
 */
public class Configuration {
    public static final String TAG = "Configuration";
    /**
     * Intent extra name under which both kinds of broadcast carry the changed keys as a String
     * array.
     */
    public static final String CHANGED_CONFIG = "changed_config";
    /**
     * Intent action for the second broadcast in setUserValues. It is sent only after band flags
     * are pushed and the list is saved, and it carries the same key array as the device broadcast.
     */
    public static final String USER_CONFIG_CHANGE = "safe_user_config_changed";
    /**
     * Intent action used by both setUserValues and setDeviceValues to report changed hub settings
     * under their device key names.
     */
    public static final String DEVICE_CONFIG_CHANGED = "safe_device_config_changed";
    /**
     * Name of the shared preferences file that holds the saved central config list.
     */
    public static final String PREF_NAME = "safebeing";
    /**
     * Server key for permanent hub mode. Unlike the hubapp keys, it is reported in the change list
     * under its own name, not a device name.
     */
    public static final String HUB_AUTO_SCAN_ENABLED = "hub.auto.scan.enabled";
    /**
     * Shared instance. It stays null until the first getInstance call creates it.
     */
    public static Configuration instance = null;
    /**
     * Preference key under which storeCentralConfigValues writes the JSON list and
     * getCentralConfigValues reads it.
     */
    private static final String CENTRAL_CONFIG_VALUES = "central_config_values";
    private UserConfig mUserConfig;
    private GeneralConfig mGenerealConfig;
    private HeartBeatConfig mHeartBeatConfig;
    private SurfConfig mSurfConfig;
    private CfgConfig mCfgConfig;
    private Tokens mTokens;
    private EmergencyConfig mEmergencyConfig;
    private PatientsConfig mPatientsConfig;

    /**
     * Private, so getInstance is the only way to get an object; every sub-config starts in
     * whatever state its own constructor gives it.
     */
    private Configuration() {
        mUserConfig = new UserConfig();
        mGenerealConfig = new GeneralConfig();
        mHeartBeatConfig = new HeartBeatConfig();
        mSurfConfig = new SurfConfig();
        mCfgConfig = new CfgConfig();
        mTokens = new Tokens();
        mEmergencyConfig = new EmergencyConfig();
        mPatientsConfig = new PatientsConfig();
    }

    /**
     * Created lazily: the first call builds the object and every later call returns that same
     * object.
     */
    public static Configuration getInstance() {
        if (instance == null) {
            instance = new Configuration();
        }
        return instance;
    }

    public HeartBeatConfig getHeartBeatConfig() {
        return mHeartBeatConfig;
    }

    public GeneralConfig getGenerealConfig() {
        return mGenerealConfig;
    }


    public UserConfig getUserConfig() {
        return mUserConfig;
    }

    public SurfConfig getSurfConfig() {
        return mSurfConfig;
    }

    public CfgConfig getCfgConfig() {
        return mCfgConfig;
    }

    public Tokens getToken() {
        return mTokens;
    }

    public PatientsConfig getPatientsConfig() {
        return mPatientsConfig;
    }


    /**
     * Applies server user settings one entry at a time. Each branch has its own try/catch, so a
     * bad value is logged by printError (or dropped silently in some branches) and the loop goes
     * on to the next entry. Keys no branch matches are ignored, but they are still saved by
     * storeCentralConfigValues. isPatient only gates the blood pressure and weight keys.
     */
    public void setUserValues(List<CentralConfigDTO> userConfigs, boolean isPatient) {
        Timber.i("Configuration setUserValues");
        // The reset must come before the loop: any of these settings missing from this list falls
        // back to its default, not to the value from the last sync. It also sends a log-disable to
        // the device each time; the "log.mobile.send.wear.log.file" entry resends the real value
        // later in the loop.
        deleteAllCentralConfigValues();
        // non-zero when a heartbeat setting changed and must be resent
        int hbinterval = 0;
        // Gathers names of hub settings whose setters reported a change. They are reported in
        // device-key form (e.g. "device.hub.heartbeat.interval") so receivers of both broadcasts
        // see the same names that setDeviceValues uses.
        List<String> updatedValues = new ArrayList<>();
        for (CentralConfigDTO config : userConfigs) {
            String key = config.getConfigKey();
            String value = config.getValue();

            // key.equals is called outside any try, so a null config key ends the whole call with
            // an exception before the broadcasts and the save.
            if (key.equals("support.email.visible")) {
                // Boolean.valueOf and Boolean.parseBoolean both give true only for "true" in any
                // case; "1", "yes" or null all become false and never throw.
                getInstance().getUserConfig().getCustomerSupportState().setShowEmail(Boolean.valueOf(value));
            } else if (key.equals("support.phone.number.visible")) {
                getInstance().getUserConfig().getCustomerSupportState().setShowPhone(Boolean.parseBoolean(value));
            } else if (key.equals("add.family.member.chatbot.url")) {
                getInstance().getUserConfig().getOptionUrlsState().setAddFamilyMemberUrl(value);
            } else if (key.equals("add.family.member.chatbot.enable")) {
                getInstance().getUserConfig().getOptionUrlsState().setShowAddFamilyMember(Boolean.parseBoolean(value));
            } else if (key.equals("add.med.reminder.chatbot.url")) {
                getInstance().getUserConfig().getOptionUrlsState().setAddMedicationReminderUrl(value);
            } else if (key.equals("add.medication.reminder.chatbot.enable")) {
                getInstance().getUserConfig().getOptionUrlsState().setShowAddMedicationReminder(Boolean.parseBoolean(value));
            } else if (key.equals("log.mobile.button")) {
                try {
                    getInstance().getGenerealConfig().setShowLog(Boolean.valueOf(value));
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("log.mobile.send")) {
            } else if (key.equals("band.wifi.pairing.enabled")) {
                try {
                    getInstance().getGenerealConfig().setBandWifiPairingEnabled(Boolean.parseBoolean(value));
                } catch (Exception e) {
                }
            } else if (key.equals("default.user.weight.unit")) {
                try {
                    // The server value is upper-cased before lookup, so "kg" and "KG" match the
                    // same unit. A unit is written only when none is stored yet, so a unit already
                    // stored is never overwritten. A null value throws in toUpperCase and is
                    // swallowed.
                    WeightUnits weightUnits = WeightUnits.fromValue(value.toUpperCase());
                    if (weightUnits != null) {
                        if (PrefsHelper.INSTANCE.getWeightUnit() == null) {
                            PrefsHelper.INSTANCE.setWeightUnit(weightUnits);
                        }
                    }
                } catch (Exception e) {
                }
            } else if (key.equals("confirmation.measurement.received.sound")) {
                try {
                    // The sound is downloaded only when the URL differs from the saved one. The
                    // URL is saved only in the success callback, so after a failed download the
                    // old URL stays and the next sync tries again.
                    if (!getGenerealConfig().getThirdPartySessionSoundURL().equals(value)) {
                        GeneralUtils.downloadFile(value, "third_party_sound.mp3", new IDownloadListener() {
                            @Override
                            public void downloadSucceed(String path) {
                                getGenerealConfig().setThirdPartySessionSound(value);
                            }

                            @Override
                            public void downloadFailed() {

                            }
                        });
                    }
                } catch (Exception e) {

                }
            } else if (key.equals("log.mobile.send.log.file")) {
            } else if (key.equals("log.mobile.send.wear.log.file")) {
                try {
                    // Forwards the log-enable flag to the device through CommunicationManager,
                    // undoing the forced false from deleteAllCentralConfigValues when the server
                    // sends "true".
                    CommunicationManager.getInstance().sendEnableLog(Boolean.parseBoolean(value));
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("heartbeat.offset")) {
                try {
                    // The flag is set before the setter runs. Example: stored offset 5, value "7",
                    // 5 == 7 is false, so 1 is ORed in and the config is resent after the loop;
                    // value "5" ORs in 0. A non-numeric value throws in parseInt before either
                    // step, so both flag and offset stay unchanged.
                    hbinterval |= getInstance().getHeartBeatConfig().getHbOffset() == Integer.parseInt(value) ? 0 : 1;
                    getInstance().getHeartBeatConfig().setHbOffset(Integer.parseInt(value));
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("heartbeat.number.sample")) {
            } else if (key.equals("heartbeat.threshold")) {
                try {
                    // Threshold is applied only over wear communication. The compare is exact
                    // double equality, so "0.50" and a stored 0.5 count as equal and trigger no
                    // resend.
                    if (CommunicationManager.getInstance().isWearCommunication()) {
                        hbinterval |= getInstance().getHeartBeatConfig().getThreshold().doubleValue() == Double.parseDouble(value) ? 0 : 1;
                        getInstance().getHeartBeatConfig().setThreshold(Double.parseDouble(value));
                    }
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("heartbeat.report")) {
                try {
                    // Same change-detection rule as the offset: differing values mark the
                    // heartbeat config for resend, equal ones do not.
                    hbinterval |= getInstance().getHeartBeatConfig().getHbReport() == Integer.parseInt(value) ? 0 : 1;
                    getInstance().getHeartBeatConfig().setHbReport(Integer.parseInt(value));
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("general.config.wearable")) {
                try {
                    getInstance().getGenerealConfig().setWearableType(value);
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("emergency.beeps")) {
                try {
                    // Beeps otherwise stay at the value 1 set by deleteAllCentralConfigValues.
                    EmergencyManager.getInstance().setEmergencyBeeps(Integer.parseInt(value));
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("location.normal")) {

            } else if (key.equals("location.emergency")) {
                try {
                    // Writes straight to the field, the same object getEmergencyConfig returns.
                    mEmergencyConfig.setEmergencyLocationInterval(Integer.parseInt(value));
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("location.times.on.ping")) {
                try {
                    // Ping location count and interval go to the shared LocationData instance, not
                    // into this object.
                    LocationData.getInstance().setPingLocationTimes(Integer.parseInt(value));

                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("location.interval.on.ping")) {
                try {
                    LocationData.getInstance().setPingLocationInterval(Integer.parseInt(value));
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("emergency.showcancel")) {
                try {
                    mEmergencyConfig.setEmergencyShowCancel(Boolean.valueOf(value));
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("location.button")) {

            } else if (key.equals("call.button")) {

            } else if (key.equals("emergency.audio.loopdelay")) {

            } else if (key.equals("emergency.audio.cancel")) {

            } else if (key.equals("emergency.audio.fall")) {
                try {
                    // Each emergency audio key is passed to downloadAudio with a fixed name
                    // string, keeping the three clips (falling, general, wandering) apart.
                    getGenerealConfig().downloadAudio("emergency_audio_falling", value);
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("falling.threshold")) {
                try {
                    if (CommunicationManager.getInstance().isBandCommunication()) {

                    }
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("falling.pf.threshold")) {
                try {
                    if (CommunicationManager.getInstance().isBandCommunication()) {

                    }

                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("falling.threshold.values")) {
                // Band threshold keys take effect only over band communication. The value is
                // either a plain number such as "2.5" or a JSON array of version/threshold entries
                // chosen by findThresholdValue.
                if (CommunicationManager.getInstance().isBandCommunication()) {
                    try {
                        if (CommunicationManager.getInstance().isBandCommunication()) {
                            if (GeneralUtils.isJSONValid(value)) {
                                // For JSON, the entry for the band's current version wins,
                                // otherwise the "default" entry. If neither exists, the empty
                                // string reaches parseDouble, which throws; the catch logs it and
                                // the threshold stays as it was.
                                String threshold = findThresholdValue(value);
                                BandVersionFactory.getInstance().getBandVersionCommunication().setThreshold(Double.parseDouble(threshold));
                            } else {
                                // Plain numeric form: the value is parsed and sent for every band
                                // version alike.
                                BandVersionFactory.getInstance().getBandVersionCommunication().setThreshold(Double.parseDouble(value));
                            }
                        }
                    } catch (Exception ex) {
                        printError(ex);
                    }
                }
            } else if (key.equals("pf.threshold.values")) {
                if (CommunicationManager.getInstance().isBandCommunication()) {
                    try {
                        if (CommunicationManager.getInstance().isBandCommunication()) {
                            if (GeneralUtils.isJSONValid(value)) {
                                String threshold = findThresholdValue(value);
                                // Same JSON-or-number rule as the fall threshold, applied to the
                                // PF threshold.
                                BandVersionFactory.getInstance().getBandVersionCommunication().setPFThreshold(Double.parseDouble(threshold));
                            } else {
                                BandVersionFactory.getInstance().getBandVersionCommunication().setPFThreshold(Double.parseDouble(value));
                            }
                        }
                    } catch (Exception ex) {
                        printError(ex);
                    }
                }
            } else if (key.equals("sip.clf.threshold.a")) {
                if (CommunicationManager.getInstance().isBandCommunication()) {
                    try {
                        if (CommunicationManager.getInstance().isBandCommunication()) {
                            if (GeneralUtils.isJSONValid(value)) {
                                String threshold = findThresholdValue(value);
                                // Same selection rule, for the first of the two SIP thresholds.
                                BandVersionFactory.getInstance().getBandVersionCommunication().setSipThresholdA(Double.parseDouble(threshold));
                            } else {
                                BandVersionFactory.getInstance().getBandVersionCommunication().setSipThresholdA(Double.parseDouble(value));
                            }

                        }
                    } catch (Exception ex) {
                        printError(ex);
                    }
                }
            } else if (key.equals("sip.clf.threshold.b")) {
                if (CommunicationManager.getInstance().isBandCommunication()) {
                    try {
                        if (CommunicationManager.getInstance().isBandCommunication()) {
                            if (GeneralUtils.isJSONValid(value)) {
                                String threshold = findThresholdValue(value);
                                // Same selection rule, for the second SIP threshold.
                                BandVersionFactory.getInstance().getBandVersionCommunication().setSipThresholdB(Double.parseDouble(threshold));
                            } else {
                                BandVersionFactory.getInstance().getBandVersionCommunication().setSipThresholdB(Double.parseDouble(value));
                            }
                        }
                    } catch (Exception ex) {
                        printError(ex);
                    }
                }
            } else if (key.equals("emergency.audio.general")) {
                try {
                    getGenerealConfig().downloadAudio("emergency_audio_general", value);
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("emergency.audio.wandering")) {
                try {
                    getGenerealConfig().downloadAudio("emergency_audio_wandering", value);
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("emergency.button")) {
                try {
                    // This and the falling, silent-falling and probably-falling flags below are
                    // only stored here; handleBandFlags sends them to a band after the loop.
                    mEmergencyConfig.setEmergencyShowStart(Boolean.valueOf(value));
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("emergency.falling")) {
                try {
                    mEmergencyConfig.setEmergencyFalling(Boolean.valueOf(value));
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("silent.falling")) {
                try {
                    mEmergencyConfig.setSilentFalling(Boolean.valueOf(value));
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("read.band.logs")) {
                try {
                    mGenerealConfig.setReadBandLogs(Boolean.valueOf(value));
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("probably.falling")) {
                try {
                    mEmergencyConfig.setProbablyFalling(Boolean.valueOf(value));

                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("emergency.call.makecall")) {
                try {
                    getInstance().getEmergencyConfig().setMakeEmergencyCall(Boolean.valueOf(value));
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("emergency.call.number")) {
                try {
                    // The number is cleared to an empty string by deleteAllCentralConfigValues, so
                    // it is empty after any sync that leaves this key out.
                    getInstance().getEmergencyConfig().setEmergencyCallNumber(value);
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("emergency.call.usespeaker")) {
                try {
                    getInstance().getEmergencyConfig().setUseSpeaker(Boolean.valueOf(value));
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("emergency.wakelock")) {
                try {
                    getInstance().getEmergencyConfig().setUseEmergencyWakeLock(Boolean.valueOf(value));
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("emergency.end.sound")) {
                try {
                    if (!getEmergencyConfig().getEndEmergencySoundUrl().equals(value)) {
                        // Same download-then-save rule as the third-party sound. The end and start
                        // sounds use fixed file names, so each new download replaces the last file
                        // of that kind.
                        GeneralUtils.downloadFile(value, "end.mp3", new IDownloadListener() {
                            @Override
                            public void downloadSucceed(String path) {
                                getEmergencyConfig().setEndEmergencySoundUrl(value);
                            }

                            @Override
                            public void downloadFailed() {

                            }
                        });
                    }
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("emergency.start.sound")) {
                try {
                    if (!getEmergencyConfig().getStartEmergencySoundUrl().equals(value)) {
                        GeneralUtils.downloadFile(value, "start.mp3", new IDownloadListener() {
                            @Override
                            public void downloadSucceed(String path) {
                                getEmergencyConfig().setStartEmergencySoundUrl(value);
                            }

                            @Override
                            public void downloadFailed() {

                            }
                        });
                    }
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("location.retries.for.better.location")) {
                try {
                    // Integer.valueOf throws NumberFormatException for non-numeric text, which
                    // printError logs; the LocationData value then keeps its old setting.
                    LocationData.getInstance().setRetriesForBetterLoctaion(Integer.valueOf(value));

                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("location.bad.locations.before.retry")) {
                try {
                    LocationData.getInstance().setBadLocationBeforeRetry(Integer.valueOf(value));
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("location.improve.interval")) {

            } else if (key.equals("location.accuracy")) {
                try {
                    LocationData.getInstance().setBadAccuracy(Integer.valueOf(value));
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("user.status.refresh")) {
                try {
                    getGenerealConfig().setStatusRefresh(Integer.valueOf(value));
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("band.storage")) {
                // Storage mode and storage reading are accepted only while a band is connected;
                // otherwise the entry is skipped with no log.
                if (CommunicationManager.getInstance().isBandCommunication()) {
                    try {
                        getGenerealConfig().setBandStorageMode(Boolean.valueOf(value));
                    } catch (Exception ex) {
                        printError(ex);
                    }
                }
            } else if (key.equals("read.band.storage")) {
                if (CommunicationManager.getInstance().isBandCommunication()) {
                    try {
                        getGenerealConfig().setHandleStorage(Boolean.valueOf(value));
                    } catch (Exception ex) {
                        printError(ex);
                    }
                }
            } else if (key.equals("family.app.statistics.types")) {
                try {
                    getGenerealConfig().setStatisticsTypes(value);
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("blood.pressure.enabled") && !isPatient) {
                try {
                    getGenerealConfig().setBloodPressureEnabled(Boolean.valueOf(value));
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("weight.enabled") && !isPatient) {
                try {
                    getGenerealConfig().setWeightEnabled(Boolean.valueOf(value));
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("fall.file.number.of.records")) {
                try {
                    getGenerealConfig().setFallNumberOfRecord(Integer.valueOf(value));
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("auto.ota.min.rssi")) {
                try {
                    getGenerealConfig().setAutoRSSMin(Integer.valueOf(value));
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("pf.file.number.of.records")) {
                try {
                    getGenerealConfig().setPfNumberOfRecord(Integer.valueOf(value));
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("sip.file.number.of.records")) {
                try {
                    getGenerealConfig().setSipNumberOfRecord(Integer.valueOf(value));
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("band.storage.click")) {
                try {
                    getGenerealConfig().setSendFileOnBandClick(Boolean.valueOf(value));
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("hide.daily.screen")) {
                try {
                    getGenerealConfig().setHideDailyScreen(Boolean.valueOf(value));
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("sip.enabled")) {
                try {
                    getGenerealConfig().setIsSipEnabled(Boolean.valueOf(value));
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("sip.indication.enabled")) {
                try {
                    getGenerealConfig().setIsSipIndicatorEnabled(Boolean.valueOf(value));
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("hub.enabled")) {
                try {
                    getGenerealConfig().setIsHubModeEnabled(Boolean.valueOf(value));
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("hub.ota.enabled")) {
                try {
                    getGenerealConfig().setIsOtaEnbledForHub(Boolean.valueOf(value));
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals(HUB_AUTO_SCAN_ENABLED)) {
                try {
                    // The setter's boolean result decides if the key is reported; when it returns
                    // false nothing is broadcast for this entry.
                    if (getGenerealConfig().setIsPermanentHubMode(Boolean.parseBoolean(value))) {
                        updatedValues.add(key);
                    }
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("hub.console.enabled")) {
                try {
                    getGenerealConfig().setIsConsoleHUBEnabled(Boolean.valueOf(value));
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("sip.storage.enabled")) {
                try {
                    getGenerealConfig().setSipStorageEnabled(Boolean.valueOf(value));
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("fall.storage.enabled")) {
                try {
                    getGenerealConfig().setFallStorageEnabled(Boolean.valueOf(value));
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("log.mobile.to.file")) {
                try {
                    getInstance().getGenerealConfig().setSaveLogToFile(Boolean.parseBoolean(value));
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("number.of.logs.to.store")) {
                try {
                    getGenerealConfig().setNumberOfLogsToStore(Integer.valueOf(value));
                    // The Logger limit must be set, then old files pruned to the stored count.
                    // Example: a value of 3 with 5 files on disk deletes 2, and that count is
                    // logged.
                    Logger.setNumOfFilesToStore(Integer.valueOf(value));
                    int numberOfLogsDeleted = Logger.deleteOld(getInstance().getGenerealConfig().getNumberOfLogsToStore());
                    if (numberOfLogsDeleted > 0) {
                        Logger.d(TAG, numberOfLogsDeleted + " log files deleted");
                    }
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("number.of.logs.to.send")) {
                try {
                    getGenerealConfig().setNumberOfLogsToSend(Integer.parseInt(value));
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("hubapp.heartbeat.interval")) {
                try {
                    // The log shows both the incoming text and the current value before the setter
                    // runs, so it records the value as it was before the change.
                    Logger.d(TAG, String.format(Locale.ENGLISH, "\u2666 hub heartbeat interval %s current %d", value, getGenerealConfig().getHubHeartbeatInterval()));
                    // A change is reported under the device key name, so listeners handle it the
                    // same way as one from setDeviceValues.
                    if (getGenerealConfig().setHubHeartbeatInterval(Integer.parseInt(value))) {
                        Logger.d(TAG, "\u2666 hub heartbeat interval should be changed ");
                        updatedValues.add("device.hub.heartbeat.interval");
                    }
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("hubapp.restart.enabled")) {
                try {
                    Logger.d(TAG, String.format(Locale.ENGLISH, "\u2666 hub restart enabled %s current %s", value,
                            getGenerealConfig().getHubRestartEnabled()));
                    if (getGenerealConfig().setHubRestartEnabled(Boolean.parseBoolean(value))) {
                        Logger.d(TAG, "\u2666 hub restart enabled should be changed ");
                        updatedValues.add("device.hub.restart.enabled");
                    }
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("hubapp.restart.interval.minutes")) {
                try {
                    Logger.d(TAG, String.format(Locale.ENGLISH, "\u2666 hub restart interval %s current %s", value,
                            getGenerealConfig().getHubRestartIntervalInMinutes()));
                    if (getGenerealConfig().setHubRestartIntervalInMinutes(Integer.parseInt(value))) {
                        Logger.d(TAG, "\u2666 hub restart interval should be changed ");
                        updatedValues.add("device.hub.restart.interval.minutes");
                    }
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("hubapp.heartbeat.enable")) {
                try {
                    Logger.d(TAG, String.format(Locale.ENGLISH, "\u2666 hub heartbeat enabled %s current %s",
                            value, getGenerealConfig().getHubHeartbeatEnabled()));
                    if (getGenerealConfig().setHubHeartbeatEnabled(Boolean.parseBoolean(value))) {
                        Logger.d(TAG, "\u2666 hub heartbeat enable should be changed ");
                        updatedValues.add("device.hub.heartbeat.enable");
                    }
                } catch (Exception ex) {
                    printError(ex);
                }
            }
        }

        // Sent before the heartbeat resend, band flags and save, so receivers may see the
        // broadcast while those steps are still running.
        if (!updatedValues.isEmpty()) {
            Logger.d(TAG, "♦ Send device config change intent");
            Intent intent = new Intent(DEVICE_CONFIG_CHANGED);
            intent.putExtra(CHANGED_CONFIG, updatedValues.toArray(new String[0]));
            BroadcastKt.sendIxrevoBroadcast(MyApp.instance, intent);
        }

        // The whole heartbeat config goes out as one JSON string, so a change to any one of
        // offset, threshold or report resends all of them.
        if (hbinterval != 0) {
            CommunicationManager.getInstance().sendHeartBeatConfig(getInstance().getHeartBeatConfig().getAsJsonString());
        }

        // Band flags and system flags are pushed after the loop so they reflect every value this
        // list set, not a partial state.
        if (CommunicationManager.getInstance().isBandCommunication()) {
            handleBandFlags();
            handleBandSystemFlags();
        }
        // Saves the full input list, including keys no branch recognised and patient-skipped keys,
        // so getCentralConfigValues returns exactly what was received.
        storeCentralConfigValues(userConfigs);

        // The second broadcast reuses the same array content as the first, under the user action.
        if (!updatedValues.isEmpty()) {
            Logger.d(TAG, "♦ Send user config change intent");
            Intent intent = new Intent(USER_CONFIG_CHANGE);
            intent.putExtra(CHANGED_CONFIG, updatedValues.toArray(new String[0]));
            BroadcastKt.sendIxrevoBroadcast(MyApp.instance, intent);
        }
    }

    /**
     * Applies device-level settings. Unlike setUserValues, it resets nothing first, sends no
     * heartbeat or band flags and saves nothing to preferences. Keys it does not recognise are
     * ignored.
     */
    public void setDeviceValues(List<CentralConfigDTO> deviceConfigs) {
        List<String> changedConfigList = new ArrayList<>();
        for (CentralConfigDTO config : deviceConfigs) {
            String key = config.getConfigKey();
            String value = config.getValue();
            if (key.equals("device.hub.heartbeat.interval")) {
                try {
                    Logger.d(TAG, String.format(Locale.ENGLISH, "♦ hub heartbeat interval %s current %d", value, getGenerealConfig().getHubHeartbeatInterval()));
                    // Hub settings are reported only when the setter returns true, so a repeat of
                    // the current value causes no broadcast.
                    if (getGenerealConfig().setHubHeartbeatInterval(Integer.parseInt(value))) {
                        Logger.d(TAG, "♦ hub heartbeat interval should be changed ");
                        changedConfigList.add(key);
                    }
                } catch (Exception e) {
                    printError(e);
                }
            } else if (key.equals("default.user.weight.unit")) {
                try {
                    // Same weight-unit rule as in setUserValues: upper-cased lookup, written only
                    // when no unit is stored yet.
                    WeightUnits weightUnits = WeightUnits.fromValue(value.toUpperCase());
                    if (weightUnits != null) {
                        if (PrefsHelper.INSTANCE.getWeightUnit() == null) {
                            PrefsHelper.INSTANCE.setWeightUnit(weightUnits);
                        }
                    }
                } catch (Exception e) {

                }
            } else if (key.equals("confirmation.measurement.received.sound")) {
                try {
                    // Same sound rule as in setUserValues: download on a URL change, save the URL
                    // only after success.
                    if (!getGenerealConfig().getThirdPartySessionSoundURL().equals(value)) {
                        GeneralUtils.downloadFile(value, "third_party_sound.mp3", new IDownloadListener() {
                            @Override
                            public void downloadSucceed(String path) {
                                getGenerealConfig().setThirdPartySessionSound(value);
                            }

                            @Override
                            public void downloadFailed() {

                            }
                        });
                    }
                } catch (Exception e) {

                }
            } else if (key.equals("device.hub.heartbeat.enable")) {
                try {
                    Logger.d(TAG, String.format(Locale.ENGLISH, "♦ hub heartbeat enabled %s current %s", value, getGenerealConfig().getHubHeartbeatEnabled()));
                    if (getGenerealConfig().setHubHeartbeatEnabled(Boolean.parseBoolean(value))) {
                        Logger.d(TAG, "♦ hub heartbeat enable should be changed ");
                        changedConfigList.add(key);
                    }
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("device.log.mobile.to.file")) {
                try {
                    getInstance().getGenerealConfig().setSaveLogToFile(Boolean.parseBoolean(value));
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("device.number.of.logs.to.store")) {
                try {
                    // Same pruning order as the user key: store the count, give it to Logger, then
                    // delete files past the limit.
                    getGenerealConfig().setNumberOfLogsToStore(Integer.valueOf(value));
                    Logger.setNumOfFilesToStore(Integer.valueOf(value));
                    int numberOfLogsDeleted = Logger.deleteOld(getInstance().getGenerealConfig().getNumberOfLogsToStore());
                    if (numberOfLogsDeleted > 0) {
                        Logger.d(TAG, numberOfLogsDeleted + " log files deleted");
                    }
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("device.number.of.logs.to.send")) {
                try {
                    getGenerealConfig().setNumberOfLogsToSend(Integer.parseInt(value));
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("device.hub.restart.enabled")) {
                try {
                    Logger.d(TAG, String.format(Locale.ENGLISH, "♦ hub restart enabled %s current %s", value,
                            getGenerealConfig().getHubRestartEnabled()));
                    if (getGenerealConfig().setHubRestartEnabled(Boolean.parseBoolean(value))) {
                        Logger.d(TAG, "♦ hub restart enabled should be changed ");
                        changedConfigList.add(key);
                    }
                } catch (Exception ex) {
                    printError(ex);
                }
            } else if (key.equals("device.hub.restart.interval.minutes")) {
                try {
                    Logger.d(TAG, String.format(Locale.ENGLISH, "♦ hub restart interval %s current %s", value,
                            getGenerealConfig().getHubRestartIntervalInMinutes()));
                    if (getGenerealConfig().setHubRestartIntervalInMinutes(Integer.parseInt(value))) {
                        Logger.d(TAG, "♦ hub restart interval should be changed ");
                        changedConfigList.add(key);
                    }
                } catch (Exception ex) {
                    printError(ex);
                }
            }
        }
        // A single broadcast carries every changed key; an empty list sends nothing.
        if (!changedConfigList.isEmpty()) {
            Logger.d(TAG, "♦ Send device config change intent");
            Intent intent = new Intent(DEVICE_CONFIG_CHANGED);
            intent.putExtra(CHANGED_CONFIG, changedConfigList.toArray(new String[0]));
            BroadcastKt.sendIxrevoBroadcast(MyApp.instance, intent);
        }
    }

    /**
     * Logs only the exception message, not its type or stack, so a null message shows as "null".
     */
    private void printError(Exception ex) {
        Logger.d("Error when parse config: " + ex.getMessage());
    }

    /**
     * Picks a threshold from a JSON array of {"version","threshold"} objects. Non-default entries
     * are checked in order and the first version matching the band's version code returns at once.
     * Example: [{"version":"default","threshold":"2.0"},{"version":"V","threshold":"2.4"}] gives
     * "2.4" when V matches and "2.0" otherwise. A missing field throws JSONException to the
     * caller.
     */
    private String findThresholdValue(String value) throws JSONException {
        JSONArray jsonArray = new JSONArray(value);
        String defaultthreshold = "";
        String thershold;
        for (int i = 0; i < jsonArray.length(); i++) {
            final JSONObject object = jsonArray.getJSONObject(i);
            String version = object.getString("version");
            thershold = object.getString("threshold");
            // Entries named "default" are only remembered, not returned, so a later default entry
            // replaces an earlier one, and an entry that matches the version still wins.
            if (version.equals("default")) {
                defaultthreshold = object.getString("threshold");
            } else {
                // Matching is left to BandVersionManager against the version code reported by
                // RemoteDeviceInfo.
                if (BandVersionManager.isCurrentVersion(RemoteDeviceInfo.INSTANCE.getApplicationVersionCode(), version)) {
                    return thershold;
                }
            }
        }
        // Empty when the array has no default entry and nothing matched; the callers' parseDouble
        // then throws.
        return defaultthreshold;
    }

    /**
     * Sends eight flags to the band in a fixed order. The emergency flags come from
     * mEmergencyConfig and the SIP and storage flags from mGenerealConfig, so the two groups must
     * not be swapped.
     */
    private void handleBandFlags() {
        BandVersionFactory.getInstance().getBandVersionCommunication().setBandFlags(mEmergencyConfig.getShowStartEmergency(),
                mEmergencyConfig.getEmergencyFalling(),
                mEmergencyConfig.getSilentFallingState(),
                mEmergencyConfig.getProbablyFallingState(),
                mGenerealConfig.getIsSipEnabled(),
                mGenerealConfig.getIsSipIndicatorEnabled(),
                mGenerealConfig.getSipStorageEnabled(),
                mGenerealConfig.getFallStorageEnabled());
    }

    /**
     * The band version communication builds the system-flag integer, and the same object sends it
     * on as raw data.
     */
    private void handleBandSystemFlags() {
        int data = BandVersionFactory.getInstance().getBandVersionCommunication().handleBandSystemFlags();
        BandVersionFactory.getInstance().getBandVersionCommunication().sendRAWData(data);
    }

    /**
     * Defaults used when a sync leaves a key out: log button off, wearable "BOTH", one beep,
     * cancel and start shown, emergency call on with an empty number, speaker on. Other settings
     * keep their previous values.
     */
    private void deleteAllCentralConfigValues() {
        getInstance().getGenerealConfig().setShowLog(false);
        CommunicationManager.getInstance().sendEnableLog(false);
        getInstance().getGenerealConfig().setWearableType("BOTH");
        EmergencyManager.getInstance().setEmergencyBeeps(1);
        mEmergencyConfig.setEmergencyShowCancel(true);
        mEmergencyConfig.setEmergencyShowStart(true);
        getInstance().getEmergencyConfig().setMakeEmergencyCall(true);
        getInstance().getEmergencyConfig().setEmergencyCallNumber("");
        getInstance().getEmergencyConfig().setUseSpeaker(true);
    }

    /**
     * Gson writes the list as a JSON string. apply updates the in-memory preferences at once and
     * writes to disk in the background. Mode 0 is the private mode.
     */
    private void storeCentralConfigValues(List<CentralConfigDTO> userConfigs) {
        Gson gson = new Gson();
        String str = gson.toJson(userConfigs);
        SharedPreferences pref = MyApp.instance.getSharedPreferences(PREF_NAME, 0);
        pref.edit().putString(CENTRAL_CONFIG_VALUES, str).apply();
    }

    /**
     * Returns an empty list when nothing was saved; otherwise the saved JSON is turned back into
     * CentralConfigDTO objects.
     */
    public List<CentralConfigDTO> getCentralConfigValues() {
        List<CentralConfigDTO> userConfigs = new ArrayList<>();
        SharedPreferences pref = MyApp.instance.getSharedPreferences(PREF_NAME, 0);
        String string = pref.getString(CENTRAL_CONFIG_VALUES, "");
        // The empty default from getString marks "never saved", so Gson is skipped and the empty
        // list is returned.
        if (!string.equals("")) {
            Gson gson = new Gson();
            userConfigs = gson.fromJson(string, new TypeToken<List<CentralConfigDTO>>() {
            }.getType());
        }
        return userConfigs;
    }

    /**
     * Returns the same object that setUserValues and the band flag step change, so callers see
     * each sync without fetching it again.
     */
    public EmergencyConfig getEmergencyConfig() {
        return mEmergencyConfig;
    }
}
