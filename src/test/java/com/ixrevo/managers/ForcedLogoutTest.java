package com.ixrevo.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixrevo.MyApp;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.configuration.UserConfig;
import com.ixrevo.network.NetworkSender;
import com.ixrevo.services.FirebaseMessagesService;
import com.ixrevo.testing.AppTestSupport;
import com.ixrevo.testing.FirebaseHost;
import com.ixrevo.testing.Sessions;
import com.ixrevo.ui.SplashActivity;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/** The forced logout, by a push (the account deleted on the server) and by a re-login the server refuses. */
@RunWith(RobolectricTestRunner.class)
public class ForcedLogoutTest {
  private BackendStandIn backend;

  @Before
  public void setUp() throws Exception {
    backend = AppTestSupport.startBackend();
  }

  @After
  public void tearDown() {
    backend.stop();
  }

  @Test
  public void aRefusedReLoginAndADeletedAccountPushSignTheUserOut() throws Exception {
    // A hub whose stored password the server no longer takes: the queued re-login is refused, then
    // its retry, and the user is signed out.
    Sessions.hub(backend);
    Configuration.getInstance().getToken().setGeneratedAccessKey("changed-since");
    NetworkSender.getInstance().createLogin(MyApp.instance, null);
    AppTestSupport.waitUntil(() -> false, 2000); // sent and refused; the retry is due at once or a second later
    NetworkSender.getInstance().registerListenerAndStartSending(MyApp.instance, null); // the queue worker's run
    assertSignedOutToSplash();

    // The push telling a family member's phone that the account was deleted wipes its data too.
    Sessions.family(backend);
    NetworkSender.getInstance().getWatchedUsers(MyApp.instance);
    assertTrue(AppTestSupport.waitUntil(() -> WatchedUsersManager.getInstance().countContacts() == 2, 15000));
    FirebaseMessagesService fcm = Robolectric.buildService(FirebaseMessagesService.class).create().get();
    fcm.onMessageReceived(FirebaseHost.message(Collections.singletonMap("notificationType", "USER_DELETED")));
    assertSignedOutToSplash();
    assertEquals(0, WatchedUsersManager.getInstance().countContacts());
  }

  private static void assertSignedOutToSplash() {
    assertTrue("splash not opened", AppTestSupport.waitUntil(() -> {
      for (Intent i; (i = shadowOf(MyApp.instance).getNextStartedActivity()) != null; ) {
        if (i.getComponent() != null && SplashActivity.class.getName().equals(i.getComponent().getClassName())) return true;
      }
      return false;
    }, 15000));
    assertEquals(UserConfig.getUNREGISTERED(), Configuration.getInstance().getUserConfig().getRegistrationStatus());
    assertEquals(-1L, Configuration.getInstance().getUserConfig().getUserId());
    assertEquals("", Configuration.getInstance().getToken().getIdToken());
    assertEquals("", Configuration.getInstance().getToken().getGeneratedAccessKey());
  }
}
