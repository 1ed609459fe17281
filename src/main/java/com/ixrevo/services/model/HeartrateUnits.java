/*
 * Defines BPM as the only heart-rate unit and lets Gson write it as its string value and read it
 * back through fromValue.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The units for the heartrate.
 */
@JsonAdapter(HeartrateUnits.Adapter.class)
public enum HeartrateUnits {
  
  BPM("BPM");

  private String value;

  HeartrateUnits(String value) {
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
   * Scans the constants comparing the exact, case-sensitive text. "BPM" gives BPM, while "bpm" or
   * any other text returns null instead of throwing.
   */
  public static HeartrateUnits fromValue(String text) {
    for (HeartrateUnits b : HeartrateUnits.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<HeartrateUnits> {
    @Override
    public void write(final JsonWriter jsonWriter, final HeartrateUnits enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public HeartrateUnits read(final JsonReader jsonReader) throws IOException {
      String value = jsonReader.nextString();
      return HeartrateUnits.fromValue(String.valueOf(value));
    }
  }
}
