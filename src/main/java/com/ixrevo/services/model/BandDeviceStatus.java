/*
 * Lists the device status values and maps each to the exact string used in JSON, through an
 * adapter attached with @JsonAdapter so Gson uses it wherever this enum appears.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonAdapter(BandDeviceStatus.Adapter.class)
public enum BandDeviceStatus {
  
  NEW("NEW"),
  
  PINGED("PINGED"),
  
  INSTALLED("INSTALLED"),
  
  LATER("LATER"),
  
  REJECTED("REJECTED"),
  
  DOWNLOADED("DOWNLOADED"),
  
  SUCCEEDED("SUCCEEDED"),
  
  FAILED("FAILED"),
  
  CANCELED("CANCELED"),
  
  REMOVED("REMOVED");

  private String value;

  BandDeviceStatus(String value) {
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
   * Searches all constants in turn, comparing the exact, case-sensitive string; "new", an unknown
   * word or null each yield null rather than an exception.
   */
  public static BandDeviceStatus fromValue(String text) {
    for (BandDeviceStatus b : BandDeviceStatus.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<BandDeviceStatus> {
    @Override
    public void write(final JsonWriter jsonWriter, final BandDeviceStatus enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    /**
     * Reads the next token as a string and hands it to fromValue, so an unrecognised value becomes
     * a null field instead of a parse error.
     */
    @Override
    public BandDeviceStatus read(final JsonReader jsonReader) throws IOException {
      String value = String.valueOf(jsonReader.nextString());
      return BandDeviceStatus.fromValue(value);
    }
  }
}
