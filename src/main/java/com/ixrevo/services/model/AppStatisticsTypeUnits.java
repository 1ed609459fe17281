/*
 * Lists the unit names a statistics value can carry. Each constant's JSON value is its own name,
 * and the nested Gson adapter reads and writes the constants through that value.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gets or Sets AppStatisticsTypeUnits
 */
@JsonAdapter(AppStatisticsTypeUnits.Adapter.class)
public enum AppStatisticsTypeUnits {
  
  KG("KG"),
  
  LBS("LBS"),
  
  MMHG("MMHG"),
  
  KPA("KPA"),
  
  BPM("BPM"),
  
  STEPS("STEPS"),
  
  HOURS("HOURS"),
  
  CUPS("CUPS"),
  
  PERCENT("PERCENT"),
  
  CIGARETTES("CIGARETTES"),
  
  CELSIUS("CELSIUS"),
  
  FAHRENHEIT("FAHRENHEIT"),
  
  MG_DL("MG_DL"),
  
  MMOL_L("MMOL_L"),
  
  TIMES("TIMES");

  private String value;

  AppStatisticsTypeUnits(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  @Override
  public String toString() {
    return String.valueOf(value);
  }

  /**
   * Linear search over all fifteen constants comparing exact, case-sensitive strings; the text kg,
   * or any unlisted name, returns null rather than throwing.
   */
  public static AppStatisticsTypeUnits fromValue(String text) {
    for (AppStatisticsTypeUnits b : AppStatisticsTypeUnits.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<AppStatisticsTypeUnits> {
    @Override
    public void write(final JsonWriter jsonWriter, final AppStatisticsTypeUnits enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public AppStatisticsTypeUnits read(final JsonReader jsonReader) throws IOException {
      // The value is read as a JSON string, and the result is null when it names no constant, so
      // callers see null rather than an error.
      String value = jsonReader.nextString();
      return AppStatisticsTypeUnits.fromValue(String.valueOf(value));
    }
  }
}
