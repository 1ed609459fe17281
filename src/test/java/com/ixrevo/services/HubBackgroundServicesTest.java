package com.ixrevo.services;

import static com.ixrevo.testing.AppTestSupport.host;
import static com.ixrevo.testing.AppTestSupport.nextStart;
import static com.ixrevo.testing.AppTestSupport.recorded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.ixrevo.MyApp;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.configuration.GeneralConfig;
import com.ixrevo.managers.HeartbeatManager;
import com.ixrevo.services.model.CentralConfigDTO;
import com.ixrevo.services.model.HeartbeatDTO;
import com.ixrevo.services.model.HeartbeatListReq;
import com.ixrevo.testing.AppTestSupport;
import com.ixrevo.testing.Sessions;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/** For the seed's hub user: hub heartbeat, config changes, device sync, band heartbeats. */
@RunWith(RobolectricTestRunner.class)
public class HubBackgroundServicesTest {
  private BackendStandIn backend;

  @Before
  public void setUp() throws Exception {
    backend = Sessions.hub(AppTestSupport.startBackend());
  }

  @After
  public void tearDown() {
    if (backend != null) backend.stop();
  }

  private static GeneralConfig general() {
    return Configuration.getInstance().getGenerealConfig();
  }

  private int count(String kind, String fragment) {
    return backend.recorded(kind).split(fragment, -1).length - 1;
  }

  @Test
  public void hubHeartbeatStartsWithTheAppAndRestartsOnANewInterval() throws Exception {
    // The app's start for a logged-in hub user starts HeartbeatService, which posts an
    // APP_RESTART heartbeat to hubuser/1201/heartbeat at once.
    MyApp.instance.onLoginSuccess();
    HeartbeatService service = host(HeartbeatService.class, HeartbeatService.START_SENDING_HEARTBEAT);
    assertTrue(recorded(backend, "hubHeartbeats", "\"notificationType\":\"APP_RESTART\""));
    assertTrue(backend.recorded("hubHeartbeats").contains("\"entityId\":1201"));
    Field interval = HeartbeatService.class.getDeclaredField("interval");
    interval.setAccessible(true);
    assertEquals(general().getHubHeartbeatInterval(), interval.getInt(service));

    // The rule: a new hub heartbeat interval from the central config reaches the service through
    // SystemEventsReceiver, which restarts the schedule with it (another APP_RESTART heartbeat).
    int newInterval = general().getHubHeartbeatInterval() + 2;
    Configuration.getInstance().setUserValues(Collections.singletonList(new CentralConfigDTO()
        .configKey("hubapp.heartbeat.interval").value(String.valueOf(newInterval))), false);
    service.onStartCommand(nextStart(HeartbeatService.class, HeartbeatService.ON_INTERVAL_UPDATED), 0, 2);
    assertEquals(newInterval, interval.getInt(service));
    assertTrue(com.ixrevo.testing.AppTestSupport.waitUntil(
        () -> count("hubHeartbeats", "APP_RESTART") == 2, 15000));

    // The same value again changes nothing, so no restart is asked for.
    Configuration.getInstance().setUserValues(Collections.singletonList(new CentralConfigDTO()
        .configKey("hubapp.heartbeat.interval").value(String.valueOf(newInterval))), false);
    org.robolectric.shadows.ShadowLooper.idleMainLooper();
    Intent next;
    while ((next = org.robolectric.Shadows.shadowOf(MyApp.instance).getNextStartedService()) != null) {
      assertFalse(HeartbeatService.ON_INTERVAL_UPDATED.equals(next.getAction()));
    }

    // Stopping: the service ends and a task removal still reports a manual stop.
    service.onStartCommand(new Intent(HeartbeatService.STOP_SENDING), 0, 3);
    assertFalse(service.isRunning());
    service.onTaskRemoved(null);
    assertTrue(recorded(backend, "hubHeartbeats", "APP_MANUALLY_STOPED"));
  }

  @Test
  public void syncPostsDeviceInfoAndAppliesTheHubConfig() {
    // The app's start runs SyncService (no band link defined: "daily_data"), which posts the
    // phone's info as a HUB device and fetches the HUBAPP central config and the patients' config.
    MyApp.instance.onLoginSuccess();
    host(SyncService.class, SyncService.ACTION_DAILY_DATA);
    assertTrue(recorded(backend, "deviceInfos", "\"appType\":\"HUB\""));
    assertTrue(backend.recorded("deviceInfos").contains("\"storedFor\":1201"));

    // The seed's HUBAPP values are applied: heartbeat every 15 minutes and permanent hub
    // mode, and the new interval is passed on to HeartbeatService.
    assertTrue(com.ixrevo.testing.AppTestSupport.waitUntil(() -> general().getHubHeartbeatInterval() == 15, 15000));
    assertTrue(general().isPermanentHubModeEnabled());
    assertTrue(com.ixrevo.testing.AppTestSupport.waitUntil(() -> {
      Intent start;
      while ((start = org.robolectric.Shadows.shadowOf(MyApp.instance).getNextStartedService()) != null) {
        if (HeartbeatService.ON_INTERVAL_UPDATED.equals(start.getAction())) return true;
      }
      return false;
    }, 15000));

    // The rule: the patients' config maps a band serial (last three MAC octets) to its patient.
    assertTrue(com.ixrevo.testing.AppTestSupport.waitUntil(
        () -> Configuration.getInstance().getPatientsConfig().getStreamedPatient("D4E5F6") != null, 15000));
    assertEquals(2002L, (long) Configuration.getInstance().getPatientsConfig().getStreamedPatient("D4E5F6").getPatientID());
    assertEquals(null, Configuration.getInstance().getPatientsConfig().getStreamedPatient("A1B2C3"));
  }

  @Test
  public void bandHeartbeatsAreUploadedWithoutInvalidOnes() {
    // Heartbeats harvested from a band go to user/2002/heartbeats; those with a battery
    // level outside 0..100 or negative steps are dropped first.
    HeartbeatListReq req = new HeartbeatListReq();
    req.getHeartbeats().add(heartbeat(100, 10));
    req.getHeartbeats().add(heartbeat(101, 10));
    req.getHeartbeats().add(heartbeat(-1, 10));
    req.getHeartbeats().add(heartbeat(50, -1));
    HeartbeatManager.INSTANCE.sendMultipleHeartbeats(req, 2002);
    assertTrue(recorded(backend, "heartbeats", "\"patientId\":2002"));
    JsonArray stored = JsonParser.parseString(backend.recorded("heartbeats")).getAsJsonArray();
    assertEquals(1, stored.size());
    assertEquals(100, stored.get(0).getAsJsonObject().get("batteryLevel").getAsInt());
  }

  private static HeartbeatDTO heartbeat(int battery, int steps) {
    HeartbeatDTO dto = new HeartbeatDTO();
    dto.setBatteryLevel(battery);
    dto.setStepsCount(steps);
    dto.setHbvalue(1.0);
    dto.setMobileTimeUTC(new Date());
    dto.setWatchTimeUTC(new Date());
    return dto;
  }
}
