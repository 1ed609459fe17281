/*
 * Names four prediction kinds, each tied to the string used for it in JSON. Gson applies the
 * nested Adapter through @JsonAdapter, writing each constant as its stored text and turning text
 * read back into a constant with fromValue.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
* Gets or Sets algoType
*/
@JsonAdapter(AlgoType.Adapter.class)
public enum AlgoType {

  SMOKING_PREDICTION_TIME("SMOKING_PREDICTION_TIME"),

  SMOKING_PREDICTION_TIME_DELTA("SMOKING_PREDICTION_TIME_DELTA"),

  SMOKING_PREDICTION_LOCATION("SMOKING_PREDICTION_LOCATION"),

  LOCATION_PREDICTION_TIME("LOCATION_PREDICTION_TIME");

  private String value;

  AlgoType(String value) {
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
   * Compares case-sensitively against each constant in turn and returns null when none matches or
   * text is null.
   */
  public static AlgoType fromValue(String text) {
    for (AlgoType b : AlgoType.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<AlgoType> {
    @Override
    public void write(final JsonWriter jsonWriter, final AlgoType enumeration) throws IOException {
      // Writes the string held by the constant, which for every value here is the same as the
      // constant's name.
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public AlgoType read(final JsonReader jsonReader) throws IOException {
      String value = jsonReader.nextString();
      return AlgoType.fromValue(String.valueOf(value));
    }
  }
}
