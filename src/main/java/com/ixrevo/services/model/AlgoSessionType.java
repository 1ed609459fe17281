/*
 * Lists the thirteen session kinds, each carrying the exact text used for it in JSON, and converts
 * between that text and the constants. Because of @JsonAdapter, Gson uses the nested Adapter,
 * which writes a constant as its string and reads a string back through fromValue.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
* Gets or Sets algoSessionType
*/
@JsonAdapter(AlgoSessionType.Adapter.class)
public enum AlgoSessionType {

  DRINK("DRINK"),

  MEDICATION("MEDICATION"),

  EAT("EAT"),

  FALL("FALL"),

  SLEEP("SLEEP"),

  STEP("STEP"),

  EMERGENCY("EMERGENCY"),

  WANDERING("WANDERING"),

  PROBABLY_FALL("PROBABLY_FALL"),

  SIP("SIP"),

  MANUAL("MANUAL"),

  OTHER("OTHER"),

  SMOKE("SMOKE");

  private String value;

  AlgoSessionType(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  @Override
  public String toString() {
    return String.valueOf(value);
  }

  public static AlgoSessionType fromValue(String text) {
    for (AlgoSessionType b : AlgoSessionType.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    // Reached when no constant's text equals the input, including a null input or a different case
    // such as drink, so unknown JSON values become null instead of an error.
    return null;
  }

  public static class Adapter extends TypeAdapter<AlgoSessionType> {
    @Override
    public void write(final JsonWriter jsonWriter, final AlgoSessionType enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public AlgoSessionType read(final JsonReader jsonReader) throws IOException {
      String value = jsonReader.nextString();
      return AlgoSessionType.fromValue(String.valueOf(value));
    }
  }
}
