/*
 * Names the two call types, MANUAL and DASHBOARD, each with an identical wire string. The nested
 * Adapter, named by the JsonAdapter annotation, makes Gson write a type as its string and read it
 * back through fromValue.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gets or Sets callType
 */
@JsonAdapter(CallType.Adapter.class)
public enum CallType {
  
  MANUAL("MANUAL"),
  
  DASHBOARD("DASHBOARD");

  private String value;

  CallType(String value) {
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
   * Exact, case-sensitive match over both constants; "manual", an unknown name or null returns
   * null.
   */
  public static CallType fromValue(String text) {
    for (CallType candidate : CallType.values()) {
      if (String.valueOf(candidate.value).equals(text)) {
        return candidate;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<CallType> {
    @Override
    public void write(final JsonWriter jsonWriter, final CallType enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public CallType read(final JsonReader jsonReader) throws IOException {
      // A call type string that matches no constant is read as null instead of raising an error.
      String value =  String.valueOf(jsonReader.nextString());
      return CallType.fromValue(value);
    }
  }
}
