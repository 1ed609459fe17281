/*
 * Steps of the OneTouch exchange, modeled as a sealed hierarchy. Each step carries two mutable
 * acknowledgement flags, and the record steps also carry counters. toString names the concrete
 * step and its flags for logging.
 */
package com.ixrevo.managers.ble.Devices.onetouch

/**
 * Both flags default to false and are vars, so a state can be updated in place.
 */
sealed class OneTouchStates(
    var isSendingAck: Boolean = false,
    var isWaitingForAck: Boolean = false) {

    class GetTime(
        isSendingAck: Boolean = false,
        isWaitingForAck: Boolean = false): OneTouchStates(isSendingAck, isWaitingForAck)

    class SetTime(
        isSendingAck: Boolean = false,
        isWaitingForAck: Boolean = false): OneTouchStates(isSendingAck, isWaitingForAck)

    class IncomingNumberOfSuccessfulRecords(
        val lastRecord: Int,
        isSendingAck: Boolean = false,
        isWaitingForAck: Boolean = false): OneTouchStates(isSendingAck, isWaitingForAck)

    /**
     * lastRecord and numberOfSuccessfulRecords are fixed, while the two progress counters are vars
     * that move as records are read. toString leaves out numberOfSuccessfulRecordsAlreadyRead.
     */
    class GetRecords(
        val lastRecord: Int,
        val numberOfSuccessfulRecords: Int,
        var currentRecordNumber: Int,
        var numberOfSuccessfulRecordsAlreadyRead: Int,
        isSendingAck: Boolean = false,
        isWaitingForAck: Boolean = false): OneTouchStates(isSendingAck, isWaitingForAck) {

        override fun toString(): String {
            return "${super.toString()} lastRecord: $lastRecord, numberOfSuccessfulRecords:$numberOfSuccessfulRecords, currentRecordNumber:$currentRecordNumber"
        }
    }

    class IncomingNumberOfOverallRecords(
        isSendingAck: Boolean = false,
        isWaitingForAck: Boolean = false): OneTouchStates(isSendingAck, isWaitingForAck)

    class DeleteAllRecordsFromGlucometer(
        isSendingAck: Boolean = false,
        isWaitingForAck: Boolean = false): OneTouchStates(isSendingAck, isWaitingForAck)

    class Nothing: OneTouchStates()

    override fun toString(): String {
        /**
         * javaClass.simpleName gives the subclass name, for example "OneTouchStates GetTime
         * isSendingAck:false isWaitingForAck:false".
         */
        return "OneTouchStates ${this.javaClass.simpleName} isSendingAck:$isSendingAck isWaitingForAck:$isWaitingForAck"
    }
}
