/*
 * Represents a Wi-Fi network for the band by SSID and optional password, plus mutable selection
 * and stored-on-band flags that count in equality and hashing.
 */
package com.ixrevo.data

/**
 * Band WIFI network.
 */
data class BandWifi(
        val ssid: String,

        var password: String? = null
) : Selectable {

    override var isSelected: Boolean = false

    var isBandStored: Boolean = false

    // Selection and stored state take part in equality as well
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so an instance of a subclass never equals a BandWifi.
        if (javaClass != other?.javaClass) return false

        other as BandWifi

        if (ssid != other.ssid) return false
        if (password != other.password) return false
        if (isSelected != other.isSelected) return false
        return isBandStored == other.isBandStored
    }

    override fun hashCode(): Int {
        // Mixes the same four fields as equals with the usual 31 multiplier, so changing
        // isSelected or isBandStored while the object is a hash key makes it unfindable.
        var result = ssid.hashCode()
        result = 31 * result + (password?.hashCode() ?: 0)
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + isBandStored.hashCode()
        return result
    }

}
