/*
 * Builds the Gson instance that converts request and response bodies, with custom handling for
 * java.util.Date and java.sql.Date. The constructor starts from a GsonFire-created builder and
 * registers two format-aware adapter objects plus an anonymous serializer and deserializer that
 * map java.util.Date to and from epoch milliseconds. The adapters hold a mutable DateFormat that
 * setDateFormat and setSqlDateFormat replace; with none set they fall back to ISO 8601. Two
 * private helpers resolve a model class from a discriminator field in a JSON object.
 */
package com.ixrevo.services.api.invoker;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.gsonfire.GsonFireBuilder;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;
import java.util.Map;

public class JSON {
    private Gson gson;
    /**
     * Kept as fields so the setters can change their format after the Gson instance has been
     * built.
     */
    private DateTypeAdapter dateTypeAdapter = new DateTypeAdapter();
    private SqlDateTypeAdapter sqlDateTypeAdapter = new SqlDateTypeAdapter();

    public JSON() {
        JsonSerializer<Date> dateSerializer = new JsonSerializer<Date>() {
            @Override
            public JsonElement serialize(Date aDate, Type aType, JsonSerializationContext aSerializationContext) {
                if(aDate == null) return null;
                // Writes the date as a JSON number of milliseconds since the epoch, e.g. a Date of
                // 1500 ms becomes 1500.
                return new JsonPrimitive(aDate.getTime());
            }
        };

        JsonDeserializer<Date> dateDeserializer = new JsonDeserializer<Date>() {
            public Date deserialize(final JsonElement aJson, final Type aType, final JsonDeserializationContext aJsonDeserializationContext) throws JsonParseException {
                if(aJson == null)
                    return null;
                // Reads the element as a long millisecond count, so 1500 becomes new Date(1500); a
                // non-numeric string fails inside getAsLong.
                return new Date(aJson.getAsLong());
            }
        };
        
        gson = JSON.createGson()
            .registerTypeAdapter(Date.class, dateTypeAdapter)
            .registerTypeAdapter(java.sql.Date.class, sqlDateTypeAdapter)
            .registerTypeAdapter(Date.class, dateSerializer)
            .registerTypeAdapter(Date.class, dateDeserializer)
            .create();
    }

    public static GsonBuilder createGson() {
        GsonFireBuilder fireBuilder = new GsonFireBuilder();
        GsonBuilder builder = fireBuilder.createGsonBuilder();
        return builder;
    }

    private static String getDiscriminatorValue(JsonElement readElement, String discriminatorField) {
        JsonElement element = readElement.getAsJsonObject().get(discriminatorField);
        // A missing field raises IllegalArgumentException naming the field; a present one is
        // returned through getAsString.
        if (null == element)
            throw new IllegalArgumentException("missing discriminator field: <" + discriminatorField + ">");
        return element.getAsString();
    }

    /**
     * Returns the Java class registered for the specified discriminator value.
     *
     * @param classByDiscriminatorValue The map of discriminator values to Java classes.
     * @param discriminatorValue The discriminator value in the input data.
     * @return The Java class registered for the value
     */
    private static Class getClassByDiscriminator(Map classByDiscriminatorValue, String discriminatorValue) {
        // The value is upper-cased before lookup, so map keys must be upper case: "cat" and "Cat"
        // both look up "CAT"; an unknown value throws.
        Class clazz = (Class) classByDiscriminatorValue.get(discriminatorValue.toUpperCase());
        if (null == clazz)
            throw new IllegalArgumentException("cannot determine model class of name: <" + discriminatorValue + ">");
        return clazz;
    }

    public Gson getGson() {
        return gson;
    }

    public JSON setGson(Gson gson) {
        // Replaces the Gson instance wholesale; the date adapters and format setters then affect
        // it only if the new instance registered them.
        this.gson = gson;
        return this;
    }

    public JSON setDateFormat(DateFormat dateFormat) {
        dateTypeAdapter.setFormat(dateFormat);
        return this;
    }

    public JSON setSqlDateFormat(DateFormat dateFormat) {
        sqlDateTypeAdapter.setFormat(dateFormat);
        return this;
    }

    /**
    * Gson TypeAdapter for java.util.Date
    */
    public static class DateTypeAdapter extends TypeAdapter<Date> {

        /**
         * Null means fall back to ISO 8601 in both directions.
         */
        private DateFormat dateFormat;

        public DateTypeAdapter() {
        }

        public DateTypeAdapter(DateFormat dateFormat) {
            this.dateFormat = dateFormat;
        }

        public void setFormat(DateFormat dateFormat) {
            this.dateFormat = dateFormat;
        }

        @Override
        public void write(JsonWriter out, Date date) throws IOException {
            if (date == null) {
                out.nullValue();
            } else {
                String value;
                if (dateFormat != null) {
                    value = dateFormat.format(date);
                } else {
                    // Without a format, writes ISO 8601 in UTC including milliseconds, so a whole
                    // second ends in ".000Z".
                    value = ISO8601Utils.format(date, true);
                }
                out.value(value);
            }
        }

        @Override
        public Date read(JsonReader in) throws IOException {
            try {
                // A JSON null is consumed and yields null; any other token is read with
                // nextString, which also accepts a JSON number as its text.
                switch (in.peek()) {
                case NULL:
                    in.nextNull();
                    return null;
                default:
                    String date = in.nextString();
                    try {
                        if (dateFormat != null) {
                            return dateFormat.parse(date);
                        }
                        // Parses from position 0; a malformed string surfaces as ParseException
                        // and is rewrapped as JsonParseException.
                        return ISO8601Utils.parse(date, new ParsePosition(0));
                    } catch (ParseException e) {
                        throw new JsonParseException(e);
                    }
                }
            } catch (IllegalArgumentException e) {
                // IllegalArgumentException is rewrapped too, so callers of read see
                // JsonParseException for these failures.
                throw new JsonParseException(e);
            }
        }
    }


    public static class SqlDateTypeAdapter extends TypeAdapter<java.sql.Date> {
    
        private DateFormat dateFormat;

        public SqlDateTypeAdapter() {
        }

        public SqlDateTypeAdapter(DateFormat dateFormat) {
            this.dateFormat = dateFormat;
        }
        
        public void setFormat(DateFormat dateFormat) {
            this.dateFormat = dateFormat;
        }
        
        @Override
        public void write(JsonWriter out, java.sql.Date date) throws IOException {
            if (date == null) {
                out.nullValue();
            } else {
                String value;
                if (dateFormat != null) {
                    value = dateFormat.format(date);
                } else {
                    // Without a format, uses java.sql.Date.toString, which gives the yyyy-mm-dd
                    // form with no time part.
                    value = date.toString();
                }
                out.value(value);
            }
        }

        @Override
        public java.sql.Date read(JsonReader in) throws IOException {
            switch (in.peek()) {
                case NULL:
                in.nextNull();
                return null;
                default:
                String date = in.nextString();
                try {
                    if (dateFormat != null) {
                        return new java.sql.Date(dateFormat.parse(date).getTime());
                    }
                    // Parses ISO 8601 and keeps the millisecond value; unlike DateTypeAdapter, an
                    // IllegalArgumentException here propagates as it is.
                    return new java.sql.Date(ISO8601Utils.parse(date, new ParsePosition(0)).getTime());
                } catch (ParseException e) {
                    throw new JsonParseException(e);
                }
            }
        }
    }
}
