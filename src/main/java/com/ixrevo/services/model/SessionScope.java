/*
 * Defines two scope constants whose wire strings equal their names. Gson finds the nested Adapter
 * through the @JsonAdapter annotation: write emits getValue, and read turns the JSON string back
 * into a constant through fromValue.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gets or Sets SessionScope
 */
@JsonAdapter(SessionScope.Adapter.class)
public enum SessionScope {
  
  INTERNAL("INTERNAL"),
  
  EXTERNAL("EXTERNAL");

  private String value;

  SessionScope(String value) {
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
   * Runs a linear, case-sensitive scan, so "INTERNAL" matches but "internal", null or any unknown
   * text returns null instead of throwing.
   */
  public static SessionScope fromValue(String text) {
    for (SessionScope b : SessionScope.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<SessionScope> {
    @Override
    public void write(final JsonWriter jsonWriter, final SessionScope enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public SessionScope read(final JsonReader jsonReader) throws IOException {
      String value = jsonReader.nextString();
      // An unrecognised string in the JSON becomes a null field, not a parse error.
      return SessionScope.fromValue(String.valueOf(value));
    }
  }
}
