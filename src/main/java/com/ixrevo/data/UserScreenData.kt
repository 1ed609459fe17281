/*
 * Mutable snapshot of one contact's readings; every field has a default, so @JvmOverloads gives
 * Java callers shorter constructors.
 */
package com.ixrevo.data

import java.util.Date

data class UserScreenData @JvmOverloads constructor (

    var contactID:Long = -1,
    var creationTime: Date? = null,
    var steps: Int = 0,
    var activity: Float = 0f,
    var phoneBattery:Int = 0,
    var bandBattery:Int = 0,
    var drinks:Float = 0f,
    var SleepTimeInSeconds:Int = 0,
    var lastUpdate : String = "",
    var userBandVersion : String = ""


    )
