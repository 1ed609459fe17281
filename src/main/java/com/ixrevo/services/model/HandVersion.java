/*
 * Holds the same two JSON strings as Hand, LEFT and RIGHT, but as a separate type, so values of
 * the two enums are not interchangeable and never equal each other.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gets or Sets HandVersion
 */
@JsonAdapter(HandVersion.Adapter.class)
public enum HandVersion {
  
  LEFT("LEFT"),
  
  RIGHT("RIGHT");

  private String value;

  HandVersion(String value) {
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
   * Exact, case-sensitive lookup that returns null for unmatched or null text.
   */
  public static HandVersion fromValue(String text) {
    for (HandVersion b : HandVersion.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<HandVersion> {
    @Override
    public void write(final JsonWriter jsonWriter, final HandVersion enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public HandVersion read(final JsonReader jsonReader) throws IOException {
      // nextString also returns a JSON number token as text, which then maps to null.
      String value = jsonReader.nextString();
      return HandVersion.fromValue(String.valueOf(value));
    }
  }
}
