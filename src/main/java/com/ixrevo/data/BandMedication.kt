/*
 * Holds seven sensor-derived features of one medication-intake event together with two timestamps,
 * and turns them into a JSON object built by hand.
 */
package com.ixrevo.data

/**
 * Medication intake data.
 */
data class BandMedication(val timestamp: Long,
                          val bandTimestamp: Long,
                          val accelerometerPitchStaticPoint: Float,
                          val gyroscopeTimeBetweenPeaks: Float,
                          val gyroscopeRightPeakIntegralZ: Float,
                          val accelerationLeftEarMaxX: Float,
                          val gyroscopeRightPeakEdgesAccelerationXdiff: Float,
                          val accelerationRightEarMinMagnitude: Float,
                          val gyroscopeLeftPeakMinY: Float) {

    /**
     * Builds the JSON by plain string concatenation with shortened keys in a fixed order, writing
     * bandTimestamp but leaving timestamp out. For example, bandTimestamp 5 with every feature 1.0
     * gives {"bandTimestamp":5,"accPitchStaticPoint":1.0,...,"gyroLeftPeakMinY":1.0}.
     */
    fun toJson(): String {
        return "{" +
                "\"bandTimestamp\":$bandTimestamp," +
                "\"accPitchStaticPoint\":$accelerometerPitchStaticPoint," +
                "\"gyroTimeBetweenPeaks\":$gyroscopeTimeBetweenPeaks," +
                "\"gyroRightPeakIntegralZ\":$gyroscopeRightPeakIntegralZ," +
                "\"accLeftEarMaxX\":$accelerationLeftEarMaxX," +
                "\"gyroRightPeakEdgesAccXdiff\":$gyroscopeRightPeakEdgesAccelerationXdiff," +
                "\"accRightEarMinMag\":$accelerationRightEarMinMagnitude," +
                "\"gyroLeftPeakMinY\":$gyroscopeLeftPeakMinY" +
                "}"
    }
}
