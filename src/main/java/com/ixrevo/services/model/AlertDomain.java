/*
 * Lists nineteen alert domains, each carrying its JSON string. The nested Adapter, linked by
 * @JsonAdapter, writes that string and converts incoming text back with fromValue, which yields
 * null for text that matches no constant.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonAdapter(AlertDomain.Adapter.class)
public enum AlertDomain {
  
  DRINK("DRINK"),
  
  MEDICATION("MEDICATION"),
  
  EAT("EAT"),
  
  FALL("FALL"),
  
  SLEEP("SLEEP"),
  
  STEP("STEP"),
  
  LOCATION("LOCATION"),
  
  HEARTBEAT("HEARTBEAT"),
  
  MEASUREMENT("MEASUREMENT"),
  
  EMERGENCY("EMERGENCY"),
  
  CANCEL_LOCATION("CANCEL_LOCATION"),
  
  CANCEL_FALL("CANCEL_FALL"),
  
  CANCEL_EMERGENCY("CANCEL_EMERGENCY"),
  
  OTHER("OTHER"),
  
  REPORT("REPORT"),
  
  MESSAGE("MESSAGE"),
  
  SMOKE("SMOKE"),
  
  SMOKE_NON_SESSION("SMOKE_NON_SESSION"),
  
  SANDBOX("SANDBOX");

  /**
   * Every value here equals its constant's name, but both directions of conversion use this field,
   * so renaming a constant alone leaves the JSON text unchanged.
   */
  private String value;

  AlertDomain(String value) {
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
   * Exact whole-string match, so "SMOKE" finds only SMOKE and never SMOKE_NON_SESSION; lower-case
   * or unknown text returns null.
   */
  public static AlertDomain fromValue(String text) {
    for (AlertDomain b : AlertDomain.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<AlertDomain> {
    @Override
    public void write(JsonWriter jsonWriter, AlertDomain enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    /**
     * The incoming token is taken as a string and passed to fromValue, so an unrecognised domain
     * becomes a null field, not an error.
     */
    @Override
    public AlertDomain read(JsonReader jsonReader) throws IOException {
      String value = String.valueOf(jsonReader.nextString());
      return AlertDomain.fromValue(String.valueOf(value));
    }
  }
}
