/*
 * Names the three target values POS, NEG and CANCEL and maps them to and from the same JSON
 * strings; Gson applies the nested Adapter, which writes getValue() and reads a string through
 * fromValue.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
* Gets or Sets algoTarget
*/
@JsonAdapter(AlgoTarget.Adapter.class)
public enum AlgoTarget {

  POS("POS"),

  NEG("NEG"),

  CANCEL("CANCEL");

  private String value;

  AlgoTarget(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  @Override
  public String toString() {
    return String.valueOf(value);
  }

  public static AlgoTarget fromValue(String text) {
    for (AlgoTarget b : AlgoTarget.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    // An unmatched string, such as pos in lower case, yields null rather than throwing.
    return null;
  }

  public static class Adapter extends TypeAdapter<AlgoTarget> {
    @Override
    public void write(final JsonWriter jsonWriter, final AlgoTarget enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public AlgoTarget read(final JsonReader jsonReader) throws IOException {
      // nextString also accepts a JSON number and returns its text, which then matches no constant
      // and so gives null.
      String value = jsonReader.nextString();
      return AlgoTarget.fromValue(String.valueOf(value));
    }
  }
}
