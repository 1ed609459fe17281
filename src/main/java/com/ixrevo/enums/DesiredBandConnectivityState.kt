package com.ixrevo.enums

enum class DesiredBandConnectivityState {

    // Use this to signal that the band must be already in wifi mode.
    MUST_ALREADY_BE_IN_WIFI_MODE,

    // use this to signal that it does not matter what the band
    // must be doing.
    NO_CHANGE,

    // use this to tell android that you want the band to be in wifi mode.
    SHOULD_CHANGE_TO_WIFI;

    /**
     * Each check matches exactly one constant, so at most one of the three checks is true for a
     * value.
     */
    fun mustBeAlreadyInWifiMode(): Boolean = this == MUST_ALREADY_BE_IN_WIFI_MODE

    fun shouldNotChange(): Boolean = this == NO_CHANGE

    fun shouldChangeToWifi(): Boolean = this == SHOULD_CHANGE_TO_WIFI
}
