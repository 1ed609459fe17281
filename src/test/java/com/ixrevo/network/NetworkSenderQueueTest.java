package com.ixrevo.network;

import static com.ixrevo.testing.AppTestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.ixrevo.MyApp;
import com.ixrevo.network.worker.NetworkSchedulerListenableWorker;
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
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;
import ixrevo.com.comutils.bluetooth.database.MessagesDBHelper;

/** Job 59: the persistent request queue (messages.db) with its retry rules and the WorkManager retrier. */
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

  private static boolean queued(String target) {
    return MessagesDBHelper.Companion.getInstance(MyApp.instance).checkIfTargetExists(target);
  }

  @Test
  public void aRequestRefusedForAnExpiredLoginStaysQueuedWhileTheHubLogsInAgain() {
    // 401 (token expired): the queue logs in again with the stored hub credentials and keeps the
    // request for a later attempt.
    backend.expireAllTokens();
    String expired = com.ixrevo.configuration.Configuration.getInstance().getToken().getIdToken();
    NetworkSender.getInstance().sendHubHeartBeat(MyApp.instance, hubHeartbeat("after-expiry"));
    assertTrue(waitFor(() -> !expired.equals(com.ixrevo.configuration.Configuration.getInstance().getToken().getIdToken())));
    assertTrue(queued(NetworkSender.SEND_HUB_HEARTBEAT));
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
