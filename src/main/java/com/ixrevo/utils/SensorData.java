/*
 * Holds one motion sample: x, y and z readings, a time value t, and a type label such as "ACC" or
 * "GYRO". GeneralUtils.createSensorData fills it from parsed text, using MULTIPLE and DIVIDE_TIME
 * in its scaled mode, and adds the getAsJSON output to the server array. getAsString gives the
 * same four numbers comma-joined in x, y, z, t order.
 */
package com.ixrevo.utils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorData implements Serializable {

    private float kt, kx, ky, kz;
    private String type;

    public static final float MULTIPLE = 10000.0f;
    public static final float DIVIDE_TIME = 1000000;

    private static final String ACC = "ACC";
    private static final String GYRO = "GYRO";

    public JSONObject getAsJSON() {
        JSONObject data_json = new JSONObject();
        try {
            // Floats are stored as JSON numbers; a NaN or infinite value throws JSONException,
            // which is printed and leaves the object with only the keys put before it.
            data_json.put("x", this.kx);
            data_json.put("y", this.ky);
            data_json.put("z", this.kz);
            data_json.put("t", this.kt);

            data_json.put("type", this.type);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data_json;
    }

    public String getAsString() {
        String data = this.kx + "," + this.ky + "," + this.kz + "," + this.kt;
        return data;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public float getKt() {
        return kt;
    }

    public void setKt(float kt) {
        this.kt = kt;
    }

    public float getKx() {
        return kx;
    }

    public void setKx(float kx) {
        this.kx = kx;
    }

    public float getKy() {
        return ky;
    }

    public void setKy(float ky) {
        this.ky = ky;
    }

    public float getKz() {
        return kz;
    }

    public void setKz(float kz) {
        this.kz = kz;
    }
}
