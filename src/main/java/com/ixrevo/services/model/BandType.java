/*
 * Lists the two band connection types, BT and WIFI. Each one's JSON form is the same string,
 * converted by the Gson adapter named in the JsonAdapter annotation.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gets or Sets BandType
 */
@JsonAdapter(BandType.Adapter.class)
public enum BandType {
  
  BT("BT"),
  
  WIFI("WIFI");

  private String value;

  BandType(String value) {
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
   * Returns the constant whose value equals text exactly, so "wifi" or null gives null.
   */
  public static BandType fromValue(String text) {
    for (BandType b : BandType.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<BandType> {
    @Override
    public void write(final JsonWriter jsonWriter, final BandType enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public BandType read(final JsonReader jsonReader) throws IOException {
      String value = jsonReader.nextString();
      // An unknown string becomes null rather than causing a parse error.
      return BandType.fromValue(String.valueOf(value));
    }
  }
}
