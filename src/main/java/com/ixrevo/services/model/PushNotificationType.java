/*
 * Lists the push notification kinds as an enum whose constants each carry a text value equal to
 * their name. A nested Gson TypeAdapter, attached with @JsonAdapter, writes a constant as its text
 * value and reads a JSON string back through fromValue, so the JSON holds plain strings such as
 * "PAIR".
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gets or Sets PushNotificationType
 */
@JsonAdapter(PushNotificationType.Adapter.class)
public enum PushNotificationType {
  
  ALERT("ALERT"),
  
  MESSAGE("MESSAGE"),
  
  EMERGENCY_START("EMERGENCY_START"),
  
  EMERGENCY_END("EMERGENCY_END"),
  
  PAIR("PAIR"),
  
  UNPAIR("UNPAIR"),
  
  UPDATE_CFG("UPDATE_CFG"),
  
  UPDATE_BAND_CONFIG("UPDATE_BAND_CONFIG"),
  
  RELOAD_CONFIG("RELOAD_CONFIG"),
  
  RELOAD_DEVICE_CONFIG("RELOAD_DEVICE_CONFIG"),
  
  RELOAD_HUBAPP_CONFIG("RELOAD_HUBAPP_CONFIG"),
  
  GROUP_UPDATED("GROUP_UPDATED"),
  
  ORG_SUPPORT_DETAILS("ORG_SUPPORT_DETAILS"),
  
  SEND_PHONE_LOGS("SEND_PHONE_LOGS"),
  
  DEVICE_LOGOUT("DEVICE_LOGOUT"),
  
  DEVICE_DELETED("DEVICE_DELETED"),
  
  USER_DELETED("USER_DELETED");

  /**
   * Set once by the constructor. getValue and toString return it, and fromValue matches against
   * it.
   */
  private String value;

  PushNotificationType(String value) {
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
   * Scans the constants in declaration order and returns the first whose value equals text
   * exactly, case included. For "pair" or null nothing matches, and the method returns null.
   */
  public static PushNotificationType fromValue(String text) {
    for (PushNotificationType b : PushNotificationType.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<PushNotificationType> {
    @Override
    public void write(final JsonWriter jsonWriter, final PushNotificationType enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public PushNotificationType read(final JsonReader jsonReader) throws IOException {
      // The string read goes through fromValue, so an unrecognized string deserializes as null
      // rather than throwing.
      String value = jsonReader.nextString();
      return PushNotificationType.fromValue(String.valueOf(value));
    }
  }
}
