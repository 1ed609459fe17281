package com.ixrevo.smokebeat.services;

import static com.ixrevo.testing.AppTestSupport.nextStart;
import static com.ixrevo.testing.AppTestSupport.recorded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.ixrevo.MyApp;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.configuration.GeneralConfig;
import com.ixrevo.services.HeartbeatService;
import com.ixrevo.services.bluetoothManager.HUBAutoScanBLEService;
import com.ixrevo.testing.AppTestSupport;
import com.ixrevo.testing.Sessions;
import com.ixrevo.ui.MainActivityNew;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;

/** The scheduled restart of a hub (WorkManager, SystemEventsReceiver, AlarmManager, AlarmReceiver). */
@RunWith(RobolectricTestRunner.class)
public class RestartApplicationWorkerTest {
  private BackendStandIn backend;

  @Before
  public void setUp() throws Exception {
    backend = Sessions.hub(AppTestSupport.startBackend());
  }

  @After
  public void tearDown() {
    // backend stays null when setUp throws before assigning it.
    if (backend != null) backend.stop();
  }

  private static GeneralConfig general() {
    return Configuration.getInstance().getGenerealConfig();
  }

  private static List<WorkInfo> restartWork() throws Exception {
    // get() blocks on the future; WorkManager runs its database work on its own background
    // executors, so this returns on the test thread. Every entry under the unique name is listed,
    // including cancelled ones.
    return WorkManager.getInstance(MyApp.instance).getWorkInfosForUniqueWork(MyApp.RESTART_APPLICATION_ACTION).get();
  }

  @Test
  public void restartIsScheduledOnlyWhenEnabled() throws Exception {
    general().setHubRestartEnabled(false);
    MyApp.instance.scheduleRestartJobIfNeeded();
    // With restart disabled, nothing at all is recorded under the unique name.
    assertTrue(restartWork().isEmpty());

    general().setHubRestartEnabled(true);
    general().setHubRestartIntervalInMinutes(60);
    MyApp.instance.scheduleRestartJobIfNeeded();
    List<WorkInfo> work = restartWork();
    assertEquals(1, work.size());
    assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());

    // Rescheduling replaces the pending run; disabling it through the central config cancels it.
    MyApp.instance.scheduleRestartJobIfNeeded();
    // Only ENQUEUED entries are counted, because the replaced run may stay listed in another
    // state.
    assertEquals(1, restartWork().stream().filter(w -> w.getState() == WorkInfo.State.ENQUEUED).count());
    Configuration.getInstance().setUserValues(Collections.singletonList(
        new com.ixrevo.services.model.CentralConfigDTO().configKey("hubapp.restart.enabled").value("false")), false);
    // The config change reaches the scheduling code through main-looper work, which must run
    // before polling.
    ShadowLooper.idleMainLooper();
    // waitFor idles the main looper for up to 15 s, since WorkManager records the cancellation on
    // its background threads.
    assertTrue(AppTestSupport.waitFor(() -> restartWork().stream().allMatch(w -> w.getState() == WorkInfo.State.CANCELLED)));
  }

  @Test
  public void restartStopsTheHubAndReopensTheHomeByAlarm() throws Exception {
    // The hub home is in front while automatic scanning runs.
    MainActivityNew home = Robolectric.buildActivity(MainActivityNew.class).setup().get();
    general().setAutomaticScanRunning(true);
    ShadowLooper.idleMainLooper();

    // The worker WorkManager runs when the interval is over.
    WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
        new WorkerParameters.RuntimeExtras(), 1, 0, Runnable::run, null, null, null, null);
    // doWork is called directly on the test thread, not through WorkManager, and must return a
    // success result.
    assertTrue(new RestartApplicationWorker(MyApp.instance, params).doWork() instanceof ListenableWorker.Result.Success);

    // SystemEventsReceiver: the heartbeat service reports the automatic stop ...
    Intent toHeartbeat = nextStart(HeartbeatService.class, HeartbeatService.APP_RESTART);
    // nextStart idles the main looper and skips earlier starts until HeartbeatService with
    // APP_RESTART; the service is then created and given one start command.
    Robolectric.buildService(HeartbeatService.class, toHeartbeat).create().startCommand(0, 1);
    assertTrue(recorded(backend, "hubHeartbeats", "APP_AUTO_STOPED"));

    // ... and the scan service is restarted; once it has gone, a 5 s alarm is set and the open
    // screens are asked to close.
    ServiceController<HUBAutoScanBLEService> scan = Robolectric.buildService(HUBAutoScanBLEService.class,
        nextStart(HUBAutoScanBLEService.class, "restart_service")).create().startCommand(0, 1);
    // Destroying the scan service is what leads the app to set the alarm and close the open
    // screens.
    scan.destroy();
    ShadowLooper.idleMainLooper();
    assertTrue(home.isFinishing());
    ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) MyApp.instance.getSystemService(Context.ALARM_SERVICE));
    // Only the wakeup type of the earliest alarm is asserted; its delay is not checked.
    ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
    assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());

    // The alarm reaches AlarmReceiver, which reopens the hub home.
    alarm.operation.send();
    // send() fires the alarm's PendingIntent; idling the main looper lets AlarmReceiver run.
    ShadowLooper.idleMainLooper();
    Intent reopened = Shadows.shadowOf(MyApp.instance).getNextStartedActivity();
    // Other activity starts are skipped until MainActivityNew; a null means the queue ran out,
    // which the next assertion reports.
    while (reopened != null && !MainActivityNew.class.getName().equals(reopened.getComponent().getClassName())) {
      reopened = Shadows.shadowOf(MyApp.instance).getNextStartedActivity();
    }
    assertTrue(reopened != null);

    // The restart unregistered the app's SystemEventsReceiver; the new process registers it again.
    java.lang.reflect.Field receiver = MyApp.class.getDeclaredField("systemReceiver");
    receiver.setAccessible(true);
    // The receiver held in MyApp's private field is registered again for the app-private
    // "safebeing.LOGOUT" action, as a newly started process would.
    MyApp.instance.registerReceiver((android.content.BroadcastReceiver) receiver.get(MyApp.instance),
        new android.content.IntentFilter("safebeing.LOGOUT"), Context.RECEIVER_NOT_EXPORTED);
  }
}
