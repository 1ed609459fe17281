/*
 * Defines the four colors GREEN, YELLOW, RED and GREY, each paired with the string used on the
 * wire. The nested Adapter, attached through @JsonAdapter, writes that string and reads one back
 * through fromValue, so any other text deserializes to null.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gets or Sets MedicationDetectionColor
 */
@JsonAdapter(MedicationDetectionColor.Adapter.class)
public enum MedicationDetectionColor {
  
  GREEN("GREEN"),
  
  YELLOW("YELLOW"),
  
  RED("RED"),
  
  GREY("GREY");

  private String value;

  MedicationDetectionColor(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  @Override
  public String toString() {
    return String.valueOf(value);
  }

  public static MedicationDetectionColor fromValue(String text) {
    for (MedicationDetectionColor b : MedicationDetectionColor.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<MedicationDetectionColor> {
    @Override
    public void write(final JsonWriter jsonWriter, final MedicationDetectionColor enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    /**
     * nextString also accepts a JSON number and returns its text, which then matches no color and
     * gives null.
     */
    @Override
    public MedicationDetectionColor read(final JsonReader jsonReader) throws IOException {
      String value = jsonReader.nextString();
      return MedicationDetectionColor.fromValue(String.valueOf(value));
    }
  }
}
