/*
 * Declares the type, timestamp and row count shared by implementers such as HeartbeatFile.
 */
package com.ixrevo.services.bluetoothManager

interface MetaDataFiles {
    val type: FileType
    val timeStamp: Long
    val rows: Int
}
