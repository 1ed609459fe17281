/*
 * Lists the states a video call can be in and converts them to and from JSON strings through the
 * attached Gson adapter. Each constant's wire value equals its own name.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gets or Sets videoCallStatus
 */
@JsonAdapter(VideoCallStatus.Adapter.class)
public enum VideoCallStatus {
  
  RINGING("RINGING"),
  
  IN_CALL("IN_CALL"),
  
  END("END"),
  
  END_DECLINE("END_DECLINE"),
  
  END_NO_ANSWER("END_NO_ANSWER"),
  
  CANCEL("CANCEL");

  private String value;

  VideoCallStatus(String value) {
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
   * Scans the constants in order and returns the first whose value equals input; unknown text or
   * null input gives null instead of an exception.
   */
  public static VideoCallStatus fromValue(String input) {
    for (VideoCallStatus b : VideoCallStatus.values()) {
      if (String.valueOf(b.value).equals(input)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<VideoCallStatus> {
    @Override
    public void write(final JsonWriter jsonWriter, final VideoCallStatus enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public VideoCallStatus read(final JsonReader jsonReader) throws IOException {
      // Reads the JSON token as a string and maps it through fromValue, so an unrecognised status
      // becomes a null field rather than a parse failure.
      Object value = jsonReader.nextString();
      return VideoCallStatus.fromValue(String.valueOf(value));
    }
  }
}
