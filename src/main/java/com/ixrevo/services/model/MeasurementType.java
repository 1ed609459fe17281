/*
 * Lists the six measurement kinds with their wire strings and maps them to and from JSON strings
 * via the nested Adapter that @JsonAdapter attaches. Reading goes through fromValue, so an
 * unrecognized string deserializes to null instead of failing.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gets or Sets MeasurementType
 */
@JsonAdapter(MeasurementType.Adapter.class)
public enum MeasurementType {
  
  BLOODPRESSURE("BLOODPRESSURE"),
  
  WEIGHT("WEIGHT"),
  
  SPO2("SPO2"),
  
  HEARTRATE("HEARTRATE"),
  
  THERMOMETER("THERMOMETER"),
  
  GLUCOMETER("GLUCOMETER");

  private String value;

  MeasurementType(String value) {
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
   * Compares against each constant's stored value, not its name(). The two match today, but a
   * constant whose string differed would be found only by its string.
   */
  public static MeasurementType fromValue(String text) {
    for (MeasurementType b : MeasurementType.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<MeasurementType> {
    @Override
    public void write(final JsonWriter jsonWriter, final MeasurementType enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public MeasurementType read(final JsonReader jsonReader) throws IOException {
      String value = jsonReader.nextString();
      return MeasurementType.fromValue(String.valueOf(value));
    }
  }
}
