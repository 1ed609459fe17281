package com.ixrevo.testing;

import static org.junit.Assert.assertTrue;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import androidx.work.Configuration.Builder;
import androidx.work.WorkManager;

import com.ixrevo.MyApp;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.network.NetworkManager;
import com.ixrevo.services.SyncService;
import com.ixrevo.ui.SplashActivity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Scanner;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;
import ixrevo.com.comutils.bluetooth.database.MessagesDBHelper;

/**
 * What the host does for the app in tests: the backend stand-in, WorkManager, services started as the
 * system starts them, waiting on the main looper, calls to the stand-in as another party makes them.
 */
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

  private static final String ENV_LIST = "test.envList";

  /**
   * Serves the server list that the launcher downloads over https (SplashActivity's config bucket)
   * from memory, as a JSON array of {path, order}; null makes the download fail. Every other https
   * address fails too, so nothing leaves the machine. The handler is JVM-wide and reads the list
   * from a system property, so it holds across Robolectric sandboxes.
   */
  public static void serveEnvList(String json) {
    if (json == null) System.clearProperty(ENV_LIST);
    else System.setProperty(ENV_LIST, json);
    try {
      URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new EnvListHandler() : null);
    } catch (Error alreadySet) {
      // set by an earlier test in this JVM
    }
  }

  private static final class EnvListHandler extends URLStreamHandler {
    @Override
    protected URLConnection openConnection(URL u) throws IOException {
      String json = System.getProperty(ENV_LIST);
      if (json == null || !"config-bucket.example".equals(u.getHost())) {
        throw new IOException("not served in tests: " + u);
      }
      return new URLConnection(u) {
        @Override
        public void connect() {}

        @Override
        public InputStream getInputStream() {
          return new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8));
        }
      };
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

  /** Runs the SyncService commands the app starts, as the system would, until the condition holds or the time is up; returns the condition. */
  public static boolean runSyncServiceUntil(BooleanSupplier done, long timeoutMillis) {
    return waitUntil(() -> {
      Intent started = Shadows.shadowOf(MyApp.instance).getNextStartedService();
      if (started != null && SyncService.class.getName().equals(started.getComponent().getClassName())) {
        Robolectric.buildService(SyncService.class, started).create().startCommand(0, 1);
      }
      return done.getAsBoolean();
    }, timeoutMillis);
  }

  /** Moves the main looper's clock on in steps of 100 ms until the condition holds or the time is up; returns the condition. */
  public static boolean runUntil(long millis, BooleanSupplier condition) {
    for (long t = 0; t < millis; t += 100) {
      if (condition.getAsBoolean()) return true;
      ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
    return condition.getAsBoolean();
  }

  /** A check that may throw, for {@link #waitFor}. */
  public interface Check {
    boolean holds() throws Exception;
  }

  /** Runs the main looper until the check holds (15 s at most). */
  public static boolean waitFor(Check check) {
    return waitUntil(() -> {
      try {
        return check.holds();
      } catch (Exception e) {
        throw new AssertionError(e);
      }
    }, 15000);
  }

  /** Waits until the stand-in has recorded a text of this kind containing the fragment. */
  public static boolean recorded(BackendStandIn backend, String kind, String fragment) {
    return waitUntil(() -> backend.recorded(kind).contains(fragment), 15000);
  }

  /** Waits until the persistent queue holds no message due or waiting for this target. */
  public static boolean queueLacks(String target, long timeoutMillis) {
    return waitUntil(() -> !MessagesDBHelper.getInstance(MyApp.instance).checkIfTargetExists(target), timeoutMillis);
  }

  /** The next start of this service with this action that the app asked the system for (earlier others are passed over). */
  public static Intent nextStart(Class<? extends Service> service, String action) {
    ShadowLooper.idleMainLooper();
    Intent intent;
    do {
      intent = Shadows.shadowOf(MyApp.instance).getNextStartedService();
    } while (intent != null && !(service.getName().equals(intent.getComponent().getClassName())
        && action.equals(intent.getAction())));
    assertTrue("no start of " + service.getSimpleName() + " " + action, intent != null);
    return intent;
  }

  /** Waits until the app starts an activity of this class, and gives the intent it started it with. */
  public static Intent startedActivity(Context app, Class<? extends android.app.Activity> cls) {
    java.util.concurrent.atomic.AtomicReference<Intent> found = new java.util.concurrent.atomic.AtomicReference<>();
    assertTrue("not started: " + cls.getSimpleName(), waitUntil(() -> {
      Intent i;
      while ((i = Shadows.shadowOf((android.app.Application) app.getApplicationContext()).getNextStartedActivity()) != null) {
        if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
          found.set(i);
          return true;
        }
      }
      return false;
    }, 15000));
    return found.get();
  }

  /** Picks the main screen's drawer entry with this title, as a tap on it does; fails if the drawer has none. */
  public static void pickDrawerEntry(com.ixrevo.ui.MainActivityNew main, String title) {
    android.view.Menu menu = main.binding.navView.getMenu();
    for (int i = 0; i < menu.size(); i++) {
      if (title.contentEquals(menu.getItem(i).getTitle())) {
        menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
        return;
      }
    }
    throw new AssertionError("no drawer entry " + title);
  }

  /** Clicks each view under v that shows this text. */
  public static void clickText(android.view.View v, String text) {
    if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
      v.performClick();
    } else if (v instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) clickText(((android.view.ViewGroup) v).getChildAt(i), text);
    }
  }

  /** The text fields under v, in layout order. */
  public static java.util.List<android.widget.EditText> editTexts(android.view.View v) {
    java.util.List<android.widget.EditText> out = new java.util.ArrayList<>();
    if (v instanceof android.widget.EditText) out.add((android.widget.EditText) v);
    else if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(editTexts(((android.view.ViewGroup) v).getChildAt(i)));
    return out;
  }

  /** The system's side of the app's next start of this service: it is created and given the start. */
  public static <T extends Service> T host(Class<T> service, String action) {
    return Robolectric.buildService(service, nextStart(service, action)).create().startCommand(0, 1).get();
  }

  /** A call to the stand-in as another party makes it (a band's session, a second device). */
  public static String post(String url, String json) throws Exception {
    return post(url, json, null);
  }

  public static String post(String url, String json, String auth) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
    if (auth != null) c.setRequestProperty("Authorization", auth);
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/json");
    try (OutputStream out = c.getOutputStream()) {
      out.write(json.getBytes(StandardCharsets.UTF_8));
    }
    try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
      return s.useDelimiter("\\A").hasNext() ? s.next() : "";
    }
  }
}
