/*
 * Lists ten session types whose JSON strings equal their constant names. The nested Adapter,
 * registered through @JsonAdapter, writes each constant as getValue and reads a JSON string back
 * through fromValue, so the mapping lives in one place for both directions.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gets or Sets SessionType
 */
@JsonAdapter(SessionType.Adapter.class)
public enum SessionType {
  
  DRINK("DRINK"),
  
  MEDICATION("MEDICATION"),
  
  FALL("FALL"),
  
  EMERGENCY("EMERGENCY"),
  
  WANDERING("WANDERING"),
  
  PROBABLY_FALL("PROBABLY_FALL"),
  
  SIP("SIP"),
  
  MANUAL("MANUAL"),
  
  OTHER("OTHER"),
  
  SMOKE("SMOKE");

  private String value;

  SessionType(String value) {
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
   * Compares text against each value in declaration order with case-sensitive equals; "FALL" gives
   * FALL, while "fall" or null give null.
   */
  public static SessionType fromValue(String text) {
    for (SessionType b : SessionType.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<SessionType> {
    @Override
    public void write(final JsonWriter jsonWriter, final SessionType enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public SessionType read(final JsonReader jsonReader) throws IOException {
      String value = jsonReader.nextString();
      // A string that matches no constant reads as null and does not raise an exception.
      return SessionType.fromValue(String.valueOf(value));
    }
  }
}
