/*
 * Enumerates the ten unit codes used by measurement values, each stored with the string Gson emits
 * and parses for it. The nested Adapter, registered via @JsonAdapter, writes getValue() and reads
 * through fromValue. Text outside this set, including a differently cased code, therefore becomes
 * null.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gets or Sets MeasurementUnits
 */
@JsonAdapter(MeasurementUnits.Adapter.class)
public enum MeasurementUnits {
  
  KG("KG"),
  
  LBS("LBS"),
  
  MMHG("MMHG"),
  
  KPA("KPA"),
  
  BPM("BPM"),
  
  PERCENT("PERCENT"),
  
  CELSIUS("CELSIUS"),
  
  FAHRENHEIT("FAHRENHEIT"),
  
  MG_DL("MG_DL"),
  
  MMOL_L("MMOL_L");

  private String value;

  MeasurementUnits(String value) {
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
   * Also returns null for null input, because String.equals(null) is false for every constant.
   */
  public static MeasurementUnits fromValue(String text) {
    for (MeasurementUnits b : MeasurementUnits.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<MeasurementUnits> {
    @Override
    public void write(final JsonWriter jsonWriter, final MeasurementUnits enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public MeasurementUnits read(final JsonReader jsonReader) throws IOException {
      String value = jsonReader.nextString();
      return MeasurementUnits.fromValue(String.valueOf(value));
    }
  }
}
