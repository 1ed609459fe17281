/*
 * Lists four quality verdicts, each holding a wire string equal to its constant name. The
 * annotation makes Gson use the nested Adapter, so JSON carries that string both ways.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gets or Sets AlgoQuality
 */
@JsonAdapter(AlgoQuality.Adapter.class)
public enum AlgoQuality {
  
  OK("OK"),
  
  WRONG_HAND("WRONG_HAND"),
  
  NO_ACTION("NO_ACTION"),
  
  OTHER_PROBLEM("OTHER_PROBLEM");

  private String value;

  AlgoQuality(String value) {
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
   * Scans the constants in declaration order and compares text with each stored value, matching
   * case exactly. Text that matches none, such as "ok" in lower case, returns null instead of
   * throwing.
   */
  public static AlgoQuality fromValue(String text) {
    for (AlgoQuality quality : AlgoQuality.values()) {
      if (String.valueOf(quality.value).equals(text)) {
        return quality;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<AlgoQuality> {
    @Override
    public void write(final JsonWriter jsonWriter, final AlgoQuality enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public AlgoQuality read(final JsonReader jsonReader) throws IOException {
      // Because of fromValue, a string it does not recognise deserializes to a null field rather
      // than failing.
      String value = String.valueOf(jsonReader.nextString());
      return AlgoQuality.fromValue(String.valueOf(value));
    }
  }
}
