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
@JsonAdapter(POIOriginTypeEnum.Adapter.class)
public enum POIOriginTypeEnum {
  ;

  private String value;

  POIOriginTypeEnum(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  @Override
  public String toString() {
    return String.valueOf(value);
  }

  public static POIOriginTypeEnum fromValue(String text) {
    for (POIOriginTypeEnum b : POIOriginTypeEnum.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<POIOriginTypeEnum> {
    @Override
    public void write(final JsonWriter jsonWriter, final POIOriginTypeEnum enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public POIOriginTypeEnum read(final JsonReader jsonReader) throws IOException {
      String value = jsonReader.nextString();
      return POIOriginTypeEnum.fromValue(String.valueOf(value));
    }
  }
}
