package ixrevo.com.comutils.bluetooth.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import ixrevo.com.comutils.logger.Logger

class GeneralSharedPreferences(appContext: Context) {
    private val fileName = "GENERAL_SHARED_PREFERENCES"

    private val dataLogEnabledKey = "dataLogEnabledKey"

    private val sharedPreferences: SharedPreferences =
        appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE)

    /**
     * Defaults to true when nothing is stored.
     */
    var isDataLogEnabled = sharedPreferences.getBoolean(dataLogEnabledKey, true)
        set(newValue) {
            // Written synchronously before the field changes.
            sharedPreferences.edit(commit = true) {
                putBoolean(dataLogEnabledKey, newValue)
            }
            // log while logging is still enabled, before and after the change
            if (field) {
                Logger.i(tag, "isDataLogEnabled set: $newValue")
            }
            field = newValue
            // Switching true to true logs twice, false to false not at all.
            if (newValue) {
                Logger.i(tag, "isDataLogEnabled set: $newValue")
            }
        }

    companion object {
        /**
         * Reading this before initiate throws.
         */
        lateinit var instance: GeneralSharedPreferences
        internal fun getInstance() = instance

        fun initiate(appContext: Context) {
            instance = GeneralSharedPreferences(appContext)
        }

        private const val tag = "GeneralSharedPreferences"
    }
}
