package com.ixrevo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrevo.MyApp;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.configuration.CustomerSupportState;
import com.ixrevo.constants.Localizations;
import com.ixrevo.dialogs.CustomerSupportDialog;
import com.ixrevo.network.NetworkSender;
import com.ixrevo.testing.AppTestSupport;
import com.ixrevo.testing.Sessions;
import com.ixrevo.utils.LocalizationUtils;
import com.ixrevo.watcher.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/** Screens a signed-in family member opens from the main screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {
  private BackendStandIn backend;
  private MainActivityNew main;

  @Before
  public void signIn() throws Exception {
    backend = AppTestSupport.startBackend();
    Sessions.family(backend);
    // Stored before the activity is built; the hand row later reads LEFT.
    Configuration.getInstance().getUserConfig().storeUserWatchHand("LEFT");
    // the user's central config from the stand-in (FAMILYAPP: support e-mail and phone shown, ...)
    NetworkSender.getInstance().getGetUserCenteralConfig(MyApp.instance);
    // Six values, the same count the central config viewer lists.
    assertTrue(AppTestSupport.waitUntil(() -> Configuration.getInstance().getCentralConfigValues().size() == 6, 10000));
    main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
  }

  @After
  public void stop() {
    backend.stop();
  }

  private Intent openFromDrawer(String title) {
    AppTestSupport.pickDrawerEntry(main, title);
    // The condition is never true, so this always waits the full 200 ms for the drawer's action.
    AppTestSupport.waitUntil(() -> false, 200);
    // Null if the entry started no activity.
    return shadowOf(main).getNextStartedActivity();
  }

  /**
   * Without a measure and layout pass the list has bound no rows, and
   * findViewHolderForAdapterPosition returns null; 1000 × 3000 is enough room for every row.
   */
  private static RecyclerView laidOut(RecyclerView list) {
    list.measure(0, 0);
    list.layout(0, 0, 1000, 3000);
    return list;
  }

  @Test
  public void preferencesShowTheHandAndOfferPairing() {
    Intent open = openFromDrawer(main.getString(R.string.title_activity_settings));
    AppPreferencesActivity prefs = Robolectric.buildActivity(AppPreferencesActivity.class, open).setup().get();
    RecyclerView list = laidOut(prefs.findViewById(R.id.settings_list));
    // Row 0 is the wearing hand and row 1 is pairing.
    assertEquals(2, list.getAdapter().getItemCount());
    View pairRow = list.findViewHolderForAdapterPosition(1).itemView;
    assertEquals(prefs.getString(R.string.no_device_is_paired),
        ((TextView) pairRow.findViewById(R.id.settings_line_action_label)).getText().toString());
    pairRow.findViewById(R.id.settings_line_action_button).performClick();
    assertEquals(DeviceConnectionActivity.class.getName(), shadowOf(prefs).getNextStartedActivity().getComponent().getClassName());
    // Pairing starts DeviceConnectionActivity and finishes the preferences screen.
    assertTrue(prefs.isFinishing());
  }

  @Test
  public void handRowIsLabelledFromLocalizedStrings() {
    AppPreferencesActivity prefs = Robolectric.buildActivity(AppPreferencesActivity.class,
        openFromDrawer(main.getString(R.string.title_activity_settings))).setup().get();
    View handRow = laidOut(prefs.findViewById(R.id.settings_list)).findViewHolderForAdapterPosition(0).itemView;
    assertEquals(String.format(prefs.getString(R.string.wearing_hand_side), "LEFT"),
        handRow.findViewById(R.id.settings_line_two_values_label).getContentDescription().toString());
    assertEquals(prefs.getString(R.string.hand_in_use) + " " + Localizations.INSTANCE.getLeftBtnSel(),
        handRow.findViewById(R.id.settings_line_value1).getContentDescription().toString());
    assertEquals("yyyy-MM-dd", Localizations.INSTANCE.getDate_Y_M_D());
    // the user's currency is always code 0 (USD); a saved pack price beats the currency default
    assertEquals("$", LocalizationUtils.getCurrencySign(prefs));
    // 0.32 per cigarette with the default currency; saving 8 for twenty gives 8 / 20 = 0.4.
    assertEquals(0.32, LocalizationUtils.getCigValue(prefs), 1e-9);
    LocalizationUtils.savePriceOfTwentyCigs(prefs, 8f);
    assertEquals(0.4, LocalizationUtils.getCigValue(prefs), 1e-6);
  }

  @Test
  public void centralConfigViewerListsAndFilters() {
    CentralConfigActivity viewer = Robolectric.buildActivity(CentralConfigActivity.class,
        openFromDrawer("Central configuration")).setup().get();
    RecyclerView list = viewer.findViewById(R.id.recycler_view);
    assertEquals(6, list.getAdapter().getItemCount());
    // Filtering runs asynchronously, so the count is awaited and then asserted on its own.
    viewer.mCentralConfigAdapter.getFilter().filter("support");
    AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2, 3000);
    // "support" matches 2 of the 6 entries.
    assertEquals(2, list.getAdapter().getItemCount());
  }

  @Test
  public void customerSupportDialsAndMails() {
    // shown by the central config; e-mail and phone come with the watched-patient list the main screen loads
    CustomerSupportState support = Configuration.getInstance().getUserConfig().getCustomerSupportState();
    assertTrue(support.getShowEmail() && support.getShowPhone());
    // The phone number arrives later, with the watched-patient list, so it is awaited.
    assertTrue(AppTestSupport.waitUntil(() -> "+15550100100".equals(support.getPhone()), 10000));
    openFromDrawer("Customer support");
    Fragment shown = null;
    // Keeps the last CustomerSupportDialog found among the fragments.
    for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof CustomerSupportDialog) shown = f;
    assertNotNull(shown);
    TextView phone = shown.getView().findViewById(R.id.tv_phone);
    assertEquals("+15550100100", phone.getText().toString());
    // Clicking the phone starts ACTION_DIAL with a tel URI that holds the number.
    phone.performClick();
    Intent dial = shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel", dial.getData().getScheme());
    assertEquals("+15550100100", dial.getData().getSchemeSpecificPart());
    // Clicking the e-mail starts ACTION_SENDTO with a mailto URI.
    shown.getView().findViewById(R.id.tv_email).performClick();
    Intent mail = shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    assertEquals("mailto:support@care.example", mail.getData().toString());
  }
}
