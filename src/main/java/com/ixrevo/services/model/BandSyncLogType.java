/*
 * Lists the three band sync log kinds and converts each to and from its JSON string through the
 * Gson adapter named in the JsonAdapter annotation.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gets or Sets BandSyncLogType
 */
@JsonAdapter(BandSyncLogType.Adapter.class)
public enum BandSyncLogType {
  
  PAIR("PAIR"),
  
  SYNC("SYNC"),
  
  WRONG_BAND_SYNC("WRONG_BAND_SYNC");

  private String value;

  BandSyncLogType(String value) {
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
   * Does a linear scan with an exact, case-sensitive match. Unknown text such as "sync", or null,
   * returns null instead of throwing.
   */
  public static BandSyncLogType fromValue(String text) {
    for (BandSyncLogType b : BandSyncLogType.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<BandSyncLogType> {
    @Override
    public void write(final JsonWriter jsonWriter, final BandSyncLogType enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public BandSyncLogType read(final JsonReader jsonReader) throws IOException {
      String value = jsonReader.nextString();
      // An unrecognised string therefore deserialises to a null field rather than failing the
      // parse.
      return BandSyncLogType.fromValue(String.valueOf(value));
    }
  }
}
