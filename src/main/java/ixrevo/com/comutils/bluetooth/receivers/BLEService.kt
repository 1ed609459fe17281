package ixrevo.com.comutils.bluetooth.receivers

import android.app.AlarmManager

import java.util.concurrent.atomic.AtomicBoolean

internal const val TAG = "BLEService"
internal const val SUCCESS_BYTE = 0x00.toByte()
/**
 * These are the firmware transfer command bytes: start, data and finish.
 */
internal const val FOTA_START_COMMAND = 0x70.toByte()
internal const val FOTA_DATA_COMMAND = 0x71.toByte()
internal const val FOTA_FINISH_COMMAND = 0x72.toByte()
private const val DISCONNECTION_COMMAND = 0x11.toByte()


/**
 * These are the connection state codes, ordered from disconnected to connected.
 */
private const val STATE_DISCONNECTED = 0
private const val STATE_CONNECTING = 1
private const val STATE_CONNECTED = 2


internal var alarmManager: AlarmManager? = null
internal val shouldBeScanning = AtomicBoolean(false)
