/*
 * Room access to the third-party reading table; the literal table name in each query must match
 * ThirdPartyMeasurement.TABLE_NAME.
 */
package com.ixrevo.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface ThirdPartyMeasurementDao {

    /**
     * A measurement whose id already exists overwrites the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg measurements: ThirdPartyMeasurement)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateThirdPartyMeasurement(measurement: ThirdPartyMeasurement)

    @Delete
    fun delete(measurement: ThirdPartyMeasurement)

    @Query("DELETE FROM third_party_measurement;")
    fun deleteAllThirdPartyMeasurements()

    @Query("SELECT * FROM third_party_measurement;")
    fun getAllThirdPartyMeasurements(): List<ThirdPartyMeasurement>

    // Room stores booleans as INTEGER 0/1
    @Query("SELECT * FROM third_party_measurement WHERE alreadySeen = 0;")
    fun getNotSeenThirdPartyMeasurements(): List<ThirdPartyMeasurement>
}
