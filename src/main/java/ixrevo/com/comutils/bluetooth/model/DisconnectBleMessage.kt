package ixrevo.com.comutils.bluetooth.model

import java.util.UUID

import ixrevo.com.comutils.enums.CommandType

/**
 * Carries no payload and is never retried. Each instance gets a new random UUID.
 */
class DisconnectBleMessage :
        SmallBLEMessage(id = UUID.randomUUID(),
                content = byteArrayOf(),
                shouldRetry = false,
                type = CommandType.DISCONNECT)
