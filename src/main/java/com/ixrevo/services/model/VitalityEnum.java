/*
 * Defines three levels, each tied to the string Gson writes for it, with a Gson adapter that turns
 * JSON strings into constants and constants into strings through the shared value.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonAdapter(VitalityEnum.Adapter.class)
public enum VitalityEnum {
	
  LOW("LOW"),
  MEDUIM("MEDUIM"),
  HIGH("HIGH");

  private String value;

  VitalityEnum(String value) {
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
   * Scans the constants in declaration order and returns the one whose value equals the text
   * exactly, case included; any other text, null too, gives null rather than an exception.
   */
  public static VitalityEnum fromValue(String text) {
    for (VitalityEnum b : VitalityEnum.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }
  
  public static class Adapter extends TypeAdapter<VitalityEnum> {
	  
	    @Override
	    public void write(final JsonWriter jsonWriter, final VitalityEnum enumeration) throws IOException {
	      jsonWriter.value(enumeration.getValue());
	    }

	    @Override
	    public VitalityEnum read(final JsonReader jsonReader) throws IOException {
	      final String value = jsonReader.nextString();
	      return VitalityEnum.fromValue(String.valueOf(value));
	    }
	  }
  
}
