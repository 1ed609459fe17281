/*
 * Holds emergency settings as in-memory fields backed by a private preferences file. The
 * constructor calls loadDataFromPrefs once, so getters return cached fields and do not re-read
 * storage. Each setter updates its field first and then writes the same value through one of the
 * storeToPrefs overloads. Values written to the same file by other code are seen only after
 * loadDataFromPrefs is called again.
 */
package com.ixrevo.configuration;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixrevo.MyApp;

import timber.log.Timber;

public class EmergencyConfig {

  private static final String EMERGENCY_FALLING_STATE = "emergency_falling_state";
  private static final String EMERGENCY_SILENT_FALLING_STATE = "emergency_silent_falling_state";

  private boolean fallingEnabled;
  private boolean silentFallingEnabled;

  public static final String EMERGENCY_AUDIO_WANDERING = "emergency_audio_wandering";
  public static final String EMERGENCY_AUDIO_FALLING = "emergency_audio_falling";
  public static final String EMERGENCY_AUDIO_GENERAL = "emergency_audio_general";

  /**
   * Public, unlike most keys here; probablyFallingEnabled is stored and loaded under it.
   */
  public static final String EMERGENCY_PROBABLY_FALLING_STATE = "probably_falling_state";
  private boolean probablyFallingEnabled;

  private static final String EMERGENCY_SHOW_CANCEL = "emergency_show_cancel";

  /**
   * False on first load, when the key has never been written.
   */
  public boolean getShowCancelEmergency() {
    return showCancelEmergency;
  }

  private boolean showCancelEmergency;

  private static final String EMERGENCY_MAKE_CALL = "emergency_make_call";
  public static final String SHOW_CALL_BUTTON = "show_call_button";
  private boolean makeEmergencyCall;
  private boolean showCallButton;
  private boolean emergencyWakelock;

  private static final String EMERGENCY_USE_SPEAKER = "emergency_use_speaker";
  private boolean useSpeaker;

  private static final String EMERGENCY_CALL_NUMBER = "emergency_call_number";
  private String emergencyCallNumber;

  private static final String EMERGENCY_SHOW_START = "emergency_show_start";
  private static final String EMERGENCY_WAKELOCK = "emergency_wakelock";

  private static final String NORMAL_LOCATION_INTERVAL = "normal_location_interval";
  private static final String EMERGENCY_LOCATION_INTERVAL = "emergency_location_interval";
  private int normalLocationInterval;
  private boolean showStartEmergency;

  /**
   * The field is updated before the write is queued, so a getter called right after returns the
   * new value even though apply writes to disk in the background.
   */
  public void setMakeEmergencyCall(boolean makeEmergencyCall) {
    this.makeEmergencyCall = makeEmergencyCall;
    storeToPrefs(MyApp.instance, EMERGENCY_MAKE_CALL, makeEmergencyCall);
  }

  public void setShowCallButton(boolean showCallButton) {
    this.showCallButton = showCallButton;
    storeToPrefs(MyApp.instance, SHOW_CALL_BUTTON, showCallButton);
  }

  /**
   * True by default on first load, unlike makeEmergencyCall, which defaults to false.
   */
  public boolean isShowingCallButton() {
    return showCallButton;
  }

  public boolean getEmergencyMakeCall() {
    return makeEmergencyCall;
  }

  public boolean getUseSpeaker() {
    return useSpeaker;
  }


  /**
   * Returns an empty string rather than null when no number was ever saved, because of the load
   * default.
   */
  public String getEmergencyNumber() {
    return emergencyCallNumber;
  }

  public void setUseSpeaker(boolean useSpeaker) {
    this.useSpeaker = useSpeaker;
    storeToPrefs(MyApp.instance, EMERGENCY_USE_SPEAKER, useSpeaker);
  }

  public boolean getEmergencyWakelock() {
    return emergencyWakelock;
  }

  public void setUseEmergencyWakeLock(boolean emergencyWakeLock) {
    this.emergencyWakelock = emergencyWakeLock;
    storeToPrefs(MyApp.instance, EMERGENCY_WAKELOCK, emergencyWakeLock);
  }

  public void setEmergencyCallNumber(String number) {
    this.emergencyCallNumber = number;
    storeToPrefs(MyApp.instance, EMERGENCY_CALL_NUMBER, number);
  }

  public void setEmergencyShowCancel(boolean show) {
    this.showCancelEmergency = show;
    storeToPrefs(MyApp.instance, EMERGENCY_SHOW_CANCEL, show);
  }

  public void setEmergencyShowStart(boolean show) {
    this.showStartEmergency = show;
    storeToPrefs(MyApp.instance, EMERGENCY_SHOW_START, show);
  }

  /**
   * Falling, silent falling and probably falling are independent toggles; setting one does not
   * change the others.
   */
  public void setEmergencyFalling(boolean fallingState) {
    this.fallingEnabled = fallingState;
    storeToPrefs(MyApp.instance, EMERGENCY_FALLING_STATE, fallingState);
  }

  public void setProbablyFalling(boolean fallingState) {
    this.probablyFallingEnabled = fallingState;
    storeToPrefs(MyApp.instance, EMERGENCY_PROBABLY_FALLING_STATE, fallingState);
  }

  public boolean getProbablyFallingState() {
    return probablyFallingEnabled;
  }

  public void setSilentFalling(boolean fallingState) {
    this.silentFallingEnabled = fallingState;
    storeToPrefs(MyApp.instance, EMERGENCY_SILENT_FALLING_STATE, silentFallingEnabled);
  }

  public boolean getSilentFallingState() {
    return silentFallingEnabled;
  }

  public boolean getEmergencyFalling() {
    return fallingEnabled;
  }

  /**
   * Each overload opens its own editor and applies one entry, so several setter calls in a row
   * queue separate writes rather than one batch.
   */
  private void storeToPrefs(Context context, String prefName, boolean value) {
    SharedPreferences.Editor editor = context.getSharedPreferences("safebeing", Context.MODE_PRIVATE).edit();
    editor.putBoolean(prefName, value);
    editor.apply();
  }

  private void storeToPrefs(Context context, String prefName, String value) {
    SharedPreferences.Editor editor = context.getSharedPreferences("safebeing", Context.MODE_PRIVATE).edit();
    editor.putString(prefName, value);
    editor.apply();
  }

  private void storeToPrefs(Context context, String prefName, int value) {
    SharedPreferences.Editor editor = context.getSharedPreferences("safebeing", Context.MODE_PRIVATE).edit();
    editor.putInt(prefName, value);
    editor.apply();
  }

  public int getNormalLocationInterval() {
    return normalLocationInterval;
  }


  public void setNormalLocationInterval(int normalLocationInterval) {
    this.normalLocationInterval = normalLocationInterval;
    storeToPrefs(MyApp.instance, NORMAL_LOCATION_INTERVAL, normalLocationInterval);
  }

  public boolean getShowStartEmergency() {
    return showStartEmergency;
  }

  private int emergencyLocationInterval;

  private String endEmergencySoundUrl;

  private String startEmergencySoundUrl;

  /**
   * Constant file names; START_EMERGENCY_SOUND is also the preferences key under which
   * startEmergencySoundUrl is saved and loaded.
   */
  public final static String START_EMERGENCY_SOUND = "start.mp3";

  public final static String END_EMERGENCY_SOUND = "end.mp3";

  public final static String THIRD_PARTY_SESSION_SOUND = "third_party_sound.mp3";

  public static final String EMERGENCY_START_AUDIO_PATH = "emergency_start_audio_path";
  private static final String EMERGENCY_END_AUDIO_PATH = "emergency_end_audio_path";

  /**
   * Loading happens here at construction through the application instance, so MyApp.instance must
   * already be set when this object is created.
   */
  public EmergencyConfig() {
    loadDataFromPrefs(MyApp.instance);
  }

  /**
   * Refreshes every cached field from storage, and keys never written yield the defaults given
   * here. For example, on a fresh install normalLocationInterval is 300 and
   * emergencyLocationInterval is 30. showStartEmergency, showCallButton and fallingEnabled are
   * true, and the other booleans are false.
   */
  public void loadDataFromPrefs(Context context) {
    SharedPreferences sharedPreferences = context.getSharedPreferences("safebeing", Context.MODE_PRIVATE);
    normalLocationInterval = sharedPreferences.getInt(NORMAL_LOCATION_INTERVAL, 300);
    emergencyLocationInterval = sharedPreferences.getInt(EMERGENCY_LOCATION_INTERVAL, 30);
    showCancelEmergency = sharedPreferences.getBoolean(EMERGENCY_SHOW_CANCEL, false);
    showStartEmergency = sharedPreferences.getBoolean(EMERGENCY_SHOW_START, true);
    makeEmergencyCall = sharedPreferences.getBoolean(EMERGENCY_MAKE_CALL, false);
    useSpeaker = sharedPreferences.getBoolean(EMERGENCY_USE_SPEAKER, false);
    emergencyCallNumber = sharedPreferences.getString(EMERGENCY_CALL_NUMBER, "");
    emergencyWakelock = sharedPreferences.getBoolean(EMERGENCY_WAKELOCK, false);
    // The end path is read under EMERGENCY_END_AUDIO_PATH and the start path under
    // START_EMERGENCY_SOUND; each matches the key its setter writes, so load and save stay paired.
    endEmergencySoundUrl = sharedPreferences.getString(EMERGENCY_END_AUDIO_PATH, "");
    startEmergencySoundUrl = sharedPreferences.getString(START_EMERGENCY_SOUND, "");
    showCallButton = sharedPreferences.getBoolean(SHOW_CALL_BUTTON, true);
    fallingEnabled = sharedPreferences.getBoolean(EMERGENCY_FALLING_STATE, true);
    silentFallingEnabled = sharedPreferences.getBoolean(EMERGENCY_SILENT_FALLING_STATE, false);
    probablyFallingEnabled = sharedPreferences.getBoolean(EMERGENCY_PROBABLY_FALLING_STATE, false);
  }

  /**
   * Logs the new value, then caches and persists it like the other setters.
   */
  public void setEmergencyLocationInterval(int emergencyLocationInterval) {
    Timber.i("EmergencyConfig setEmergencyLocationInterval %s", emergencyLocationInterval);
    this.emergencyLocationInterval = emergencyLocationInterval;
    storeToPrefs(MyApp.instance, EMERGENCY_LOCATION_INTERVAL, emergencyLocationInterval);
  }

  public void setEndEmergencySoundUrl(String endEmergencySoundUrl) {
    this.endEmergencySoundUrl = endEmergencySoundUrl;
    storeToPrefs(MyApp.instance, EMERGENCY_END_AUDIO_PATH, endEmergencySoundUrl);
  }

  public String getEndEmergencySoundUrl() {
    return endEmergencySoundUrl;
  }

  /**
   * Persisted under START_EMERGENCY_SOUND, the same key loadDataFromPrefs reads, not under
   * EMERGENCY_START_AUDIO_PATH.
   */
  public void setStartEmergencySoundUrl(String startEmergencySoundUrl) {
    this.startEmergencySoundUrl = startEmergencySoundUrl;
    storeToPrefs(MyApp.instance, START_EMERGENCY_SOUND, startEmergencySoundUrl);
  }

  public String getStartEmergencySoundUrl() {
    return startEmergencySoundUrl;
  }
}
