/*
 * Updates a band's firmware. startUpdateBand reuses a zip already stored for the requested
 * version, or else downloads one, checks its MD5, saves it and hands it to DFUManager. The
 * completion passed in is kept in processHandler and called through invokeProcessFinish on any
 * failure or when DFU reports its result, which also clears isInProcess. Log lines from this class
 * and from DFUManager both go to the one handler set with setLogHandler.
 */
package com.ixrevo.managers

import android.content.Context
import com.ixrevo.configuration.Configuration
import com.ixrevo.managers.ble.coreBLE.SingletonHolder
import com.ixrevo.network.NetworkManager
import com.ixrevo.network.data.DownloadFirmwareData
import com.ixrevo.services.model.BandDownloadReq
import com.ixrevo.services.model.Hand
import com.ixrevo.services.model.HandVersion
import com.ixrevo.services.model.SafeUpdateHandDTO
import com.ixrevo.utils.FileUtils
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BackgroundBandUpdateManager private constructor(val context: Context) {

    /**
     * True from startUpdateBand until invokeProcessFinish. startUpdateBand does not check it, so a
     * second call replaces the stored completion.
     */
    private var isInProcess: Boolean = false
    fun isInProcess() = isInProcess
    private var logHandler: ((String) -> Unit)? = null
    fun setLogHandler(handler: ((String) -> Unit)?) { logHandler = handler }

    private var processHandler: ((Boolean) -> Unit)? = null

    private val dfuManager: DFUManager by lazy { DFUManager.shared(context) }

    private val prefix = "🌐 🔄"

    init {
        // The lambda reads logHandler each time a message arrives, so a handler set later still
        // receives DFU logs. Touching dfuManager here also creates it during construction.
        dfuManager.logHandler = {
            logHandler?.invoke(it)
        }
    }

    fun startUpdateBand(firmwareVersion: String, md5: String, patientID: Long, macAddress: String, handSide: String, completion: (Boolean) -> Unit) {
        processHandler = completion
        isInProcess = true
        // Dots become underscores, e.g. "2.1.0" gives "2_1_0". That name is used to look up a
        // stored zip and, after a download, to save "2_1_0.zip".
        val lastFirmwareVersion = firmwareVersion.replace(".", "_")
        val firmwareObject: DownloadFirmwareData = generateFirmwareObject(md5, handSide)
        logHandler?.invoke("$prefix Last version for this patient $lastFirmwareVersion")

        val localFirmwareUrl = FileUtils.getStoredFirmwareVersion(context, lastFirmwareVersion)
        if (localFirmwareUrl != null) {
            logHandler?.invoke("$prefix ZIP already exist locally..")
            startDFUFor(macAddress, localFirmwareUrl)
            return
        }

        downloadLatestFirmwareFor(macAddress, patientID, firmwareObject, lastFirmwareVersion)
    }

    private fun downloadLatestFirmwareFor(macAddress: String, patientID: Long, firmwareObject: DownloadFirmwareData, lastFirmwareVersion: String) {
        // Holds the md5 the caller passed to startUpdateBand, which the downloaded bytes must
        // match.
        var serverMD5 = firmwareObject.getMD5()

        // HUB users download by patient only, while other users also send the deviceId from the
        // user config.
        if(UserTypeFactory.getInstance().userTypeApi is UserTypeHUB){
            NetworkManager.getInstance().bandApiWrapper.downloadLatestFirmware(patientID, firmwareObject.getDto(), object : Callback<ResponseBody?> {
                override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                    handleFirmware(response,serverMD5,lastFirmwareVersion,macAddress)
                }

                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    invokeProcessFinish(false)
                }
            })
        }
        else {
            NetworkManager.getInstance().bandApiWrapper.downloadLatestFirmwareForDevice(patientID,Configuration.getInstance().getUserConfig().deviceId, firmwareObject.getDto(), object : Callback<ResponseBody?> {
                override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                    handleFirmware(response,serverMD5,lastFirmwareVersion,macAddress)
                }

                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    invokeProcessFinish(false)
                }
            })
        }
    }

    private fun handleFirmware(response: Response<ResponseBody?>,serverMD5:String,lastFirmwareVersion: String,macAddress: String){
            // An unsuccessful status, an empty body or an MD5 mismatch each end the process with
            // false before anything is written.
            if (!response.isSuccessful) {
                invokeProcessFinish(false)
                return
            }
        if (response.body() == null) {
            invokeProcessFinish(false)
            return
        }
        // Reads the whole body into memory so the same bytes can be hashed and then written.
        val bytes: ByteArray = response.body()!!.bytes()
        val currentMD5: String = FileUtils.getMD5String(bytes)

        if (currentMD5 == serverMD5){
            val path: String = FileUtils.writeFileOnInternalStorage(context, "$lastFirmwareVersion.zip", bytes)
            logHandler?.invoke("$prefix Firmware stored to $path")
            startDFUFor(macAddress, path)
            return
        }
        logHandler?.invoke("$prefix MD5 not matching - Current: $currentMD5 - Server: $serverMD5")
        invokeProcessFinish(false)
    }

    private fun startDFUFor(macAddress: String, path: String) {
        // The DFU result is passed straight through as the final success value.
        dfuManager.startDFU(macAddress, path) { invokeProcessFinish(it) }
    }

    private fun invokeProcessFinish(isSuccess: Boolean) {
        isInProcess = false
        // The handler is cleared before it is called, so a later finish call finds null and the
        // completion runs at most once per startUpdateBand.
        val handler = this.processHandler
        this.processHandler = null
        handler?.invoke(isSuccess)
    }

    private fun generateFirmwareObject(md5: String, handSide: String): DownloadFirmwareData {
        val downloadFirmwareData = DownloadFirmwareData().apply { setMD5(md5) }
        val dto = BandDownloadReq()
        SafeUpdateHandDTO().setHand(if (handSide == "RIGHT") Hand.RIGHT else Hand.LEFT)
        // Only the exact string "RIGHT" selects the right hand. Any other value, including
        // lowercase, selects LEFT.
        dto.setHandVersion(if (handSide == "RIGHT") HandVersion.RIGHT else HandVersion.LEFT)
        downloadFirmwareData.setDto(dto)
        return downloadFirmwareData

    }

    companion object : SingletonHolder<BackgroundBandUpdateManager, Context>(::BackgroundBandUpdateManager)

}
