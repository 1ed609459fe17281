/*
 * Stores three heartbeat settings in the preferences file and serialises them to JSON. Each getter
 * re-reads its value from storage and overwrites the field, so the fields only cache the last
 * read. As a result, getAsJsonString reports the persisted values.
 */
package com.ixrevo.configuration;

import android.content.Context;

import com.ixrevo.MyApp;

import org.json.JSONException;
import org.json.JSONObject;

public class HeartBeatConfig {

  private final String HB_OFFSET = "hboffset";
  private final String HB_REPORT = "hbreport";
  private final String THRESHOLD = "threshold";

  private int hbOffset = 0;

  private int hbReport = 0;

  private int numStamp = 0;
  private Double threshold = 0.0;

  /**
   * Returns an empty string if any put fails; an unset key contributes 0 or 0.0.
   */
  public String getAsJsonString() {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put(HB_OFFSET, getHbOffset());
      jsonObject.put(HB_REPORT, getHbReport());
      jsonObject.put(THRESHOLD, getThreshold());
    } catch (JSONException e) {
      e.printStackTrace();
      return "";
    }
    return jsonObject.toString();
  }

  public int getHbReport() {
    this.hbReport = MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE).getInt(HB_REPORT, 0);

    return this.hbReport;
  }

  public void setHbOffset(int hbOffset) {
    MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE).edit().putInt(HB_OFFSET, hbOffset).apply();
    this.hbOffset = hbOffset;
  }

  public void setHbReport(int hbReport) {
    MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE).edit().putInt(HB_REPORT, hbReport).apply();
    this.hbReport = hbReport;
  }

  /**
   * Stored as a float, so getThreshold returns the float-rounded value; for example, 0.1 comes
   * back as about 0.10000000149.
   */
  public void setThreshold(double threshold) {
    MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE).edit().putFloat(THRESHOLD, (float) threshold).apply();
    this.threshold = threshold;
  }

  public Double getThreshold() {
    this.threshold = (double) MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE).getFloat(THRESHOLD, 0);

    return this.threshold;
  }

  public int getHbOffset() {
    this.hbOffset = MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE).getInt(HB_OFFSET, 0);

    return this.hbOffset;
  }
}
