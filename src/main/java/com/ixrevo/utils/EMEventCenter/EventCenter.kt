/*
 * Fans each event out to every registered observer. Callers reach the singleton through post,
 * whose event methods wrap the matching delegate call in a lambda and pass it to notify. notify
 * then runs that lambda on each observer in registration order. All observers share one list and
 * are matched by identity on add and remove, so the same object is never stored twice.
 */
package com.ixrevo.utils.EMEventCenter

import com.ixrevo.data.ThirdPartyMeasurable
import com.ixrevo.services.model.SafePatientDetailsDTO

import timber.log.Timber

internal class EventCenter private constructor() : EventCenterService, EMEventCenterDelegate {
    companion object {
        /**
         * Sole instance; the private constructor keeps any other from being created.
         */
        val shared: EventCenterService = EventCenter()
    }
    /**
     * Returns the singleton cast to the delegate type, so post.someEvent(...) runs this class's
     * overrides below and is broadcast. The cast holds because EventCenter implements both
     * interfaces.
     */
    override val post: EMEventCenterDelegate
        get() = shared as EMEventCenterDelegate
    private val delegates: MutableList<EMEventCenterDelegate> = mutableListOf()

    override fun addObserver(delegate: EMEventCenterDelegate) {
        // Identity check: adding the same object a second time returns early, so it is notified
        // once per event rather than twice.
        delegates.forEach { if (it === delegate) return }
        Timber.i( "EventCenter addObserver delegate:$delegate")
        delegates.add(delegate)
        Timber.i( "EventCenter addObserver total delegates:${delegates.joinToString()}")
    }

    override fun removeObserver(delegate: EMEventCenterDelegate) {
        Timber.i( "EventCenter removeObserver delegate:$delegate")
        // Removes by identity; an observer that was never added leaves the list unchanged.
        delegates.removeAll { it === delegate }
    }

    override fun thirdPartySessionCreated() {
        notify { it.thirdPartySessionCreated() }
    }

    override fun thirdPartyDidConnect(peripheralName: String) {
        notify { it.thirdPartyDidConnect(peripheralName) }
    }

    override fun isHesleyWSToggled() {
        notify { it.isHesleyWSToggled() }
    }

    override fun patientDidSelect(patient: SafePatientDetailsDTO?) {
        notify { it.patientDidSelect(patient) }
    }

    override fun sendThirdParty(measurement: ThirdPartyMeasurable, toPatientID: Long) {
        Timber.i("EventCenter sendThirdParty $measurement")
        // This log sits inside the lambda, so it prints once per observer rather than once per
        // event.
        notify { Timber.i("EventCenter notify sendThirdParty")
            it.sendThirdParty(measurement, toPatientID) }
    }

    override fun thirdPartyMeasurementDidAddOrRemove(isDisplaySuccessMSG: Boolean) {
        notify { it.thirdPartyMeasurementDidAddOrRemove(isDisplaySuccessMSG) }
    }

    /**
     * Every event passes through here; with no observers nothing runs and the event is dropped.
     */
    private fun notify(action: (EMEventCenterDelegate) -> Unit) {
        delegates.forEach {
            Timber.i("EventCenter notify delegate:$it")
            action(it)
        }
    }
}
