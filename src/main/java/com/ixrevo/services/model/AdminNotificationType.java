/*
 * Defines six admin notification kinds, each paired with a string that is its JSON form. The
 * nested Adapter, attached through @JsonAdapter, makes Gson write that string and read it back
 * through fromValue.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonAdapter(AdminNotificationType.Adapter.class)
public enum AdminNotificationType {
  
  SEND_LOCATION("SEND_LOCATION"),
  
  BLE_RESTART("BLE_RESTART"),
  
  BLUETOOTH_ON_OFF("BLUETOOTH_ON_OFF"),
  
  CLEAN_CLIENT_REQUESTS("CLEAN_CLIENT_REQUESTS"),
  
  RESTART_BAND("RESTART_BAND"),
  
  GET_BAND_LOG("GET_BAND_LOG");

  /**
   * Each constant's value equals its name, but lookups go through this field, so the JSON text
   * depends on it and not on the constant's name.
   */
  private String value;

  AdminNotificationType(String value) {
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
   * A linear, case-sensitive scan over every constant; text matching none, such as "send_location"
   * or null, returns null instead of throwing.
   */
  public static AdminNotificationType fromValue(String text) {
    for (AdminNotificationType b : AdminNotificationType.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<AdminNotificationType> {
    @Override
    public void write(JsonWriter jsonWriter, AdminNotificationType enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    /**
     * Reads the token as text and maps it through fromValue, so a JSON number is read as its
     * digits, matches nothing and yields null.
     */
    @Override
    public AdminNotificationType read(JsonReader jsonReader) throws IOException {
      String value = String.valueOf(jsonReader.nextString());
      return AdminNotificationType.fromValue(String.valueOf(value));
    }
  }
}
