/*
 * A two-value version enum whose JSON form is its exact string, V1 or V2, written and read by the
 * nested Gson adapter named in @JsonAdapter.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonAdapter(BandModelVersion.Adapter.class)
public enum BandModelVersion {
  
  V1("V1"),
  
  V2("V2");

  private String value;

  BandModelVersion(String value) {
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
   * Matches case-sensitively against each constant; "v1" or null finds nothing and returns null.
   */
  public static BandModelVersion fromValue(String text) {
    for (BandModelVersion b : BandModelVersion.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<BandModelVersion> {
    /**
     * Writes the wire string from getValue, the same text that toString returns.
     */
    @Override
    public void write(final JsonWriter jsonWriter, final BandModelVersion enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public BandModelVersion read(final JsonReader jsonReader) throws IOException {
      String value = String.valueOf(jsonReader.nextString());
      return BandModelVersion.fromValue(value);
    }
  }
}
