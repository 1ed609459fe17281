/*
 * Keeps per-user settings in the app's SharedPreferences, reading through MyApp.instance.prefs and
 * writing through MyApp.instance.editor. Each property reads its key on every access and falls
 * back to a default, so nothing is held in memory and the next read sees any saved write.
 * Registration, phone, device and user id writes use commit, which waits for the save; most other
 * writes use apply. Several BaseUserConfig overrides return fixed values or do nothing. The user
 * id is also copied as a string into a second preferences file for older code.
 */
package com.ixrevo.configuration

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrevo.MyApp
import com.ixrevo.services.model.LangCode
import com.ixrevo.watcher.R
import kotlin.Pair
import ixrevo.com.comutils.extensions.editor
import ixrevo.com.comutils.extensions.prefs
import java.util.ArrayList

class UserConfig : BaseUserConfig() {

    companion object {
        @JvmStatic
        val REGISTERED = "REGISTERED"
        @JvmStatic
        val UNREGISTERED = "UNREGISTERED"
        @JvmStatic
        val PENDING = "PENDING"
        const val RIGHT = "RIGHT"
        const val LEFT = "LEFT"

        const val MALE = "MALE"
        const val FEMALE = "FEMALE"

        /**
         * Same key string as JOB_WINDOW, so the running and the plain location job window share
         * one stored value; only the read defaults differ (-1 here, 50 there).
         */
        private const val RUNNING_JOB_WINDOW = "JOB_WINDOW"

        private const val REGISTRATION_STATE_PREF_KEY = "reg_state"
        private const val USER_ID_PREF_KEY = "user_id"
        private const val USER_ID_PREF_KEY_OLD = "uid"
        private const val USER_PHONE_NUMBER_PREF_KEY = "phone_number"
        private const val DEVICE_ID = "device_id"
        private const val USER_WATCH_HAND = "user_watch_hand"
        private const val USER_GENDER = "user_gender"
        private const val USER_DATA_SET = "user_data_set"
        private const val SHARE_LOCATION = "share_location"
        private const val JOB_WINDOW = "JOB_WINDOW"
        private const val BASE_URL = "base_url"
        private const val USER_NOTIFICATIONS = "user_notifications"
        private const val USER_TYPE = "user_type"
        private const val DRINKING_PER_DAY = "drinking_per_day"
        private const val MEDS_PER_DAY = "meds_per_day"
        private const val CUSTOMER_SUPPORT_EMAIL = "CUSTOMER_SUPPORT_EMAIL"
    }

    /**
     * Both parts are needed: the status alone can be REGISTERED while no id is saved, and getLong
     * then gives the default -1.
     */
    val isRegistered: Boolean get() =
            registrationStatus == REGISTERED && userId != -1L

    fun storeRegistrationState(state: String) {
        MyApp.instance.editor.putString(REGISTRATION_STATE_PREF_KEY, state).commit()
    }

    fun storePhoneNumber(number: String) {
        MyApp.instance.editor.putString(USER_PHONE_NUMBER_PREF_KEY, number).commit()
    }

    fun storeDeviceId(deviceId: Long) {
        MyApp.instance.editor.putLong(DEVICE_ID, deviceId).commit()
    }

    val deviceId get() = MyApp.instance.prefs.getLong(DEVICE_ID, -1)

    /**
     * Writes the id twice: as a Long under user_id in the main prefs, and as a string under uid in
     * the older file.
     */
    fun storeUserId(uid: Long) {
        MyApp.instance.editor.putLong(USER_ID_PREF_KEY, uid).commit()
        // This is for old application logic
        sharedOldPreferences().edit().putString(USER_ID_PREF_KEY_OLD, uid.toString()).apply()
    }


    @Deprecated("This is for old application logic")
    private fun sharedOldPreferences(): SharedPreferences {
        // The older file's name is the app_name resource lowercased, so changing that resource
        // changes which file is written.
        val name = MyApp.instance.getString(R.string.app_name).lowercase()
        return MyApp.instance.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    /**
     * A missing key yields UNREGISTERED, so a fresh install counts as unregistered.
     */
    val registrationStatus: String get() =
            MyApp.instance.prefs.getString(REGISTRATION_STATE_PREF_KEY, UNREGISTERED)!!


    override val userId: Long get() =
            MyApp.instance.prefs.getLong(USER_ID_PREF_KEY, -1)


    val userPhoneNumber: String get() =
            MyApp.instance.prefs.getString(USER_PHONE_NUMBER_PREF_KEY, "")!!

    val userWatchHand: String get() = MyApp.instance.prefs.getString(USER_WATCH_HAND, RIGHT)!!

    fun storeUserWatchHand(hand: String) {
        // Only LEFT or RIGHT pass; anything else throws before the write, so a bad value never
        // reaches the prefs.
        if (hand != LEFT && hand != RIGHT) throw IllegalArgumentException("wrong hand value $hand")
        MyApp.instance.editor.putString(USER_WATCH_HAND, hand).apply()
    }


    fun getGender(): String = MyApp.instance.prefs.getString(USER_GENDER, MALE)!!

    fun storeGender(gender: String) {
        // Only MALE or FEMALE pass; reads default to MALE when nothing was stored.
        if (gender != MALE && gender != FEMALE) throw IllegalArgumentException("wrong gender value $gender")
        MyApp.instance.editor.putString(USER_GENDER, gender).apply()
    }

    fun storeUserDataSet() {
        MyApp.instance.editor.putBoolean(USER_DATA_SET, true).apply()
    }

    fun storeUserDataSet(value: Boolean) {
        MyApp.instance.editor.putBoolean(USER_DATA_SET, value).apply()
    }

    val isUserDataStored: Boolean get() {
        return MyApp.instance.prefs.getBoolean(USER_DATA_SET, false)
    }


    fun storeShareLocation(show: Boolean) {
        MyApp.instance.editor.putBoolean(SHARE_LOCATION, show).apply()
    }

    /**
     * Comes from Configuration's surfConfig, not from the share_location key: true exactly when
     * its location is null.
     */
    fun isEnableShareLocation(): Boolean {
        return Configuration.instance.surfConfig.location == null
    }

    override fun isShareLocation(): Boolean = false


    /**
     * Returns 50 until a window has been saved.
     */
    override fun getLocationJobWindow(): Long = MyApp.instance.prefs.getLong(JOB_WINDOW, 50)

    /**
     * Returns the editor with the value put but not saved; the caller must apply or commit it for
     * the value to persist.
     */
    override fun setLocationJobWindow(window: Long): SharedPreferences.Editor = MyApp.instance.editor.putLong(JOB_WINDOW, window)

    fun getRuningLocationJobWindow(): Long = MyApp.instance.prefs.getLong(RUNNING_JOB_WINDOW, -1)

    fun setRuningLocationJobWindow(window: Long): SharedPreferences.Editor = MyApp.instance.editor.putLong(RUNNING_JOB_WINDOW, window)

    fun storeBaseUrl(url: String) {
        if (!url.endsWith("/")) {
            MyApp.instance.editor.putString(BASE_URL, "$url/").apply()
        } else {
            MyApp.instance.editor.putString(BASE_URL, url).apply()
        }
    }

    override fun getCurrency(): Int {
        return 0
    }

    /**
     * The default applies until storeBaseUrl has run.
     */
    val storedBaseUrl: String get() = MyApp.instance.prefs.getString(BASE_URL, "https://app.watcher.example/app/api/v1.0/")!!


    /**
     * Removes only id, phone and registration state, so isRegistered turns false afterwards;
     * device id, hand, gender, user type and the other settings stay.
     */
    fun clear() {
        MyApp.instance.editor
            .remove(USER_ID_PREF_KEY)
            .remove(USER_PHONE_NUMBER_PREF_KEY)
            .remove(REGISTRATION_STATE_PREF_KEY)
            .apply()
    }


    /**
     * The empty default matches none of "FAMILY", "DEVICE" or "HUB", so an unset type makes all
     * three checks false.
     */
    val isFamilyMember: Boolean
        get() = MyApp.instance.prefs.getString(USER_TYPE, "") == "FAMILY"

    val isAidMember: Boolean
        get() = MyApp.instance.prefs.getString(USER_TYPE, "") == "DEVICE"

    val isHUBMember: Boolean
        get() = MyApp.instance.prefs.getString(USER_TYPE, "") == "HUB"

    override var userType: String get() = MyApp.instance.prefs.getString(USER_TYPE, "")!!
        set(type) {
        MyApp.instance.editor.putString(USER_TYPE, type).apply()
    }

    /**
     * Stored as Gson JSON; a missing key reads as the "" default, so both missing and empty give a
     * new empty list.
     */
    var userNotifications: ArrayList<Pair<String, Int>> get() {
        var data = ArrayList<Pair<String, Int>>()
        val notifications = MyApp.instance.prefs.getString(USER_NOTIFICATIONS, "")
        if (notifications == "") return data
        val listType = object : TypeToken<ArrayList<Pair<String, Int>>>() {}.type
        return Gson().fromJson(notifications, listType)

    }

        set(values) {
        // Uses prefs.edit() with commit, so the write finishes before the setter returns.
        var notifications = Gson().toJson(values)
        MyApp.instance.prefs.edit().putString(USER_NOTIFICATIONS, notifications).commit()
    }

    override fun getLangApp(): LangCode? {
        return null
    }

    override fun shouldSendDataToServer(): Boolean {
        return true
    }

    override fun addToNotificationsDb() {

    }

    override fun storeExternalGoal(goal: Int?) {

    }

    fun storeDrinksPerDay(numOfDrinks: Int) {
        MyApp.instance.editor.putInt(DRINKING_PER_DAY, numOfDrinks).apply()
    }

    fun storeMedsPerDay(numOfMeds: Int) {
        MyApp.instance.editor.putInt(MEDS_PER_DAY, numOfMeds).apply()
    }

    /**
     * Defaults are 9 drinks and 3 meds per day until a count is stored.
     */
    fun getDrinksPerDay(): Int = MyApp.instance.prefs.getInt(DRINKING_PER_DAY, 9)

    fun getMedsPerDay(): Int = MyApp.instance.prefs.getInt(MEDS_PER_DAY, 3)


}
