/*
 * Lists three modes and, through the JsonAdapter annotation, tells Gson to write each mode as its
 * text value and to turn that text back into the constant. fromValue finds the constant by
 * checking each entry of values() in turn, and the adapter's read method relies on it.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonAdapter(InitMode.Adapter.class)
public enum InitMode {
  ENTITY("ENTITY"),

  ALERT("ALERT"),

  NONE("NONE");

  private String value;

  InitMode(String value) {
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
   * Convert a string to {@link InitMode}
   *
   * @param text The text to convert
   * @return Converted enum {@link InitMode}
   */
  public static InitMode fromValue(String text) {
    for (InitMode b : InitMode.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }

    // Unknown text, including null or a different case such as "entity", gives null rather than an
    // exception, and read passes that null on to its caller.
    return null;
  }

  public static class Adapter extends TypeAdapter<InitMode> {
    @Override
    public void write(final JsonWriter jsonWriter, final InitMode enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public InitMode read(final JsonReader jsonReader) throws IOException {
      String value = String.valueOf(jsonReader.nextString());
      return InitMode.fromValue(String.valueOf(value));
    }
  }
}
