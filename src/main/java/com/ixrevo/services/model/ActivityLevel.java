/*
 * Defines a fixed set of activity levels, each carrying a string equal to its constant name, and
 * ties the enum to its own Gson adapter. The adapter writes that string and reads text back
 * through fromValue. fromValue matches by exact, case-sensitive equality and returns null for
 * unknown text instead of throwing, so "low" or "MEDIUM" reads as null rather than failing.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonAdapter(ActivityLevel.Adapter.class)
public enum ActivityLevel {
  
  LOW("LOW"),
  
  MID("MID"),
  
  HIGH("HIGH"),
  
  SLEEP("SLEEP"),
  
  OTHER("OTHER"),
  
  NONE("NONE");

  private String value;

  ActivityLevel(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  @Override
  public String toString() {
    return String.valueOf(value);
  }

  public static ActivityLevel fromValue(String text) {
    for (ActivityLevel level : ActivityLevel.values()) {
      // String.valueOf guards against a null value field, and equals on a null text simply fails
      // every match, so fromValue(null) returns null.
      if (String.valueOf(level.value).equals(text)) {
        return level;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<ActivityLevel> {
    @Override
    public void write(final JsonWriter jsonWriter, final ActivityLevel enumeration) throws IOException {
      // Writes the constant's string form, so for example HIGH appears in JSON as "HIGH".
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public ActivityLevel read(final JsonReader jsonReader) throws IOException {
      // Reads the token as a string and maps it through fromValue, so any unlisted string becomes
      // a null ActivityLevel rather than raising an error.
      String value =  String.valueOf(jsonReader.nextString());
      return ActivityLevel.fromValue(value);
    }
  }
}
