/*
 * Pairs the MetaDataFiles type, timestamp and row count with a list of HeartbeatDTO entries, which
 * starts empty.
 */
package com.ixrevo.services.bluetoothManager

import com.ixrevo.services.model.HeartbeatDTO

data class HeartbeatFile(
    override val type: FileType,
    override val timeStamp: Long,
    override val rows: Int,
    val heartbeats: ArrayList<HeartbeatDTO> = arrayListOf()
) : MetaDataFiles
