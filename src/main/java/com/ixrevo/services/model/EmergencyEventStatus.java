/*
 * Defines the three emergency event states, each tied to a string value. The nested Gson adapter
 * writes and reads the enum through that string.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonAdapter(EmergencyEventStatus.Adapter.class)
public enum EmergencyEventStatus {

  ACTIVE("ACTIVE"),
  
  MUTED("MUTED"),
  
  RESOLVED("RESOLVED");

  private String value;

  EmergencyEventStatus(String value) {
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
   * Scans values() in declaration order with an exact, case-sensitive match. Input such as
   * "muted", any unknown text, or null returns null instead of throwing.
   */
  public static EmergencyEventStatus fromValue(String text) {
    for (EmergencyEventStatus status : EmergencyEventStatus.values()) {
      if (String.valueOf(status.value).equals(text)) {
        return status;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<EmergencyEventStatus> {
    @Override
    public void write(final JsonWriter jsonWriter, final EmergencyEventStatus enumeration) throws IOException {
      // Writes the stored string, so MUTED becomes the JSON string "MUTED".
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public EmergencyEventStatus read(final JsonReader jsonReader) throws IOException {
      // Reads the next token as a string and maps it through fromValue, so unknown text
      // deserializes to null.
      return EmergencyEventStatus.fromValue(String.valueOf(jsonReader.nextString()));
    }
  }
}
