/*
 * Maps each weight unit to the exact string used in JSON and back; the annotation makes Gson use
 * the nested adapter, which writes getValue() and reads through fromValue().
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gets or Sets WeightUnits
 */
@JsonAdapter(WeightUnits.Adapter.class)
public enum WeightUnits {
  
  KG("KG"),
  
  LBS("LBS");

  private String value;

  WeightUnits(String value) {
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
   * The match is linear and case-sensitive on the stored string: "KG" gives KG, but "kg" or null
   * gives null, so an unknown unit becomes a null field instead of a parse error.
   */
  public static WeightUnits fromValue(String text) {
    for (WeightUnits b : WeightUnits.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<WeightUnits> {
    @Override
    public void write(final JsonWriter jsonWriter, final WeightUnits enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public WeightUnits read(final JsonReader jsonReader) throws IOException {
      String value = jsonReader.nextString();
      return WeightUnits.fromValue(String.valueOf(value));
    }
  }
}
