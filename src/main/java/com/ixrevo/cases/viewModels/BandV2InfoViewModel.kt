/*
 * Holds the band's identity fields as LiveData, each starting as an empty string, and formats them
 * into one multi-line text block.
 */
package com.ixrevo.cases.viewModels

import androidx.lifecycle.MutableLiveData

class BandV2InfoViewModel {

    val serialNB = MutableLiveData<String>("")
    val firmwareRevision = MutableLiveData<String>("")
    val manufacturerName = MutableLiveData<String>("")
    val hardwareRevision = MutableLiveData<String>("")
    val modelNB = MutableLiveData<String>("")
    val connectivityMode = MutableLiveData<String>("")

    fun getBandInfoTxt(): String {
        // Reads each field's current value, so a field that was never set prints as blank;
        // trimIndent removes the shared leading spaces.
        return """
            Firmware version: ${firmwareRevision.value}
            Hardware revision: ${hardwareRevision.value}
            Manufacturer name: ${manufacturerName.value}
            Serial number: ${serialNB.value}
            Model number: ${modelNB.value}
            Connectivity: ${connectivityMode.value}
            """.trimIndent()
    }
}
