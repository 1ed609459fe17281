/*
 * Declares every event the event center can broadcast. Each method has an empty default body, so
 * an observer overrides only the events it needs and silently ignores the rest.
 */
package com.ixrevo.utils.EMEventCenter

import com.ixrevo.data.ThirdPartyMeasurable
import com.ixrevo.services.model.SafePatientDetailsDTO

interface EMEventCenterDelegate {
    fun thirdPartySessionCreated() {}
    fun thirdPartyDidConnect(peripheralName: String) {}
    fun isHesleyWSToggled() {}
    fun patientDidSelect(patient: SafePatientDetailsDTO?) {}
    fun sendThirdParty(measurement: ThirdPartyMeasurable, toPatientID: Long) {}
    fun thirdPartyMeasurementDidAddOrRemove(isDisplaySuccessMSG: Boolean) {}
}
