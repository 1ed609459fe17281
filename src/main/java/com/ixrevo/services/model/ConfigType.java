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
@JsonAdapter(ConfigType.Adapter.class)
public enum ConfigType {
  ;

  private String value;

  ConfigType(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  @Override
  public String toString() {
    return String.valueOf(value);
  }

  public static ConfigType fromValue(String text) {
    for (ConfigType b : ConfigType.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<ConfigType> {
    @Override
    public void write(final JsonWriter jsonWriter, final ConfigType enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public ConfigType read(final JsonReader jsonReader) throws IOException {
      String value = jsonReader.nextString();
      return ConfigType.fromValue(String.valueOf(value));
    }
  }
}
