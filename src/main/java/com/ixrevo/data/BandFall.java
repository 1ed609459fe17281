/*
 * Carries the two times of one fall event from a band, with no other data.
 */
package com.ixrevo.data;

public class BandFall {

    private long timeStamp;
    private long bandTime;

    /**
     * Takes timeStamp first and bandTime second, the reverse of BandDrinking's constructors.
     */
    public BandFall(long timeStamp, long bandTime) {
        this.timeStamp = timeStamp;
        this.bandTime = bandTime;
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
}
