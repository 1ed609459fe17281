/*
 * Robolectric tests that drive the Wi-Fi profile screens through their dialogs and check what
 * reaches the database and the activity results. The first test starts from an empty profile
 * table. It adds a profile by hand through a chain of dialogs, checks that the stored password is
 * AESCrypt ciphertext, and deletes the profile again from its list row. The second test seeds one
 * profile with three networks and opens the list in CONFIGURE_BAND mode. The
 * WifiProfileInfoActivity intent it starts is fed back into the list, whose own result must carry
 * the network that was picked.
 */
package com.ixrevo.ui;

import static com.ixrevo.testing.AppTestSupport.clickText;
import static com.ixrevo.testing.AppTestSupport.editTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrevo.MyApp;
import com.ixrevo.data.AppDatabase;
import com.ixrevo.data.BandWifi;
import com.ixrevo.data.BandWifiProfile;
import com.ixrevo.managers.LocalDbManager;
import com.ixrevo.utils.AESCrypt;
import com.ixrevo.watcher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** A Wi-Fi profile made by hand on WifiProfilesListActivity is stored encrypted, listed and deleted. */
@RunWith(RobolectricTestRunner.class)
public class WifiProfilesTest {

  @Test
  public void manualProfileIsStoredEncryptedListedAndDeleted() {
    // Resets the static database instance so the singleton reopens before the table is read.
    AppDatabase.destroyInstance();
    // Removes every stored profile, so the counts asserted below start from zero and the
    // empty-list text shows.
    for (BandWifiProfile p : LocalDbManager.getInstance().getAllBandWIFIProfile()) LocalDbManager.getInstance().delete(p);
    WifiProfilesListActivity activity = Robolectric.buildActivity(WifiProfilesListActivity.class).setup().get();
    assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyListTxt).getVisibility());

    // The add button opens an appcompat AlertDialog, so the cast must name the appcompat class and
    // not android.app.AlertDialog.
    activity.findViewById(R.id.addProfileBtn).performClick();
    ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
        .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Runs the posted main-looper work so the next dialog exists before getLatestDialog reads it.
    ShadowLooper.idleMainLooper();
    Dialog sheet = ShadowDialog.getLatestDialog();
    // clickText finds the view in the sheet that carries the localized manually string and clicks
    // it.
    clickText(sheet.getWindow().getDecorView(), activity.getString(R.string.manually));
    ShadowLooper.idleMainLooper();

    // The name and network dialogs are framework AlertDialogs, so ShadowAlertDialog tracks them
    // and no cast is needed.
    android.app.AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
    editTexts(name.getWindow().getDecorView()).get(0).setText("Home");
    name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    android.app.AlertDialog wifi = ShadowAlertDialog.getLatestAlertDialog();
    // The dialog's first EditText takes the SSID and its second takes the password, in the order
    // the asserts below read them back.
    List<EditText> fields = editTexts(wifi.getWindow().getDecorView());
    fields.get(0).setText("home-net");
    fields.get(1).setText("s3cret-pass");
    wifi.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();

    List<BandWifiProfile> stored = LocalDbManager.getInstance().getAllBandWIFIProfile();
    assertEquals(1, stored.size());
    assertEquals("Home", stored.get(0).getName());
    assertEquals("home-net", stored.get(0).getWifis().get(0).getSsid());
    String secret = stored.get(0).getWifis().get(0).getPassword();
    // The stored value must differ from the typed text and decrypt back to it, which proves it was
    // encrypted on save.
    assertTrue(!secret.equals("s3cret-pass") && AESCrypt.decrypt(secret).equals("s3cret-pass"));
    // Without measure and layout the RecyclerView has no child rows, and
    // findViewHolderForAdapterPosition would return null.
    RecyclerView list = layout(activity.findViewById(R.id.recyclerView));
    assertEquals(1, list.getAdapter().getItemCount());
    assertEquals(View.GONE, activity.findViewById(R.id.emptyListTxt).getVisibility());

    // Deleting needs the row's button and then the positive button of a confirmation dialog.
    list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_profile_btn).performClick();
    ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
        .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    assertTrue(LocalDbManager.getInstance().getAllBandWIFIProfile().isEmpty());
    // With the last profile gone, the empty-list text is shown again.
    assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyListTxt).getVisibility());
  }

  /** Picking networks from a profile for the band keeps to the free slots and skips stored ones. */
  @Test
  public void pickingForTheBandKeepsToTheFreeSlots() {
    AppDatabase.destroyInstance();
    for (BandWifiProfile p : LocalDbManager.getInstance().getAllBandWIFIProfile()) LocalDbManager.getInstance().delete(p);
    List<BandWifi> wifis = new ArrayList<>();
    for (String ssid : new String[] {"net-a", "net-b", "net-c"}) wifis.add(new BandWifi(ssid, AESCrypt.encrypt("pw-" + ssid)));
    // One profile with net-a, net-b and net-c, each password stored encrypted as the screens would
    // store it.
    LocalDbManager.getInstance().insertAll(new BandWifiProfile(java.util.UUID.randomUUID().toString(), "Office", true, wifis));
    Gson gson = new Gson();
    // Each extra is JSON from Gson: WPLR holds 1, WPLL holds a list with net-a and a null
    // password, and the mode goes under the literal key WPLM.
    Intent open = new Intent(MyApp.instance, WifiProfilesListActivity.class)
        .putExtra(WifiProfilesListActivity.WPLR, gson.toJson(1))
        .putExtra(WifiProfilesListActivity.WPLL, gson.toJson(Collections.singletonList(new BandWifi("net-a", null))))
        .putExtra("WPLM", gson.toJson(WifiProfilesListActivity.ActivityMode.CONFIGURE_BAND));
    WifiProfilesListActivity list = Robolectric.buildActivity(WifiProfilesListActivity.class, open).setup().get();
    assertEquals(View.GONE, list.findViewById(R.id.addProfileBtn).getVisibility());
    RecyclerView profiles = layout(list.findViewById(R.id.recyclerView));
    assertEquals(View.GONE, profiles.getChildAt(0).findViewById(R.id.delete_profile_btn).getVisibility());
    profiles.getChildAt(0).performClick();
    // The row click starts WifiProfileInfoActivity, and this captured intent is what builds it
    // below.
    Intent pick = Shadows.shadowOf(list).getNextStartedActivity();

    WifiProfileInfoActivity info = Robolectric.buildActivity(WifiProfileInfoActivity.class, pick).setup().get();
    Button done = info.findViewById(R.id.done_btn);
    // Done stays disabled until at least one network is selected.
    assertFalse(done.isEnabled());
    RecyclerView networks = layout(info.findViewById(R.id.recycler_view));
    // Traced case: the click on net-a leaves done disabled, net-b enables it, and net-c changes
    // nothing because WPLR's 1 is used up.
    networks.getChildAt(0).performClick(); // net-a is on the band already
    assertFalse(done.isEnabled());
    // Laid out again before each later click so the rows reflect the previous click's rebind.
    layout(networks).getChildAt(1).performClick();
    layout(networks).getChildAt(2).performClick(); // no slot left
    assertTrue(done.isEnabled());
    done.performClick();
    Intent picked = Shadows.shadowOf(info).getResultIntent();
    // The TypeToken keeps the List<BandWifi> element type, which a plain class literal would lose
    // to erasure.
    List<BandWifi> chosen = gson.fromJson(picked.getStringExtra(WifiProfileInfoActivity.DTL), new TypeToken<List<BandWifi>>() {}.getType());
    assertEquals(1, chosen.size());
    assertEquals("net-b", chosen.get(0).getSsid());

    // the list screen hands the picked networks back to the band configuration screen
    Shadows.shadowOf(list).receiveResult(pick, Activity.RESULT_OK, picked);
    // Receiving the picked result makes the list screen finish at once.
    assertTrue(list.isFinishing());
    assertTrue(Shadows.shadowOf(list).getResultIntent().getStringExtra(WifiProfilesListActivity.WPLS).contains("net-b"));
  }

  /**
   * Measures at an exact 1080 by 1920 and lays out at that size so the RecyclerView creates child
   * views for getChildAt and view-holder lookups.
   */
  private static RecyclerView layout(RecyclerView v) {
    v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    v.layout(0, 0, 1080, 1920);
    return v;
  }

}
