/*
 * Maps the single constant ANDROID to and from the identical JSON string. Gson is routed through
 * the nested Adapter by @JsonAdapter, so reading and writing always go through fromValue and
 * getValue.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gets or Sets OperationSystem
 */
@JsonAdapter(OperationSystem.Adapter.class)
public enum OperationSystem {
  
  ANDROID("ANDROID");

  private String value;

  OperationSystem(String value) {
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
   * Scans every constant and returns the first one whose value equals text exactly,
   * case-sensitive. Any other input, such as android, IOS or null, returns null rather than
   * throwing.
   */
  public static OperationSystem fromValue(String text) {
    for (OperationSystem b : OperationSystem.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<OperationSystem> {
    @Override
    public void write(final JsonWriter jsonWriter, final OperationSystem enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public OperationSystem read(final JsonReader jsonReader) throws IOException {
      // The token is resolved through fromValue, so an unrecognized string becomes a null field on
      // the owning object instead of a parse error.
      String value = jsonReader.nextString();
      return OperationSystem.fromValue(String.valueOf(value));
    }
  }
}
