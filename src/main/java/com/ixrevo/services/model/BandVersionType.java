/*
 * Maps the four band version types to identical wire strings and back. The JsonAdapter annotation
 * makes Gson use the nested Adapter, which writes a constant as its value string and reads one by
 * matching that string through fromValue.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gets or Sets bandVersionType
 */
@JsonAdapter(BandVersionType.Adapter.class)
public enum BandVersionType {
  
  ALL("ALL"),
  
  DRINK_AND_FALL("DRINK_AND_FALL"),
  
  DRINK_AND_MED("DRINK_AND_MED"),
  
  SMOKE("SMOKE");

  private String value;

  BandVersionType(String value) {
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
   * Walks values() and returns the first constant whose value equals text exactly, so "SMOKE"
   * gives SMOKE, while "smoke", an unknown name or null give null.
   */
  public static BandVersionType fromValue(String text) {
    for (BandVersionType candidate : BandVersionType.values()) {
      if (String.valueOf(candidate.value).equals(text)) {
        return candidate;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<BandVersionType> {
    @Override
    public void write(final JsonWriter jsonWriter, final BandVersionType enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public BandVersionType read(final JsonReader jsonReader) throws IOException {
      // Unrecognised type names in JSON come back as null from fromValue instead of raising an
      // exception.
      String value =  String.valueOf(jsonReader.nextString());
      return BandVersionType.fromValue(value);
    }
  }
}
