/*
 * Defines the four size classes a sip can be given, each with its own JSON text, so Gson reads and
 * writes them as plain strings through the nested adapter rather than by enum name; fromValue is
 * the lookup the adapter uses when reading.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Sip Size type classified by the algorithm
 */
@JsonAdapter(SipAlgoClassifier.Adapter.class)
public enum SipAlgoClassifier {
  
  OUTLIER("OUTLIER"),
  
  SMALL("SMALL"),
  
  MEDIUM("MEDIUM"),
  
  LARGE("LARGE");

  private String value;

  SipAlgoClassifier(String value) {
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
   * Scans every constant and returns the first whose text equals the input exactly, so the match
   * is case-sensitive and unknown or null text yields null, e.g. "small" gives null while "SMALL"
   * gives SMALL.
   */
  public static SipAlgoClassifier fromValue(String text) {
    for (SipAlgoClassifier classifier : SipAlgoClassifier.values()) {
      if (String.valueOf(classifier.value).equals(text)) {
        return classifier;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<SipAlgoClassifier> {
    @Override
    public void write(final JsonWriter jsonWriter, final SipAlgoClassifier enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public SipAlgoClassifier read(final JsonReader jsonReader) throws IOException {
      String value = jsonReader.nextString();
      return SipAlgoClassifier.fromValue(String.valueOf(value));
    }
  }
}
