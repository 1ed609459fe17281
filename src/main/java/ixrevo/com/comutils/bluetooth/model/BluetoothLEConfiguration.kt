/*
 * Holds the settings for a Bluetooth LE connection as a single value: a required service UUID, an
 * optional device address and name, lists of characteristic UUIDs, transfer sizes, timeouts and a
 * wakeup interval. The primary constructor gives defaults to every field except the two version
 * strings and the service UUID, and passes the version strings on to Configuration. The secondary
 * constructors form a telescoping chain for callers that cannot use Kotlin default arguments, such
 * as Java code, which without @JvmOverloads sees only the full constructor. Each overload takes a
 * leading run of parameters and repeats the primary defaults as literals for the rest, so a
 * changed default has to be changed in every overload too.
 */
package ixrevo.com.comutils.bluetooth.model

import java.util.UUID
import java.util.concurrent.TimeUnit

import ixrevo.com.comutils.bluetooth.extensions.CHARACTERISTIC_CHUNK_UUID

/**
 * As a data class, equals, hashCode, copy and toString cover all sixteen properties, including the
 * mutable deviceAddress, so changing the address of an instance held in a hash set or used as a
 * map key changes its hash. Units differ by field: scanTimeOut is in milliseconds, 30 * 4 = 120
 * seconds giving 120000 ms, retryForFailureInSeconds is in seconds, and the connection timeout and
 * wakeup interval are in minutes. The UUID lists are stored as the same ArrayList objects the
 * caller passed, so later edits to those lists show up here.
 */
data class BluetoothLEConfiguration(
        override val appVersionName: String,
        override val appVersionNumber: String,
        var deviceAddress: String? = null,
        val deviceName: String? = null,
        val serviceUUID: UUID,
        val characteristicsToListen: ArrayList<UUID> = arrayListOf(),
        val characteristicsForLargeNotifications: ArrayList<UUID> = arrayListOf(),
        val characteristicsForReadOnly: ArrayList<UUID> = arrayListOf(),
        val reconnectAfterDFU: Boolean = true,
        val dataTransferCharacteristicUUID: UUID = CHARACTERISTIC_CHUNK_UUID,
        val chunkSize: Int = 1000,
        val retryForFailureInSeconds: Long = 6,
        val mtu: Int = 20,
        val scanTimeOut: Long = TimeUnit.SECONDS.toMillis(30 * 4),
        val connectionTimeoutInMin: Long = 7,
        val wakeupIntervalInMinutes: Long = 10
) : Configuration(appVersionName, appVersionNumber) {

    /**
     * The shortest overload leaves both deviceAddress and deviceName null. A Kotlin call with
     * exactly these three arguments resolves here rather than to the primary constructor, because
     * Kotlin prefers a candidate that needs no default arguments.
     */
    constructor(appVersionName: String, appVersionNumber: String, serviceUUID: UUID)
            : this(appVersionName, appVersionNumber, null, null, serviceUUID, arrayListOf(), arrayListOf(), arrayListOf(), true, CHARACTERISTIC_CHUNK_UUID, 1000, 6, 20, TimeUnit.SECONDS.toMillis(30 * 4), 7, 10)

    /**
     * Adds deviceAddress. From here on, each overload extends the previous one by exactly the next
     * primary parameter in declaration order, so a caller cannot set a later field without also
     * passing every earlier one.
     */
    constructor(appVersionName: String, appVersionNumber: String, deviceAddress: String?, serviceUUID: UUID)
            : this(appVersionName, appVersionNumber, deviceAddress, null, serviceUUID, arrayListOf(), arrayListOf(), arrayListOf(), true, CHARACTERISTIC_CHUNK_UUID, 1000, 6, 20, TimeUnit.SECONDS.toMillis(30 * 4), 7, 10)

    /**
     * Adds deviceName. Address and name are independent, so either may be null while the other is
     * set.
     */
    constructor(appVersionName: String, appVersionNumber: String, deviceAddress: String?, deviceName: String?, serviceUUID: UUID)
            : this(appVersionName, appVersionNumber, deviceAddress, deviceName, serviceUUID, arrayListOf(), arrayListOf(), arrayListOf(), true, CHARACTERISTIC_CHUNK_UUID, 1000, 6, 20, TimeUnit.SECONDS.toMillis(30 * 4), 7, 10)

    /**
     * Adds the listen list. The two lists that follow still get fresh empty ArrayLists, so
     * instances never share those default lists.
     */
    constructor(appVersionName: String, appVersionNumber: String, deviceAddress: String?, deviceName: String?, serviceUUID: UUID, characteristicsToListen: ArrayList<UUID>)
            : this(appVersionName, appVersionNumber, deviceAddress, deviceName, serviceUUID, characteristicsToListen, arrayListOf(), arrayListOf(), true, CHARACTERISTIC_CHUNK_UUID, 1000, 6, 20, TimeUnit.SECONDS.toMillis(30 * 4), 7, 10)

    /**
     * Adds characteristicsForLargeNotifications, passed through as the caller's own list.
     */
    constructor(appVersionName: String, appVersionNumber: String, deviceAddress: String?, deviceName: String?,
                serviceUUID: UUID, characteristicsToListen: ArrayList<UUID>, characteristicsForLargeNotifications: ArrayList<UUID>)
            : this(appVersionName, appVersionNumber, deviceAddress, deviceName, serviceUUID, characteristicsToListen,
            characteristicsForLargeNotifications, arrayListOf(), true, CHARACTERISTIC_CHUNK_UUID, 1000, 6, 20, TimeUnit.SECONDS.toMillis(30 * 4), 7, 10)

    /**
     * Adds characteristicsForReadOnly. All three UUID lists are now supplied by the caller, and
     * the remaining fields still take their defaults.
     */
    constructor(appVersionName: String, appVersionNumber: String, deviceAddress: String?, deviceName: String?,
                serviceUUID: UUID, characteristicsToListen: ArrayList<UUID>, characteristicsForLargeNotifications: ArrayList<UUID>,
                characteristicsForReadOnly: ArrayList<UUID>)
            : this(appVersionName, appVersionNumber, deviceAddress, deviceName, serviceUUID, characteristicsToListen,
            characteristicsForLargeNotifications, characteristicsForReadOnly, true, CHARACTERISTIC_CHUNK_UUID, 1000, 6, 20, TimeUnit.SECONDS.toMillis(30 * 4), 7, 10)

    /**
     * Adds reconnectAfterDFU, which defaults to true in every shorter overload.
     */
    constructor(appVersionName: String, appVersionNumber: String, deviceAddress: String?, deviceName: String?,
                serviceUUID: UUID, characteristicsToListen: ArrayList<UUID>, characteristicsForLargeNotifications: ArrayList<UUID>,
                characteristicsForReadOnly: ArrayList<UUID>, reconnectAfterDFU: Boolean)
            : this(appVersionName, appVersionNumber, deviceAddress, deviceName, serviceUUID, characteristicsToListen,
            characteristicsForLargeNotifications, characteristicsForReadOnly, reconnectAfterDFU, CHARACTERISTIC_CHUNK_UUID, 1000, 6, 20, TimeUnit.SECONDS.toMillis(30 * 4), 7, 10)

    /**
     * Adds dataTransferCharacteristicUUID. Shorter overloads always use the imported
     * CHARACTERISTIC_CHUNK_UUID.
     */
    constructor(appVersionName: String, appVersionNumber: String, deviceAddress: String?, deviceName: String?,
                serviceUUID: UUID, characteristicsToListen: ArrayList<UUID>, characteristicsForLargeNotifications: ArrayList<UUID>,
                characteristicsForReadOnly: ArrayList<UUID>, reconnectAfterDFU: Boolean, dataTransferCharacteristicUUID: UUID)
            : this(appVersionName, appVersionNumber, deviceAddress, deviceName, serviceUUID, characteristicsToListen,
            characteristicsForLargeNotifications, characteristicsForReadOnly, reconnectAfterDFU, dataTransferCharacteristicUUID, 1000, 6, 20, TimeUnit.SECONDS.toMillis(30 * 4), 7, 10)

    /**
     * Adds chunkSize. Shorter overloads fix it at 1000.
     */
    constructor(appVersionName: String, appVersionNumber: String, deviceAddress: String?, deviceName: String?,
                serviceUUID: UUID, characteristicsToListen: ArrayList<UUID>, characteristicsForLargeNotifications: ArrayList<UUID>,
                characteristicsForReadOnly: ArrayList<UUID>, reconnectAfterDFU: Boolean, dataTransferCharacteristicUUID: UUID,
                chunkSize: Int)
            : this(appVersionName, appVersionNumber, deviceAddress, deviceName, serviceUUID, characteristicsToListen,
            characteristicsForLargeNotifications, characteristicsForReadOnly, reconnectAfterDFU, dataTransferCharacteristicUUID, chunkSize, 6, 20, TimeUnit.SECONDS.toMillis(30 * 4), 7, 10)

    /**
     * Adds retryForFailureInSeconds, a count of seconds with a default of 6 in shorter overloads.
     */
    constructor(appVersionName: String, appVersionNumber: String, deviceAddress: String?, deviceName: String?,
                serviceUUID: UUID, characteristicsToListen: ArrayList<UUID>, characteristicsForLargeNotifications: ArrayList<UUID>,
                characteristicsForReadOnly: ArrayList<UUID>, reconnectAfterDFU: Boolean, dataTransferCharacteristicUUID: UUID,
                chunkSize: Int, retryForFailureInSeconds: Long)
            : this(appVersionName, appVersionNumber, deviceAddress, deviceName, serviceUUID, characteristicsToListen,
            characteristicsForLargeNotifications, characteristicsForReadOnly, reconnectAfterDFU, dataTransferCharacteristicUUID, chunkSize, retryForFailureInSeconds, 20, TimeUnit.SECONDS.toMillis(30 * 4), 7, 10)

    /**
     * Adds mtu, which stays 20 in shorter overloads. It is set separately from chunkSize, so a
     * caller can pass any pair of values.
     */
    constructor(appVersionName: String, appVersionNumber: String, deviceAddress: String?, deviceName: String?,
                serviceUUID: UUID, characteristicsToListen: ArrayList<UUID>, characteristicsForLargeNotifications: ArrayList<UUID>,
                characteristicsForReadOnly: ArrayList<UUID>, reconnectAfterDFU: Boolean, dataTransferCharacteristicUUID: UUID,
                chunkSize: Int, retryForFailureInSeconds: Long, mtu: Int)
            : this(appVersionName, appVersionNumber, deviceAddress, deviceName, serviceUUID, characteristicsToListen,
            characteristicsForLargeNotifications, characteristicsForReadOnly, reconnectAfterDFU, dataTransferCharacteristicUUID, chunkSize, retryForFailureInSeconds, mtu, TimeUnit.SECONDS.toMillis(30 * 4), 7, 10)


    /**
     * Adds scanTimeOut, which this overload takes in milliseconds. Passing 120 means 120 ms, not
     * two minutes; the default is 120000.
     */
    constructor(appVersionName: String, appVersionNumber: String, deviceAddress: String?, deviceName: String?,
                serviceUUID: UUID, characteristicsToListen: ArrayList<UUID>, characteristicsForLargeNotifications: ArrayList<UUID>,
                characteristicsForReadOnly: ArrayList<UUID>, reconnectAfterDFU: Boolean, dataTransferCharacteristicUUID: UUID,
                chunkSize: Int, retryForFailureInSeconds: Long, mtu: Int, scanTimeOut: Long)
            : this(appVersionName, appVersionNumber, deviceAddress, deviceName, serviceUUID, characteristicsToListen,
            characteristicsForLargeNotifications, characteristicsForReadOnly, reconnectAfterDFU, dataTransferCharacteristicUUID, chunkSize, retryForFailureInSeconds, mtu, scanTimeOut, 7, 10)

    /**
     * The longest overload, with fifteen parameters, adds connectionTimeoutInMin in minutes. Every
     * secondary constructor passes 10 for wakeupIntervalInMinutes, so only the primary constructor
     * or copy() can set that field.
     */
    constructor(appVersionName: String, appVersionNumber: String, deviceAddress: String?, deviceName: String?,
                serviceUUID: UUID, characteristicsToListen: ArrayList<UUID>, characteristicsForLargeNotifications: ArrayList<UUID>,
                characteristicsForReadOnly: ArrayList<UUID>, reconnectAfterDFU: Boolean, dataTransferCharacteristicUUID: UUID,
                chunkSize: Int, retryForFailureInSeconds: Long, mtu: Int, scanTimeOut: Long, connectionTimeoutInMin: Long)
            : this(appVersionName, appVersionNumber, deviceAddress, deviceName, serviceUUID, characteristicsToListen,
            characteristicsForLargeNotifications, characteristicsForReadOnly, reconnectAfterDFU, dataTransferCharacteristicUUID, chunkSize, retryForFailureInSeconds, mtu, scanTimeOut, connectionTimeoutInMin, 10)

}
