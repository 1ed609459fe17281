/*
 * Holds a band configuration as text fields, one per setting.
 */
package com.ixrevo.data

/**
 * Every setting, thresholds included, is a mutable String, and no parsing or range check happens
 * here.
 */
data class UserBandConfig(var enabledEvents: String,
                          var hand: String,
                          var thresholdProbablyFall: String,
                          var pedometers: String,
                          var thresholdFall: String,
                          var thresholdSmoke: String,
                          var thresholdMedB: String,
                          var thresholdMedA: String,
                          var thresholdSipB: String,
                          var thresholdSipA: String,
                          var globalFlags: String)
