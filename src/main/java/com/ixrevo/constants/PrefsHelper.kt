/*
 * Keeps the app's device and user settings as properties of one object, each read and written
 * through a Storage delegate under a fixed string key. The properties cover band details, units,
 * and each supported Bluetooth device's address, firmware, model, manufacturer, serial, dates and
 * an info-sent flag. A list of "@"-joined strings holds custom device names;
 * pairedCustomBLEDevices parses it, and the add and delete functions rebuild and store the whole
 * list. The has and isBonded checks, and the clear functions, read or reset groups of these
 * properties. Functions with JvmName annotations at the end expose some properties under fixed JVM
 * names.
 */
package com.ixrevo.constants

import com.ixrevo.data.BLEDeviceCustomName
import com.ixrevo.data.UserBandConfig
import com.ixrevo.managers.ble.Constants.AND_PULSE_OXIMETER
import com.ixrevo.managers.ble.Constants.BLEDevice
import com.ixrevo.managers.ble.Constants.BP
import com.ixrevo.managers.ble.Constants.INDIE_GLUCOMETER
import com.ixrevo.managers.ble.Constants.INDIE_PULSE_OXIMETER
import com.ixrevo.managers.ble.Constants.ONETOUCH_VERIO_REFLECT_GLUCOMETER
import com.ixrevo.managers.ble.Constants.WS
import com.ixrevo.managers.ble.Constants.WS_HESLEY
import com.ixrevo.managers.ble.Constants.WS_INDIE
import com.ixrevo.managers.bleManager.CoreBLE.EMDevice
import com.ixrevo.services.model.BandType
import com.ixrevo.services.model.GlucometerUnits
import com.ixrevo.services.model.MeasurementType
import com.ixrevo.services.model.WeightUnits
import com.ixrevo.utils.Storage
import timber.log.Timber
import java.util.Date

object PrefsHelper {
    /**
     * Values in milliseconds
     */
    var andPulseOximeterLastMeasurementTimeMillis = 0L

    /**
     * The key string passed to Storage, not the property name, decides which stored entry is read
     * and written, so editing a key leaves the old value behind under the former key.
     */
    var bandModelNB: String? by Storage("bandModelNB")
    /**
     * Nullable properties declared without a default, such as this one, read as null until a value
     * has been set.
     */
    var bandLastBattery: Int? by Storage("bandLastBattery")
    var bandSerialNB: String? by Storage("bandSerialNB")
    var bandType: BandType? by Storage("bandType")
    var bandFirmwareVersion: String? by Storage("bandFirmwareVersion")
    var bandManufacturerName: String? by Storage("bandManufacturerName")

    /**
     * The key has a prefix the property name lacks, so searches for stored data need the key text
     * itself.
     */
    var isSmokePreferenceFilled: Boolean by Storage("SBIsSmokePreferenceFilled", default = false)
    var weightUnit: WeightUnits? by Storage("weightUnit")
    var glucometerUnit: GlucometerUnits? by Storage("glucometerUnit")

    //WS
    var wsMacAddress: String? by Storage("wsMacAddress")
    var wsFirmwareVersion: String? by Storage("wsFirmwareVersion")
    var wsModelNB: String? by Storage("wsModelNB")
    var wsManufacturerName: String? by Storage("wsManufacturerName")
    var wsSerialNB: String? by Storage("wsSerialNB")
    /**
     * The empty trailing lambda is handed to Storage along with the key and default; which values
     * it receives and when is up to Storage.
     */
    var isWSInfoSent: Boolean by Storage("isWSInfoSent", default = false) { }
    var wsPairingDate: Date? by Storage("wsPairingDate")

    //BP
    var bpMacAddress: String? by Storage("bpMacAddress")
    var bpFirmwareVersion: String? by Storage("bpFirmwareVersion")
    var bpModelNB: String? by Storage("bpModelNB")
    var bpManufacturerName: String? by Storage("bpManufacturerName")
    var bpSerialNB: String? by Storage("bpSerialNB")
    var bpPairingDate: Date? by Storage("bpPairingDate")
    /**
     * Unlike the empty lambdas given to the other info-sent flags, this lambda logs the value it
     * receives, so changes to this flag can show up in the log.
     */
    var isBPInfoSent: Boolean by Storage("isBPInfoSent", default = false) { Timber.i("PrefsHelper isBPInfoSent: $it") }

    //WS Indie
    var wsIndieMacAddress: String? by Storage("wsIndieMacAddress")
    var wsIndieFirmwareVersion: String? by Storage("wsIndieFirmwareVersion")
    var wsIndieModelNB: String? by Storage("wsIndieModelNB")
    var wsIndieManufacturerName: String? by Storage("wsIndieManufacturerName")
    var wsIndieSerialNB: String? by Storage("wsIndieSerialNB")
    var wsIndiePairingDate: Date? by Storage("wsIndiePairingDate")
    var isWSIndieInfoSent: Boolean by Storage("isWSIndieInfoSent", default = false) { }

    //Indie Pulse Oximeter
    var indiePulseOximeterMacAddress: String? by Storage("indiePulseOximeterIndieMacAddress")
    var indiePulseOximeterFirmwareVersion: String? by Storage("indiePulseOximeterIndieFirmwareVersion")
    var indiePulseOximeterModelNB: String? by Storage("indiePulseOximeterIndieModelNB")
    var indiePulseOximeterManufacturerName: String? by Storage("indiePulseOximeterIndieManufacturerName")
    var indiePulseOximeterSerialNB: String? by Storage("indiePulseOximeterIndieSerialNB")
    var indiePulseOximeterPairingDate: Date? by Storage("indiePulseOximeterIndiePairingDate")
    var isIndiePulseOximeterInfoSent: Boolean by Storage("isIndiePulseOximeterIndieInfoSent", default = false) { }

    //And pulse oximeter
    var andPulseOximeterMacAddress: String? by Storage("andPulseOximeterMacAddress")
    var andPulseOximeterFirmwareVersion: String? by Storage("andPulseOximeterFirmwareVersion")
    var andPulseOximeterModelNB: String? by Storage("andPulseOximeterModelNB")
    var andPulseOximeterManufacturerName: String? by Storage("andPulseOximeterManufacturerName")
    var andPulseOximeterSerialNB: String? by Storage("andPulseOximeterSerialNB")
    var andPulseOximeterPairingDate: Date? by Storage("andPulseOximeterPairingDate")
    /**
     * The key drops the leading "is" that the property name has.
     */
    var isAndPulseOximeterInfoSent: Boolean by Storage("andPulseOximeterInfoSent", default = false) { }

    //Indie Bluetooth Glucometer
    var glucometerIndieMacAddress: String? by Storage("glucometerIndieMacAddress")
    var glucometerIndieModelNB: String? by Storage("glucometerIndieModelNB")
    var glucometerIndieManufacturerName: String? by Storage("glucometerIndieManufacturerName")
    var glucometerIndieSerialNB: String? by Storage("glucometerIndieSerialNB")
    var glucometerIndiePairingDate: Date? by Storage("glucometerIndiePairingDate")
    var isGlucometerIndieInfoSent: Boolean by Storage("isGlucometerIndieInfoSent", default = false) { }

    //latest firmware version
    var latestFirmwareVersion: String? by Storage("latestFirmwareVersion")

    //Hesley Weight Scale
    var weightHesleyMacAddress: String? by Storage("weightHesleyMacAddress")
    var weightHesleyModelNB: String? by Storage("weightHesleyModelNB")
    var weightHesleyManufacturerName: String? by Storage("weightHesleyManufacturerName")
    var weightHesleySerialNB: String? by Storage("weightHesleySerialNB")
    var weightHesleyPairingDate: Date? by Storage("weightHesleyPairingDate")

    //OneTouch Verio Reflect Glucometer
    var glucometerOneTouchVerioReflectFirmwareVersion: String? by Storage("glucometerOneTouchVerioReflectFirmwareVersion")
    var glucometerOneTouchVerioReflectMacAddress: String? by Storage("glucometerOneTouchVerioReflectMacAddress")
    var glucometerOneTouchVerioReflectModelNB: String? by Storage("glucometerOneTouchVerioReflectModelNB")
    var glucometerOneTouchVerioReflectManufacturerName: String? by Storage("glucometerOneTouchVerioReflectManufacturerName")
    var glucometerOneTouchVerioReflectSerialNB: String? by Storage("glucometerOneTouchVerioReflectSerialNB")
    var glucometerOneTouchVerioReflectLastValueDate: Date? by Storage("glucometerOneTouchVerioReflectLastValueDate")
    var isGlucometerOneTouchVerioReflectInfoSent: Boolean by Storage("isGlucometerOneTouchVerioReflectInfoSent", default = false) { }
    /**
     * This counter and the next start at 0; clearVerioReflect sets both back to 0, the same value
     * a fresh install reads.
     */
    var glucometerOneTouchVerioReflectSuccessfulRecordsNumber: Int by Storage("glucometerOneTouchVerioReflectSuccessfulRecordsNumber", default = 0)
    var glucometerOneTouchVerioOverallRecordsNumber: Int by Storage("glucometerOneTouchVerioOverallRecordsNumber", default = 0)

    //Accu-chek guide
    var glucometerAccuchekGuideFirmwareVersion: String? by Storage("glucometerAccuchekGuideFirmwareVersion")
    var glucometerAccuchekGuideMacAddress: String? by Storage("glucometerAccuchekGuideMacAddress")
    var glucometerAccuchekGuideModelNB: String? by Storage("glucometerAccuchekGuideModelNB")
    var glucometerAccuchekGuideManufacturerName: String? by Storage("glucometerAccuchekGuideManufacturerName")
    var glucometerAccuchekGuideSerialNB: String? by Storage("glucometerAccuchekGuideSerialNB")
    var glucometerAccuchekGuideLastValueDate: Date? by Storage("glucometerAccuchekGuideLastValueDate")
    var isGlucometerAccuchekGuideInfoSent: Boolean by Storage("isGlucometerAccuchekGuideInfoSent", default = false)
    /**
     * The default of -1 is a value distinct from any record number counted up from zero;
     * clearAccuchekGuide restores the same -1.
     */
    var glucometerAccuchekGuideLastRecord: Int by Storage("glucometerAccuchekGuideLastRecord", default = -1)
    /**
     * The key lacks the "Utc" suffix of the property name, so the stored entry is found under the
     * shorter name.
     */
    var glucometerAccuchekLastMeasurementDateUtc: Date? by Storage("glucometerAccuchekLastMeasurementDate")

    //Hesley Weight
    var hesleyWSLastActivity: Date? by Storage("hesleyLastPlayButtonPressed")
    var isHesleyWeightPlaying: Boolean by Storage("isHesleyWeightPlaying", default = false)
    var isHesleyWeightInfoSent: Boolean by Storage("isHesleyWeightInfoSent", default = false) { }

    //User Band Config
    var userBandConfig: UserBandConfig? by Storage("userBandConfig")

    /**
     * List of strings separated by @ following schema: custom name, device value and serial number
     */
    private var pairedCustomDevices: List<String> by Storage("sbBLEDeviceCustomName", default = arrayListOf<String>())

    /**
     * Extract data from pairedCustomDevices and return strong typed ones
     */
    val pairedCustomBLEDevices: List<BLEDeviceCustomName>
        get() {
            // Each read of this property parses the whole stored list again, so a caller looping
            // over it should keep the result instead of calling the getter repeatedly.
            Timber.i("PrefsHelper pairedCustomBLEDevices getter")
            return pairedCustomDevices.map {
                Timber.i("PrefsHelper pairedCustomDevices ${it}")
                // Each entry must split into at least three parts. The last two parts are the
                // device and serial, and any earlier parts form the name, which may contain "@".
                val parts = it.split("@")
                // Example: the entry "My@Scale@WS@123" splits into [My, Scale, WS, 123], so name
                // is "My@Scale", device is "WS" and identifier is "123". An entry with exactly two
                // parts gets an empty name.
                val name = parts.dropLast(2).joinToString("@")
                // Destructuring the last two parts throws IndexOutOfBoundsException when an entry
                // holds no "@" at all, because the list then has one element.
                val (device, identifier) = parts.takeLast(2)
                // The !! throws a NullPointerException, ending the whole getter, if BLEDevice.init
                // returns null for the device part of any single entry.
                BLEDeviceCustomName(name, BLEDevice.init(device)!!, identifier)
            }
        }

    /**
     * Picks the device types that match the measurement, then returns the custom name of the first
     * stored entry, in list order, whose device maps to one of them. Example: for WEIGHT with a
     * WS_INDIE entry named "Bath" first in the list, the result is "Bath". HEARTRATE and
     * THERMOMETER yield no list, and both they and a missing match return the four-letter string
     * "null", not a Kotlin null.
     */
    fun getThirdPartyDeviceIdentifierByMeasurementType(measurementType: MeasurementType): String =
        when (measurementType) {
            MeasurementType.BLOODPRESSURE -> listOf(EMDevice.BP)
            MeasurementType.HEARTRATE -> null
            MeasurementType.WEIGHT -> listOf(EMDevice.WS, EMDevice.WS_HESLEY, EMDevice.WS_INDIE)
            MeasurementType.THERMOMETER -> null
            MeasurementType.SPO2 -> listOf(EMDevice.AND_PULSE_OXIMETER, EMDevice.INDIE_PULSE_OXIMETER)
            MeasurementType.GLUCOMETER -> listOf(EMDevice.INDIE_GLUCOMETER, EMDevice.ONETOUCH_VERIO_REFLECT_GLUCOMETER)
        }?.let { devices ->
            pairedCustomBLEDevices.find { devices.contains(it.device.emDevice) }?.name
        } ?: "null"

    /**
     * Add a custom name to local storage
     */
    fun addPairedCustomDevices(device: BLEDeviceCustomName) {
        Timber.i("PrefsHelper addPairedCustomDevices ${device.name}")
        // mutableSetOf keeps insertion order, so old entries keep their positions and the new one
        // goes last. An entry identical to a stored one, character for character, is not added
        // twice, but a new name for an existing serial adds a second entry.
        val set = mutableSetOf<String>()
        set.addAll(pairedCustomDevices)
        // The stored form puts the name first and serial last. Parsing relies on device and serial
        // holding no "@", while the name may hold one.
        set.add("${device.name}@${device.device.value}@${device.serialNB}")
        // The whole list is written back in one assignment, so every call stores the full list
        // again rather than adding a single item.
        pairedCustomDevices = set.toMutableList()
    }

    /**
     * Deletes a custom name based on a serial number
     */
    fun deletePairedCustomDeviceBy(serialNB: String?) {
        // A null serial returns before anything is read or written, so the stored list stays as it
        // was.
        if (serialNB == null) return
        // Only entries whose serial field, the part after the last "@", equals the serial are removed.
        val newArr = pairedCustomDevices.filter { it.substringAfterLast("@") != serialNB }
        Timber.i("PrefsHelper deletePairedCustomDeviceBy ${serialNB} newArr:${newArr.joinToString()}")
        pairedCustomDevices = newArr
    }

    /**
     * Delete all data stored in pairedCustomDevices
     */
    fun deleteAllPairedCustomDevices() {
        Timber.i("PrefsHelper deleteAllPairedCustomDevices")
        // Writing an empty list, rather than null, keeps the property a list that later reads and
        // filters can use.
        pairedCustomDevices = arrayListOf<String>()
    }

    /**
     * The paired checks use the info-sent flags, not addresses, so a device with a stored address
     * but an unset flag counts as unpaired here.
     */
    fun hasAPairedWeightScale(): Boolean =
        isHesleyWeightInfoSent || isWSIndieInfoSent || isWSInfoSent

    fun hasAPairedOximeter(): Boolean =
        isIndiePulseOximeterInfoSent || isAndPulseOximeterInfoSent

    fun hasAPairedGlucometer(): Boolean =
        isGlucometerIndieInfoSent || isGlucometerAccuchekGuideInfoSent || isGlucometerOneTouchVerioReflectInfoSent

    /**
     * This check uses the stored MAC addresses of the nine listed devices; setting any one of them
     * non-null makes it true, whatever the info-sent flags say.
     */
    val isBondedToAnyThirdParty
        get() = andPulseOximeterMacAddress != null || bpMacAddress != null || wsMacAddress != null || wsIndieMacAddress != null || indiePulseOximeterMacAddress != null || glucometerIndieMacAddress != null || weightHesleyMacAddress != null || glucometerAccuchekGuideMacAddress != null || glucometerOneTouchVerioReflectMacAddress != null

    /**
     * Resets units, the smoke flag, and the WS, BP, WS Indie, Indie pulse oximeter, Indie
     * glucometer and Hesley groups, plus latest firmware, band config and the custom-name list.
     * Band model, battery, serial, type, firmware and manufacturer are left as they are, as are
     * all andPulseOximeter fields. The Verio Reflect and Accu-chek entries are also left here;
     * they have their own clear functions.
     */
    fun clear() {
        isSmokePreferenceFilled = false
        weightUnit = null
        glucometerUnit = null

        wsMacAddress = null
        wsFirmwareVersion = null
        wsModelNB = null
        wsManufacturerName = null
        wsSerialNB = null
        // Info-sent flags go back to false, the same value as their Storage default, rather than
        // to null.
        isWSInfoSent = false
        wsPairingDate = null

        isBPInfoSent = false
        bpMacAddress = null
        bpFirmwareVersion = null
        bpModelNB = null
        bpManufacturerName = null
        bpSerialNB = null
        bpPairingDate = null

        wsIndieMacAddress = null
        wsIndieFirmwareVersion = null
        wsIndieModelNB = null
        wsIndieManufacturerName = null
        wsIndieSerialNB = null
        wsIndiePairingDate = null
        isWSIndieInfoSent = false

        indiePulseOximeterMacAddress = null
        indiePulseOximeterFirmwareVersion = null
        indiePulseOximeterModelNB = null
        indiePulseOximeterManufacturerName = null
        indiePulseOximeterSerialNB = null
        indiePulseOximeterPairingDate = null
        isIndiePulseOximeterInfoSent = false

        glucometerIndieMacAddress = null

        glucometerIndieModelNB = null
        glucometerIndieManufacturerName = null
        glucometerIndieSerialNB = null
        glucometerIndiePairingDate = null
        isGlucometerIndieInfoSent = false

        latestFirmwareVersion = null

        weightHesleyMacAddress = null
        weightHesleyModelNB = null
        weightHesleyManufacturerName = null
        weightHesleySerialNB = null
        weightHesleyPairingDate = null
        isHesleyWeightInfoSent = false
        isHesleyWeightPlaying = false
        hesleyWSLastActivity = null

        userBandConfig = null

        // Custom names go last and through the same function the rest of the code uses, so the
        // list becomes an empty list, not null.
        deleteAllPairedCustomDevices()
    }

    /**
     * Sets every Verio Reflect property back to its declared default: null for text and dates,
     * false for the flag and 0 for both counters.
     */
    fun clearVerioReflect() {
        glucometerOneTouchVerioReflectModelNB = null
        glucometerOneTouchVerioReflectSerialNB = null
        glucometerOneTouchVerioReflectManufacturerName = null
        glucometerOneTouchVerioReflectLastValueDate = null
        glucometerOneTouchVerioReflectMacAddress = null
        isGlucometerOneTouchVerioReflectInfoSent = false
        glucometerOneTouchVerioReflectSuccessfulRecordsNumber = 0
        glucometerOneTouchVerioOverallRecordsNumber = 0
        glucometerOneTouchVerioReflectFirmwareVersion = null
    }

    /**
     * Sets every Accu-chek Guide property back to its declared default, including -1 for the last
     * record, so later reads match a device never paired.
     */
    fun clearAccuchekGuide() {
        glucometerAccuchekGuideLastRecord = -1
        glucometerAccuchekGuideModelNB = null
        glucometerAccuchekGuideSerialNB = null
        glucometerAccuchekGuideManufacturerName = null
        glucometerAccuchekGuideLastValueDate = null
        glucometerAccuchekGuideMacAddress = null
        isGlucometerAccuchekGuideInfoSent = false
        glucometerAccuchekGuideFirmwareVersion = null
        glucometerAccuchekLastMeasurementDateUtc = null
    }

    // The getter and setter forms some Kotlin callers use. The JVM names keep them apart from the
    // property accessors Java sees.
    @JvmName("bpMacAddressValue") fun getBpMacAddress() = bpMacAddress
    @JvmName("wsMacAddressValue") fun getWsMacAddress() = wsMacAddress
    @JvmName("wsIndieMacAddressValue") fun getWsIndieMacAddress() = wsIndieMacAddress
    @JvmName("indiePulseOximeterMacAddressValue") fun getIndiePulseOximeterMacAddress() = indiePulseOximeterMacAddress
    @JvmName("glucometerIndieMacAddressValue") fun getGlucometerIndieMacAddress() = glucometerIndieMacAddress
    @JvmName("glucometerOneTouchVerioReflectMacAddressValue") fun getGlucometerOneTouchVerioReflectMacAddress() = glucometerOneTouchVerioReflectMacAddress
    @JvmName("glucometerAccuchekGuideMacAddressValue") fun getGlucometerAccuchekGuideMacAddress() = glucometerAccuchekGuideMacAddress
    @JvmName("andPulseOximeterMacAddressValue") fun getAndPulseOximeterMacAddress() = andPulseOximeterMacAddress
    @JvmName("weightHesleyMacAddressValue") fun getWeightHesleyMacAddress() = weightHesleyMacAddress
    /**
     * This returns the plain in-memory field, which every process start sets to 0L, since it has
     * no Storage delegate.
     */
    @JvmName("andPulseOximeterLastMeasurementTimeMillisValue") fun getAndPulseOximeterLastMeasurementTimeMillis() = andPulseOximeterLastMeasurementTimeMillis
    @JvmName("hesleyWSLastActivityValue") fun getHesleyWSLastActivity() = hesleyWSLastActivity
    /**
     * The two setters write through the same delegated properties the getters read, so a value set
     * here is what later reads return.
     */
    @JvmName("hesleyWSLastActivityUpdate") fun setHesleyWSLastActivity(date: Date?) { hesleyWSLastActivity = date }
    @JvmName("hesleyWeightPlayingUpdate") fun setHesleyWeightPlaying(playing: Boolean) { isHesleyWeightPlaying = playing }
    /**
     * Each call runs the full parsing getter, with its logging and possible exceptions on bad
     * entries.
     */
    @JvmName("pairedCustomBLEDevicesValue") fun getPairedCustomBLEDevices() = pairedCustomBLEDevices
    @JvmName("glucometerUnitValue") fun getGlucometerUnit() = glucometerUnit
    @JvmName("weightUnitValue") fun getWeightUnit() = weightUnit
    /**
     * Reads the address-based check, not any info-sent flag.
     */
    @JvmName("bondedToAnyThirdPartyValue") fun isBondedToAnyThirdParty() = isBondedToAnyThirdParty
    @JvmName("bpInfoSentValue") fun isBPInfoSent() = isBPInfoSent
    @JvmName("wsInfoSentValue") fun isWSInfoSent() = isWSInfoSent
    @JvmName("wsIndieInfoSentValue") fun isWSIndieInfoSent() = isWSIndieInfoSent
    @JvmName("andPulseOximeterInfoSentValue") fun isAndPulseOximeterInfoSent() = isAndPulseOximeterInfoSent
    @JvmName("indiePulseOximeterInfoSentValue") fun isIndiePulseOximeterInfoSent() = isIndiePulseOximeterInfoSent
    @JvmName("hesleyWeightInfoSentValue") fun isHesleyWeightInfoSent() = isHesleyWeightInfoSent
    @JvmName("hesleyWeightPlayingValue") fun isHesleyWeightPlaying() = isHesleyWeightPlaying
    @JvmName("glucometerIndieInfoSentValue") fun isGlucometerIndieInfoSent() = isGlucometerIndieInfoSent
    @JvmName("glucometerOneTouchVerioReflectInfoSentValue") fun isGlucometerOneTouchVerioReflectInfoSent() = isGlucometerOneTouchVerioReflectInfoSent
    @JvmName("glucometerAccuchekGuideInfoSentValue") fun isGlucometerAccuchekGuideInfoSent() = isGlucometerAccuchekGuideInfoSent
    /**
     * This property and the next forward get and set to the matching is-prefixed flag, so both
     * names read and write the same stored key. The accessor JvmNames differ from those of the
     * functions above so the names do not clash on the JVM.
     */
    var glucometerAccuchekGuideInfoSent: Boolean
        @JvmName("glucometerAccuchekGuideInfoSentFlag") get() = isGlucometerAccuchekGuideInfoSent
        @JvmName("glucometerAccuchekGuideInfoSentUpdate") set(value) { isGlucometerAccuchekGuideInfoSent = value }
    var glucometerIndieInfoSent: Boolean
        @JvmName("glucometerIndieInfoSentFlag") get() = isGlucometerIndieInfoSent
        @JvmName("glucometerIndieInfoSentUpdate") set(value) { isGlucometerIndieInfoSent = value }
}
