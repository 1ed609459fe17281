/*
 * Room type converter that stores a List<BandWifi> column as one JSON string and rebuilds the list
 * from that string when reading.
 */
package com.ixrevo.data

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class DataConverter {

    @TypeConverter
    fun fromBandWifiList(value: List<BandWifi>): String {
        val gson = Gson()
        val type = object : TypeToken<List<BandWifi>>() {
        }.type
        return gson.toJson(value, type)

    }

    @TypeConverter
    fun toBandWifiList(value: String): List<BandWifi> {
        val gson = Gson()
        // The TypeToken keeps the generic element type that erasure would lose, so Gson reads the
        // elements back as BandWifi.
        val type = object : TypeToken<List<BandWifi>>() {
        }.type
        return gson.fromJson(value, type)

    }
}
