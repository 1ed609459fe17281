/*
 * Three entity kinds, each bound to the string Gson reads and writes for it through the nested
 * Adapter that the JsonAdapter annotation attaches.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gets or Sets SafeEntityType
 */
@JsonAdapter(SafeEntityType.Adapter.class)
public enum SafeEntityType {
  
  FAMILY("FAMILY"),
  
  DEVICE("DEVICE"),
  
  HUB("HUB");

  private String value;

  SafeEntityType(String value) {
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
   * Exact, case-sensitive match against each constant's value; unknown text such as "family"
   * returns null, not an exception.
   */
  public static SafeEntityType fromValue(String text) {
    for (SafeEntityType b : SafeEntityType.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<SafeEntityType> {
    @Override
    public void write(final JsonWriter jsonWriter, final SafeEntityType enumeration) throws IOException {
      // Writes the stored value string rather than relying on the constant's Java name.
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public SafeEntityType read(final JsonReader jsonReader) throws IOException {
      String value = jsonReader.nextString();
      // Routes the string through fromValue, so an unrecognized JSON value becomes a null field.
      return SafeEntityType.fromValue(String.valueOf(value));
    }
  }
}
