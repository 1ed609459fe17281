/*
 * Defines the two sleep types, each tied to the exact string used for it in JSON. Through
 * @JsonAdapter, Gson uses the nested Adapter for every SleepType, writing getValue and reading
 * back through fromValue.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonAdapter(SleepType.Adapter.class)
public enum SleepType {
  
  NIGHT("NIGHT"),
  
  DAY("DAY");

  private String value;

  SleepType(String value) {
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
   * Exact, case-sensitive match, so night or any unknown text returns null rather than throwing,
   * and callers must handle that null.
   */
  public static SleepType fromValue(String text) {
    for (SleepType type : SleepType.values()) {
      if (String.valueOf(type.value).equals(text)) {
        return type;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<SleepType> {
    @Override
    public void write(final JsonWriter jsonWriter, final SleepType enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public SleepType read(final JsonReader jsonReader) throws IOException {
      String value =  String.valueOf(jsonReader.nextString());
      return SleepType.fromValue(String.valueOf(value));
    }
  }
}
