/*
 * Maps each configuration setting to the dotted string key that identifies it, so code can refer
 * to settings through typed constants while reading and writing by string. Each constant carries
 * exactly one key in value, and the constant name does not always echo its key, so lookups by key
 * text must match on value rather than on the name.
 */
package com.ixrevo.data

/**
 * value is the exact key string; a lookup by constant name alone will miss entries such as
 * isDebugMode, whose key reads log.mobile.button.
 */
enum class ConfigKey(val value: String) {
    emergencyButton("emergency.button"),
    emergencyFalling("emergency.falling"),
    silentFalling("silent.falling"),
    probablyFall("probably.falling"),
    fallingThreshold("falling.threshold"),
    callButton("call.button"),
    locationButton("location.button"),
    emergencyBeeps("emergency.beeps"),
    locationNormal("location.normal"),
    locationEmergency("location.emergency"),
    userStatusRefresh("user.status.refresh"),
    isDebugMode("log.mobile.button"),
    isDrinkEnabled("sip.enabled"),
    isDrinkIndicationEnabled("sip.indication.enabled"),
    sipThresholdA("sip.clf.threshold.a"),
    sipThresholdB("sip.clf.threshold.b"),
    isDailyTabHidden("hide.daily.screen"),
    probablyFallThreshold("probably.fall.threshold"),
    isLogToFileEnabled("log.mobile.to.file"),
    nbLogFileToStore("number.of.logs.to.store"),
    nbLogFileToSend("number.of.logs.to.send"),
    statisticsType("user.app.statistics.types"),
    isStatisticsOnly("ui.statistics.only"),
    fallFileRecordsNB("fall.file.number.of.records"),
    puffIndicationEnabled("puff.indication.enabled"),
    smokingFileRecordsNum("smoking.file.number.of.records"),
    smokingStorageEnabled("smoking.storage.enabled"),
    smokingEnabled("smoke.enabled"),
    cigThreshold("cig.threshold"),
    sipStorageEnabled("sip.storage.enabled"),
    sipNumRecords("sip.file.number.of.records"),
    /**
     * The key text here differs from the constant name, so search and match on value.
     */
    isEmergencyStorageEnabled("band.storage.click"),
    isFallStorageEnabled("fall.storage.enabled"),
    probablyFallRecordsNum("pf.file.number.of.records"),
    maxCigPerDay("max.cig.per.day.setting"),
    cigDetectedEnabled("cig.detected.indication.enabled"),
    cigEndedEnabled("cig.ended.indication.enabled"),
    isMedicationEnabled("medication.algo.enabled"),
    isMedicationStorageEnabled("medication.storage.enabled"),
    isMedicationIndicationEnabled("medication.indication.enabled"),
    medicationFileNumberRecords("medication.file.number.records"),
    medicationThresholdA("med.threshold.a"),
    medicationThresholdB("med.threshold.b"),
    pedometerDebounceSteps("pedometer.debounce.steps"),
    pedometerDebounceTimeout("pedometer.debounce.timeout"),
    pedometerThreshold("pedometer.threshold"),
}
