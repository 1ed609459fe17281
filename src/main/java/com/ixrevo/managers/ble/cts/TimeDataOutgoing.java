package com.ixrevo.managers.ble.cts;

import java.util.Calendar;

/**
 * Builds the values the Current Time Service sends, in the Bluetooth byte layouts:
 * Current Time [org.bluetooth.characteristic.current_time] and
 * Local Time Information [org.bluetooth.characteristic.local_time_information].
 * Multi-byte fields are little-endian.
 */
public class TimeDataOutgoing {

    /** Adjust Reason with no flag set: the reason for the last time update is not known. */
    public static final int UPDATE_REASON_UNKNOWN = 0;

    private static final int FIFTEEN_MINUTES_MILLIS = 15 * 60 * 1000;
    private static final int DST_UNKNOWN = 255;

    /**
     * Current Time, 10 bytes: year (2 bytes), month (1-12), day, hours, minutes, seconds,
     * day of week (Monday 1 to Sunday 7), fractions of a second in 1/256 units, adjust reason.
     */
    public byte[] exactTime256WithUpdateReason(Calendar time, int updateReason) {
        final int year = time.get(Calendar.YEAR);
        final byte[] value = new byte[10];
        value[0] = (byte) (year & 0xFF);
        value[1] = (byte) ((year >> 8) & 0xFF);
        value[2] = (byte) (time.get(Calendar.MONTH) + 1);
        value[3] = (byte) time.get(Calendar.DAY_OF_MONTH);
        value[4] = (byte) time.get(Calendar.HOUR_OF_DAY);
        value[5] = (byte) time.get(Calendar.MINUTE);
        value[6] = (byte) time.get(Calendar.SECOND);
        // Calendar counts Sunday 1 to Saturday 7.
        value[7] = (byte) ((time.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1);
        value[8] = (byte) (time.get(Calendar.MILLISECOND) * 256 / 1000);
        value[9] = (byte) updateReason;
        return value;
    }

    /**
     * Local Time Information, 2 bytes: the standard time zone offset from UTC in 15-minute steps
     * (signed), and the daylight saving offset in effect (0 standard, 2 half an hour, 4 one hour,
     * 8 two hours, 255 unknown).
     */
    public byte[] timezoneWithDstOffset(Calendar time) {
        final int zoneOffset = time.get(Calendar.ZONE_OFFSET) / FIFTEEN_MINUTES_MILLIS;
        final int dstSteps = time.get(Calendar.DST_OFFSET) / FIFTEEN_MINUTES_MILLIS;
        final int dstOffset;
        switch (dstSteps) {
            case 0:
                dstOffset = 0;
                break;
            case 2:
                dstOffset = 2;
                break;
            case 4:
                dstOffset = 4;
                break;
            case 8:
                dstOffset = 8;
                break;
            default:
                dstOffset = DST_UNKNOWN;
        }
        return new byte[]{(byte) zoneOffset, (byte) dstOffset};
    }
}
