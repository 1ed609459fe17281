package com.ixrevo.data;

/**
 * One emergency-button report from the band. state is BandDataManager.EMERGENCY_STARTED (1) or
 * EMERGENCY_ABORTED (0).
 */
public class BandEmergency {

    private long bandTime;
    private long timeStamp;
    private int state;

    /**
     * Takes bandTime first and timeStamp second, like BandDrinking and unlike BandFall.
     */
    public BandEmergency(long bandTime, long timeStamp, int state) {
        this.bandTime = bandTime;
        this.timeStamp = timeStamp;
        this.state = state;
    }

    public long getBandTime() {
        return bandTime;
    }

    public void setBandTime(long bandTime) {
        this.bandTime = bandTime;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
