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
@JsonAdapter(AuthStatus.Adapter.class)
public enum AuthStatus {
  ;

  private String value;

  AuthStatus(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  @Override
  public String toString() {
    return String.valueOf(value);
  }

  public static AuthStatus fromValue(String text) {
    for (AuthStatus b : AuthStatus.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<AuthStatus> {
    @Override
    public void write(final JsonWriter jsonWriter, final AuthStatus enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public AuthStatus read(final JsonReader jsonReader) throws IOException {
      String value = jsonReader.nextString();
      return AuthStatus.fromValue(String.valueOf(value));
    }
  }
}
