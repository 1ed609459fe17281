package com.ixrevo.network;

import static com.ixrevo.testing.AppTestSupport.recorded;
import static com.ixrevo.testing.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.ixrevo.MyApp;
import com.ixrevo.network.worker.NetworkSchedulerListenableWorker;
import com.ixrevo.services.TokenJobService;
import com.ixrevo.services.model.HubHeartbeatDTO;
import com.ixrevo.services.model.HubHeartbeatNotificationType;
import com.ixrevo.testing.AppTestSupport;
import com.ixrevo.testing.Sessions;

import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;
import ixrevo.com.comutils.bluetooth.database.MessagesDBHelper;

/**
 * The persistent request queue (messages.db) with its retry rules, the WorkManager retrier,
 * and the two job services that do the same work on the job-dispatcher stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkSenderQueueTest {
  private BackendStandIn backend;

  @Before
  public void setUp() throws Exception {
    backend = Sessions.hub(AppTestSupport.startBackend());
  }

  @After
  public void tearDown() {
    if (backend != null) backend.stop();
  }

  private static HubHeartbeatDTO hubHeartbeat(String message) {
    return new HubHeartbeatDTO().message(message).timestamp(new Date()).charging(false).scanActive(false)
        .timezone("+00:00").notificationType(HubHeartbeatNotificationType.HEARTBEAT);
  }

  private static String token() {
    return com.ixrevo.configuration.Configuration.getInstance().getToken().getIdToken();
  }

  private static boolean queued(String target) {
    return MessagesDBHelper.Companion.getInstance(MyApp.instance).checkIfTargetExists(target);
  }

  @Test
  public void eachQueuedRequestGoesOutOnce() {
    // Requests queued together start the sender from several of its threads at once.
    for (int i = 0; i < 5; i++) NetworkSender.getInstance().sendHubHeartBeat(MyApp.instance, hubHeartbeat("once-" + i));
    assertTrue(waitFor(() -> backend.recorded("hubHeartbeats").contains("once-4") && !queued(NetworkSender.SEND_HUB_HEARTBEAT)
        && !NetworkSender.getInstance().isSending));
    String sent = backend.recorded("hubHeartbeats");
    for (int i = 0; i < 5; i++) assertEquals(sent, 2, sent.split("\"once-" + i + "\"").length);
  }

  @Test
  public void aRequestRefusedForAnExpiredLoginReachesTheServerAfterTheHubLogsInAgain() {
    // 401 (token expired): the queue logs in again with the stored hub credentials, keeps the
    // request and makes it due again once the new tokens are stored.
    backend.expireAllTokens();
    String expired = token();
    NetworkSender.getInstance().sendHubHeartBeat(MyApp.instance, hubHeartbeat("after-expiry"));
    assertTrue(waitFor(() -> !expired.equals(token()) && !queued(NetworkSender.LOGIN_TOKEN)
        && !queued(NetworkSender.REFRESH_TOKEN)));
    // Due means a next-attempt time before the current second: the hub's next heartbeat, a second
    // later, drives the queue, and the kept request goes out with it.
    long due = System.currentTimeMillis() + 1100;
    waitFor(() -> System.currentTimeMillis() > due);
    NetworkSender.getInstance().sendHubHeartBeat(MyApp.instance, hubHeartbeat("next-beat"));
    assertTrue(recorded(backend, "hubHeartbeats", "after-expiry"));
    assertTrue(waitFor(() -> !queued(NetworkSender.SEND_HUB_HEARTBEAT)));
  }

  @Test
  public void theJobServicesRefreshTheTokenAndSendWhatIsQueued() {
    // Nothing in the app schedules these two declared services: each runs its job when started.
    long settled = System.currentTimeMillis() + 1000; // the login's own token refresh has gone out
    waitFor(() -> System.currentTimeMillis() > settled && !queued(NetworkSender.REFRESH_TOKEN));
    String before = token();
    Robolectric.buildService(TokenJobService.class, new Intent()).create().startCommand(0, 1);
    assertTrue(waitFor(() -> !before.equals(token())));

    // A request queued while offline goes out when the scheduler job runs.
    ConnectivityManager cm = (ConnectivityManager) MyApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo online = cm.getActiveNetworkInfo();
    shadowOf(cm).setActiveNetworkInfo(null);
    NetworkSender.getInstance().sendHubHeartBeat(MyApp.instance, hubHeartbeat("queued-offline"));
    long tried = System.currentTimeMillis() + 300; // the queue has found no network
    assertTrue(waitFor(() -> System.currentTimeMillis() > tried && queued(NetworkSender.SEND_HUB_HEARTBEAT)));
    shadowOf(cm).setActiveNetworkInfo(online);
    Robolectric.buildService(NetworkSchedulerJobService.class, new Intent()).create().startCommand(0, 1);
    assertTrue(recorded(backend, "hubHeartbeats", "queued-offline"));
  }

  @Test
  public void aRequestThatCannotReachTheServerStaysQueuedForTheRetrier() {
    backend.stop();
    NetworkSender.getInstance().sendHubHeartBeat(MyApp.instance, hubHeartbeat("offline"));
    assertTrue(waitFor(() -> {
      List<WorkInfo> work = WorkManager.getInstance(MyApp.instance)
          .getWorkInfosForUniqueWork(NetworkSchedulerListenableWorker.Companion.getTAG()).get();
      return !work.isEmpty() && work.get(0).getState() == WorkInfo.State.ENQUEUED;
    }));
    assertTrue(queued(NetworkSender.SEND_HUB_HEARTBEAT));
  }
}
