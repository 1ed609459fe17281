package com.ixrevo.testing;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * What the device's Firebase host gives the app, with the real Firebase libraries and no server:
 * FirebaseApp from the manifest's components and google_services values, the push token Firebase
 * has already handed out (kept in its own token store), and data messages as FCM delivers them.
 */
public final class FirebaseHost {
  private static int messageIds;

  private FirebaseHost() {}

  /** Firebase set up for the app, holding {@code token} as the current push token. */
  public static void start(Context app, String token) throws Exception {
    // No automatic token sync: it would call Firebase's servers.
    app.getSharedPreferences("com.google.firebase.messaging", 0).edit().putBoolean("auto_init", false).commit();
    AppTestSupport.initFirebase(app);
    holdToken(app, token);
  }

  private static String senderId() {
    return FirebaseApp.getInstance().getOptions().getGcmSenderId();
  }

  /** The push token Firebase hands out from now on, as its token store keeps it after a renewal. */
  public static void holdToken(Context app, String token) throws Exception {
    FirebaseMessaging.getInstance();
    Field storeField = FirebaseMessaging.class.getDeclaredField("store");
    storeField.setAccessible(true);
    Object store = storeField.get(null);
    ShadowFirebaseMessaging.token = token; // where FirebaseMessaging is shadowed, the shadow hands it out
    if (store == null) return; // shadowed: no token store was made
    Method save = store.getClass().getDeclaredMethod("saveToken", String.class, String.class, String.class, String.class);
    save.setAccessible(true);
    String appVersion = String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);
    save.invoke(store, "", senderId(), token, appVersion);
  }

  /** A data message as FCM hands it to the messaging service. */
  public static RemoteMessage message(Map<String, String> data) {
    Bundle extras = new Bundle();
    extras.putString("from", senderId());
    extras.putString("google.message_id", "0:" + (++messageIds) + "%test");
    extras.putLong("google.sent_time", System.currentTimeMillis());
    for (Map.Entry<String, String> e : data.entrySet()) extras.putString(e.getKey(), e.getValue());
    return new RemoteMessage(extras);
  }
}
