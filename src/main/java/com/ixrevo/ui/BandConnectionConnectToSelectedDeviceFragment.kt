/*
 * Runs the pairing and sync screen for one BLE band, whose name comes from the fragment arguments.
 * onCreateView asks CommunicationManager to connect to that band. When a broadcast finds the band
 * connected, the connection receiver pairs it if none is on record, syncs it if its serial is
 * allowed, and rejects it otherwise; syncBandUpdate records the start of a sync and sets
 * isSyncing. A later broadcast that finds the band disconnected while isSyncing is set counts as
 * the end of the sync. A second receiver, live from onAttach to onDetach, turns status_update
 * broadcasts into percent text and progress bar values, and each outcome is stored as a
 * PatientBandEvent and reported through NetworkSender.
 */
package com.ixrevo.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton

import com.ixrevo.MyApp
import com.ixrevo.communication.BLEMessageHandler
import com.ixrevo.communication.CommunicationManager
import com.ixrevo.configuration.Configuration
import com.ixrevo.data.PatientBandEvent
import com.ixrevo.managers.BandConfigManager
import com.ixrevo.managers.LocalDbManager
import com.ixrevo.network.NetworkSender
import com.ixrevo.services.model.BandSyncLogReq
import com.ixrevo.services.model.BandSyncLogType
import com.ixrevo.services.model.BandType
import com.ixrevo.smokebeat.databinding.BandConnecionConnectSelectedDeviceFragmentBinding
import com.ixrevo.watcher.R

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import ixrevo.com.comutils.bluetooth.extensions.registerIxrevoNotExportedReceiver
import ixrevo.com.comutils.bluetooth.extensions.unregisterIxrevoBroadcastReceiver
import ixrevo.com.comutils.bluetooth.model.RemoteDeviceInfo
import ixrevo.com.comutils.bluetooth.preferences.CommunicationSharedPreferences
import ixrevo.com.comutils.extensions.getTimeZone
import ixrevo.com.comutils.extensions.logd

/**
 * Supplies the connection receiver that ConnectionFragment declares and builds the progress
 * receiver itself.
 */
class BandConnectionConnectToSelectedDeviceFragment : ConnectionFragment() {


    lateinit var binding: BandConnecionConnectSelectedDeviceFragmentBinding
    /**
     * Read from the arguments on each access. requireArguments throws if the fragment has no
     * arguments and !! throws if DEVICE is missing, so the fragment must be built through
     * getInstance.
     */
    private val device: String
        get() = requireArguments().getString(DEVICE)!!
    /**
     * Set by syncBandUpdate and cleared on a wrong band or a finished sync. Only this flag
     * separates a disconnect after a sync from any other broadcast seen while not connected, which
     * is ignored.
     */
    var isSyncing = false

    /**
     * The anonymous receiver is created lazily, on first access to the inherited property.
     */
    override val broadcastReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                logd(TAG, "Device received connection")

                // Each broadcast is judged by the current connection state; the intent's contents
                // are never read.
                if (CommunicationManager.getInstance().isRemoteConnected) {
                    val configs = Configuration.getInstance().patientsConfig.configsForUser
                    // A null deviceInfo means the patient has no band on record, so the band just
                    // connected is paired to the current patient without a serial check.
                    if (configs.deviceInfo == null) {
                        // No band is registered for the patient yet, so pair this one
                        NetworkSender.getInstance().pairBand(
                            this@BandConnectionConnectToSelectedDeviceFragment.context,
                            Configuration.getInstance().patientsConfig.currentPatientId,
                            RemoteDeviceInfo.getDevice(),
                            RemoteDeviceInfo.getApplicationVersionCode(),
                            RemoteDeviceInfo.getManufacturer(),
                            RemoteDeviceInfo.getCodename(),
                            RemoteDeviceInfo.getModel(),
                            BandType.BT,
                            null
                        )
                        // Local PAIRED record. Patient id and names come from the selected
                        // contact, while pairBand above uses currentPatientId.
                        val watchBandEvent = PatientBandEvent()
                        watchBandEvent.setAction("PAIRED")
                        watchBandEvent.setEntityId(
                            Configuration.getInstance().generealConfig.selectedContact.patientId
                        )
                        watchBandEvent.setUserFirstName(
                            Configuration.getInstance()
                                .generealConfig.selectedContact.firstName
                        )
                        watchBandEvent.setUserLastName(
                            Configuration.getInstance()
                                .generealConfig.selectedContact.lastName
                        )
                        watchBandEvent.setBandSerial(RemoteDeviceInfo.getDevice())
                        watchBandEvent.setDate(Calendar.getInstance().getTime())
                        LocalDbManager.getInstance().insertAll(watchBandEvent)
                        val bandSyncLogReq = BandSyncLogReq()
                        bandSyncLogReq.setDeviceSerialNo(RemoteDeviceInfo.getDevice())
                        bandSyncLogReq.setInitiatorEntityId(
                            Configuration.getInstance().userConfig.userId
                        )
                        // A Date carries no zone, so the UTC Calendar time below is the same
                        // instant to within the milliseconds between the calls. The zone name is
                        // sent separately through setTimezone.
                        bandSyncLogReq.setEventTime(Date(Calendar.getInstance().getTimeInMillis()))
                        bandSyncLogReq.setTimeUtc(Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                            .getTime())
                        bandSyncLogReq.setTimezone(getTimeZone())
                        bandSyncLogReq.setBandSyncLogType(BandSyncLogType.PAIR)
                        NetworkSender.getInstance().sendBandLogEvent(
                            this@BandConnectionConnectToSelectedDeviceFragment.context,
                            watchBandEvent.entityId,
                            bandSyncLogReq
                        )
                        // Sync starts right after pairing, inside the same broadcast.
                        syncBandUpdate()
                    } else if (BandConfigManager.checkIfBandAllowed(
                            configs.deviceInfo.serialNo,
                            RemoteDeviceInfo.getDevice()
                        )
                    ) {
                        // checkIfBandAllowed accepted the connected band's serial against the
                        // serial on record, so sync goes ahead without pairing again.
                        syncBandUpdate()
                    } else {
                        // Wrong band: the attempt is stored locally, sent as a NOT ALLOWED event
                        // and logged as WRONG_BAND_SYNC, whose metadata holds the expected serial.
                        // Then the connection is dropped.
                        val watchBandEvent = PatientBandEvent()
                        watchBandEvent.setAction("NOT ALLOWED - Wrong S/N = " + RemoteDeviceInfo.getDevice())
                        watchBandEvent.setEntityId(
                            Configuration.getInstance().generealConfig.selectedContact.patientId
                        )
                        watchBandEvent.setUserFirstName(
                            Configuration.getInstance().generealConfig.selectedContact.firstName
                        )
                        watchBandEvent.setUserLastName(
                            Configuration.getInstance().generealConfig.selectedContact.lastName
                        )
                        watchBandEvent.setBandSerial(RemoteDeviceInfo.getDevice())
                        watchBandEvent.setDate(Calendar.getInstance().getTime())
                        NetworkSender.getInstance().storeAndSendEvent(
                            MyApp.instance,
                            "NOT ALLOWED",
                            "Wrong S/N = " + RemoteDeviceInfo.getDevice() + " for patientId = " + Configuration.getInstance().patientsConfig.currentPatientId
                        )
                        LocalDbManager.getInstance().insertAll(watchBandEvent)
                        val bandSyncLogReq = BandSyncLogReq()
                        bandSyncLogReq.setDeviceSerialNo(RemoteDeviceInfo.getDevice())
                        bandSyncLogReq.setInitiatorEntityId(
                            Configuration.getInstance().userConfig.userId
                        )
                        bandSyncLogReq.setEventTime(Date(Calendar.getInstance().getTimeInMillis()))
                        bandSyncLogReq.setTimeUtc(Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                            .getTime())
                        bandSyncLogReq.setTimezone(getTimeZone())
                        bandSyncLogReq.setBandSyncLogType(BandSyncLogType.WRONG_BAND_SYNC)
                        bandSyncLogReq.setMetadata("Expected = " + configs.deviceInfo.serialNo)
                        NetworkSender.getInstance().sendBandLogEvent(
                            MyApp.instance,
                            Configuration.getInstance().patientsConfig.currentPatientId,
                            bandSyncLogReq
                        )
                        binding.bandConnectPairingText.setText(getString(R.string.wrong_band))
                        // isSyncing and isPairing are cleared before disconnect. If the disconnect
                        // leads to another broadcast, the cleared isSyncing keeps the
                        // not-connected branch from reporting a finished sync.
                        isSyncing = false
                        CommunicationSharedPreferences.instance.isPairing = false
                        CommunicationManager.getInstance().disconnect()
                        // The device list is hidden, and the done button only closes the host
                        // activity; this screen offers no retry.
                        binding.bandAvailableDevices.visibility = View.INVISIBLE
                        val button: AppCompatButton = binding.connectBandDone
                        button.visibility = View.VISIBLE

                        button.setOnClickListener(View.OnClickListener { v: View? ->
                            if (getActivity() != null) getActivity()!!.finish()
                        })
                    }
                } else {
                    // A broadcast while not connected counts as sync completion only after
                    // syncBandUpdate has run. Otherwise, for example after a first connection that
                    // failed, nothing happens.
                    if (isSyncing) {
                        binding.bandAvailableDevices.visibility = View.INVISIBLE
                        binding.bandConnectionDone.visibility = View.VISIBLE

                        val button: AppCompatButton = binding.connectBandDone
                        button.visibility = View.VISIBLE

                        button.setOnClickListener(View.OnClickListener {
                            if (activity != null) {
                                activity!!.finish()
                            }
                        })

                        binding.bandConnectPairingText.setText(getString(R.string.sync_completed))
                        isSyncing = false
                        CommunicationSharedPreferences.instance.isPairing = false
                        // disconnect is called even though the band already reads as not
                        // connected, and only after isSyncing is cleared, so a repeated broadcast
                        // is ignored.
                        CommunicationManager.getInstance().disconnect()
                        val watchBandEvent = PatientBandEvent()
                        watchBandEvent.setAction("Syncing Finished")
                        watchBandEvent.setEntityId(
                            Configuration.getInstance().generealConfig.selectedContact.patientId
                        )
                        watchBandEvent.setUserFirstName(
                            Configuration.getInstance().generealConfig.selectedContact.firstName
                        )
                        watchBandEvent.setUserLastName(
                            Configuration.getInstance().generealConfig.selectedContact.lastName
                        )
                        watchBandEvent.setBandSerial(RemoteDeviceInfo.getCodename())
                        watchBandEvent.setDate(Calendar.getInstance().getTime())
                        LocalDbManager.getInstance().insertAll(watchBandEvent)
                        NetworkSender.getInstance().storeAndSendEvent(
                            MyApp.instance,
                            "SYNCING FINISHED",
                            "patientId = " + watchBandEvent.getEntityId() + " , Band serial = " + watchBandEvent.getBandSerial()
                        )
                    }
                }
            }
        }
    }


    /**
     * Marks the sync as running and records its start. It tags BLE messages with the current
     * patient, stores a Syncing Started event, requests user and patient configuration from the
     * network, and sends both a generic event and a SYNC log. It is called on the pair and allowed
     * paths of the connection receiver.
     */
    fun syncBandUpdate() {
        isSyncing = true
        BLEMessageHandler.setPatientID(Configuration.getInstance().patientsConfig.currentPatientId)
        binding.bandConnectPairingText.setText(getString(R.string.band_syncing_text))
        val event = PatientBandEvent()
        event.setAction("Syncing Started")
        event.setEntityId(
            Configuration.getInstance().generealConfig.selectedContact.patientId
        )
        event.setUserFirstName(
            Configuration.getInstance().generealConfig.selectedContact.firstName
        )
        event.setUserLastName(
            Configuration.getInstance().generealConfig.selectedContact.lastName
        )
        event.setBandSerial(RemoteDeviceInfo.getDevice())
        event.setDate(Calendar.getInstance().getTime())
        LocalDbManager.getInstance().insertAll(event)
        // The results of these two configuration requests are not read here.
        NetworkSender.getInstance().getGetUserCenteralConfig(MyApp.instance)
        NetworkSender.getInstance().getConfigForPatients(MyApp.instance)
        NetworkSender.getInstance().storeAndSendEvent(
            MyApp.instance,
            "SYNCING STARTED",
            "patientId = " + event.getEntityId() + " , Band serial = " + event.getBandSerial()
        )

        // The log uses the same time fields as the pair and wrong-band logs, with type SYNC and
        // the selected contact's patient id.
        val bandSyncLogReq = BandSyncLogReq()
        bandSyncLogReq.setDeviceSerialNo(RemoteDeviceInfo.getDevice())
        bandSyncLogReq.setInitiatorEntityId(Configuration.getInstance().userConfig.userId)
        bandSyncLogReq.setEventTime(Date(Calendar.getInstance().getTimeInMillis()))
        bandSyncLogReq.setTimeUtc(Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTime())
        bandSyncLogReq.setTimezone(getTimeZone())
        bandSyncLogReq.setBandSyncLogType(BandSyncLogType.SYNC)
        NetworkSender.getInstance().sendBandLogEvent(
            context, event.getEntityId(), bandSyncLogReq
        )

        Configuration.getInstance().userConfig.userWatchHand
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = BandConnecionConnectSelectedDeviceFragmentBinding.inflate(
            inflater,
            container,
            false
        )
        // Through activity?. the text becomes null when no activity is attached; the device name
        // fills the format argument of band_pairing.
        binding.bandConnectPairingText.text = activity?.getString(R.string.band_pairing, device)
        // The connection is requested on every view creation, so a recreated view requests it
        // again.
        CommunicationManager.getInstance().connectSelectedBLEDevice(device)
        return binding.root
    }


    /**
     * Exists only from onAttach to onDetach, so progress is shown only while this fragment is
     * attached.
     */
    private val bandStatusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            intent.action?.let { logd(TAG, it) }
            when (intent.action) {
                "status_update" -> {
                    // Missing extras default to 0.
                    val total = intent.getIntExtra("status_events_total", 0)
                    val delta = intent.getIntExtra("status_events_delta", 0)
                    // total > 0 guards the division and leaves the screen as it is for a report
                    // with no events. For example, delta 30 and total 120 give 30 * 100 / 120 =
                    // 25%, with integer division rounding down, and set the bar to 30 of 120.
                    if (total > 0) {
                        binding.bandConnectPairingText.text =
                            getString(R.string.band_syncing_text) + "\n\n" + (delta * 100) / total + "%"
                        binding.bandAvailableDevices.max = total
                        binding.bandAvailableDevices.progress = delta
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered on MyApp.instance, not on the given context. onDetach unregisters it from the
        // same object, which keeps the two calls paired.
        MyApp.instance.registerIxrevoNotExportedReceiver(
            bandStatusReceiver,
            IntentFilter().apply {
                addAction(
                    "status_update"
                )
            })
    }

    override fun onDetach() {
        super.onDetach()
        MyApp.instance.unregisterIxrevoBroadcastReceiver(bandStatusReceiver)
    }

    companion object {
        private const val TAG = "BandConnectionConnectToSelectedDeviceFragment"
        /**
         * Argument key shared by getInstance and the device getter.
         */
        private const val DEVICE = "device"
        /**
         * The device name is kept in the fragment arguments, so a fragment recreated after a
         * rotation or a process restore still has it.
         */
        fun getInstance(device: String) = BandConnectionConnectToSelectedDeviceFragment().apply {
            arguments = Bundle().apply { putString(DEVICE, device) }
        }
    }
}
