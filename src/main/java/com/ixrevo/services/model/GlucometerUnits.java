/*
 * Represents the two codes MG_DL and MMOL_L as enum constants, which Gson writes and reads as
 * those exact strings through the nested Adapter.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gets or Sets GlucometerUnits
 */
@JsonAdapter(GlucometerUnits.Adapter.class)
public enum GlucometerUnits {
  
  MG_DL("MG_DL"),
  
  MMOL_L("MMOL_L");

  private String value;

  GlucometerUnits(String value) {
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
   * Matches text exactly against each stored string. A spelling like "mg/dL" does not match and
   * returns null, as does null input.
   */
  public static GlucometerUnits fromValue(String text) {
    for (GlucometerUnits b : GlucometerUnits.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<GlucometerUnits> {
    @Override
    public void write(final JsonWriter jsonWriter, final GlucometerUnits enumeration) throws IOException {
      // Emits the stored code, e.g. MMOL_L becomes the JSON string "MMOL_L".
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public GlucometerUnits read(final JsonReader jsonReader) throws IOException {
      String value = jsonReader.nextString();
      return GlucometerUnits.fromValue(String.valueOf(value));
    }
  }
}
