/*
 * Maps the three band version states to identical wire strings and back. Gson is pointed at the
 * nested Adapter by the JsonAdapter annotation, so a field of this type is written as its string
 * value and read by looking that string up with fromValue.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gets or Sets bandVersionStatus
 */
@JsonAdapter(BandVersionStatus.Adapter.class)
public enum BandVersionStatus {
  
  PENDING("PENDING"),
  
  READY("READY"),
  
  FAILED("FAILED");

  private String value;

  BandVersionStatus(String value) {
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
   * Compares text against each constant's value in declaration order, case-sensitively; text with
   * no match, such as "pending" or null, returns null instead of throwing.
   */
  public static BandVersionStatus fromValue(String text) {
    for (BandVersionStatus candidate : BandVersionStatus.values()) {
      if (String.valueOf(candidate.value).equals(text)) {
        return candidate;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<BandVersionStatus> {
    @Override
    public void write(final JsonWriter jsonWriter, final BandVersionStatus enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public BandVersionStatus read(final JsonReader jsonReader) throws IOException {
      // The string read here goes through fromValue, so an unknown status in incoming JSON becomes
      // a null field rather than a parse error.
      String value =  String.valueOf(jsonReader.nextString());
      return BandVersionStatus.fromValue(value);
    }
  }
}
