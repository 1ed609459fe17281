/*
 * Names the four app kinds, USER, CARETAKER, HUB and FAMILY, each serialized as its own name
 * through the nested Gson adapter.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gets or Sets AppType
 */
@JsonAdapter(AppType.Adapter.class)
public enum AppType {
  
  USER("USER"),
  
  CARETAKER("CARETAKER"),
  
  HUB("HUB"),
  
  FAMILY("FAMILY");

  private String value;

  AppType(String value) {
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
   * Exact, case-sensitive match on the stored value: USER returns USER, while user or an unlisted
   * name returns null.
   */
  public static AppType fromValue(String text) {
    for (AppType b : AppType.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<AppType> {
    @Override
    public void write(final JsonWriter jsonWriter, final AppType enumeration) throws IOException {
      // Writes the stored string, not the Java constant name, though here the two are the same.
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public AppType read(final JsonReader jsonReader) throws IOException {
      String value = jsonReader.nextString();
      return AppType.fromValue(String.valueOf(value));
    }
  }
}
