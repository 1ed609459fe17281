/*
 * Holds gyro integral readings, with an optional model and thresholds, and renders them as a
 * single-line JSON-style object string.
 */
package com.ixrevo.models

class SipType2(
    val version: String,
    val gyroLtPkIntegralX: Double,
    val gyroRtPkIntegralX: Double,
    val gyroStaticIntegralX: Double,
    val gyroStaticDeltaT: Double,
    val sipModel: Int? = null,
    val modelLooseTh: Double? = null,
    val resultTh: Double? = null,
) {
    override fun toString(): String {
        var sipsAsOneLine = "{" +
                "\"version\":" + version +
                ",\"gyroLtPkIntegralX\":" + gyroLtPkIntegralX +
                ",\"gyroRtPkIntegralX\":" + gyroRtPkIntegralX +
                ",\"gyroStaticIntegralX\":" + gyroStaticIntegralX +
                ",\"gyroStaticDeltaT\":" + gyroStaticDeltaT
        // Each optional field is appended only when it is non-null, so an absent value is left out
        // of the string rather than written as null; the closing brace is added after all of them.
        if (sipModel != null) {
            sipsAsOneLine += ",\"sipModel\":" + sipModel
        }
        if (modelLooseTh != null) {
            sipsAsOneLine += ",\"modelLooseTh\":" + modelLooseTh
        }
        if (resultTh != null) {
            sipsAsOneLine += ",\"resultTh\":" + resultTh
        }
        sipsAsOneLine += "}"
        return sipsAsOneLine
    }
}
