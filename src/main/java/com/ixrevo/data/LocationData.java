package com.ixrevo.data;

/**
 * Location settings received in the central configuration (the location.* keys): how many times
 * and how often to send the location when pinged, and when a fix counts as bad and is retried.
 * Kept in memory for the running process.
 */
public class LocationData {

    private static LocationData instance;

    private int pingLocationTimes;
    private int pingLocationInterval;
    private Integer retriesForBetterLoctaion;
    private Integer badLocationBeforeRetry;
    private Integer badAccuracy;

    private LocationData() {
    }

    public static synchronized LocationData getInstance() {
        if (instance == null) {
            instance = new LocationData();
        }
        return instance;
    }

    public int getPingLocationTimes() {
        return pingLocationTimes;
    }

    public void setPingLocationTimes(int pingLocationTimes) {
        this.pingLocationTimes = pingLocationTimes;
    }

    public int getPingLocationInterval() {
        return pingLocationInterval;
    }

    public void setPingLocationInterval(int pingLocationInterval) {
        this.pingLocationInterval = pingLocationInterval;
    }

    public Integer getRetriesForBetterLoctaion() {
        return retriesForBetterLoctaion;
    }

    public void setRetriesForBetterLoctaion(Integer retriesForBetterLoctaion) {
        this.retriesForBetterLoctaion = retriesForBetterLoctaion;
    }

    public Integer getBadLocationBeforeRetry() {
        return badLocationBeforeRetry;
    }

    public void setBadLocationBeforeRetry(Integer badLocationBeforeRetry) {
        this.badLocationBeforeRetry = badLocationBeforeRetry;
    }

    public Integer getBadAccuracy() {
        return badAccuracy;
    }

    public void setBadAccuracy(Integer badAccuracy) {
        this.badAccuracy = badAccuracy;
    }
}
