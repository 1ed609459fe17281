/*
 * Base for band readings with a value, a band timestamp and a secondary value; each subclass
 * converts itself into a UserMeasurement.
 */
package com.ixrevo.data

import com.ixrevo.services.model.UserMeasurement

/**
 * Base measurement
 */
abstract class BaseMeasurement(
    val value: Int,
    val bandTimeStamp: Long,
    val scdValue: Int

) {

    /**
     * Captured in epoch milliseconds when the object is constructed.
     */
    val appTimeStamp: Long = System.currentTimeMillis()

    abstract fun toMeasurementRequest(): UserMeasurement
}
