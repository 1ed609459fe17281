/*
 * Maps four fixed strings to enum constants and back. Its Adapter makes Gson write a constant as
 * its string and read a string back through fromValue.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gets or Sets ConfigDomain
 */
@JsonAdapter(ConfigDomain.Adapter.class)
public enum ConfigDomain {
  
  USERAPP("USERAPP"),
  
  FAMILYAPP("FAMILYAPP"),
  
  STAFFAPP("STAFFAPP"),
  
  HUBAPP("HUBAPP");

  private String value;

  ConfigDomain(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  @Override
  public String toString() {
    return String.valueOf(value);
  }

  public static ConfigDomain fromValue(String text) {
    for (ConfigDomain b : ConfigDomain.values()) {
      // The match is exact and case-sensitive, so "userapp" matches no constant.
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    // Text that matches no constant, including null, returns null rather than throwing, so an
    // unknown JSON string becomes a null field.
    return null;
  }

  public static class Adapter extends TypeAdapter<ConfigDomain> {
    @Override
    public void write(final JsonWriter jsonWriter, final ConfigDomain enumeration) throws IOException {
      // Writes the bare string value, e.g. HUBAPP becomes "HUBAPP".
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public ConfigDomain read(final JsonReader jsonReader) throws IOException {
      String value = jsonReader.nextString();
      return ConfigDomain.fromValue(String.valueOf(value));
    }
  }
}
