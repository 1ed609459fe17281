/*
 * Defines the only SpO2 unit, whose JSON string equals its constant name. The nested Adapter,
 * attached through @JsonAdapter, writes getValue and reads a JSON string back through fromValue.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gets or Sets SpO2Units
 */
@JsonAdapter(SpO2Units.Adapter.class)
public enum SpO2Units {
  
  PERCENT("PERCENT");

  private String value;

  SpO2Units(String value) {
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
   * Case-sensitive match over the single constant: "PERCENT" returns PERCENT, while "percent",
   * null or any other text returns null.
   */
  public static SpO2Units fromValue(String text) {
    for (SpO2Units b : SpO2Units.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<SpO2Units> {
    @Override
    public void write(final JsonWriter jsonWriter, final SpO2Units enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public SpO2Units read(final JsonReader jsonReader) throws IOException {
      String value = jsonReader.nextString();
      // Input that is not a known unit becomes a null field rather than a parse failure.
      return SpO2Units.fromValue(String.valueOf(value));
    }
  }
}
