/*
 * Turns Firebase Cloud Messaging pushes and token refreshes into app actions. Each message's data
 * map is turned into JSON and parsed by Gson into a PushNotificationMessageDTO. A non-empty
 * adminNotification field sends it to admin handling: Bluetooth or BLE cycling, a band reset flag,
 * or clearing queued NET messages. Otherwise notificationType picks among storing alerts,
 * refreshing emergencies, reloading config, refetching server lists, starting SyncService jobs and
 * removing the account. Regular pushes end by calling the current BaseActivity and acknowledging
 * notificationId, and the handlers share state through the Configuration, AlertsManager,
 * EmergencyManager and NetworkSender singletons.
 */
package com.ixrevo.services

import android.content.Intent

import androidx.core.content.ContextCompat

import com.google.firebase.messaging.RemoteMessage
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.ixrevo.MyApp
import com.ixrevo.bandversion.BandVersionFactory
import com.ixrevo.configuration.Configuration
import com.ixrevo.managers.AlertsManager
import com.ixrevo.managers.EmergencyManager
import com.ixrevo.managers.Notifications
import com.ixrevo.managers.RegistrationManager
import com.ixrevo.managers.UserInfoManager
import com.ixrevo.managers.UserTypeFactory
import com.ixrevo.managers.UserTypeHUB
import com.ixrevo.network.NetworkSender
import com.ixrevo.pushdto.CustomerServiceDto
import com.ixrevo.services.model.AdminNotificationType
import com.ixrevo.services.model.CentralConfigListRequest
import com.ixrevo.services.model.LogRequestMetaDataDTO
import com.ixrevo.services.model.NewEmergencyMetaDataDTO
import com.ixrevo.services.model.PushNotificationMessageDTO
import com.ixrevo.services.model.PushNotificationType
import com.ixrevo.ui.BaseActivity

import java.util.TimeZone

import kotlin.Pair

import ixrevo.com.comutils.bluetooth.database.MessagesDBHelper
import ixrevo.com.comutils.bluetooth.extensions.sendIxrevoBroadcast
import ixrevo.com.comutils.bluetooth.model.CommunicationType
import ixrevo.com.comutils.bluetooth.receivers.CommunicationDispatcher
import ixrevo.com.comutils.extensions.logd
import ixrevo.com.comutils.extensions.logw
import ixrevo.com.comutils.logger.Logger

import timber.log.Timber

class FirebaseMessagesService : FirebaseMessagesServiceBase() {

	private val TAG = "FirebaseMessagesService"

	override fun onNewToken(token: String) {
		super.onNewToken(token)
		Logger.d("NEW_TOKEN",token)

		// The token goes to the server from here only when userConfig says the user is registered;
		// otherwise it is just logged.
		if (Configuration.getInstance().userConfig.isRegistered) {
			UserInfoManager.sendFCMTokenToServer()
		}
	}

	override fun onMessageReceived(remoteMessage: RemoteMessage) {
		Timber.i("FirebaseMessagesService onMessageReceived")
		logd(TAG, "♣ From: " + remoteMessage.from)
		val pushNotificationMessageDTO: PushNotificationMessageDTO
		// Date fields such as alertTimeUtc are parsed from strings in this pattern.
		val gson = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").serializeNulls().create()

		// The data map is turned back into JSON so Gson can map its keys onto DTO fields. Nested
		// values such as metadata and adminNotification stay JSON strings that are parsed later.
		pushNotificationMessageDTO =
			gson.fromJson(gson.toJson(remoteMessage.data), PushNotificationMessageDTO::class.java)

		val isFamilyMember = Configuration.getInstance().userConfig.isFamilyMember
		val isAdminMessage = !isFamilyMember && Configuration.getInstance().userConfig.isAidMember && Configuration.getInstance().userConfig.isRegistered
		// Routing is exclusive: a push with admin entries skips the regular handler, so it
		// triggers no activity callback and no acknowledgement.
		if (pushNotificationMessageDTO.adminNotification.isNullOrEmpty()) {
			handleRegularPush(pushNotificationMessageDTO, remoteMessage)
		} else {
			handleAdminPush(pushNotificationMessageDTO)
		}
	}

	private fun handleAdminPush(pushNotificationMessageDTO: PushNotificationMessageDTO) {
		val gson = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").serializeNulls().create()

		// A TypeToken keeps the List<String> element type that erasure would otherwise lose.
		val StringListType = object : TypeToken<List<String>>() {}.type
		// adminNotification holds a JSON array of type names. Each check below runs on its own, so
		// one push can trigger several actions.
		val adminPush: List<String> = gson.fromJson(pushNotificationMessageDTO.adminNotification, StringListType)

		if (adminPush.contains(AdminNotificationType.BLUETOOTH_ON_OFF.toString())) {
			// The sleeps run on a new thread so the callback returns at once: Bluetooth goes off
			// after 5 s and back on 10 s later, about 15 s in total.
			Thread {
				Thread.sleep(5000)
				logd(TAG, "toggling bluetooth off")
				CommunicationDispatcher.getActiveManager().switchBluetooth(false)
				Thread.sleep(10000)
				logd(TAG, "toggling bluetooth on")
				CommunicationDispatcher.getActiveManager().switchBluetooth(true)
			}.start()
		}

		if (adminPush.contains(AdminNotificationType.BLE_RESTART.toString())) {
			// Same 5 s then 10 s timing, but it calls the manager's disconnect and connect
			// handlers instead of switching the adapter.
			Thread {
				Thread.sleep(5000)
				logd(TAG, "closing ble")
				CommunicationDispatcher.getActiveManager().onBluetoothDisconnected(MyApp.instance)
				Thread.sleep(10000)
				logd(TAG, "opening ble")
				CommunicationDispatcher.getActiveManager().onBluetoothConnected(MyApp.instance)
			}.start()
		}

		if (adminPush.contains(AdminNotificationType.RESTART_BAND.toString())) {
			logd(TAG, "♣ RESTART_BAND Push")
			// This only sets resetBandStatus, and only while band communication is active; no
			// command is sent from here.
			if(com.ixrevo.communication.CommunicationManager.getInstance().isBandCommunication) {
				BandVersionFactory.getInstance().getBandVersionCommunication().resetBandStatus = true
			}
		}

		// Nothing but a log line happens for this type.
		if (adminPush.contains(AdminNotificationType.GET_BAND_LOG.toString())) {
			logd(TAG, "♣ GET_BAND_LOG Push")
		}

		if (adminPush.contains(AdminNotificationType.CLEAN_CLIENT_REQUESTS.toString())) {
			logd(TAG, "♣ CLEAN_CLIENT_REQUESTS Push")
			// Only stored messages with CommunicationType.NET are deleted.
			MessagesDBHelper.getInstance(MyApp.instance).deleteMessagesByCommunicationType(CommunicationType.NET)
		}
	}

	private fun handleRegularPush(
		pushNotificationMessageDTO: PushNotificationMessageDTO,
		remoteMessage: RemoteMessage
	) {
		val isFamilyMember = Configuration.getInstance().userConfig.isFamilyMember
		// Valid senders are family members, or aid members who are also registered. For example,
		// an unregistered aid member who is not family gets no alert, message or emergency
		// handling below.
		val isAdminMessage = Configuration.getInstance().userConfig.isAidMember && Configuration.getInstance().userConfig.isRegistered

		val isValidMessage = isFamilyMember || isAdminMessage

		// This is the default zone's offset in milliseconds at this moment, including DST. In a
		// UTC+2 zone, 7,200,000 is added to UTC times so stored events carry local wall-clock
		// values.
		val timeZoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis())

		val gson = GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss").create()

		pushNotificationMessageDTO.logd(TAG, "♣ Remote message type: " + pushNotificationMessageDTO.notificationType)
		pushNotificationMessageDTO.logd(TAG, "♣ Remote message metadata: " + pushNotificationMessageDTO.metadata)

		when (pushNotificationMessageDTO.notificationType) {
			PushNotificationType.ALERT -> {
				if (isValidMessage && pushNotificationMessageDTO.message != null) {
					// The event stores the category, the shifted time, the text, the notification
					// id returned by createNotification and the type name.
					AlertsManager.getInstance().insertEvent(
						"general",
						pushNotificationMessageDTO.alertTimeUtc.time + timeZoneOffset,
						pushNotificationMessageDTO.message!!,
						createNotification(pushNotificationMessageDTO.message!!),
						pushNotificationMessageDTO.notificationType.toString()
					)
				}
			}

			PushNotificationType.MESSAGE -> {
				if (isValidMessage && pushNotificationMessageDTO.message != null) {
					pushNotificationMessageDTO.logd(TAG, "Message timestamp: " + pushNotificationMessageDTO.alertTimeUtc?.time + " , timeZoneOffset = " + timeZoneOffset + " , time on DB = " + (pushNotificationMessageDTO.alertTimeUtc?.let { it.time + timeZoneOffset }))
					// When alertTimeUtc is missing, the current time is used as is, with no offset
					// added.
					AlertsManager.getInstance().insertEvent(
						"general",
						if (pushNotificationMessageDTO.alertTimeUtc != null) pushNotificationMessageDTO.alertTimeUtc.time + timeZoneOffset else System.currentTimeMillis(),
						pushNotificationMessageDTO.message!!,
						createNotification(pushNotificationMessageDTO.message!!, Notifications.notificationIdText),
						pushNotificationMessageDTO.notificationType.toString()
					)
				}
			}

			PushNotificationType.EMERGENCY_START -> {
				if (isValidMessage) {
					// The metadata string is parsed into NewEmergencyMetaDataDTO. Without an
					// emergencyId nothing happens at all, not even the event insert or the
					// refresh.
					val metaDataDTO = gson.fromJson(pushNotificationMessageDTO.metadata, NewEmergencyMetaDataDTO::class.java)
					if (metaDataDTO.emergencyId != null) {
						EmergencyManager.getInstance().emergencyUUID = metaDataDTO.emergencyId!!.toString()
						if (pushNotificationMessageDTO.message != null) {
							AlertsManager.getInstance().insertEvent(
								"emergency_state",
								pushNotificationMessageDTO.alertTimeUtc.time + timeZoneOffset,
								pushNotificationMessageDTO.message!!,
								createNotification(pushNotificationMessageDTO.message!!, Notifications.alert_notification),
								pushNotificationMessageDTO.notificationType.toString()
							)
						}
						// The emergency list is refetched after emergencyUUID is set, so the
						// refresh sees the new id.
						NetworkSender.getInstance().getEmergencies(MyApp.instance)
					}
				}
			}

			PushNotificationType.EMERGENCY_END -> {
				Timber.i("FirebaseMessagesService EMERGENCY_END")

				if (isValidMessage) {
					if (pushNotificationMessageDTO.message != null) {
						// EMERGENCY_END needs no metadata. It inserts an event with the
						// alert_notification id, then refetches emergencies.
						AlertsManager.getInstance().insertEvent(
							"emergency_state",
							pushNotificationMessageDTO.alertTimeUtc.time + timeZoneOffset,
							pushNotificationMessageDTO.message!!,
							createNotification(pushNotificationMessageDTO.message!!, Notifications.alert_notification),
							pushNotificationMessageDTO.notificationType.toString()
						)
					}
					NetworkSender.getInstance().getEmergencies(MyApp.instance)
				}
			}

			PushNotificationType.RELOAD_CONFIG,PushNotificationType.RELOAD_HUBAPP_CONFIG -> {
				Timber.i("FirebaseMessagesService ${pushNotificationMessageDTO.notificationType} metadata:${pushNotificationMessageDTO.metadata}")
				// Gson returns null for null metadata. Non-empty configs are applied as user
				// values and RELOAD_DEVICE_CONFIG is broadcast, while empty or missing configs
				// cause a server fetch. Patient config is fetched in every case.
				gson.fromJson(pushNotificationMessageDTO.metadata, CentralConfigListRequest::class.java)?.let {
					if (it.configs.isNotEmpty()) {
						Timber.i("FirebaseMessagesService configs.isNotEmpty()")
						Configuration.getInstance().setUserValues(it.configs, false)
						applicationContext.sendIxrevoBroadcast(Intent(PushNotificationType.RELOAD_DEVICE_CONFIG.value))
					} else {
						NetworkSender.getInstance().getGetUserCenteralConfig(this)
					}
				} ?: run {
					NetworkSender.getInstance().getGetUserCenteralConfig(this)
				}
				NetworkSender.getInstance().getConfigForPatients(this)
			}

			PushNotificationType.RELOAD_DEVICE_CONFIG -> {
				// Unlike the user config branch, a parsed but empty list is still passed to
				// setDeviceValues. Only a null parse triggers the server fetch.
				gson.fromJson(pushNotificationMessageDTO.metadata, CentralConfigListRequest::class.java)?.let {
					Configuration.getInstance().setDeviceValues(it.configs)
				} ?: run {
					NetworkSender.getInstance().getGetDeviceCenteralConfig(this)
				}
			}

			PushNotificationType.UPDATE_BAND_CONFIG -> {
				NetworkSender.getInstance().getConfigForPatients(this)
			}

			PushNotificationType.UNPAIR, PushNotificationType.PAIR -> {
				// Pairing changes refetch watched users and patient configs.
				NetworkSender.getInstance().getWatchedUsers(this)
				NetworkSender.getInstance().getConfigForPatients(this)
			}

			PushNotificationType.GROUP_UPDATED -> {
				// Group updates refresh emergencies, contact status, watched users and patient
				// configs. Firmware versions are fetched only in permanent hub mode or for a HUB
				// user type.
				NetworkSender.getInstance().getEmergencies(this)
				NetworkSender.getInstance().getWatchedContactStatus(this)
				NetworkSender.getInstance().getWatchedUsers(this)
				NetworkSender.getInstance().getConfigForPatients(this)

				if(Configuration.getInstance().generealConfig.isPermanentHubModeEnabled || UserTypeFactory.getInstance().userTypeApi is UserTypeHUB)
					NetworkSender.getInstance().getWatchedContactAvailableFirmwareVersions(MyApp.instance)
			}

			PushNotificationType.UPDATE_CFG -> {
				// SyncService is started as a foreground service with action "update_cfg". On
				// Android O and later, the service must then call startForeground promptly.
				Intent(MyApp.instance, SyncService::class.java).run {
					action = "update_cfg"

					ContextCompat.startForegroundService(MyApp.instance, this)
				}
			}

			PushNotificationType.SEND_PHONE_LOGS -> {
				Intent(MyApp.instance, SyncService::class.java).run {
					action = "send_log"
					// The metadata is parsed into LogRequestMetaDataDTO, and its logRequestId is
					// passed as the REQUEST_ID extra.
					putExtra("REQUEST_ID", gson.fromJson(pushNotificationMessageDTO.metadata, LogRequestMetaDataDTO::class.java).logRequestId)
					ContextCompat.startForegroundService(MyApp.instance, this)
				}
			}

			PushNotificationType.DEVICE_DELETED,PushNotificationType.USER_DELETED -> {
				// Deletion of either the device or the user unregisters, while DEVICE_LOGOUT below
				// only logs out.
				RegistrationManager.unregisterUser()
			}

			PushNotificationType.DEVICE_LOGOUT -> {
				RegistrationManager.logoutUser()
			}
			PushNotificationType.ORG_SUPPORT_DETAILS -> {
				// The support email and phone are written into the object returned by
				// customerSupportState; no setter is called afterwards.
				val state = Configuration.getInstance().userConfig.customerSupportState

				//set new values for customerSupportState
				gson.fromJson(pushNotificationMessageDTO.metadata, CustomerServiceDto::class.java).run {
					state.email = supportEmail
					state.phone = supportPhone
				}
			}

			else -> {
				// Unknown types go to the base class handler first and are then logged as a
				// warning.
				super.onMessageReceived(remoteMessage)
				pushNotificationMessageDTO.logw(TAG, "unknown notification type: " + pushNotificationMessageDTO.notificationType)
			}
		}

		Timber.i("FirebaseMessagesService before onFirebaseNotification")
		(MyApp.instance.currentActivity as? BaseActivity)?.onFirebaseNotification()
		// The acknowledgement is sent whenever notificationId is present, even when the message
		// was dropped as invalid or its type is unknown.
		pushNotificationMessageDTO.notificationId?.let {
			ackMessage(it)
		}
	}

	/**
	 * Takes the next counter value and records (msg, counter) in userNotifications. It then shows
	 * a text notification that opens MainActivityNew and returns the counter, which insertEvent
	 * stores with the event.
	 */
	private fun createNotification(msg: String, notificationType: Int = Notifications.notificationIdText): Int {

		val myCount = NotificationCounter.getCounter()

		val listNotification = Configuration.getInstance().userConfig.userNotifications
		listNotification.add(Pair(msg, myCount))
		// The list is assigned back so the setter receives the updated list.
		Configuration.getInstance().userConfig.userNotifications = listNotification

		Notifications.createTextNotification(
			this, msg, com.ixrevo.ui.MainActivityNew::class.java,
			false, true, notificationType
		)
		return myCount

	}

	private fun ackMessage(messageId: Long) {
		// The numeric id is sent to the server as a string.
		NetworkSender.getInstance().ackNotification(messageId.toString())
	}
}
