/*
 * Declares storage operations for BloodPressureMeasurement: bulk insert, list all or only the
 * not-seen ones, update one, and delete one or all.
 */
package com.ixrevo.data

/**
 * Provide access to [BloodPressureMeasurement] methods.
 */
interface BloodPressureMeasurementDao {

    fun insertAll(vararg measurements: BloodPressureMeasurement)

    fun getAllBloodPressureMeasurements(): List<BloodPressureMeasurement>

    fun deleteAllBloodPressureMeasurements()

    fun getNotSeenBloodPressureMeasurements(): List<BloodPressureMeasurement>

    fun updateBloodPressureMeasurement(measurement: BloodPressureMeasurement)

    fun delete(measurement: BloodPressureMeasurement)

}
