/*
 * Wraps one JSON array of band storage records with its band time, real time, a manipulation flag
 * and a file type. The file type is fixed at construction, while the other fields can be replaced
 * through setters.
 */
package com.ixrevo.data;

import org.json.JSONArray;

public class BandStorageData {

    /**
     * Stored by reference, so changes made elsewhere to the same array show up here.
     */
    private JSONArray json;
    private long bandTime;
    private long realTime;
    private boolean manipulateData;
    private int fileType;

    public BandStorageData(JSONArray json, long bandTime, long realTime, boolean manipulateData, int fileType) {
        this.json = json;
        this.bandTime = bandTime;
        this.realTime = realTime;
        this.manipulateData = manipulateData;
        this.fileType = fileType;
    }

    public JSONArray getJson() {
        return json;
    }

    /**
     * Does the same as setJson and replaces the stored array.
     */
    public void JSONArray(JSONArray json) {
        this.json = json;
    }

    public long getBandTime() {
        return bandTime;
    }

    /**
     * Writes the same field as setBandTime; the two setters are interchangeable.
     */
    public void setStartingTime(long startingTime) {
        this.bandTime = startingTime;
    }

    public boolean isManipulateData() {
        return manipulateData;
    }

    public void setManipulateData(boolean manipulateData) {
        this.manipulateData = manipulateData;
    }

    public void setBandTime(long bandTime) {
        this.bandTime = bandTime;
    }

    public void setRealTime(long realTime) {
        this.realTime = realTime;
    }

    public void setJson(JSONArray json) {
        this.json = json;
    }

    public long getRealTime() {
        return realTime;
    }

    public int getFileType() {
        return fileType;
    }

    /**
     * Embeds the whole array's text, so output grows with the record count.
     */
    @Override
    public String toString() {
        return "BandStorageData{" +
                "json=" + json +
                ", bandTime=" + bandTime +
                ", realTime=" + realTime +
                ", manipulateData=" + manipulateData +
                ", fileType=" + fileType +
                '}';
    }
}
