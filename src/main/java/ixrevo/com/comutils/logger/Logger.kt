/*
 * A process-wide logger that sends each message to up to three sinks: logcat, gated by
 * shouldShowLogs and logLevel; a daily file in storageDirectory, gated by shouldWriteToFile; and
 * the Datadog logger once configureDatadog has built it. storageDirectory must be assigned before
 * any file work, since a notNull delegate throws when read unset. Debug, info and warning messages
 * reach Datadog only while the shared data-log preference is on, while errors go whenever the
 * logger exists. Further helpers prune old log files, concatenate logs into bytes, or zip the
 * newest ones.
 */
package ixrevo.com.comutils.logger

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.Log
import com.datadog.android.Datadog
import com.datadog.android.DatadogSite
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.log.Logs
import com.datadog.android.log.LogsConfiguration
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.Rum
import com.datadog.android.rum.RumConfiguration
import kotlin.properties.Delegates
import ixrevo.com.comutils.bluetooth.preferences.GeneralSharedPreferences
import ixrevo.com.comutils.extensions.formattedDate
import timber.log.Timber
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object Logger {

    @JvmStatic
    var TAG = "AppLog"
    @JvmStatic
    var logLevel: Level = Level.ERROR

    @JvmStatic
    var shouldWriteToFile: Boolean = false
    /**
     * How many .log files deleteOld keeps when a new daily file is created.
     */
    var logFilesToStore: Int = 5
    @JvmStatic
    var shouldShowLogs = false

    /**
     * Stays null until configureDatadog runs, so the ?. calls below skip Datadog until then.
     */
    var logger: com.datadog.android.log.Logger? = null
    @JvmStatic
    var storageDirectory: String by Delegates.notNull()
    @JvmStatic
    var packageName: String by Delegates.notNull()
    @JvmStatic
    val logFileName: String
        get() = "Logs_${formattedDate("yyyyMMdd")}.log"


    enum class Level {
        ERROR,
        WARNING,
        INFO,
        DEBUG
    }

    @JvmStatic
    @JvmOverloads
    fun d(message: String) {
        d(TAG, message)
    }
    @JvmStatic
    fun d(tag: String? = TAG, text: String, writeToFile: Boolean = true) {
        if (shouldShowLogs) {
            when (logLevel) {
                Level.DEBUG -> { Log.d(tag, text) }
                else -> {} // DO NOTHING
            }
        }

        if (writeToFile) {
            writeToFile("D", tag, text)
            if(GeneralSharedPreferences.getInstance().isDataLogEnabled)
                logger?.d(text)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun e(text: String) {
        e(TAG, text)
    }

    @JvmStatic
    fun e(tag: String? = TAG, text: String, writeToFile: Boolean = true) {
        // Errors ignore logLevel and reach Datadog without the preference check.
        if (shouldShowLogs) { Log.e(tag, text) }

        if (writeToFile){
            writeToFile("E", tag, text)
            logger?.e(text)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun i(text: String) {
        i(TAG, text)
    }

    @JvmStatic
    fun i(tag: String? = TAG, text: String, writeToFile: Boolean = true) {
        if (shouldShowLogs) {
            when (logLevel) {
                Level.INFO,
                Level.DEBUG-> { Log.i(tag, text) }
                else -> {} // DO NOTHING
            }
        }

        if (writeToFile) {
            writeToFile("I", tag, text)
            if(GeneralSharedPreferences.getInstance().isDataLogEnabled)
                logger?.i(text)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun w(text: String) {
        w(TAG, text)
    }

    @JvmStatic
    fun w(tag: String? = TAG, text: String, writeToFile: Boolean = true) {
        if (shouldShowLogs) {
            when (logLevel) {
                Level.DEBUG,
                Level.INFO,
                Level.WARNING-> { Log.w(tag, text) }
                else -> {} // DO NOTHING
            }
        }

        if (writeToFile) {
            writeToFile("W", tag, text)
            if(GeneralSharedPreferences.getInstance().isDataLogEnabled)
                logger?.w(text)
        }
    }

    private fun writeToFile(level: String, tag: String?, text: String) {
        if (shouldWriteToFile) {
            // Each line carries the timestamp and the calling thread's id and name.
            val timeStamp = "${formattedDate("MM-dd HH:mm:ss.SSS")} ${Thread.currentThread().id}-${Thread.currentThread().name}"
            val logMessage = "$timeStamp/$level/$tag: $text\n"
            val logFile = File(storageDirectory, logFileName)
            try {
                // createNewFile returns true only when the file did not exist, so pruning runs
                // once per new daily file. The new file is counted among those kept.
                if (logFile.createNewFile()) {
                    deleteOld(logFilesToStore)
                }
                logFile.appendText(logMessage)
            } catch (e: Exception) {
                // Passes false so a failing write does not re-enter writeToFile.
                e("Logger", "Faild to write file ${e.localizedMessage}", false)
            }
        }
    }

    @JvmStatic
    fun setNumOfFilesToStore(numberOfFilesToStore: Int) {
        logFilesToStore = numberOfFilesToStore
    }

    @JvmStatic
    fun deleteOld(numberOfLeftFiles: Int): Int {
        var counter = 0
        // A negative count deletes nothing.
        if (numberOfLeftFiles < 0) return 0
        val directory = File(storageDirectory)
        val directoryParent = directory.listFiles()
        // Ascending path order puts the oldest date-named files first. Example: 7 files and
        // numberOfLeftFiles 5 delete indices 0 and 1. The result counts only deletions that
        // succeeded.
        val files = directoryParent.filter { it.name.contains(".log") }.sortedBy { it.absolutePath }
        val numberOfFilesToDelete = files.size - numberOfLeftFiles
        if (numberOfFilesToDelete >= 1) {
            for (i in 0..(numberOfFilesToDelete - 1)) {
                if (files[i].delete()) {
                    counter++
                }
            }
        }
        return counter
    }

    @JvmStatic
    fun getLogsContent(): ByteArray {
        val directory = File(storageDirectory)
        val files = directory.listFiles()

        // Newest name first. Unlike the other helpers, this includes files without ".log" in the
        // name.
        if (files.size > 1) {files.sortWith{p0, p1 -> p1.name.compareTo(p0.name)} }

        val byteStreams = mutableListOf<ByteArray>()
        var byteResult = byteArrayOf()
        Logger.d("", "Read files from directory: ${directory.name}")

        for (file in files) {
            // The size check comes before each append, so the total can pass one million bytes:
            // 900,000 bytes followed by a 300,000-byte file returns 1,200,000.
            if (byteResult.size < 1_000_000) {
                byteResult += file.readBytes()
            } else break
        }

        return byteResult
    }

    @JvmStatic
    fun zipFolder(outZipPath: String, numOfFiles: Int): Boolean {
        try {
            ZipOutputStream(FileOutputStream(outZipPath)).use { zipOutputStream ->
            val directory = File(storageDirectory)
            val files = directory.listFiles()
            // Newest first, so a limited count takes the most recent logs.
            var filesToList = files.filter { it.name.contains(".log") }.sortedByDescending { it.absolutePath }

            Logger.d("", "Zip directory: ${directory.name}")

            // A count of zero or less, or at least the number of files, zips everything. Example:
            // 8 files and numOfFiles 3 zip indices 0..2.
            val range = if (numOfFiles <= 0 || numOfFiles >= filesToList.size) {
                filesToList.indices
            } else {
                0..(numOfFiles - 1)
            }

            for (i in range) {
                Logger.d("", "Adding file: ${filesToList[i].name}")
                val buffer = ByteArray(1024)
                FileInputStream(filesToList[i]).use { fis ->
                val entry = ZipEntry(filesToList[i].name)

                zipOutputStream.putNextEntry(entry)

                var bytesRead = fis.read(buffer)
                while (bytesRead > 0) {
                    zipOutputStream.write(buffer, 0, bytesRead)
                    bytesRead = fis.read(buffer)
                }
                zipOutputStream.closeEntry()
                }
            }
            }
            // The use block has already closed the stream, which finishes the archive before true
            // is returned.
            return true
        } catch (ex: IOException) {
            // Any IOException while creating or writing the zip yields false after logging its
            // message.
            Logger.e(ex.message!!)
            return false
        }
    }

    fun configureDatadog(context: Context,
                         environment: String,
                         flavor: String,
                         service: String,
                         userID: Long,
                         bandSerialNB: String?,
                         deviceID: Long?) {

        Timber.i("Logger configureDatadog")
        // Initializes the Datadog SDK with consent granted, enables logs, builds the shared
        // logger, then adds device tags and attributes. It must run before any message can reach
        // Datadog.
        val configuration = Configuration.Builder(
            clientToken = "YOUR_DATADOG_CLIENT_TOKEN",
            env = environment,
            variant = flavor,
            service = service
        ).useSite(DatadogSite.US1).build()
        Datadog.initialize(context, configuration, TrackingConsent.GRANTED)

        Logs.enable(LogsConfiguration.Builder().build())
        logger = com.datadog.android.log.Logger.Builder()
            .setNetworkInfoEnabled(true)
            .setService(service) // Main way of grouping logs in Datadog
            .setName(service) // New logger with a "custom" name for filtering
            .build()

        logger?.addTag("device-version", "Android${Build.VERSION.RELEASE}")
        logger?.addTag("device-model", Build.MODEL)
        logger?.addAttribute("device-name", Build.MANUFACTURER)
        // Reads ANDROID_ID and attaches it as the device-id attribute.
        logger?.let { logger -> Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            .also {
                Timber.i("device-id: $it")
                logger.addAttribute("device-id", it) }
        }
        // Optional attributes are added only when supplied, and entityID only for a positive
        // userID.
        if (bandSerialNB != null) logger?.addAttribute("bandSerialNB", bandSerialNB)
        if (deviceID != null) logger?.addAttribute("deviceID", deviceID.toLong())
        if (userID > 0) logger?.addAttribute("entityID", userID)

        val rumConfig = RumConfiguration.Builder(
            applicationId = "YOUR_DATADOG_RUM_APPLICATION_ID",
        )
            .trackUserInteractions()
            .build()

        // RUM is enabled last, after the SDK has been initialized above.
        Rum.enable(rumConfig)
    }


    /**
     * Sends at info level straight to Datadog, bypassing logcat, the file and the preference
     * check; it does nothing before configureDatadog.
     */
    fun writeDebugLogToDataDog(text: String) {
        logger?.i(text)
    }

    @JvmStatic
    @JvmOverloads
    fun d(s: String?, text: String) {
        d(s, text, true)
    }

    @JvmStatic
    @JvmOverloads
    fun e(s: String?, text: String) {
        e(s, text, true)
    }

    @JvmStatic
    @JvmOverloads
    fun i(s: String?, text: String) {
        i(s, text, true)
    }

    @JvmStatic
    @JvmOverloads
    fun w(s: String?, text: String) {
        w(s, text, true)
    }
}
