/*
 * Converts between the JSON strings SENT, READ and ACKNOWLEDGED and enum constants; Gson uses the
 * nested Adapter, which writes getValue and reads through fromValue.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gets or Sets EventStatus
 */
@JsonAdapter(EventStatus.Adapter.class)
public enum EventStatus {
  
  SENT("SENT"),
  
  READ("READ"),
  
  ACKNOWLEDGED("ACKNOWLEDGED");

  private String value;

  EventStatus(String value) {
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
   * Compares each constant's stored string with text by exact, case-sensitive equality. With no
   * match, including null text, it returns null, so callers must handle a null status.
   */
  public static EventStatus fromValue(String text) {
    for (EventStatus b : EventStatus.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<EventStatus> {
    @Override
    public void write(final JsonWriter jsonWriter, final EventStatus enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public EventStatus read(final JsonReader jsonReader) throws IOException {
      // Reads the raw text here; the mapping to a constant happens only in fromValue.
      String value = jsonReader.nextString();
      return EventStatus.fromValue(String.valueOf(value));
    }
  }
}
