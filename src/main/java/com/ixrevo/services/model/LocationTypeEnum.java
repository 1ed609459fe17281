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
@JsonAdapter(LocationTypeEnum.Adapter.class)
public enum LocationTypeEnum {
  ;

  private String value;

  LocationTypeEnum(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  @Override
  public String toString() {
    return String.valueOf(value);
  }

  public static LocationTypeEnum fromValue(String text) {
    for (LocationTypeEnum b : LocationTypeEnum.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<LocationTypeEnum> {
    @Override
    public void write(final JsonWriter jsonWriter, final LocationTypeEnum enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public LocationTypeEnum read(final JsonReader jsonReader) throws IOException {
      String value = jsonReader.nextString();
      return LocationTypeEnum.fromValue(String.valueOf(value));
    }
  }
}
