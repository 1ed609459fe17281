/*
 * Enumerates the three report periods, daily, weekly and monthly, written to and read from JSON as
 * the constant's name by the nested Gson adapter.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * ReportPeriod
 */

@JsonAdapter(ReportPeriod.Adapter.class)
public enum ReportPeriod {
  DAILY("DAILY"),
  WEEKLY("WEEKLY"),
  MONTHLY("MONTHLY");

  private String value;

  ReportPeriod(String value) {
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
   * Returns the constant whose value matches text exactly; anything else, including lowercase
   * "daily" or null, gives null.
   */
  public static ReportPeriod fromValue(String text) {
    for (ReportPeriod b : ReportPeriod.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<ReportPeriod> {
    @Override
    public void write(final JsonWriter jsonWriter, final ReportPeriod enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public ReportPeriod read(final JsonReader jsonReader) throws IOException {
      // Unrecognized strings become null instead of an error, so the owning field may be null
      // after parsing.
      String value = jsonReader.nextString();
      return ReportPeriod.fromValue(String.valueOf(value));
    }
  }
}
