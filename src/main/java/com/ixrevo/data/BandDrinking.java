/*
 * Holds one drinking event from a band, built in one of two shapes. The timing shape carries
 * peak-to-peak and static intervals and leaves the gyro doubles at 0.0 and the boxed sip fields
 * null. The gyro shape carries axis integrals, a sip model and two thresholds, and sets both
 * interval fields to -1. Readers can use that -1 to tell which constructor produced a record.
 * Every field stays mutable through its setter, and toString prints all of them for logging.
 */
package com.ixrevo.data;

import timber.log.Timber;

public class BandDrinking {

    private long timeStamp;

    private long bandTime;
    private double gyroLtPkIntegralX;
    private double gyroStaticIntegralX;
    private double gyroStaticDeltaT;
    private double gyroRtPkIntegralX;
    /**
     * The boxed fields stay null for records built by the four-argument constructor, so readers
     * must check for null before unboxing.
     */
    private Integer sipModel;
    private Double resultTh;
    private Double modelLooseTh;

    /**
     * Stored as an int but returned widened to float; for example, 12 reads back as 12.0.
     */
    private int peak2peakDelatT;
    private int staticDeltaT;

    /**
     * Takes bandTime before timeStamp, the reverse of BandFall's constructor, so callers must mind
     * the argument order.
     */
    public BandDrinking(long bandTime, long timeStamp, int peak2peakDelatT, int staticDeltaT) {
        // Only this constructor logs, writing all four inputs at info level through Timber.
        Timber.i("BandDrinking bandTime %s, timestamp %s, peak2peakDelatT %s, staticDeltaT %s", bandTime, timeStamp, peak2peakDelatT, staticDeltaT);
        this.timeStamp = timeStamp;
        this.bandTime = bandTime;
        this.peak2peakDelatT = peak2peakDelatT;
        this.staticDeltaT = staticDeltaT;
    }

    /**
     * The right peak integral comes before the left one here, unlike the field order, so
     * positional callers must pass the right integral first.
     */
    public BandDrinking(long bandTime, long timeStamp, double gyroRtPkIntegralX, double gyroLtPkIntegralX, double gyroStaticIntegralX, double gyroStaticDeltaT, Integer sipModel, Double resultTh, Double modelLooseTh) {
        this.timeStamp = timeStamp;
        this.bandTime = bandTime;
        this.gyroLtPkIntegralX = gyroLtPkIntegralX;
        this.gyroStaticIntegralX = gyroStaticIntegralX;
        this.gyroStaticDeltaT = gyroStaticDeltaT;
        this.gyroRtPkIntegralX = gyroRtPkIntegralX;
        this.sipModel = sipModel;
        this.resultTh = resultTh;
        this.modelLooseTh = modelLooseTh;
        // Sets both intervals to -1 because no interval data exists in this shape.
        this.peak2peakDelatT = -1;
        this.staticDeltaT = -1;
    }

    public Integer getSipModel() {
        return sipModel;
    }

    public Double getResultTh() {
        return resultTh;
    }

    public Double getModelLooseTh() {
        return modelLooseTh;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public long getBandTime() {
        return bandTime;
    }

    public void setBandTime(long bandTime) {
        this.bandTime = bandTime;
    }

    /**
     * Widens the stored int to float; no fraction is ever present.
     */
    public float getPeak2peakDelatT() {
        return peak2peakDelatT;
    }

    public void setPeak2peakDelatT(int peak2peakDelatT) {
        this.peak2peakDelatT = peak2peakDelatT;
    }

    public float getStaticDeltaT() {
        return staticDeltaT;
    }

    public void setStaticDeltaT(int staticDeltaT) {
        this.staticDeltaT = staticDeltaT;
    }

    public double getGyroRtPkIntegralX() {
        return gyroRtPkIntegralX;
    }

    public void setGyroRtPkIntegralX(double gyroRtPkIntegralX) {
        this.gyroRtPkIntegralX = gyroRtPkIntegralX;
    }

    public double getGyroLtPkIntegralX() {
        return gyroLtPkIntegralX;
    }

    public void setGyroLtPkIntegralX(double gyroLtPkIntegralX) {
        this.gyroLtPkIntegralX = gyroLtPkIntegralX;
    }

    public double getGyroStaticIntegralX() {
        return gyroStaticIntegralX;
    }

    public void setGyroStaticIntegralX(double gyroStaticIntegralX) {
        this.gyroStaticIntegralX = gyroStaticIntegralX;
    }

    public double getGyroStaticDeltaT() {
        return gyroStaticDeltaT;
    }

    public void setGyroStaticDeltaT(double gyroStaticDeltaT) {
        this.gyroStaticDeltaT = gyroStaticDeltaT;
    }

    /**
     * Prints both shapes' fields together, so unused ones appear as 0.0, null or -1.
     */
    @Override
    public String toString() {
        return "BandDrinking{" +
                "timeStamp=" + timeStamp +
                ", bandTime=" + bandTime +
                ", peak2peakDelatT=" + peak2peakDelatT +
                ", staticDeltaT=" + staticDeltaT +
                ", gyroRtPkIntegralX=" + gyroRtPkIntegralX +
                ", resultTh=" + resultTh +
                ", modelLooseTh=" + modelLooseTh +
                ", sipModel=" + sipModel +
                ", gyroLtPkIntegralX=" + gyroLtPkIntegralX +
                ", gyroStaticIntegralX=" + gyroStaticIntegralX +
                ", gyroStaticDeltaT=" + gyroStaticDeltaT +
                '}';
    }
}
