/*
 * Lets a host app supply and style notifications; CommunicationManager only stores the instance in
 * notificationDecorator.
 */
package ixrevo.com.comutils.bluetooth.mangers

import android.app.Notification

interface INotificationDecorator {
    fun decorateNotification(builder: Notification.Builder)
    fun getPermanentNotificationId(): Int
    fun getAppPermanentNotification(): Notification?
    fun releaseAppPermanentNotification()
}
