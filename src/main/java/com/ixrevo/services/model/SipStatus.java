/*
 * Gives the two processing states of a sip a string form for JSON, with the nested Gson adapter
 * writing getValue and reading text back through fromValue.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Processing state of a sip
 */
@JsonAdapter(SipStatus.Adapter.class)
public enum SipStatus {
  
  NEW("NEW"),
  
  PROCESSED("PROCESSED");

  private String value;

  SipStatus(String value) {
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
   * Exact, case-sensitive match over both constants; text such as "processed", or null, finds
   * nothing and returns null rather than throwing.
   */
  public static SipStatus fromValue(String text) {
    for (SipStatus status : SipStatus.values()) {
      if (String.valueOf(status.value).equals(text)) {
        return status;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<SipStatus> {
    @Override
    public void write(final JsonWriter jsonWriter, final SipStatus enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public SipStatus read(final JsonReader jsonReader) throws IOException {
      String value = jsonReader.nextString();
      return SipStatus.fromValue(String.valueOf(value));
    }
  }
}
