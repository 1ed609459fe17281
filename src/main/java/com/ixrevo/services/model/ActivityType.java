/*
 * Defines the fixed set of activity types, each carrying a string equal to its constant name, and
 * binds the enum to its own Gson adapter. Serialization writes that string, and deserialization
 * maps it back through fromValue. Matching is exact and case-sensitive, and unknown text gives
 * null instead of an exception, so "walking" or "RUNNING" reads as null.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonAdapter(ActivityType.Adapter.class)
public enum ActivityType {
  
  NO_DATA("NO_DATA"),
  
  OFF_HAND("OFF_HAND"),
  
  CHARGING("CHARGING"),
  
  SLEEPING("SLEEPING"),
  
  ACTIVE("ACTIVE"),
  
  WALKING("WALKING");

  private String value;

  ActivityType(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  @Override
  public String toString() {
    return String.valueOf(value);
  }

  public static ActivityType fromValue(String text) {
    for (ActivityType type : ActivityType.values()) {
      // Each constant is scanned in declaration order until a value equals the text;
      // fromValue(null) matches nothing and returns null.
      if (String.valueOf(type.value).equals(text)) {
        return type;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<ActivityType> {
    @Override
    public void write(final JsonWriter jsonWriter, final ActivityType enumeration) throws IOException {
      // Writes the constant's string form, for example OFF_HAND becomes "OFF_HAND" in the JSON.
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public ActivityType read(final JsonReader jsonReader) throws IOException {
      // The string read here is passed to fromValue, so an unlisted string yields a null
      // ActivityType rather than an error.
      String value =  String.valueOf(jsonReader.nextString());
      return ActivityType.fromValue(value);
    }
  }
}
