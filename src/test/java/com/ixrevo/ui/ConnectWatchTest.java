package com.ixrevo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.gms.common.api.GoogleApiClient;
import com.ixrevo.communication.CommunicationManager;
import com.ixrevo.testing.AppTestSupport;
import com.ixrevo.watcher.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ixrevo.com.comutils.bluetooth.mangers.WearableCommunicationManger;
import ixrevo.com.comutils.bluetooth.receivers.CommunicationDispatcher;
import ixrevo.com.comutils.bluetooth.senders.WearableSender;

/**
 * The watch link, as far as it runs without Google Play services: the watch screen sets up
 * the wearable communication (its path, the wearable manager as the active one) and asks Google's
 * client to connect. Without Play services that client never connects, so no "alive" message goes
 * to a watch and the screen stays on its prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectWatchTest {

  @Test
  public void watchScreenSetsUpTheWearableLinkAndWaitsForPlayServices() throws Exception {
    AppTestSupport.initWorkManager(RuntimeEnvironment.getApplication());
    DeviceConnectionActivity screen = Robolectric.buildActivity(DeviceConnectionActivity.class).setup().get();
    View watchButton = screen.findViewById(R.id.device_connection_watch);
    // The first commit hides the watch choice; its click still leads to the watch screen.
    assertEquals(View.GONE, watchButton.getVisibility());
    watchButton.performClick();
    ShadowLooper.idleMainLooper();
    assertTrue(screen.getSupportFragmentManager().findFragmentByTag("current") instanceof ConnectWatchFragment);

    assertTrue(CommunicationDispatcher.INSTANCE.isCommunicationDefined("wear"));
    assertSame(WearableCommunicationManger.INSTANCE, CommunicationDispatcher.activeManager);
    assertEquals("com.ixrevo.watcher", WearableCommunicationManger.INSTANCE.getCommunicationPath());

    // Google's wearable client was asked to connect; without Play services it never does, so
    // the "alive" message to the watch is never sent.
    Field client = WearableSender.class.getDeclaredField("googleClientApi");
    client.setAccessible(true);
    AppTestSupport.waitUntil(() -> false, 2000);
    assertFalse(((GoogleApiClient) client.get(null)).isConnected());
    assertFalse(WearableCommunicationManger.INSTANCE.getRemoteConnected());
    // Nothing was stored as the user's device: that happens once the watch answers.
    assertFalse(CommunicationManager.getInstance().isCommunicationDefined());
    assertEquals(View.VISIBLE, screen.findViewById(R.id.connection_progress).getVisibility());
    assertEquals(View.GONE, screen.findViewById(R.id.connection_done).getVisibility());
  }
}
