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
@JsonAdapter(ConfigProfile.Adapter.class)
public enum ConfigProfile {
  ;

  private String value;

  ConfigProfile(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  @Override
  public String toString() {
    return String.valueOf(value);
  }

  public static ConfigProfile fromValue(String text) {
    for (ConfigProfile b : ConfigProfile.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<ConfigProfile> {
    @Override
    public void write(final JsonWriter jsonWriter, final ConfigProfile enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public ConfigProfile read(final JsonReader jsonReader) throws IOException {
      String value = jsonReader.nextString();
      return ConfigProfile.fromValue(String.valueOf(value));
    }
  }
}
