/*
 * Wraps a patient's central configuration response and exposes its settings as typed values.
 * Config groups three lazily created views. Threshold parses floats from the algorithm threshold
 * list, while Event and General read the general config list through Config's getValue. Each
 * getter searches its list again on every access and falls back to a fixed default when a key is
 * absent or fails to parse. Event folds its boolean settings into globalFlags and the bandConfig
 * bit mask.
 */
package com.ixrevo.services.bluetoothManager

import com.ixrevo.data.ConfigKey
import com.ixrevo.data.WatchedContact
import com.ixrevo.managers.bleManager.CoreBLE.toByte32
import com.ixrevo.services.model.CentralConfigListResponse

import java.nio.ByteOrder

data class StreamedPatient(
    private val config: CentralConfigListResponse
             ,var firmwareVersion: String? = null,var info: WatchedContact?
) {

    /**
     * Has no initial value, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var macAddress: String
    val patientID: Long get() = config.patientId

    inner class Config {

        inner class Threshold {
            /**
             * Unqualified getValue resolves to Threshold's own private lookup in algoThreshoulds,
             * so a missing or non-numeric value gives 0.0f.
             */
            val falling get() = getValue(ConfigKey.fallingThreshold)?.toFloatOrNull() ?: 0.0f

            val medicationA get() = getValue(ConfigKey.medicationThresholdA)?.toFloatOrNull() ?: 0.0f

            val medicationB get() = getValue(ConfigKey.medicationThresholdB)?.toFloatOrNull() ?: 0.0f

            // Read from the general config list, not from the algorithm thresholds
            val pedometer get() = this@Config.getValue(ConfigKey.pedometerThreshold)?.toIntOrNull() ?: 31

            val pf get() = getValue(ConfigKey.probablyFallThreshold)?.toFloatOrNull() ?: 0.0f

            val sipA get() = getValue(ConfigKey.sipThresholdA)?.toFloatOrNull() ?: 0.0f

            val sipB get() = getValue(ConfigKey.sipThresholdB)?.toFloatOrNull() ?: 0.0f

            val cig get() = getValue(ConfigKey.cigThreshold)?.toFloatOrNull() ?: 0.0f

            /**
             * Takes the first entry whose configKey equals the key's value. A missing entry
             * becomes the string "null" through toString, which fails to parse, so callers use
             * their defaults.
             */
            private fun getValue(configKey: ConfigKey) =
                config.algoThreshoulds.configs?.firstOrNull { it.configKey == configKey.value }?.configValue.toString()

        }

        /**
         * lazy caches only the Threshold instance; its getters still search the list on every
         * read.
         */
        val threshold by lazy { Threshold() }

        inner class Event {
            /**
             * Any stored value other than a case-insensitive "true" gives false, and a missing key
             * defaults to true.
             */
            fun isEmergencyEnabled() = getValue(ConfigKey.emergencyButton)?.toBoolean() ?: true
            fun isEmergencyStorageEnabled() = getValue(ConfigKey.isEmergencyStorageEnabled)?.toBoolean() ?: true

            fun isFallEnabled() = getValue(ConfigKey.emergencyFalling)?.toBoolean() ?: true
            fun isSilentFallEnabled() = getValue(ConfigKey.silentFalling)?.toBoolean() ?: true
            /**
             * Negated: a missing key yields false, and any stored value other than "true" yields
             * true. isDrinkIndicationEnabled and isFallStorageEnabled follow the same rule.
             */
            fun isDrinkEnabled() = !(getValue(ConfigKey.isDrinkEnabled)?.toBoolean() ?: true)
            fun isDrinkIndicationEnabled() = !(getValue(ConfigKey.isDrinkIndicationEnabled)?.toBoolean() ?: true)
            fun isSmokingStorageEnabled() = getValue(ConfigKey.smokingStorageEnabled)?.toBoolean() ?: true
            fun isCigDetectedIndicationEnabled() = getValue(ConfigKey.cigDetectedEnabled)?.toBoolean() ?: true
            fun isCigEndedIndicationEnabled() = getValue(ConfigKey.cigEndedEnabled)?.toBoolean() ?: true
            fun isPuffIndicationEnabled() = getValue(ConfigKey.puffIndicationEnabled)?.toBoolean() ?: true
            fun isSipStorage() = getValue(ConfigKey.sipStorageEnabled)?.toBoolean() ?: true
            fun isMedicationEnabled() = getValue(ConfigKey.isMedicationEnabled)?.toBoolean() ?: true
            fun isMedicationStorageEnabled() = getValue(ConfigKey.isMedicationStorageEnabled)?.toBoolean() ?: true
            fun isMedicationIndicationEnabled() = getValue(ConfigKey.isMedicationIndicationEnabled)?.toBoolean() ?: true
            fun isProbablyFallEnabled() = getValue(ConfigKey.probablyFall)?.toBoolean() ?: true
            fun isFallStorageEnabled() = !(getValue(ConfigKey.isFallStorageEnabled)?.toBoolean() ?: true)

            /**
             * Only the 0x04 bit depends on the emergency storage setting: it is 0x07 when enabled
             * and 0x03 otherwise.
             */
            val globalFlags: Byte
                get() = (if (isEmergencyStorageEnabled()) 0x07 else 0x03).toByte()

            val bandConfig: ByteArray
                get() {
                    // Each setting adds a distinct power of two, so the sum acts as a bitwise OR
                    // and never exceeds 32767. With an empty config list, the negated checks add
                    // nothing, and silent fall being enabled keeps out 4. That gives
                    // 1+2+8+128+256+512+1024+2048+4096+8192+16384 = 32651.
                    var byteArray = 0 //In Bits

                    if (isEmergencyEnabled())
                        byteArray += 1
                    if (isFallEnabled())
                        byteArray += 2
                    if (isFallStorageEnabled())
                        byteArray += 64
                    // Inverted: the 4 bit is set only when silent fall is disabled.
                    if (!isSilentFallEnabled())
                        byteArray += 4
                    if (isProbablyFallEnabled())
                        byteArray += 8
                    if (isDrinkEnabled())
                        byteArray += 16
                    if (isDrinkIndicationEnabled())
                        byteArray += 32
                    if (isSmokingStorageEnabled())
                        byteArray += 256
                    if (isCigDetectedIndicationEnabled())
                        byteArray += 2048
                    if (isCigEndedIndicationEnabled())
                        byteArray += 512
                    if (isPuffIndicationEnabled())
                        byteArray += 1024
                    if (isSipStorage())
                        byteArray += 128
                    if (isMedicationEnabled())
                        byteArray += 4096
                    if (isMedicationStorageEnabled())
                        byteArray += 8192
                    if (isMedicationIndicationEnabled())
                        byteArray += 16384

                    // The integer mask is passed to toByte32 with little-endian byte order.
                    return byteArray.toByte32(ByteOrder.LITTLE_ENDIAN)
                }

        }

        val event by lazy { Event() }

        inner class General {
            /**
             * 7 and 13 apply when a key is missing or not an integer, and the record counts below
             * default to 0.
             */
            val pedometerDebounceStep get() = getValue(ConfigKey.pedometerDebounceSteps)?.toIntOrNull() ?: 7

            val pedometerDebounceTimeout
                get() = getValue(ConfigKey.pedometerDebounceTimeout)?.toIntOrNull() ?: 13

            val recordFallFile get() = getValue(ConfigKey.fallFileRecordsNB)?.toIntOrNull() ?: 0

            val recordPFFile get() = getValue(ConfigKey.probablyFallRecordsNum)?.toIntOrNull() ?: 0

            val recordMedicationFile
                get() = getValue(ConfigKey.medicationFileNumberRecords)?.toIntOrNull() ?: 0

            val recordSIPFile get() = getValue(ConfigKey.sipNumRecords)?.toIntOrNull() ?: 0
        }

        val general by lazy { General() }

        private fun getValue(configKey: ConfigKey): String? {
            // Searches config.configs, the general list; if a key appears twice, the first entry
            // wins.
            return config.configs.firstOrNull { it.configKey == configKey.value }?.value
        }

    }

    val configs by lazy { Config() }

}
