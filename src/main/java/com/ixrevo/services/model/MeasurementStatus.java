/*
 * Defines the two status constants OK and ERROR, each carrying the exact string that Gson writes
 * and reads for it. Gson does this through the nested Adapter, which @JsonAdapter registers for
 * this enum.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gets or Sets MeasurementStatus
 */
@JsonAdapter(MeasurementStatus.Adapter.class)
public enum MeasurementStatus {
  
  OK("OK"),
  
  ERROR("ERROR");

  private String value;

  MeasurementStatus(String value) {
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
   * Linear lookup by exact, case-sensitive wire string. "ok" or any unknown text yields null
   * rather than an exception, so callers must check the result.
   */
  public static MeasurementStatus fromValue(String text) {
    for (MeasurementStatus b : MeasurementStatus.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<MeasurementStatus> {
    @Override
    public void write(final JsonWriter jsonWriter, final MeasurementStatus enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public MeasurementStatus read(final JsonReader jsonReader) throws IOException {
      String value = jsonReader.nextString();
      return MeasurementStatus.fromValue(String.valueOf(value));
    }
  }
}
