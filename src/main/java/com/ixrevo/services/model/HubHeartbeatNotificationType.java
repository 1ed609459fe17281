/*
 * Lists the four notification kinds a hub heartbeat can carry. Gson serializes each as a string
 * identical to its constant name, and fromValue maps text back to a constant.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gets or Sets notificationType
 */
@JsonAdapter(HubHeartbeatNotificationType.Adapter.class)
public enum HubHeartbeatNotificationType {
  
  HEARTBEAT("HEARTBEAT"),
  
  APP_RESTART("APP_RESTART"),
  
  APP_MANUALLY_STOPED("APP_MANUALLY_STOPED"),
  
  APP_AUTO_STOPED("APP_AUTO_STOPED");

  private String value;

  HubHeartbeatNotificationType(String value) {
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
   * Walks the constants in declaration order and returns the first whose value matches exactly.
   * For example, "HEARTBEAT" gives HEARTBEAT, while "heartbeat" or unknown text gives null.
   */
  public static HubHeartbeatNotificationType fromValue(String text) {
    for (HubHeartbeatNotificationType b : HubHeartbeatNotificationType.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<HubHeartbeatNotificationType> {
    @Override
    public void write(final JsonWriter jsonWriter, final HubHeartbeatNotificationType enumeration) throws IOException {
      // Writes the value string, e.g. APP_RESTART becomes the JSON string "APP_RESTART".
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public HubHeartbeatNotificationType read(final JsonReader jsonReader) throws IOException {
      String value = jsonReader.nextString();
      // An unmatched string is read as null rather than rejected.
      return HubHeartbeatNotificationType.fromValue(String.valueOf(value));
    }
  }
}
