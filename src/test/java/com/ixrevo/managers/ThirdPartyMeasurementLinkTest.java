/*
 * Follows a third-party blood pressure reading from receipt to upload.
 * ThirdPartyMeasurementObserver takes the reading, LocalDbManager stores it, and an AlertDialog
 * announces it over the open PairedThirdPartyListActivity; the dialog's link button marks it seen
 * and starts PickPatientActivity, where picking a contact sends it to the backend and the local
 * row is removed. The second test checks the error rule: a reading over the limit is not stored
 * and shows an error message, a reading only partly over it is handled as usual, and linking an
 * erroneous reading still uploads it marked ERROR. Each test signs in as a family user against a
 * fresh backend.
 */
package com.ixrevo.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.ixrevo.MyApp;
import com.ixrevo.data.AppDatabase;
import com.ixrevo.data.BloodPressureMeasurement;
import com.ixrevo.data.WatchedContact;
import com.ixrevo.network.NetworkSender;
import com.ixrevo.services.model.BloodPressureUnits;
import com.ixrevo.testing.AppTestSupport;
import com.ixrevo.testing.Sessions;
import com.ixrevo.ui.MainFragment;
import com.ixrevo.ui.PairedThirdPartyListActivity;
import com.ixrevo.ui.PickPatientActivity;
import com.ixrevo.utils.EMEventCenter.EMEventCenter;
import com.ixrevo.watcher.R;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStandIn;

/** A captured reading is stored, announced and linked to a patient; the BP error rule. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyMeasurementLinkTest {
  private BackendStandIn backend;

  @Before
  public void signIn() throws Exception {
    backend = Sessions.family(AppTestSupport.startBackend());
  }

  @After
  public void stop() {
    // Destroying the database singleton makes the next test open its own database rather than
    // reuse this one.
    backend.close();
    AppDatabase.destroyInstance();
  }

  @Test
  public void capturedBloodPressureIsLinkedToAPatient() {
    // Contacts are loaded first because the patient picker below has to find patient 2001 among
    // them.
    NetworkSender.getInstance().getWatchedUsers(MyApp.instance);
    assertTrue(AppTestSupport.waitUntil(() -> !WatchedUsersManager.getInstance().getAllContacts().isEmpty(), 10000));
    // The screen is open before the reading arrives; the picker intent is later read from this
    // screen's started activities.
    PairedThirdPartyListActivity screen = Robolectric.buildActivity(PairedThirdPartyListActivity.class).setup().get();

    // what a device manager hands its delegate after parsing a reading
    new ThirdPartyMeasurementObserver().bloodPressureDidReceive("128", "84", "71", BloodPressureUnits.MMHG,
        new Date(), "BP-0001", false);
    // By the time the dialog shows, exactly one reading has been stored.
    assertTrue(AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 5000));
    assertEquals(1, LocalDbManager.getInstance().getAllBloodPressureMeasurements().size());
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(screen.getString(R.string.link_user), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The condition is never true, so this only idles for 200 ms while the click's work completes;
    // the result is ignored.
    AppTestSupport.waitUntil(() -> false, 200);
    assertTrue(LocalDbManager.getInstance().getAllBloodPressureMeasurements().get(0).getAlreadySeen());

    Intent pick = shadowOf(screen).getNextStartedActivity();
    assertEquals(PickPatientActivity.class.getName(), pick.getComponent().getClassName());
    PickPatientActivity picker = Robolectric.buildActivity(PickPatientActivity.class, pick).setup().get();
    MainFragment list = (MainFragment) picker.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    // Picks the contact whose patientId is 2001 and passes it to the list click at position 0.
    WatchedContact ada = null;
    for (WatchedContact c : WatchedUsersManager.getInstance().getAllContacts()) {
      if (c.getPatientId() == 2001L) ada = c;
    }
    list.onItemClick(0, ada);

    // The upload must carry patient 2001, status OK, the device serial and the third reading value
    // "71" as value2.
    assertTrue(AppTestSupport.waitUntil(() -> backend.recorded("measurements").contains("128/84"), 10000));
    String sent = backend.recorded("measurements");
    assertTrue(sent, sent.contains("\"patientId\":2001") && sent.contains("\"status\":\"OK\"")
        && sent.contains("BP-0001") && sent.contains("\"value2\":\"71\""));
    // After the upload the stored reading is deleted and the picker closes itself.
    assertTrue(AppTestSupport.waitUntil(
        () -> LocalDbManager.getInstance().getAllBloodPressureMeasurements().isEmpty(), 5000));
    assertTrue(picker.isFinishing());
  }

  @Test
  public void bloodPressureOverTheLimitIsNotAnnouncedAndIsSentAsError() {
    Robolectric.buildActivity(PairedThirdPartyListActivity.class).setup();
    // The handler is used directly, so measurements go in already built rather than passing
    // through the observer's parsing.
    ThirdPartyObservedMeasurementHandlerService handler = new ThirdPartyMeasurementObserver().getHandler();
    // both values over 500: dropped at once, an error message instead of "New measurement"
    handler.handle(new BloodPressureMeasurement("510", "520", "60", BloodPressureUnits.MMHG, new Date(), "BP-0001", false));
    // Runs the main looper for 1.5 s so the error dialog has time to show.
    org.robolectric.shadows.ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
    android.app.Dialog oops = ShadowDialog.getLatestDialog();
    assertNotNull(oops);
    assertEquals(MyApp.instance.getString(R.string.error_measurment_msg),
        ((android.widget.TextView) oops.findViewById(android.R.id.message)).getText().toString());
    assertTrue(LocalDbManager.getInstance().getAllBloodPressureMeasurements().isEmpty());
    // only one over the limit: an ordinary reading
    handler.handle(new BloodPressureMeasurement("510", "80", "60", BloodPressureUnits.MMHG, new Date(), "BP-0001", false));
    // Waits for a new AlertDialog, distinct from the error one, to show that this reading was
    // announced.
    assertTrue(AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
        && ShadowDialog.getLatestDialog() != oops, 5000));
    assertEquals(1, LocalDbManager.getInstance().getAllBloodPressureMeasurements().size());

    // linking an erroneous one still sends it, marked ERROR
    long ada = 2001L;
    // Sends straight to patient 2001 with no dialog or picker; with no OK record in the upload,
    // the stored 510/80 reading was never sent.
    EMEventCenter.Companion.getShared().getPost().sendThirdParty(
        new BloodPressureMeasurement("601", "602", "60", BloodPressureUnits.MMHG, new Date(), "BP-0002", false), ada);
    assertTrue(AppTestSupport.waitUntil(() -> backend.recorded("measurements").contains("601/602"), 10000));
    String sent = backend.recorded("measurements");
    assertTrue(sent, sent.contains("\"status\":\"ERROR\""));
    assertFalse(sent.contains("\"status\":\"OK\""));
  }
}
