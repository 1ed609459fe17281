/*
 * Holds one cigarette record: a timestamp, a puff count, an array of PuffInfo and a latitude,
 * longitude and altitude position. It converts the record to and from a JSONObject. getAsJSON
 * nests each puff's own JSON in a "puffs" array, and loadFromJSON reads the same keys back and
 * rebuilds that array through PuffInfo.objectFromJSON.
 */
package com.ixrevo.data;

import android.content.Context;

import java.sql.Timestamp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CigaretteInfo {
    /**
     * Defaults to the moment the object is created; the Long constructor and loadFromJSON replace
     * it.
     */
    private Timestamp currentTime = new Timestamp(System.currentTimeMillis());
    private int numOfPufs = 0;
    /**
     * Starts as null. getAsJSON reads its length, so it must be set through setPuffs or
     * loadFromJSON before serialising.
     */
    private PuffInfo[] puffs = null;
    private double posLat = 0.0;
    private double posLong = 0.0;
    private double posAlt = 0.0;

    public CigaretteInfo(){

    }

    /**
     * Takes epoch milliseconds, the same unit that is stored under "currentTime".
     */
    public CigaretteInfo(Long timpstamp){
        this.currentTime = new Timestamp(timpstamp);
    }

    public CigaretteInfo(int numOfPufs, PuffInfo[] puffs){

    }

    public void sendToServer(Context context) {

    }

    public JSONObject getAsJSON(){

        JSONArray puffsArr = new JSONArray();

        for (int i = 0; i < puffs.length; i++){
            puffsArr.put(puffs[i].getJSONObject());
        }

        JSONObject cigObj = new JSONObject();
        try {
            // The time is written as epoch milliseconds, so loadFromJSON can rebuild it with
            // getLong.
            cigObj.put("currentTime", currentTime.getTime());
            cigObj.put("numOfPufs", numOfPufs);
            cigObj.put("puffs", puffsArr);
            cigObj.put("posLat", posLat);
            cigObj.put("posLong", posLong);
            cigObj.put("posAlt", posAlt);

        } catch (JSONException e) {
            // A JSONException, such as one from a NaN or infinite position, is only printed, and
            // the partly filled object is still returned.
            e.printStackTrace();
        }

        return cigObj;
    }

    public void loadFromJSON(JSONObject jObj){


        try {
            // Fields are assigned one at a time, so a missing key stops the load midway. Earlier
            // fields keep their new values and later ones keep their old values.
            this.currentTime = new Timestamp(jObj.getLong("currentTime"));
            this.numOfPufs = jObj.getInt("numOfPufs");
            this.posLat = jObj.getDouble("posLat");
            this.posLong = jObj.getDouble("posLong");
            this.posAlt = jObj.getDouble("posAlt");

            JSONArray puffsArr = jObj.getJSONArray("puffs");

            // A fresh array sized to the JSON array replaces the old one, and each entry is a new
            // PuffInfo filled from its JSON object.
            this.puffs = new PuffInfo[puffsArr.length()];

            for (int i = 0; i < puffsArr.length(); i++) {
                this.puffs[i] = new PuffInfo();
                puffs[i].objectFromJSON(puffsArr.getJSONObject(i));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public Timestamp getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(Timestamp currentTime) {
        this.currentTime = currentTime;
    }

    public int getNumOfPufs() {
        return numOfPufs;
    }

    public void setNumOfPufs(int numOfPufs) {
        this.numOfPufs = numOfPufs;
    }

    public PuffInfo[] getPuffs() {
        return puffs;
    }

    public void setPuffs(PuffInfo[] puffs) {
        this.puffs = puffs;
    }

    public double getPosLat() {
        return posLat;
    }

    /**
     * Takes a float, which is widened into the double field.
     */
    public void setPosLat(float posLat) {
        this.posLat = posLat;
    }

    public double getPosLong() {
        return posLong;
    }

    public void setPosLong(float posLong) {
        this.posLong = posLong;
    }

    public double getPosAlt() {
        return posAlt;
    }

    public void setPosAlt(float posAlt) {
        this.posAlt = posAlt;
    }
}
