/*
 * Names the two blood pressure components, SYSTOLIC and DIASTOLIC, each with an identical wire
 * string. The JsonAdapter annotation routes Gson through the nested Adapter, which writes the
 * value string and reads it back with fromValue.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gets or Sets bloodPressureType
 */
@JsonAdapter(BloodPressureType.Adapter.class)
public enum BloodPressureType {
  
  SYSTOLIC("SYSTOLIC"),
  
  DIASTOLIC("DIASTOLIC");

  private String value;

  BloodPressureType(String value) {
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
   * Linear scan over both constants with a case-sensitive match; "Systolic", any other string or
   * null returns null.
   */
  public static BloodPressureType fromValue(String text) {
    for (BloodPressureType candidate : BloodPressureType.values()) {
      if (String.valueOf(candidate.value).equals(text)) {
        return candidate;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<BloodPressureType> {
    @Override
    public void write(final JsonWriter jsonWriter, final BloodPressureType enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public BloodPressureType read(final JsonReader jsonReader) throws IOException {
      // A string in the JSON that names no component becomes null instead of failing the parse.
      String value =  String.valueOf(jsonReader.nextString());
      return BloodPressureType.fromValue(value);
    }
  }
}
