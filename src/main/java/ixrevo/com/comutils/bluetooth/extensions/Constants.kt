/*
 * Collects the strings and Bluetooth LE UUIDs that the bluetooth code shares. These are
 * package-prefixed intent action names, short unprefixed status and key strings, and the UUIDs of
 * a custom service and its characteristics. The standard Battery and Device Information services
 * and the notification descriptor are also included.
 */
package ixrevo.com.comutils.bluetooth.extensions

import java.util.UUID

// Actions
const val ACTION_ACTIVITY_RESUME = "com.ixrevo.bandconnection.ACTION_ACTIVITY_RESUME"
/**
 * Every action value except ACTION_CONNECTION_LOST starts with com.ixrevo.bandconnection.
 */
const val ACTION_ADVERTISING_FINISHED_NO_RESULT = "com.ixrevo.bandconnection.ACTION_ADVERTISING_FINISHED_NO_RESULT"
const val ACTION_BLUETOOTH_OFF = "com.ixrevo.bandconnection.ACTION_BLUETOOTH_OFF"
const val ACTION_BLUETOOTH_ON = "com.ixrevo.bandconnection.ACTION_BLUETOOTH_ON"
const val ACTION_DEVICE_BATTERY = "com.ixrevo.bandconnection.DEVICE_BATTERY"
const val ACTION_DEVICE_CONNECTED = "com.ixrevo.bandconnection.DEVICE_CONNECTED"
const val ACTION_DEVICE_DISCONNECTED = "com.ixrevo.bandconnection.DEVICE_DISCONNECTED"
const val ACTION_DEVICE_FOUND = "com.ixrevo.bandconnection.DEVICE_FOUND"
const val ACTION_DEVICE_SERVICE_DISCOVERED = "com.ixrevo.bandconnection.DEVICE_SERVICE_DISCOVERED"
const val ACTION_DEVICE_STATUS = "com.ixrevo.bandconnection.DEVICE_STATUS"
const val ACTION_FORGET = "com.ixrevo.bandconnection.ACTION_FORGET"
const val ACTION_GATT_133_START_SCAN = "com.ixrevo.bandconnection.ACTION_GATT_133_START_SCAN"
const val ACTION_PHONE_IS_READY = "com.ixrevo.bandconnection.ACTION_PHONE_IS_READY"
const val ACTION_SCAN = "com.ixrevo.bandconnection.ACTION_SCAN"
const val ACTION_START_FOTA = "com.ixrevo.bandconnection.ACTION_START_FOTA"
const val ACTION_STOP_SCAN = "com.ixrevo.bandconnection.ACTION_STOP_SCAN"
/**
 * This value has no package prefix, so any sender or filter must use exactly this string.
 */
const val ACTION_CONNECTION_LOST = "connection_lost"

/**
 * Each value from here to STATUS_EXTRA is distinct, so string comparison can tell any two of them
 * apart.
 */
const val ADVERTISING_FINISHED_NO_RESULT = "ADVERTISING_FINISHED_NO_RESULT"
const val BAND_ADDRESS = "band_address"
const val BLUETOOTH_OFF = "BLUETOOTH_OFF"
const val BLUETOOTH_ON = "BLUETOOTH_ON"
const val BYTES_LIST = "bytes_list"
const val DEVICE_BATTERY_LEVEL = "DEVICE_BATTERY_LEVEL"
const val DEVICE_CONNECTED = "DEVICE_CONNECTED"
const val DEVICE_DISCONNECTED = "DEVICE_DISCONNECTED"
const val DEVICE_FOUND = "DEVICE_FOUND"
const val DEVICE_STATUS = "DEVICE_STATUS"
const val GATT_133_START_SCAN = "GATT_133_START_SCAN"
const val LEVEL_EXTRA = "LEVEL"
const val PATH = "PATH"
const val PHONE_RESTARTED = "PHONE_RESTARTED"
const val SERVICE_DISCOVERED = "SERVICE_DISCOVERED"
const val START_FOTA = "START_FOTA"
const val STATUS_EXTRA = "STATUS"

/**
 * This is a custom 128-bit UUID and does not follow the Bluetooth base-UUID pattern of the
 * standard entries below.
 */
val SERVICE_UUID = UUID.fromString("795090c7-420d-4048-a24e-18e60180e23c")
/**
 * Standard entries embed a 16-bit assigned number in the Bluetooth base UUID
 * 0000xxxx-0000-1000-8000-00805F9B34FB. Here 0x180F is the Battery Service, and 0x2A19 on the next
 * line is its Battery Level characteristic.
 */
val BATTERY_SERVICE_UUID: UUID = UUID.fromString("0000180F-0000-1000-8000-00805f9b34fb")
val BATTERY_LEVEL_CHARACTERISTICS: UUID = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb")

/**
 * The read and write characteristics differ only in the first group, 0002 versus 0001.
 * UUID.fromString accepts both hex cases, so the mixed case here does not affect equality.
 */
val READ_CHARACTERISTICS: UUID = UUID.fromString("563F0002-7469-7853-6D6F-6B6542656174")
val WRITE_CHARACTERISTICS: UUID = UUID.fromString("563F0001-7469-7853-6D6F-6B6542656174")

/**
 * 0x180A is the standard Device Information service. The six characteristics 0x2A24 through 0x2A29
 * below are the standard ones defined for it.
 */
val DEVICE_INFO_UUID: UUID = UUID.fromString("0000180A-0000-1000-8000-00805f9b34fb")
val DEVICE_INFO_MANUFACTURE_NAME_UUID: UUID = UUID.fromString("00002A29-0000-1000-8000-00805f9b34fb")
val DEVICE_INFO_MODEL_NUMBER_UUID: UUID = UUID.fromString("00002A24-0000-1000-8000-00805f9b34fb")
val DEVICE_INFO_SERIAL_NUMBER_STRING_UUID: UUID = UUID.fromString("00002A25-0000-1000-8000-00805f9b34fb")
val DEVICE_REVISION_STRING_UUID: UUID = UUID.fromString("00002A26-0000-1000-8000-00805f9b34fb")
val DEVICE_HARDWARE_STRING_UUID: UUID = UUID.fromString("00002A27-0000-1000-8000-00805f9b34fb")
val DEVICE_API_REVISION_STRING_UUID: UUID = UUID.fromString("00002A28-0000-1000-8000-00805f9b34fb")

/**
 * The two chunk characteristics share every group except the first.
 */
val CHARACTERISTIC_CHUNK_UUID: UUID = UUID.fromString("6cc1ca6e-f46a-11e7-8c3f-9a214cf093ae")
val CHARACTERISTIC_CHUNK_RECEIVE_UUID: UUID = UUID.fromString("6cc1d04a-f46a-11e7-8c3f-9a214cf093ae")
/**
 * 0x2902 is the standard Client Characteristic Configuration descriptor. A client writes it on the
 * device to turn on notifications or indications for a characteristic.
 */
val DESCRIPTOR_CONFIG_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
