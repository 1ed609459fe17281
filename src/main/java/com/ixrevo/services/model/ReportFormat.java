/*
 * Lists the output formats JSON, CSV and PDF, carried in JSON as the constant's name by the nested
 * Gson adapter.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * ReportFormat
 */

@JsonAdapter(ReportFormat.Adapter.class)
public enum ReportFormat {
  JSON("JSON"),
  CSV("CSV"),
  PDF("PDF");

  private String value;

  ReportFormat(String value) {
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
   * Exact, case-sensitive match against the three values; "csv" or null returns null.
   */
  public static ReportFormat fromValue(String text) {
    for (ReportFormat b : ReportFormat.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<ReportFormat> {
    @Override
    public void write(final JsonWriter jsonWriter, final ReportFormat enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public ReportFormat read(final JsonReader jsonReader) throws IOException {
      // Reads the token as a string and maps unknown values to null instead of failing the whole
      // parse.
      String value = jsonReader.nextString();
      return ReportFormat.fromValue(String.valueOf(value));
    }
  }
}
