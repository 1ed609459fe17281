/*
 * Maps the JSON strings EMERGENCY and FALL to enum constants for Gson, which writes each constant
 * as its stored string and reads strings back through fromValue.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gets or Sets EmergencyType
 */
@JsonAdapter(EmergencyType.Adapter.class)
public enum EmergencyType {
  
  EMERGENCY("EMERGENCY"),
  
  FALL("FALL");

  private String value;

  EmergencyType(String value) {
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
   * Scans the constants in order and compares their stored strings exactly, so case matters. Any
   * text that matches none, including null itself, returns null rather than throwing, so "fall" or
   * an unknown code reads as null.
   */
  public static EmergencyType fromValue(String text) {
    for (EmergencyType b : EmergencyType.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<EmergencyType> {
    @Override
    public void write(final JsonWriter jsonWriter, final EmergencyType enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public EmergencyType read(final JsonReader jsonReader) throws IOException {
      String value = jsonReader.nextString();
      return EmergencyType.fromValue(String.valueOf(value));
    }
  }
}
