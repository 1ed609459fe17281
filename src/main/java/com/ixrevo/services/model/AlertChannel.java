/*
 * Defines six alert channels, each carrying the exact string used in JSON. The @JsonAdapter-linked
 * Adapter writes that string and maps incoming text back through fromValue.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonAdapter(AlertChannel.Adapter.class)
public enum AlertChannel {
  
  DASHBOARD("DASHBOARD"),
  
  APPLICATION("APPLICATION"),
  
  SMS("SMS"),
  
  EMAIL("EMAIL"),
  
  WEBPUSH("WEBPUSH"),
  
  WEBHOOK("WEBHOOK");

  private String value;

  AlertChannel(String value) {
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
   * Compares the text exactly against each constant's value; "sms" or any unknown string returns
   * null rather than throwing.
   */
  public static AlertChannel fromValue(String text) {
    for (AlertChannel b : AlertChannel.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  /**
   * write emits the value string, e.g. WEBPUSH as "WEBPUSH"; read goes through fromValue, so
   * unknown text becomes a null channel.
   */
  public static class Adapter extends TypeAdapter<AlertChannel> {
    @Override
    public void write(JsonWriter jsonWriter, AlertChannel enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public AlertChannel read(JsonReader jsonReader) throws IOException {
      String value = String.valueOf(jsonReader.nextString());
      return AlertChannel.fromValue(String.valueOf(value));
    }
  }
}
