/*
 * Holds the state of a screen listing one Wi-Fi profile's networks: it flags networks whose SSID
 * matches a stored one, lets the user select networks up to remainingSlot, and derives the title,
 * the done-button state and its label from the profile.
 */
package com.ixrevo.cases.viewModels

import com.ixrevo.MyApp
import com.ixrevo.data.BandWifi
import com.ixrevo.data.BandWifiProfile
import com.ixrevo.watcher.R

class WifiProfileInfoViewModel {

    enum class ActivityMode {
        NORMAL,
        PICK
    }

    var profile: BandWifiProfile? = null
    var remainingSlot: Int = 0
    var mode: ActivityMode = ActivityMode.NORMAL

    var storedWifi: List<BandWifi> = listOf()

    fun getMergedProfileWithStoredWifi(): BandWifiProfile? {

        // Matching is by SSID, and only the first profile network with each stored SSID is
        // flagged; flags are set but never cleared, so repeated calls keep earlier marks.
        storedWifi.forEach { storedWifi ->
            profile?.wifis?.firstOrNull { wifi ->
                wifi.ssid == storedWifi.ssid
            }?.isBandStored = true
        }

        return profile
    }

    fun getSelectedWifi(): List<BandWifi> {
        return profile?.wifis?.filter { it.isSelected } ?: listOf()
    }

    fun getScreenTitleTxt(): String {
        return profile?.name ?: ""
    }

    fun isDoneBtnEnabled(): Boolean {
        return profile?.wifis?.find { it.isSelected } != null
    }

    fun getDoneBtnTxt(): String {
        // The label is the done_s format filled with selected over remainingSlot, e.g. 2 selected
        // with 5 slots gives "2/5".
        return String.format(
            MyApp.instance.getString(R.string.done_s),
            "${profile?.wifis?.filter { it.isSelected }?.count()}/$remainingSlot"
        )
    }

    /**
     * Networks already stored cannot be toggled. Selecting only happens while fewer than
     * remainingSlot are selected, and a null profile or list makes it a no-op.
     */
    fun toggleWifi(wifi: BandWifi) {
        if (storedWifi.any { it.ssid == wifi.ssid }) return
        val rofileWifi = profile?.wifis?.firstOrNull { it.ssid == wifi.ssid } ?: return
        // Deselecting always passes the check; with remainingSlot 3 and 3 already selected, an
        // unselected network stays unselected.
        if (rofileWifi.isSelected || (profile?.wifis?.filter { it.isSelected }?.count() ?: return) < remainingSlot) {
            rofileWifi.isSelected = !rofileWifi.isSelected
        }
    }
}
