/*
 * Enumerates relationship kinds exchanged as JSON strings, each constant holding its own name as
 * its wire value; the nested Gson adapter writes that value and reads it back through fromValue.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Relationship
 */
@JsonAdapter(Relationship.Adapter.class)
public enum Relationship {
  SPOUSE("SPOUSE"),
  SON("SON"),
  DAUGHTER("DAUGHTER"),
  BROTHER("BROTHER"),
  SISTER("SISTER"),
  FATHER("FATHER"),
  MOTHER("MOTHER"),
  OTHER("OTHER");

  private String value;

  Relationship(String value) {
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
   * Linear scan over the constants with an exact, case-sensitive match; an unknown string such as
   * "spouse", or null, returns null instead of throwing.
   */
  public static Relationship fromValue(String text) {
    for (Relationship b : Relationship.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<Relationship> {
    @Override
    public void write(final JsonWriter jsonWriter, final Relationship enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public Relationship read(final JsonReader jsonReader) throws IOException {
      // nextString reads the JSON token as a string, and any text that matches no constant becomes
      // a null field rather than an error.
      String value = jsonReader.nextString();
      return Relationship.fromValue(String.valueOf(value));
    }
  }
}
