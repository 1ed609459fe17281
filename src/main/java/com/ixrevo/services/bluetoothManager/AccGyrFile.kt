/*
 * A MetaDataFiles record with type, timestamp and row count, plus acc and gyr RawDataDTO lists
 * that are empty by default.
 */
package com.ixrevo.services.bluetoothManager

import com.ixrevo.services.model.RawDataDTO

import java.util.ArrayList

data class AccGyrFile(
    override val type: FileType,
    override val timeStamp: Long,
    override val rows: Int,
    val acc: ArrayList<RawDataDTO> = arrayListOf(),
    val gyr: ArrayList<RawDataDTO> = arrayListOf()
) : MetaDataFiles
