/*
 * Holds the measured values of one puff as float fields plus a long time value, and converts them
 * to and from org.json objects. getJSONObject copies each float field under a key equal to its
 * field name. objectFromJSON reads the same keys back with getDouble and narrows each value to
 * float, so an instance passed through one and then the other keeps its float values exactly.
 * Neither conversion touches timeOfPuff, which only its accessors read and set. Both methods catch
 * their JSON exceptions and carry on, so a failure leaves a partly built JSON object or a partly
 * updated instance rather than a thrown JSON error.
 */
package com.ixrevo.data;

import org.json.JSONException;
import org.json.JSONObject;

import ixrevo.com.comutils.logger.Logger;

public
class PuffInfo {

  /**
   * Kept out of JSON: neither conversion method writes or reads it, so it has to travel
   * separately, for example by calling setTimeOfPuff after objectFromJSON.
   */
  private long timeOfPuff = 0;
  /**
   * Every float field starts at 0, so a new instance that was never filled serializes with each
   * key present and set to 0.
   */
  private float accInhMaxTime = 0;
  private float accInhMinTime = 0;
  private float accExhMaxTime = 0;
  private float accExhMinTime = 0;
  private float accInhMaxVal = 0;
  private float accInhMinVal = 0;
  private float accExhMaxVal = 0;
  private float accExhMinVal = 0;
  private float accStaticTimeGap = 0;
  private float accStaticSigma = 0;
  private float accStaticRoll = 0;
  private float accStaticPitch = 0;
  private float accStaticMinSigma = 0;
  private float accStaticMinRoll = 0;
  private float accStaticMinPitch = 0;
  private float gyroInhMaxTime = 0;
  private float gyroExhMaxTime = 0;
  private float gyroInhMaxVal = 0;
  private float gyroExhMaxVal = 0;
  private float gyroStaticSigma = 0;
  private float gyroStaticMinSigma = 0;
  private float gyroStaticMinAccMean = 0;
  private float gyroStaticAccMean = 0;
  private float gyroStaticMinAccRoll = 0;
  private float gyroStaticMinAccPitch = 0;
  private float gyroStaticMinAccYaw = 0;
  private float gyroStaticMinAccSigma = 0;
  private float gyroStaticAccSigma = 0;
  private float rollChangeBefore = 0;
  private float pitchChangeBefore = 0;
  private float rollChangeAfter = 0;
  private float pitchChangeAfter = 0;
  private float puffQuality = 0;

  /**
   * Leaves every field at its default of 0; values arrive later through the setters or
   * objectFromJSON.
   */
  public
  PuffInfo () {

  }

  /**
   * Serializes the puff measurements into a JSONObject
   *
   * @return JSONObject holding the puff measurements
   */
  public
  JSONObject getJSONObject(){
    // A new object is built on each call, so callers may change the result without affecting this
    // instance, and the method never returns null.
    JSONObject JO = new JSONObject();
    try {
      // Each float widens to double for put, and org.json rejects NaN and infinite doubles with a
      // JSONException. A field holding NaN therefore stops the sequence at that key, and the keys
      // after it are not written.
      JO.put("accInhMaxTime", accInhMaxTime);
      JO.put("accInhMinTime", accInhMinTime);
      JO.put("accExhMaxTime", accExhMaxTime);
      JO.put("accExhMinTime", accExhMinTime);
      JO.put("accInhMaxVal", accInhMaxVal);
      JO.put("accInhMinVal", accInhMinVal);
      JO.put("accExhMaxVal", accExhMaxVal);
      JO.put("accExhMinVal", accExhMinVal);
      JO.put("accStaticTimeGap", accStaticTimeGap);
      JO.put("accStaticSigma", accStaticSigma);
      JO.put("accInhMaxTime", accInhMaxTime);
      JO.put("accInhMinTime", accInhMinTime);
      JO.put("accStaticRoll", accStaticRoll);
      JO.put("accStaticPitch", accStaticPitch);
      JO.put("accStaticMinSigma", accStaticMinSigma);
      JO.put("accStaticMinRoll", accStaticMinRoll);
      JO.put("accStaticMinPitch", accStaticMinPitch);
      JO.put("gyroInhMaxTime", gyroInhMaxTime);
      JO.put("gyroExhMaxTime", gyroExhMaxTime);
      JO.put("gyroInhMaxVal", gyroInhMaxVal);
      JO.put("gyroExhMaxVal", gyroExhMaxVal);
      JO.put("gyroStaticSigma", gyroStaticSigma);
      JO.put("gyroStaticMinSigma", gyroStaticMinSigma);
      JO.put("gyroStaticMinAccMean", gyroStaticMinAccMean);
      JO.put("gyroStaticAccMean", gyroStaticAccMean);
      JO.put("gyroStaticMinAccRoll", gyroStaticMinAccRoll);
      JO.put("gyroStaticMinAccPitch", gyroStaticMinAccPitch);
      JO.put("gyroStaticMinAccYaw", gyroStaticMinAccYaw);
      JO.put("gyroStaticMinAccSigma", gyroStaticMinAccSigma);
      JO.put("gyroStaticAccSigma", gyroStaticAccSigma);
      JO.put("rollChangeBefore", rollChangeBefore);
      JO.put("pitchChangeBefore", pitchChangeBefore);
      JO.put("rollChangeAfter", rollChangeAfter);
      JO.put("pitchChangeAfter", pitchChangeAfter);
      JO.put("puffQuality", puffQuality);

    } catch (Exception e) {

      // The partly filled object is still returned below, so a caller cannot tell a failed
      // conversion from a complete one by the return value alone.
      Logger.d("com.ixrevo.sxutils.network error on puffInfo ..... ");
      e.printStackTrace();
    }
    return JO;

  }


  /**
   * Fills the puff measurements from a JSON object
   *
   * @param JO JSONObject holding the puff measurements
   */
  public
  void objectFromJSON(JSONObject JO) {
    // Only JSONException is caught, so a null argument raises a NullPointerException from the
    // first getDouble out to the caller.
    try {

      // getDouble throws JSONException when a key is absent or its value is not numeric. Fields
      // read before the failing key already hold their new values, and those after it keep their
      // old ones. For example, if only gyroInhMaxTime is missing, the fifteen assignments above it
      // apply and the rest are skipped. The float cast turns a double beyond float range into
      // infinity, so 1e39 becomes Infinity.
      this.accInhMaxTime=(float) JO.getDouble("accInhMaxTime");
      this.accInhMinTime=(float) JO.getDouble("accInhMinTime");
      this.accExhMaxTime=(float) JO.getDouble("accExhMaxTime");
      this.accExhMinTime=(float) JO.getDouble("accExhMinTime");
      this.accInhMaxVal=(float) JO.getDouble("accInhMaxVal");
      this.accInhMinVal=(float) JO.getDouble("accInhMinVal");
      this.accExhMinVal=(float) JO.getDouble("accExhMinVal");
      this.accExhMaxVal=(float) JO.getDouble("accExhMaxVal");
      this.accStaticTimeGap=(float) JO.getDouble("accStaticTimeGap");
      this.accStaticSigma=(float) JO.getDouble("accStaticSigma");
      // These two are read from the JSON, as getJSONObject writes them, so they survive a round
      // trip.
      this.accStaticRoll=(float) JO.getDouble("accStaticRoll");
      this.accStaticPitch=(float) JO.getDouble("accStaticPitch");
      this.accStaticMinSigma=(float) JO.getDouble("accStaticMinSigma");
      this.accStaticMinRoll=(float) JO.getDouble("accStaticMinRoll");
      this.accStaticMinPitch=(float) JO.getDouble("accStaticMinPitch");
      this.gyroInhMaxTime=(float) JO.getDouble("gyroInhMaxTime");
      this.gyroExhMaxTime=(float) JO.getDouble("gyroExhMaxTime");
      this.gyroInhMaxVal=(float) JO.getDouble("gyroInhMaxVal");
      this.gyroExhMaxVal=(float) JO.getDouble("gyroExhMaxVal");
      // These four are also read from the JSON, as getJSONObject writes all of them.
      this.gyroStaticSigma=(float) JO.getDouble("gyroStaticSigma");
      this.gyroStaticMinSigma=(float) JO.getDouble("gyroStaticMinSigma");
      this.gyroStaticAccSigma=(float) JO.getDouble("gyroStaticAccSigma");
      this.gyroStaticAccMean=(float) JO.getDouble("gyroStaticAccMean");
      this.gyroStaticMinAccSigma=(float) JO.getDouble("gyroStaticMinAccSigma");
      this.gyroStaticMinAccMean=(float) JO.getDouble("gyroStaticMinAccMean");
      this.gyroStaticMinAccRoll=(float) JO.getDouble("gyroStaticMinAccRoll");
      this.gyroStaticMinAccPitch=(float) JO.getDouble("gyroStaticMinAccPitch");
      this.gyroStaticMinAccYaw=(float) JO.getDouble("gyroStaticMinAccYaw");
      this.rollChangeBefore=(float) JO.getDouble("rollChangeBefore");
      this.pitchChangeBefore=(float) JO.getDouble("pitchChangeBefore");
      this.rollChangeAfter=(float) JO.getDouble("rollChangeAfter");
      this.pitchChangeAfter=(float) JO.getDouble("pitchChangeAfter");
      this.puffQuality=(float) JO.getDouble("puffQuality");

    } catch (JSONException e) {

      // The instance is left as it stood at the failing key, and no error reaches the caller.
      e.printStackTrace();
    }
  }



  public
  long getTimeOfPuff() {
    return timeOfPuff;
  }

  /**
   * This setter is the way timeOfPuff changes; objectFromJSON does not copy a time value from
   * JSON.
   */
  public
  void setTimeOfPuff(long timeOfPuff) {
    this.timeOfPuff = timeOfPuff;
  }

  public
  float getAccInhMaxTime() {
    return accInhMaxTime;
  }

  /**
   * Setters store any float without checks, NaN included. A NaN set here makes getJSONObject stop
   * writing keys at this field.
   */
  public
  void setAccInhMaxTime(float accInhMaxTime) {
    this.accInhMaxTime = accInhMaxTime;
  }

  public
  float getAccInhMinTime() {
    return accInhMinTime;
  }

  public
  void setAccInhMinTime(float accInhMinTime) {
    this.accInhMinTime = accInhMinTime;
  }

  public
  float getAccExhMaxTime() {
    return accExhMaxTime;
  }

  public
  void setAccExhMaxTime(float accExhMaxTime) {
    this.accExhMaxTime = accExhMaxTime;
  }

  public
  float getAccExhMinTime() {
    return accExhMinTime;
  }

  public
  void setAccExhMinTime(float accExhMinTime) {
    this.accExhMinTime = accExhMinTime;
  }

  public
  float getAccInhMaxVal() {
    return accInhMaxVal;
  }

  public
  void setAccInhMaxVal(float accInhMaxVal) {
    this.accInhMaxVal = accInhMaxVal;
  }

  public
  float getAccInhMinVal() {
    return accInhMinVal;
  }

  public
  void setAccInhMinVal(float accInhMinVal) {
    this.accInhMinVal = accInhMinVal;
  }

  public
  float getAccExhMaxVal() {
    return accExhMaxVal;
  }

  public
  void setAccExhMaxVal(float accExhMaxVal) {
    this.accExhMaxVal = accExhMaxVal;
  }

  public
  float getAccExhMinVal() {
    return accExhMinVal;
  }

  /**
   * A value set here round-trips exactly: getJSONObject widens it to double and objectFromJSON
   * narrows it back, and float to double to float is lossless, so 0.1f comes back as 0.1f.
   */
  public
  void setAccExhMinVal(float accExhMinVal) {
    this.accExhMinVal = accExhMinVal;
  }

  public
  float getAccStaticTimeGap() {
    return accStaticTimeGap;
  }

  public
  void setAccStaticTimeGap(float accStaticTimeGap) {
    this.accStaticTimeGap = accStaticTimeGap;
  }

  public
  float getAccStaticSigma() {
    return accStaticSigma;
  }

  public
  void setAccStaticSigma(float accStaticSigma) {
    this.accStaticSigma = accStaticSigma;
  }

  public
  float getAccStaticRoll() {
    return accStaticRoll;
  }

  public
  void setAccStaticRoll(float accStaticRoll) {
    this.accStaticRoll = accStaticRoll;
  }

  public
  float getAccStaticPitch() {
    return accStaticPitch;
  }

  public
  void setAccStaticPitch(float accStaticPitch) {
    this.accStaticPitch = accStaticPitch;
  }

  public
  float getAccStaticMinSigma() {
    return accStaticMinSigma;
  }

  public
  void setAccStaticMinSigma(float accStaticMinSigma) {
    this.accStaticMinSigma = accStaticMinSigma;
  }

  public
  float getAccStaticMinRoll() {
    return accStaticMinRoll;
  }

  public
  void setAccStaticMinRoll(float accStaticMinRoll) {
    this.accStaticMinRoll = accStaticMinRoll;
  }

  public
  float getAccStaticMinPitch() {
    return accStaticMinPitch;
  }

  public
  void setAccStaticMinPitch(float accStaticMinPitch) {
    this.accStaticMinPitch = accStaticMinPitch;
  }

  public
  float getGyroInhMaxTime() {
    return gyroInhMaxTime;
  }

  /**
   * The gyro values use the same key scheme as the acc values, each stored under its own field
   * name in both conversion methods.
   */
  public
  void setGyroInhMaxTime(float gyroInhMaxTime) {
    this.gyroInhMaxTime = gyroInhMaxTime;
  }

  public
  float getGyroExhMaxTime() {
    return gyroExhMaxTime;
  }

  public
  void setGyroExhMaxTime(float gyroExhMaxTime) {
    this.gyroExhMaxTime = gyroExhMaxTime;
  }

  public
  float getGyroInhMaxVal() {
    return gyroInhMaxVal;
  }

  public
  void setGyroInhMaxVal(float gyroInhMaxVal) {
    this.gyroInhMaxVal = gyroInhMaxVal;
  }

  public
  float getGyroExhMaxVal() {
    return gyroExhMaxVal;
  }

  public
  void setGyroExhMaxVal(float gyroExhMaxVal) {
    this.gyroExhMaxVal = gyroExhMaxVal;
  }

  public
  float getGyroStaticSigma() {
    return gyroStaticSigma;
  }

  /**
   * The JSON key strings are literals in both conversion methods, so renaming this field changes
   * nothing in the JSON. Changing a key, however, has to be done in both methods, or
   * objectFromJSON throws at that key and stops.
   */
  public
  void setGyroStaticSigma(float gyroStaticSigma) {
    this.gyroStaticSigma = gyroStaticSigma;
  }

  public
  float getGyroStaticMinSigma() {
    return gyroStaticMinSigma;
  }

  public
  void setGyroStaticMinSigma(float gyroStaticMinSigma) {
    this.gyroStaticMinSigma = gyroStaticMinSigma;
  }
}
