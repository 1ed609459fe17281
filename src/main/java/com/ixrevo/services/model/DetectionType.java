/*
 * Enum with one constant, ALGO, which its nested Gson adapter maps to and from the JSON string
 * "ALGO". Reading looks the string up through fromValue, and writing emits the constant's stored
 * value.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gets or Sets DetectionType
 */
@JsonAdapter(DetectionType.Adapter.class)
public enum DetectionType {
  
  ALGO("ALGO");

  private String value;

  DetectionType(String value) {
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
   * Linear scan using exact, case-sensitive equals: "ALGO" returns ALGO, while "algo" or any other
   * text returns null rather than throwing.
   */
  public static DetectionType fromValue(String text) {
    for (DetectionType b : DetectionType.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<DetectionType> {
    @Override
    public void write(final JsonWriter jsonWriter, final DetectionType enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public DetectionType read(final JsonReader jsonReader) throws IOException {
      // The text read here goes through fromValue, so an unrecognised string becomes null instead
      // of failing the parse.
      String value = jsonReader.nextString();
      return DetectionType.fromValue(String.valueOf(value));
    }
  }
}
