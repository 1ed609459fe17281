package com.ixrevo.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ixrevo.MyApp;
import com.ixrevo.data.AppDatabase;
import com.ixrevo.data.PatientBandEvent;
import com.ixrevo.data.UserEvent;
import com.ixrevo.data.WearableEvent;
import com.ixrevo.services.model.SessionDTO;
import com.ixrevo.services.model.SessionScope;
import com.ixrevo.services.model.SessionType;

import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalDbManagerTest {
  private final LocalDbManager db = LocalDbManager.getInstance();

  @Before
  public void noDatabaseOpenYet() {
    AppDatabase.destroyInstance(); // the static instance outlives a test's files
  }

  @After
  public void closeDatabase() {
    reopenDatabase();
  }

  private static void reopenDatabase() {
    AppDatabase.getAppDatabase(MyApp.instance).close();
    AppDatabase.destroyInstance();
  }

  private static PatientBandEvent bandEvent(long patientId, String action, long at) {
    PatientBandEvent event = new PatientBandEvent();
    event.setEntityId(patientId);
    event.setAction(action);
    event.setBandSerial("BAND-1");
    event.setDate(new Date(at));
    return event;
  }

  /**
   * A band event stored as the communication manager stores it, then tagged with the UUID of the
   * session built for the server, and patient-band events as the band screens store them: all are
   * read back from the database file after it was closed and opened again.
   */
  @Test
  public void eventsStoredThroughLocalDbManagerAreReadBackAfterReopen() {
    WearableEvent fall = new WearableEvent();
    fall.setBandTime(123456L);
    fall.setTimestamp(1_700_000_000_123L);
    fall.setCanHaveStorage(true);
    fall.setHaveStorage(false);
    fall.setEventType(WearableEvent.FALLING);
    db.insertAll(fall);
    SessionDTO session = db.getSessionDTO(SessionType.FALL, 1_700_000_000_123L, 123456L, null,
        SessionScope.INTERNAL, "2.0");
    db.insertAll(bandEvent(42, "PAIRED", 1000), bandEvent(42, "SYNCING STARTED", 2000), bandEvent(7, "PAIRED", 1500));

    reopenDatabase();

    WearableEvent back = db.getByBandTimeStamp(123456L, false, true);
    assertNotNull(back);
    assertEquals(session.getSessionUUID().toString(), back.getEventUUID());
    assertEquals(new Date(1_700_000_000_123L), back.getTimestamp());
    assertEquals(WearableEvent.FALLING, back.getEventType());
    List<PatientBandEvent> patient42 = db.getAllEventsForUser(42);
    assertEquals(2, patient42.size());
    assertEquals("SYNCING STARTED", patient42.get(0).getAction());
    assertEquals(new Date(2000), patient42.get(0).getDate());
    assertEquals("BAND-1", patient42.get(1).getBandSerial());
    assertEquals(3, db.countBandEvents());
  }

  /**
   * User events are keyed by start time and type: storing the same again replaces the row. The
   * hour query counts only events strictly inside its bounds and with status "done"; the day,
   * week and month counts read the same millisecond times.
   */
  @Test
  public void userEventsReplaceByTimeAndTypeAndHourQueryKeepsItsBounds() {
    long hour = 1_700_000_000_000L;
    UserEvent steps = db.generateEvent(8, hour + 1000);
    steps.setValue(10);
    db.insertAndReplace(steps);
    UserEvent moreSteps = db.generateEvent(8, hour + 1000);
    moreSteps.setValue(25);
    db.insertAndReplace(moreSteps);
    db.insertAndReplace(db.generateEvent(8, hour));          // on the lower bound
    db.insertAndReplace(db.generateEvent(7, hour + 2000));   // other type
    UserEvent pending = db.generateEvent(8, hour + 3000);
    pending.setStatus("pending");
    db.insertAndReplace(pending);

    reopenDatabase();

    List<UserEvent> inHour = db.getTotalEventsBetweenTimes(8, hour, hour + 3_600_000L);
    assertEquals(1, inHour.size());
    assertEquals(25, inHour.get(0).getValue());
    assertEquals(new Date(hour + 1000), inHour.get(0).getTimestamp());
    assertEquals(4, db.getAll().size());
    assertEquals(2, db.countEvents(8));

    // Stored in milliseconds, today's event is counted by the day queries too.
    db.insertAndReplace(db.generateEvent(5, System.currentTimeMillis() - 1000));
    assertEquals(1, db.getUserEventsCount(5, 1));
    assertEquals(1L, (long) db.getCountOfTotalEventsToday(5));
    assertEquals(1, db.getTotalCountEventsThisWeek(5));
    assertEquals(1, db.getTotalCountUserEventsThisMonth(5));
  }
}
