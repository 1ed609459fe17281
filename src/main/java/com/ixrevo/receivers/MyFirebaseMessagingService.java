/*
 * Handles Firebase Cloud Messaging callbacks. A refreshed token is logged and sent to the server
 * through the user info manager, but only when the user config reports a registered user. Incoming
 * messages get only the base class handling.
 */
package com.ixrevo.receivers;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.managers.UserInfoManager;

import ixrevo.com.comutils.logger.Logger;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Logger.d("NEW_TOKEN", token);
        if(Configuration.getInstance().getUserConfig().isRegistered()) {
            UserInfoManager.INSTANCE.sendFCMTokenToServer();
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
    }
}
