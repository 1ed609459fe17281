package com.ixrevo.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * What the device's Firebase host gives the app, with the real Firebase libraries and no server:
 * the merged manifest's component list (aapt1 does not merge it), the app's google-services
 * options, the push token Firebase has already handed out (kept in its own token store), and
 * data messages as FCM delivers them.
 */
public final class FirebaseHost {
  public static final String SENDER_ID = "100000000001";
  private static int messageIds;

  private FirebaseHost() {}

  /** Firebase set up for this test's application, holding {@code token} as the current push token. */
  public static void start(Context app, String token) throws Exception {
    ServiceInfo discovery = new ServiceInfo();
    discovery.name = "com.google.firebase.components.ComponentDiscoveryService";
    discovery.packageName = app.getPackageName();
    discovery.metaData = new Bundle();
    for (String registrar : new String[] {"com.google.firebase.messaging.FirebaseMessagingRegistrar",
        "com.google.firebase.installations.FirebaseInstallationsRegistrar"}) {
      discovery.metaData.putString("com.google.firebase.components:" + registrar,
          "com.google.firebase.components.ComponentRegistrar");
    }
    shadowOf(app.getPackageManager()).addOrUpdateService(discovery);
    // No automatic token sync: it would call Firebase's servers.
    app.getSharedPreferences("com.google.firebase.messaging", 0).edit().putBoolean("auto_init", false).commit();
    for (FirebaseApp old : FirebaseApp.getApps(app)) old.delete(); // an earlier test's application
    FirebaseApp.initializeApp(app, new FirebaseOptions.Builder()
        .setApplicationId("1:" + SENDER_ID + ":android:0123456789abcdef")
        .setApiKey("AIzaTestKeyOnlyForTests000000000000000")
        .setProjectId("test-project")
        .setGcmSenderId(SENDER_ID).build());
    holdToken(app, token);
  }

  /** The push token Firebase hands out from now on, as its token store keeps it after a renewal. */
  public static void holdToken(Context app, String token) throws Exception {
    FirebaseMessaging.getInstance();
    Field storeField = FirebaseMessaging.class.getDeclaredField("store");
    storeField.setAccessible(true);
    Object store = storeField.get(null);
    Method save = store.getClass().getDeclaredMethod("saveToken", String.class, String.class, String.class, String.class);
    save.setAccessible(true);
    String appVersion = String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);
    save.invoke(store, "", SENDER_ID, token, appVersion);
  }

  /** A data message as FCM hands it to the messaging service. */
  public static RemoteMessage message(Map<String, String> data) {
    Bundle extras = new Bundle();
    extras.putString("from", SENDER_ID);
    extras.putString("google.message_id", "0:" + (++messageIds) + "%test");
    extras.putLong("google.sent_time", System.currentTimeMillis());
    for (Map.Entry<String, String> e : data.entrySet()) extras.putString(e.getKey(), e.getValue());
    return new RemoteMessage(extras);
  }
}
