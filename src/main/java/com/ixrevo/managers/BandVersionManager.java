/*
 * Answers feature questions about a band by parsing its version string into major, minor and patch
 * numbers and comparing them with fixed minimum versions. Each public check follows the same path.
 * getBandVersionAsIntArray turns the string into three ints or null. An unparsable string
 * short-circuits to false, except in isOldHandConfiguration, where it gives true. Otherwise
 * isSupported compares left to right, and reaching the threshold counts as supported. Several
 * checks share one threshold, so changing a constant moves every check that uses it.
 */
package com.ixrevo.managers;

import java.util.Arrays;

import ixrevo.com.comutils.logger.Logger;

public class BandVersionManager {
    private static final String TAG = "BandVersionManager";
    private static final int[] VER_0_2_8 = new int[]{0, 2, 8};
//    a band which supports falling detection
    private static final int[] VER_0_3_14 = new int[]{0, 3, 14};
    //    a band which supports ability to set the emergency button functionality
    private static final int[] VER_0_5_14 = new int[]{0, 5, 14};
    /**
     * Minimum for isLongPanicAttributes: 0.10.26 and anything later pass.
     */
    private static final int[] VER_0_10_26 = new int[]{0, 10, 26};
    /**
     * Shared by isThresholdSupported, isLongGlobalFlags, isClearAllStorageSupported and
     * isSilentFallingSupported, so all four pass from 0.16.0 on and change together.
     */
    private static final int[] VER_0_16_0 = new int[]{0, 16, 0};
    /**
     * Used by both isPFallSupported and isLessThan20, so both return true for 0.19.3 and any later
     * version, such as 0.20.0.
     */
    private static final int[] VER_0_19_3 = new int[]{0, 19, 3};
    /**
     * Threshold for isAtLeastVersion20, reached by 0.20.0 itself.
     */
    private static final int[] VER_0_20_0 = new int[]{0, 20, 0};
    /**
     * Shared by isSipSupported and isAtLeastVersion21, so a band at 0.21.0 through 0.21.4 fails
     * both checks.
     */
    private static final int[] VER_0_21_5 = new int[]{0, 21, 5};
    /**
     * Threshold for isAtLeastVersion23.
     */
    private static final int[] VER_0_23_0 = new int[]{0, 23, 0};
    /**
     * Threshold for isAtLeastVersion24.
     */
    private static final int[] VER_0_24_0 = new int[]{0, 24, 0};


//a band which supports long falling configuration attributes
    public static boolean isLongPanicAttributes(String versionAsString){
        Logger.d(TAG , "checking support for long falling attributes");
        int [] current = getBandVersionAsIntArray(versionAsString);
        // The parser returns null for any string it cannot read, so a malformed version counts as
        // not supporting the feature.
        if (current == null || current.length == 0){
            Logger.d(TAG, "current version is wrong");
            return false;
        }
        // Example: "0.10.30" parses to [0,10,30]; major and minor equal the threshold and 30 > 26,
        // so it passes. "0.9.99" fails at the minor part, since 9 < 10.
        boolean isSupported = isSupported(current , VER_0_10_26);
        if (isSupported){
            return true;
        }
        else {
            return false;
        }
    }
    public static boolean isFallingSupported(String versionAsString){
        int [] current = getBandVersionAsIntArray(versionAsString);
        if (current == null || current.length == 0){
            Logger.d(TAG, "current version version is wrong");
            return false;
        }
        // This uses the same threshold that isOldHandConfiguration negates, so for any input,
        // parsable or not, the two methods return opposite results.
        boolean isSupported = isSupported(current , VER_0_3_14);
        if (isSupported){
            return true;
        }
        else {
            return false;
        }
    }
    public static boolean isThresholdSupported(String versionAsString){
        int [] current = getBandVersionAsIntArray(versionAsString);
        if (current == null || current.length == 0){
            Logger.d(TAG, "current version version is wrong");
            return false;
        }
        boolean isSupported = isSupported(current , VER_0_16_0);
        if (isSupported){
            return true;
        }
        else {
            return false;
        }
    }
    public static boolean isLongGlobalFlags(String versionAsString){
        int [] current = getBandVersionAsIntArray(versionAsString);
        if (current == null || current.length == 0){
            Logger.d(TAG, "current version version is wrong");
            return false;
        }
        boolean isSupported = isSupported(current , VER_0_16_0);
        if (isSupported){
            return true;
        }
        else {
            return false;
        }
    }
    public static boolean isClearAllStorageSupported(String versionAsString){
        int [] current = getBandVersionAsIntArray(versionAsString);
        if (current == null || current.length == 0){
            Logger.d(TAG, "current version version is wrong");
            return false;
        }
        boolean isSupported = isSupported(current , VER_0_16_0);
        if (isSupported){
            return true;
        }
        else {
            return false;
        }
    }
    public static boolean isPFallSupported(String versionAsString){
        int [] current = getBandVersionAsIntArray(versionAsString);
        if (current == null || current.length == 0){
            Logger.d(TAG, "current version version is wrong");
            return false;
        }
        boolean isSupported = isSupported(current , VER_0_19_3);
        if (isSupported){
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Gives the same result as isPFallSupported: true for 0.19.3 and later, false below that or
     * when the string is unparsable.
     */
    public static boolean isLessThan20(String versionAsString){
        int [] current = getBandVersionAsIntArray(versionAsString);
        if (current == null || current.length == 0){
            Logger.d(TAG, "current version version is wrong");
            return false;
        }
        boolean isSupported = isSupported(current , VER_0_19_3);
        if (isSupported){
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Gives the same result as isAtLeastVersion21 but logs nothing when the version cannot be
     * parsed.
     */
    public static boolean isSipSupported(String versionAsString){
        int [] current = getBandVersionAsIntArray(versionAsString);
        if (current == null || current.length == 0){
            return false;
        }
        boolean isSupported = isSupported(current , VER_0_21_5);
        return isSupported ? true: false;
    }
    public static boolean isAtLeastVersion20(String versionAsString){
        int [] current = getBandVersionAsIntArray(versionAsString);
        if (current == null || current.length == 0){
            Logger.d(TAG, "current version version is wrong");
            return false;
        }
        boolean isSupported = isSupported(current , VER_0_20_0);
        if (isSupported){
            return true;
        }
        else {
            return false;
        }
    }
    public static boolean isAtLeastVersion24(String versionAsString){
        int [] current = getBandVersionAsIntArray(versionAsString);
        if (current == null || current.length == 0){
            Logger.d(TAG, "current version version is wrong");
            return false;
        }
        boolean isSupported = isSupported(current , VER_0_24_0);
        if (isSupported){
            return true;
        }
        else {
            return false;
        }
    }
    public static boolean isAtLeastVersion23(String versionAsString){
        int [] current = getBandVersionAsIntArray(versionAsString);
        if (current == null || current.length == 0){
            Logger.d(TAG, "current version version is wrong");
            return false;
        }
        boolean isSupported = isSupported(current , VER_0_23_0);
        if (isSupported){
            return true;
        }
        else {
            return false;
        }
    }
    public static boolean isAtLeastVersion21(String versionAsString){
        int [] current = getBandVersionAsIntArray(versionAsString);
        if (current == null || current.length == 0){
            Logger.d(TAG, "current version version is wrong");
            return false;
        }
        boolean isSupported = isSupported(current , VER_0_21_5);
        if (isSupported){
            return true;
        }
        else {
            return false;
        }
    }
//    a band which supports silent fallings
    public static boolean isSilentFallingSupported(String versionAsString){
        int [] current = getBandVersionAsIntArray(versionAsString);
        // This log runs before the null check, so an unparsable version logs "null" from
        // Arrays.toString.
        Logger.d(TAG , "isSilentFallingSupported " + Arrays.toString(current));
        if (current == null || current.length == 0){
            Logger.d(TAG, "current version version is wrong");
            return false;
        }
        boolean isSupported = isSupported(current , VER_0_16_0);
        if (isSupported){
            return true;
        }
        else {
            Logger.d(TAG , "No support for Silent fallings , current version = " + Arrays.toString(current) + " , supported version = " +Arrays.toString(VER_0_16_0));
            return false;
        }
    }
//    a band which supports to set the emergency button functionality ON or OFF
    public static boolean isPanicStateSupported(String versionAsString){


        int [] current = getBandVersionAsIntArray(versionAsString);
        if (current == null || current.length == 0){
            Logger.d(TAG, "current version version is wrong");
            return false;
        }
        // Needs 0.5.14 or later, and both outcomes are logged with the current and required
        // versions.
        boolean isSupported = isSupported(current , VER_0_5_14);
        if (isSupported){
            Logger.d(TAG , "enable/disable emergency button is supported, current version = " + Arrays.toString(current) + " , supported version = " +Arrays.toString(VER_0_5_14));
            return true;
        }
        else {
            Logger.d(TAG , "No support for enable/disable emergency button , current version = " + Arrays.toString(current) + " , supported version = " +Arrays.toString(VER_0_5_14));
            return false;
        }
    }

    public static boolean isOldHandConfiguration(String versionAsString){
        int [] current = getBandVersionAsIntArray(versionAsString);
        // An unparsable version returns true here, so an unknown band is treated as using the old
        // hand configuration. A parsable one is old only when it is below 0.3.14.
        if (current == null || current.length == 0){
            Logger.d(TAG, "current version version is wrong");
            return true;
        }
        boolean isSupported = isSupported(current , VER_0_3_14);
        return !isSupported;
    }

    /**
     * Compares part by part from major to patch; the first part that differs decides the result.
     * If all parts are equal it returns true, so the threshold itself counts as supported.
     * Example: [0,5,2] against [0,5,14]: major and minor are equal, then 2 < 14 gives false. The
     * loop runs over current's length, which is always 3 from the parser, matching the three-entry
     * constants.
     */
    private static boolean isSupported(int[] current, int[] supported) {
        for (int i = 0; i < current.length; i++) {
            int currentNumber = current[i];
            int supportedNumber = supported[i];
            if (currentNumber < supportedNumber) {
                return false;
            } else if (currentNumber > supportedNumber) {
                return true;
            }
        }
        return true;
    }

    /**
     * Requires an exact match on all three numbers after parsing. Non-digit characters are
     * stripped first, so "v1.2.3" matches "1.2.3". Returns false if either string cannot be
     * parsed.
     */
    public static boolean isCurrentVersion(String currentBandVersion, String comparedVersion) {
        int[] current = getBandVersionAsIntArray(currentBandVersion);
        int[] compared = getBandVersionAsIntArray(comparedVersion);
        if (compared == null || current == null) {
            return false;
        }
        for (int i = 0; i < current.length; i++) {
            if (current[i] != compared[i]) {
                return false;
            }
        }
        return true;
    }

    // from 1.2.3 to [1,2,3]
    private static int[] getBandVersionAsIntArray(String bandVersionAsString) {
        String[] split;
        String bandVersion;
        int[] currentVersion = new int[3];
        try {
//            Major minor patch  this split on 3 strings
            bandVersion = bandVersionAsString.replaceAll("[^\\d.]", "");
            split = bandVersion.split("\\.");

            currentVersion[0] = Integer.valueOf(split[0]);
            currentVersion[1] = Integer.valueOf(split[1]);
            currentVersion[2] = Integer.valueOf(split[2]);

            return currentVersion;
        } catch (Exception e) {
            return null;
        }
    }
}
