/*
 * Fixes the language codes EN, ES and PT, each written to and read from JSON as the same text
 * through a Gson type adapter attached to the enum.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gets or Sets LangCode
 */
@JsonAdapter(LangCode.Adapter.class)
public enum LangCode {
    EN("EN"),
    ES("ES"),
    PT("PT");

    private String value;

    LangCode(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @java.lang.Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * A linear search on the exact text, so matching is case-sensitive. "ES" gives ES, while "es",
     * an unknown code or null gives null rather than an exception.
     */
    public static LangCode fromValue(String text) {
        for (LangCode b : LangCode.values()) {
            if (String.valueOf(b.value).equals(text)) {
                return b;
            }
        }
        return null;
    }

    public static class Adapter extends TypeAdapter<LangCode> {
        @Override
        public void write(final JsonWriter jsonWriter, final LangCode enumeration) throws IOException {
            // Writes the code's text; for example, PT becomes the JSON string "PT".
            jsonWriter.value(enumeration.getValue());
        }

        @Override
        public LangCode read(final JsonReader jsonReader) throws IOException {
            // An unrecognised code read here becomes a null field instead of failing the whole
            // parse.
            String value = String.valueOf(jsonReader.nextString());
            return LangCode.fromValue(String.valueOf(value));
        }
    }
}
