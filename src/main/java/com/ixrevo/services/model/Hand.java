/*
 * Maps the JSON strings LEFT and RIGHT to enum constants, and the nested Adapter makes Gson use
 * those strings in both directions.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gets or Sets Hand
 */
@JsonAdapter(Hand.Adapter.class)
public enum Hand {
  
  LEFT("LEFT"),
  
  RIGHT("RIGHT");

  private String value;

  Hand(String value) {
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
   * Returns the constant whose stored string equals text exactly. Anything else, including null or
   * "left", yields null.
   */
  public static Hand fromValue(String text) {
    for (Hand b : Hand.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<Hand> {
    @Override
    public void write(final JsonWriter jsonWriter, final Hand enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public Hand read(final JsonReader jsonReader) throws IOException {
      // Reading the value as a string first lets fromValue decide the result, so unknown text
      // raises no exception.
      String value = jsonReader.nextString();
      return Hand.fromValue(String.valueOf(value));
    }
  }
}
