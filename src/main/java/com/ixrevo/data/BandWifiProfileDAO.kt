/*
 * Declares storage operations for Wi-Fi profiles: read all, insert several, delete one.
 */
package com.ixrevo.data

interface BandWifiProfileDAO {

    fun getAllBandWIFIProfile(): List<BandWifiProfile>

    fun insertAll(vararg profile: BandWifiProfile)

    fun delete(profile: BandWifiProfile)
}
