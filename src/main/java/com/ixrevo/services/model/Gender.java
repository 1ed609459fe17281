/*
 * Ties the JSON strings MALE and FEMALE to enum constants, and the nested Adapter lets Gson write
 * and read them by that string.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gets or Sets Gender
 */
@JsonAdapter(Gender.Adapter.class)
public enum Gender {
  
  MALE("MALE"),
  
  FEMALE("FEMALE");

  private String value;

  Gender(String value) {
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
   * Returns the constant whose string equals text exactly. Any other input, including lowercase
   * "male" or null, falls through to null.
   */
  public static Gender fromValue(String text) {
    for (Gender b : Gender.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<Gender> {
    @Override
    public void write(final JsonWriter jsonWriter, final Gender enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public Gender read(final JsonReader jsonReader) throws IOException {
      // Unknown strings become null here rather than an error.
      String value = jsonReader.nextString();
      return Gender.fromValue(String.valueOf(value));
    }
  }
}
