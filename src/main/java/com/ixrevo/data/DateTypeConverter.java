package com.ixrevo.data;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * Stores a Date as its milliseconds since the epoch. A null on either side stays null.
 */
public class DateTypeConverter {

    @TypeConverter
    public static Long toLong(Date date) {
        return date == null ? null : date.getTime();
    }

    @TypeConverter
    public static Date toDate(Long value) {
        return value == null ? null : new Date(value);
    }
}
