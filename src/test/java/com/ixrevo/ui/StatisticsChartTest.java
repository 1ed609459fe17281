/*
 * Checks the statistics chart screen against data posted to a local test backend for user 2001.
 * Each statistic type must show one chart kind and its period tabs, and averages must come out of
 * the posted readings. Liquids must switch units, and tapping a missed medication candle must send
 * a manual intake. Each chart is opened through the flavor entry point the contact card uses, and
 * the intent it starts is replayed into a fresh container activity. All timestamps are relative to
 * one instant captured before each test, so "today" readings sit one and two hours back.
 */
package com.ixrevo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.flavorMethods.SBStatisticsChartContainerActivityKt;
import com.ixrevo.services.model.MedicationDetectionColor;
import com.ixrevo.services.model.StatisticsMenuConfig.StatType;
import com.ixrevo.smokebeat.databinding.ActivityStatisticsChartFragmentBinding;
import com.ixrevo.testing.AppTestSupport;
import com.ixrevo.testing.Sessions;
import com.ixrevo.ui.components.CandleMedicationChart;
import com.ixrevo.ui.components.MedicationCandleEntry;
import com.ixrevo.viewModels.StatisticsChartViewModel.Tab;
import com.ixrevo.watcher.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStandIn;

/** The statistics charts drawn from what the stand-in computed, and a missed medication marked as taken. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsChartTest {
  /**
   * One hour in milliseconds, used to place readings and the chart's start date relative to now.
   */
  private static final long HOUR = 3_600_000L;
  private BackendStandIn backend;
  private long now;

  @Before
  public void start() throws Exception {
    // Signs in as a family user against the fresh backend; every later post carries that session's
    // id token.
    backend = AppTestSupport.startBackend();
    Sessions.family(backend);
    now = System.currentTimeMillis();
  }

  @After
  public void stop() {
    backend.stop();
    // Passing null restores the JVM's original default zone, undoing the zone the medication test
    // sets so later tests format times as before.
    TimeZone.setDefault(null);
  }

  private void post(String path, String json) throws Exception {
    // Posts are authorised with the signed-in token in its prefixed form.
    AppTestSupport.post(backend.getBaseUrl() + path, json, Configuration.getInstance().getToken().getIdTokenWithPrefix());
  }

  /**
   * Builds the measurement JSON by hand; a null second value omits value2 entirely, so heart rate
   * goes out with value1 only while blood pressure carries both.
   */
  private void measurement(String type, String v1, String v2, long at) throws Exception {
    post("user/2001/measurement/add", "{\"type\":\"" + type + "\",\"value1\":\"" + v1 + "\""
        + (v2 == null ? "" : ",\"value2\":\"" + v2 + "\"") + ",\"measuredAtUtc\":" + at + "}");
  }

  /** Opens the chart screen as the contact's statistics card does, and waits for its data. */
  private StatisticsChartActivityFragment chart(StatType type) {
    // A bare host activity is needed only to capture the intent that open() starts.
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    // Asks for user 2001's chart with a start 400 days back, well before every period tab.
    SBStatisticsChartContainerActivityKt.open(StatisticsChartContainerActivity.Companion, host, type, 2001L, new Date(now - 400 * 24 * HOUR));
    Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
    StatisticsChartContainerActivity screen = Robolectric.buildActivity(StatisticsChartContainerActivity.class, intent).setup().get();
    StatisticsChartActivityFragment fragment = (StatisticsChartActivityFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    assertEquals(type, fragment.getViewModel().getStatisticsType());
    // LiveData holds null before the first load, so Boolean.FALSE.equals treats null as still
    // loading; after 10 s the wait gives up and the assertion fails with the type named.
    assertTrue(type + " loads", AppTestSupport.waitUntil(() -> Boolean.FALSE.equals(fragment.getViewModel().isLoading().getValue()), 10000));
    return fragment;
  }

  private static String text(android.widget.TextView v) {
    return v.getText().toString();
  }

  @Test
  public void everyChartTypeShowsItsChartAndPeriods() throws Exception {
    post("user/2001/heartbeats", "{\"heartbeats\":[{\"stepsCount\":1200,\"watchTimeUTC\":" + (now - 2 * HOUR)
        + "},{\"stepsCount\":800,\"watchTimeUTC\":" + (now - HOUR) + "}]}");
    measurement("BLOODPRESSURE", "130", "85", now - 2 * HOUR);
    measurement("BLOODPRESSURE", "120", "75", now - HOUR);
    measurement("HEARTRATE", "70", null, now - 2 * HOUR);
    measurement("HEARTRATE", "74", null, now - HOUR);

    // Each type opens its own activity; the four expectations split the types so exactly one of
    // the line, candle, medication candle or grouped bar chart is visible.
    for (StatType type : StatType.values()) {
      ActivityStatisticsChartFragmentBinding b = chart(type).binding;
      boolean line = type == StatType.WEIGHT || type == StatType.GLUCOMETER || type == StatType.PULSE
          || type == StatType.SLEEP_QUALITY || type == StatType.SPO2 || type == StatType.HEARTRATE;
      assertEquals(type + " line chart", line, b.lineChart.getVisibility() == View.VISIBLE);
      assertEquals(type + " candles", type == StatType.BLOOD_PRESSURE, b.candleChart.getVisibility() == View.VISIBLE);
      assertEquals(type + " medication", type == StatType.MEDICATION, b.candleMedicationChart.getVisibility() == View.VISIBLE);
      assertEquals(type + " bars", !line && type != StatType.BLOOD_PRESSURE && type != StatType.MEDICATION,
          b.groupedChart.getVisibility() == View.VISIBLE);
    }

    // Steps: the week's tabs, today's 2000 steps as the daily average.
    StatisticsChartActivityFragment steps = chart(StatType.STEPS);
    assertEquals(3, steps.binding.tabLayout.getTabCount());
    assertEquals(Tab.LAST_WEEK.title(steps.requireContext()), steps.binding.tabLayout.getTabAt(0).getText().toString());
    assertEquals(Tab.LAST_6_MONTH.title(steps.requireContext()), steps.binding.tabLayout.getTabAt(2).getText().toString());
    // Two heartbeats of 1200 and 800 steps, both today, sum to 2000 for the one day, which is
    // shown as the daily average.
    assertEquals("2000", text(steps.binding.averageTxt));
    assertEquals(steps.getString(R.string.mobility).toLowerCase(), text(steps.binding.averageUnit));

    // Blood pressure: day to six months, today's readings averaged as up/down.
    StatisticsChartActivityFragment bp = chart(StatType.BLOOD_PRESSURE);
    assertEquals(4, bp.binding.tabLayout.getTabCount());
    assertEquals(Tab.LAST_DAY.title(bp.requireContext()), bp.binding.tabLayout.getTabAt(0).getText().toString());
    // Systolic (130 + 120) / 2 = 125.0 and diastolic (85 + 75) / 2 = 80.0, printed up/down with
    // one decimal.
    assertEquals("125.0/80.0", text(bp.binding.averageTxt));
    assertEquals(bp.getString(R.string.today), text(bp.binding.periodAverage));

    // Heart rate: the mean of today's readings on the line chart.
    assertEquals("72.0", text(chart(StatType.HEARTRATE).binding.averageTxt));

    // Smoking: day, week and month, shown as a total.
    StatisticsChartActivityFragment smoking = chart(StatType.SMOKING);
    // Smoking offers three periods starting at a single day, one fewer than blood pressure's four.
    assertEquals(3, smoking.binding.tabLayout.getTabCount());
    assertEquals(Tab.LAST_DAY.title(smoking.requireContext()), smoking.binding.tabLayout.getTabAt(0).getText().toString());
  }

  @Test
  public void liquidsSwitchBetweenMillilitresAndCups() throws Exception {
    // Two drink sessions an hour apart; the test expects them to total 400 ml today, which becomes
    // 2.0 once the cups switch is on.
    post("session/2001/create", "{\"sessionType\":\"DRINK\",\"detectedAt\":" + (now - 2 * HOUR) + "}");
    post("session/2001/create", "{\"sessionType\":\"DRINK\",\"detectedAt\":" + (now - HOUR) + "}");
    StatisticsChartActivityFragment liquids = chart(StatType.LIQUIDS);
    // containerUnit holds the ml/cups switch, shown only for liquids here.
    assertEquals(View.VISIBLE, liquids.binding.containerUnit.getVisibility());
    assertEquals("ml", text(liquids.binding.unitLeftLbl));
    assertEquals("400", text(liquids.binding.averageTxt));
    assertEquals("ml", text(liquids.binding.averageUnit));
    // setChecked fires the switch listener synchronously, so the average is re-rendered before the
    // next assertion reads it.
    liquids.binding.unitSwitch.setChecked(true);
    assertEquals("2.0", text(liquids.binding.averageTxt));
    assertEquals(liquids.getString(R.string.cups).toLowerCase(), text(liquids.binding.averageUnit));
    // Another period keeps the unit chosen.
    liquids.binding.tabLayout.getTabAt(1).select();
    assertEquals(liquids.getString(R.string.cups).toLowerCase(), text(liquids.binding.averageUnit));
    // The week tab takes in today's two drinks, so its period average must not be the "--"
    // placeholder.
    assertFalse("--".equals(text(liquids.binding.periodAverage)));
  }

  @Test
  public void missedMedicationIsMarkedAsTaken() throws Exception {
    StatisticsChartActivityFragment medication = chart(StatType.MEDICATION);
    CandleMedicationChart candles = medication.binding.candleMedicationChart;
    // Robolectric does not lay views out, so the chart is measured and laid out at 1000 × 600 px
    // by hand; without a size its transformer cannot map entry values to touch coordinates.
    candles.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
    candles.layout(0, 0, 1000, 600);
    candles.getHighlightByTouchPoint(0, 0);
    MedicationCandleEntry missed = null;
    DataSet<? extends Entry> missedSet = null;
    // Scans every data set and keeps the last RED entry together with its set, because the set's
    // axis dependency picks the transformer for the pixel position.
    for (DataSet<? extends Entry> set : candles.getData().getDataSets()) {
      for (int i = 0; i < set.getEntryCount(); i++) {
        Entry e = set.getEntryForIndex(i);
        if (e instanceof MedicationCandleEntry && ((MedicationCandleEntry) e).getMedicationDetectionColor() == MedicationDetectionColor.RED) {
          missed = (MedicationCandleEntry) e;
          missedSet = set;
        }
      }
    }
    assertNotNull("a missed intake this week", missed);
    // Converts the entry's x and y values to pixels so the tap lands on the candle itself.
    float x = candles.getTransformer(missedSet.getAxisDependency()).pixelX(missed.getX());
    float y = candles.getTransformer(missedSet.getAxisDependency()).pixelY(missed.getY());
    long t = SystemClock.uptimeMillis();
    // A down and an up 50 ms later at the same point form a tap, which the chart answers by
    // opening a dialog for that entry.
    candles.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    candles.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));

    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(medication.getString(R.string.mark_as_taken), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jerusalem")); // the local time is sent with its own offset
    // The positive button is clicked only after the zone is set, so the time it sends is formatted
    // with a non-UTC offset.
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Waits up to 10 s for the backend to record a session sent with detection type MANUAL.
    assertTrue(AppTestSupport.waitUntil(() -> backend.recorded("sessions").contains("\"detectionType\":\"MANUAL\""), 10000));
    String sessions = backend.recorded("sessions");
    assertTrue(sessions, sessions.contains("\"sessionType\":\"MEDICATION\""));
    assertTrue(sessions, sessions.contains("\"appVersion\":\"5.8.5\""));
    // Only recorded sessions carrying detectedAtUtc are checked: its text, offset included, must
    // parse to the same epoch millisecond as detectedAt, so the string and the number name one
    // instant.
    for (JsonElement e : JsonParser.parseString(sessions).getAsJsonArray()) {
      JsonObject taken = e.getAsJsonObject();
      if (!taken.has("detectedAtUtc")) continue; // the intake marked as taken
      // The X letter reads an ISO 8601 zone offset or Z, so the parsed instant does not depend on
      // the default zone set above.
      SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX");
      assertEquals(utc.parse(taken.get("detectedAtUtc").getAsString()).getTime(), taken.get("detectedAt").getAsLong());
    }
    // The chart is loaded again with the intake taken.
    assertTrue(AppTestSupport.waitUntil(() -> Boolean.FALSE.equals(medication.getViewModel().isLoading().getValue()), 10000));
  }
}
