/*
 * Holds fourteen device fields as a data bean that Gson maps to and from JSON, each field under
 * the key given in its @SerializedName, while the ApiModelProperty annotations on the getters feed
 * Swagger model documentation. Every field starts null, so a key absent from the JSON leaves its
 * field null rather than zero or empty. Fields can be set with the setX methods or with same-named
 * fluent methods that return this, e.g. new BandDeviceInfoRes().serialNo("A1").batteryLevel(80).
 * equals, hashCode and toString each walk the same fourteen fields, so a field added later has to
 * be added to all three.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

public class BandDeviceInfoRes {
  /**
   * Gson uses the key in this annotation, not the Java field name, so renaming the field leaves
   * the JSON key unchanged as long as the annotation stays; the same holds for every field below.
   */
  @SerializedName("bandDeviceInfoId")
  private Long bandDeviceInfoId = null;

  /**
   * A mutable java.util.Date; the getter returns and the setters store the very same instance, so
   * altering a Date after handing it in or getting it out alters this record as well. Both Date
   * fields compare by their millisecond value in equals.
   */
  @SerializedName("creationTime")
  private Date creationTime = null;

  @SerializedName("updateTime")
  private Date updateTime = null;

  @SerializedName("firmwareRevision")
  private String firmwareRevision = null;

  @SerializedName("hardwareRevision")
  private String hardwareRevision = null;

  @SerializedName("serialNo")
  private String serialNo = null;

  @SerializedName("modelNumber")
  private String modelNumber = null;

  @SerializedName("manufacturerName")
  private String manufacturerName = null;

  /**
   * Converted by the enum's own Gson adapter, which maps a string it does not recognise to null,
   * so this field can be null even when the JSON carried a value.
   */
  @SerializedName("bandDeviceStatus")
  private BandDeviceStatus bandDeviceStatus = null;

  @SerializedName("upgradeVerCandidate")
  private String upgradeVerCandidate = null;

  @SerializedName("uid")
  private Long uid = null;

  @SerializedName("bandVersion")
  private String bandVersion = null;

  @SerializedName("bandType")
  private BandType bandType = null;

  /**
   * Boxed so that an absent level stays null instead of 0; this class enforces no range, and any
   * Integer is stored as given.
   */
  @SerializedName("batteryLevel")
  private Integer batteryLevel = null;

  /**
   * Stores the value and returns this same object, so several fields can be set in one chained
   * expression; each fluent method below follows this pattern and shares its field with the
   * matching setter.
   */
  public BandDeviceInfoRes bandDeviceInfoId(Long bandDeviceInfoId) {
    this.bandDeviceInfoId = bandDeviceInfoId;
    return this;
  }

   /**
   * Get bandDeviceInfoId
   * @return bandDeviceInfoId
  **/
  @ApiModelProperty(value = "")
  public Long getBandDeviceInfoId() {
    return bandDeviceInfoId;
  }

  /**
   * Writes the same field as the fluent method; Gson does not call it, since Gson reads and writes
   * the fields directly by reflection.
   */
  public void setBandDeviceInfoId(Long bandDeviceInfoId) {
    this.bandDeviceInfoId = bandDeviceInfoId;
  }

  public BandDeviceInfoRes creationTime(Date creationTime) {
    this.creationTime = creationTime;
    return this;
  }

   /**
   * Get creationTime
   * @return creationTime
  **/
  @ApiModelProperty(value = "")
  public Date getCreationTime() {
    return creationTime;
  }

  public void setCreationTime(Date creationTime) {
    this.creationTime = creationTime;
  }

  public BandDeviceInfoRes updateTime(Date updateTime) {
    this.updateTime = updateTime;
    return this;
  }

   /**
   * Get updateTime
   * @return updateTime
  **/
  @ApiModelProperty(value = "")
  public Date getUpdateTime() {
    return updateTime;
  }

  public void setUpdateTime(Date updateTime) {
    this.updateTime = updateTime;
  }

  public BandDeviceInfoRes firmwareRevision(String firmwareRevision) {
    this.firmwareRevision = firmwareRevision;
    return this;
  }

   /**
   * Get firmwareRevision
   * @return firmwareRevision
  **/
  @ApiModelProperty(value = "")
  public String getFirmwareRevision() {
    return firmwareRevision;
  }

  public void setFirmwareRevision(String firmwareRevision) {
    this.firmwareRevision = firmwareRevision;
  }

  public BandDeviceInfoRes hardwareRevision(String hardwareRevision) {
    this.hardwareRevision = hardwareRevision;
    return this;
  }

   /**
   * Get hardwareRevision
   * @return hardwareRevision
  **/
  @ApiModelProperty(value = "")
  public String getHardwareRevision() {
    return hardwareRevision;
  }

  public void setHardwareRevision(String hardwareRevision) {
    this.hardwareRevision = hardwareRevision;
  }

  public BandDeviceInfoRes serialNo(String serialNo) {
    this.serialNo = serialNo;
    return this;
  }

   /**
   * Get serialNo
   * @return serialNo
  **/
  @ApiModelProperty(value = "")
  public String getSerialNo() {
    return serialNo;
  }

  public void setSerialNo(String serialNo) {
    this.serialNo = serialNo;
  }

  public BandDeviceInfoRes modelNumber(String modelNumber) {
    this.modelNumber = modelNumber;
    return this;
  }

   /**
   * Get modelNumber
   * @return modelNumber
  **/
  @ApiModelProperty(value = "")
  public String getModelNumber() {
    return modelNumber;
  }

  public void setModelNumber(String modelNumber) {
    this.modelNumber = modelNumber;
  }

  public BandDeviceInfoRes manufacturerName(String manufacturerName) {
    this.manufacturerName = manufacturerName;
    return this;
  }

   /**
   * Get manufacturerName
   * @return manufacturerName
  **/
  @ApiModelProperty(value = "")
  public String getManufacturerName() {
    return manufacturerName;
  }

  public void setManufacturerName(String manufacturerName) {
    this.manufacturerName = manufacturerName;
  }

  public BandDeviceInfoRes bandDeviceStatus(BandDeviceStatus bandDeviceStatus) {
    this.bandDeviceStatus = bandDeviceStatus;
    return this;
  }

   /**
   * Get bandDeviceStatus
   * @return bandDeviceStatus
  **/
  @ApiModelProperty(value = "")
  public BandDeviceStatus getBandDeviceStatus() {
    return bandDeviceStatus;
  }

  public void setBandDeviceStatus(BandDeviceStatus bandDeviceStatus) {
    this.bandDeviceStatus = bandDeviceStatus;
  }

  public BandDeviceInfoRes upgradeVerCandidate(String upgradeVerCandidate) {
    this.upgradeVerCandidate = upgradeVerCandidate;
    return this;
  }

   /**
   * Get upgradeVerCandidate
   * @return upgradeVerCandidate
  **/
  @ApiModelProperty(value = "")
  public String getUpgradeVerCandidate() {
    return upgradeVerCandidate;
  }

  public void setUpgradeVerCandidate(String upgradeVerCandidate) {
    this.upgradeVerCandidate = upgradeVerCandidate;
  }

  public BandDeviceInfoRes uid(Long uid) {
    this.uid = uid;
    return this;
  }

   /**
   * Get uid
   * @return uid
  **/
  @ApiModelProperty(value = "")
  public Long getUid() {
    return uid;
  }

  public void setUid(Long uid) {
    this.uid = uid;
  }

  public BandDeviceInfoRes bandVersion(String bandVersion) {
    this.bandVersion = bandVersion;
    return this;
  }

   /**
   * Get bandVersion
   * @return bandVersion
  **/
  @ApiModelProperty(value = "")
  public String getBandVersion() {
    return bandVersion;
  }

  public void setBandVersion(String bandVersion) {
    this.bandVersion = bandVersion;
  }

  public BandDeviceInfoRes bandType(BandType bandType) {
    this.bandType = bandType;
    return this;
  }

   /**
   * Get bandType
   * @return bandType
  **/
  @ApiModelProperty(value = "")
  public BandType getBandType() {
    return bandType;
  }

  public void setBandType(BandType bandType) {
    this.bandType = bandType;
  }

  public BandDeviceInfoRes batteryLevel(Integer batteryLevel) {
    this.batteryLevel = batteryLevel;
    return this;
  }

   /**
   * Get batteryLevel
   * @return batteryLevel
  **/
  @ApiModelProperty(value = "")
  public Integer getBatteryLevel() {
    return batteryLevel;
  }

  public void setBatteryLevel(Integer batteryLevel) {
    this.batteryLevel = batteryLevel;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    // An object is always equal to itself, which skips the field walk.
    if (this == o) {
      return true;
    }
    // Uses getClass rather than instanceof, so an instance of any subclass never equals a plain
    // BandDeviceInfoRes, and null is never equal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BandDeviceInfoRes bandDeviceInfoRes = (BandDeviceInfoRes) o;
    // Objects.equals treats two nulls as equal and null against a value as unequal; the chain
    // stops at the first differing field. Example: two records alike except for batteryLevel 80
    // against null are unequal.
    return Objects.equals(this.bandDeviceInfoId, bandDeviceInfoRes.bandDeviceInfoId) &&
        Objects.equals(this.creationTime, bandDeviceInfoRes.creationTime) &&
        Objects.equals(this.updateTime, bandDeviceInfoRes.updateTime) &&
        Objects.equals(this.firmwareRevision, bandDeviceInfoRes.firmwareRevision) &&
        Objects.equals(this.hardwareRevision, bandDeviceInfoRes.hardwareRevision) &&
        Objects.equals(this.serialNo, bandDeviceInfoRes.serialNo) &&
        Objects.equals(this.modelNumber, bandDeviceInfoRes.modelNumber) &&
        Objects.equals(this.manufacturerName, bandDeviceInfoRes.manufacturerName) &&
        Objects.equals(this.bandDeviceStatus, bandDeviceInfoRes.bandDeviceStatus) &&
        Objects.equals(this.upgradeVerCandidate, bandDeviceInfoRes.upgradeVerCandidate) &&
        Objects.equals(this.uid, bandDeviceInfoRes.uid) &&
        Objects.equals(this.bandVersion, bandDeviceInfoRes.bandVersion) &&
        Objects.equals(this.bandType, bandDeviceInfoRes.bandType) &&
        Objects.equals(this.batteryLevel, bandDeviceInfoRes.batteryLevel);
  }

  /**
   * Hashes the same fields as equals, so equal records hash alike; since every field stays
   * mutable, changing one after the object is stored in a HashSet or used as a HashMap key leaves
   * it under its old hash, where lookups miss it.
   */
  @Override
  public int hashCode() {
    return Objects.hash(bandDeviceInfoId, creationTime, updateTime, firmwareRevision, hardwareRevision, serialNo, modelNumber, manufacturerName, bandDeviceStatus, upgradeVerCandidate, uid, bandVersion, bandType, batteryLevel);
  }


  /**
   * Builds a readable multi-line dump for logs and debugging, one "name: value" line per field in
   * declaration order; it is not the JSON form, which Gson builds from the annotations.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class BandDeviceInfoRes {\n");
    
    sb.append("    bandDeviceInfoId: ").append(toIndentedString(bandDeviceInfoId)).append("\n");
    sb.append("    creationTime: ").append(toIndentedString(creationTime)).append("\n");
    sb.append("    updateTime: ").append(toIndentedString(updateTime)).append("\n");
    sb.append("    firmwareRevision: ").append(toIndentedString(firmwareRevision)).append("\n");
    sb.append("    hardwareRevision: ").append(toIndentedString(hardwareRevision)).append("\n");
    sb.append("    serialNo: ").append(toIndentedString(serialNo)).append("\n");
    sb.append("    modelNumber: ").append(toIndentedString(modelNumber)).append("\n");
    sb.append("    manufacturerName: ").append(toIndentedString(manufacturerName)).append("\n");
    sb.append("    bandDeviceStatus: ").append(toIndentedString(bandDeviceStatus)).append("\n");
    sb.append("    upgradeVerCandidate: ").append(toIndentedString(upgradeVerCandidate)).append("\n");
    sb.append("    uid: ").append(toIndentedString(uid)).append("\n");
    sb.append("    bandVersion: ").append(toIndentedString(bandVersion)).append("\n");
    sb.append("    bandType: ").append(toIndentedString(bandType)).append("\n");
    sb.append("    batteryLevel: ").append(toIndentedString(batteryLevel)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Renders null as the text null, otherwise takes the value's own toString and indents every line
   * after its first by four more spaces, so a nested multi-line object stays inside the enclosing
   * braces. Example: a value printing as "x {\n  a: 1\n}" gets its second and third lines pushed
   * four spaces right.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
