package com.ixrevo.testing;

import android.content.Context;

import androidx.work.Configuration.Builder;
import androidx.work.WorkManager;

import com.ixrevo.configuration.Configuration;
import com.ixrevo.network.NetworkManager;
import com.ixrevo.ui.SplashActivity;

import java.nio.file.Paths;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;

/** What the host does for the app in tests: the backend stand-in, WorkManager, waiting on the main looper. */
public final class AppTestSupport {
  private AppTestSupport() {}

  /** Starts the backend stand-in on a free loopback port with the seed file of stubs/. */
  public static BackendStandIn startBackend() throws Exception {
    return new BackendStandIn(0, Paths.get("stubs/backend-seed.json")).start();
  }

  /**
   * Points the app at the stand-in through its own settings: the server the registration screen
   * picks ("selected_env") and the stored base URL that the network layer uses.
   */
  public static void useBackend(Context context, BackendStandIn backend) {
    String url = backend.getBaseUrl();
    context.getSharedPreferences("safebeing", 0).edit()
        .putString(SplashActivity.SELECTED_ENVIRONMENT, url).commit();
    Configuration.getInstance().getUserConfig().storeBaseUrl(url);
    NetworkManager.getInstance().setBaseUrl(url);
  }

  /**
   * WorkManager as the manifest's startup provider would set it up on a device (Robolectric does not
   * run providers), with real background threads: its database refuses main-thread access.
   */
  public static void initWorkManager(Context context) {
    try {
      WorkManager.getInstance(context);
    } catch (IllegalStateException notYet) {
      WorkManager.initialize(context, new Builder()
          .setTaskExecutor(Executors.newSingleThreadExecutor())
          .setExecutor(Executors.newSingleThreadExecutor()).build());
    }
  }

  /**
   * FirebaseApp from the app's google_services values, as the manifest's FirebaseInitProvider does on a
   * device (Robolectric does not run providers).
   */
  public static void initFirebase(Context context) {
    if (com.google.firebase.FirebaseApp.getApps(context).isEmpty()) {
      com.google.firebase.FirebaseApp.initializeApp(context);
    }
  }

  /** Runs the main looper until the condition holds or the time is up; returns the condition. */
  public static boolean waitUntil(BooleanSupplier condition, long timeoutMillis) {
    long deadline = System.currentTimeMillis() + timeoutMillis;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > deadline) return false;
      ShadowLooper.idleMainLooper();
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        return false;
      }
    }
    return true;
  }
}
