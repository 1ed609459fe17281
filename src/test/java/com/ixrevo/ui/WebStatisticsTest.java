/*
 * Seeds the central config with one web statistics page, signs in as a family user, opens the
 * first contact from the main list and picks that page from the toolbar menu. The seed is patched
 * in memory and written to a temp file before the backend starts, so the config the app fetches
 * lists exactly one page. The opened web view activity must load the page under the seeded base
 * URL and expose a JavaScript bridge named "android" carrying the signed-in token, the contact id,
 * the statistic path, the backend URL and the app type.
 */
package com.ixrevo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrevo.MyApp;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.network.NetworkSender;
import com.ixrevo.testing.AppTestSupport;
import com.ixrevo.testing.Sessions;
import com.ixrevo.watcher.R;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import backend.BackendStandIn;

/** The web statistics pages of the central config, opened from a contact's menu, with their JavaScript bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebStatisticsTest {
  /**
   * Never fetched; only compared with the URL the web view is told to load.
   */
  private static final String PAGES_BASE = "http://127.0.0.1/stats/";
  private BackendStandIn backend;
  private ActivityController<MainActivityNew> main;

  @Before
  public void start() throws Exception {
    JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend-seed.json")),
        StandardCharsets.UTF_8)).getAsJsonObject();
    // The statistics types go in as a JSON string value, not a nested object; the single entry
    // pairs the path "steps" with the menu label "Steps page".
    seed.getAsJsonObject("userConfig").getAsJsonObject("FAMILYAPP").addProperty("family.app.statistics.types",
        "{\"baseUrl\":\"" + PAGES_BASE + "\",\"supportedTypes\":[{\"path\":\"steps\",\"label\":\"Steps page\"}]}");
    Path file = Files.createTempFile("seed", ".json");
    Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
    backend = new BackendStandIn(0, file).start();
  }

  @After
  public void stop() {
    // main is null if the test failed before the main activity was built.
    if (main != null) main.pause().stop().destroy();
    backend.stop();
  }

  private StatisicsWebViewActivity openPage(EmergencyFragment contact, String label) {
    // The menu is rebuilt for the shown contact, and the looper is idled so the rebuild runs
    // before items are read.
    main.get().invalidateOptionsMenu();
    org.robolectric.shadows.ShadowLooper.idleMainLooper();
    Menu menu = main.get().getToolbar().getMenu(); // the toolbar is the action bar
    MenuItem page = null;
    // Titles are CharSequences, so contentEquals compares them with the label; if several match,
    // the last one wins.
    for (int i = 0; i < menu.size(); i++) if (label.contentEquals(menu.getItem(i).getTitle())) page = menu.getItem(i);
    assertNotNull(label + " in the contact's menu", page);
    // Selecting through onMenuItemSelected with the options panel id takes the same path as a tap
    // on the toolbar item.
    main.get().onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, page);
    Intent intent = Shadows.shadowOf(main.get()).getNextStartedActivity();
    assertEquals(StatisicsWebViewActivity.class.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(StatisicsWebViewActivity.class, intent).setup().get();
  }

  @Test
  public void statisticsPageOpensFromTheContactWithItsBridge() throws Exception {
    Sessions.family(backend);
    // Fetches the central config; the wait below holds until the single seeded page type has been
    // stored.
    NetworkSender.getInstance().getGetUserCenteralConfig(MyApp.instance);
    assertTrue(AppTestSupport.waitUntil(() -> Configuration.getInstance().getGenerealConfig().getStatisticsTypes() != null
        && Configuration.getInstance().getGenerealConfig().getStatisticsTypes().size() == 1, 10000));

    main = Robolectric.buildActivity(MainActivityNew.class).setup();
    RecyclerView list = main.get().findViewById(R.id.recycler_view);
    // Two list items must be present before the list is laid out by hand and the card at position
    // 0 opens the contact's EmergencyFragment.
    assertTrue(AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2, 10000));
    list.measure(0, 0);
    list.layout(0, 0, 1000, 2000);
    list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card).performClick();
    assertTrue(AppTestSupport.waitUntil(() -> main.get().getSupportFragmentManager()
        .findFragmentById(R.id.fragment_placeholder) instanceof EmergencyFragment, 5000));
    EmergencyFragment contact = (EmergencyFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.fragment_placeholder);
    main.get().invalidateOptionsMenu();

    StatisicsWebViewActivity steps = openPage(contact, "Steps page");
    ShadowWebView web = Shadows.shadowOf((WebView) steps.findViewById(R.id.content_web_view));
    assertEquals(PAGES_BASE + "steps", web.getLastLoadedUrl());
    // The bridge is fetched from the web view under the name "android" and cast to
    // WebAppInterface.
    WebAppInterface bridge = (WebAppInterface) web.getJavascriptInterface("android");
    assertEquals(Configuration.getInstance().getToken().getIdToken(), bridge.getToken());
    // 2001 is the id of the contact opened from position 0.
    assertEquals(2001L, bridge.getId());
    assertEquals("steps", bridge.getGetStatType());
    assertEquals(backend.getBaseUrl(), bridge.getBaseUrl());
    assertEquals("FAMILY", bridge.getAppType());
  }
}
