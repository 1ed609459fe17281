/*
 * Names the two blood pressure units, MMHG and KPA, each with an identical wire string. Gson uses
 * the nested Adapter, named by the JsonAdapter annotation, to write a unit as its string and read
 * it back through fromValue.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gets or Sets bloodPressureUnits
 */
@JsonAdapter(BloodPressureUnits.Adapter.class)
public enum BloodPressureUnits {
  
  MMHG("MMHG"),
  
  KPA("KPA");

  private String value;

  BloodPressureUnits(String value) {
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
   * Checks both constants in order with an exact, case-sensitive match; "mmHg", an unknown unit or
   * null yields null.
   */
  public static BloodPressureUnits fromValue(String text) {
    for (BloodPressureUnits candidate : BloodPressureUnits.values()) {
      if (String.valueOf(candidate.value).equals(text)) {
        return candidate;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<BloodPressureUnits> {
    @Override
    public void write(final JsonWriter jsonWriter, final BloodPressureUnits enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public BloodPressureUnits read(final JsonReader jsonReader) throws IOException {
      // An unrecognised unit string in JSON reads as null, which the request and response models
      // then carry unchanged.
      String value =  String.valueOf(jsonReader.nextString());
      return BloodPressureUnits.fromValue(value);
    }
  }
}
