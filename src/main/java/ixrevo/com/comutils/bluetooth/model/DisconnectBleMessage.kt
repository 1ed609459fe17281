/*
 * A BLE message with CommandType.DISCONNECT, no payload and no retry, which draws a new random
 * characteristic UUID for each instance.
 */
package ixrevo.com.comutils.bluetooth.model

import java.util.UUID

import ixrevo.com.comutils.enums.CommandType

class DisconnectBleMessage :
        SmallBLEMessage(characteristicUUID = UUID.randomUUID(),
                text = byteArrayOf(),
                shouldRetry = false,
                commandType = CommandType.DISCONNECT)
