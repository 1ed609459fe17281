/*
 * Lists the categories of a push request, each tied to an exact string. A Gson adapter writes that
 * string and reads it back through fromValue. An incoming string with no exact match yields null
 * rather than an exception. Each constant's string is the same as its name.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gets or sets push requests category.
 */
@JsonAdapter(PushNotificationCategory.Adapter.class)
public enum PushNotificationCategory {
    
    CALL("CALL"),
    
    NOTIFICATION("NOTIFICATION"),
    
    ALERT("ALERT"),
    
    REMINDER("REMINDER"),
    
    ATTENTION("ATTENTION");

    /**
     * Set once by the constructor and read by getValue, toString and fromValue.
     */
    private String value;

    PushNotificationCategory(String value) {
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
     * Performs a linear, case-sensitive search. "ALERT" returns ALERT, but "alert" or any unknown
     * text returns null, so callers must handle null.
     */
    public static PushNotificationCategory fromValue(String text) {
        for (PushNotificationCategory b : PushNotificationCategory.values()) {
            if (String.valueOf(b.value).equals(text)) {
                return b;
            }
        }
        return null;
    }

    public static class Adapter extends TypeAdapter<PushNotificationCategory> {
        @Override
        public void write(final JsonWriter jsonWriter, final PushNotificationCategory enumeration) throws IOException {
            // Writes the plain string value, not the constant's ordinal.
            jsonWriter.value(enumeration.getValue());
        }

        @Override
        public PushNotificationCategory read(final JsonReader jsonReader) throws IOException {
            // Reads the token as a string and delegates to fromValue, so unknown category text
            // deserializes to null.
            String value = String.valueOf(jsonReader.nextString());
            return PushNotificationCategory.fromValue(String.valueOf(value));
        }
    }
}
