package com.ixrevo.data

/**
 * One line of the band configuration list: a label and its value as text.
 */
data class BandConfigData(val name: String, val value: String)
