package com.ixrevo.services;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.ixrevo.MyApp;
import com.ixrevo.testing.AppTestSupport;
import com.ixrevo.testing.Sessions;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/** The app-upgrade check, asked for by the daily sync after login. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeCheckTest {

  @Test
  public void dailySyncAsksForTheUpgradeModeAndAnnouncesIt() throws Exception {
    BackendStandIn backend = AppTestSupport.startBackend();
    try {
      Sessions.family(backend);
      AtomicReference<Intent> announced = new AtomicReference<>();
      ContextCompat.registerReceiver(MyApp.instance, new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          announced.set(intent);
        }
      }, new IntentFilter("CheckForUpgradeBroadcast"), ContextCompat.RECEIVER_NOT_EXPORTED);
      while (shadowOf(MyApp.instance).getNextStartedService() != null) {
        // what the sign-in started
      }
      MyApp.instance.onLoginSuccess();
      Intent sync = shadowOf(MyApp.instance).getNextStartedService();
      assertNotNull(sync);
      Robolectric.buildService(SyncService.class, sync).create().startCommand(0, 1);
      assertTrue(AppTestSupport.waitUntil(() -> announced.get() != null, 10000));
      // answered by the server (a refusal is announced without it)
      assertTrue(announced.get().hasExtra("UpgradeMode"));
    } finally {
      backend.stop();
    }
  }
}
