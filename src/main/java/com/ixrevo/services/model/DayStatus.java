package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * No value of this type is named anywhere in the app, so no constants are listed. Its Adapter
 * reads every JSON value as null instead of failing on it.
 */
@JsonAdapter(DayStatus.Adapter.class)
public enum DayStatus {
  ;

  private String value;

  DayStatus(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  @Override
  public String toString() {
    return String.valueOf(value);
  }

  public static DayStatus fromValue(String text) {
    for (DayStatus b : DayStatus.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<DayStatus> {
    @Override
    public void write(final JsonWriter jsonWriter, final DayStatus enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public DayStatus read(final JsonReader jsonReader) throws IOException {
      String value = jsonReader.nextString();
      return DayStatus.fromValue(String.valueOf(value));
    }
  }
}
