/*
 * Enumerates the data types a report value may have, each serialized through the nested Gson
 * adapter as the constant's own name.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * ReportDataType
 */

@JsonAdapter(ReportDataType.Adapter.class)
public enum ReportDataType {
  STRING("STRING"),
  BOOLEAN("BOOLEAN"),
  INT("INT"),
  LONG("LONG"),
  DOUBLE("DOUBLE"),
  FLOAT("FLOAT"),
  DATE("DATE"),
  DATETIME("DATETIME"),
  IDVALUE("IDVALUE");

  private String value;

  ReportDataType(String value) {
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
   * Returns the first constant whose value equals text exactly; different case or unknown text,
   * such as "int" or "TEXT", yields null, as does null input.
   */
  public static ReportDataType fromValue(String text) {
    for (ReportDataType b : ReportDataType.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<ReportDataType> {
    @Override
    public void write(final JsonWriter jsonWriter, final ReportDataType enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public ReportDataType read(final JsonReader jsonReader) throws IOException {
      // An unmatched string deserializes to null rather than raising an exception, so callers must
      // handle a null type.
      String value = jsonReader.nextString();
      return ReportDataType.fromValue(String.valueOf(value));
    }
  }
}
