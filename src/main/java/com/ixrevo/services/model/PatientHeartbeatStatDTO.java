/*
 * Describes one patient's heartbeat status as a Gson-mapped value object. It has nine nullable
 * fields: id, name, a timestamp, two integer readings, a battery level, the latest band and mobile
 * heartbeat objects, and a location. Each field has a chaining setter, a getter and a setter that
 * simply store or return the reference. equals, hashCode and toString all walk the same nine
 * fields in declaration order. Nested objects are compared, hashed and printed by delegating to
 * their own implementations.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

/**
 * PatientHeartbeatStatDTO
 */
public class PatientHeartbeatStatDTO {
  /**
   * The field is a boxed Long, so a patientId key absent from the JSON leaves it null instead of
   * 0. Every field below keeps this same null default.
   */
  @SerializedName("patientId")
  private Long patientId = null;

  @SerializedName("fullname")
  private String fullname = null;

  /**
   * The getter returns this same mutable Date object rather than a copy. Changing that Date
   * elsewhere therefore changes this DTO and its hashCode.
   */
  @SerializedName("creationTime")
  private Date creationTime = null;

  /**
   * hbValue and expected are stored independently. Nothing in this class compares or derives one
   * from the other.
   */
  @SerializedName("hbValue")
  private Integer hbValue = null;

  @SerializedName("expected")
  private Integer expected = null;

  @SerializedName("latestBatteryLevel")
  private Integer latestBatteryLevel = null;

  /**
   * The band heartbeat and the mobile heartbeat use different types. Each is written as a nested
   * JSON object through that type's own Gson mapping.
   */
  @SerializedName("lastBandHeartBeat")
  private HeartbeatDTO lastBandHeartBeat = null;

  @SerializedName("lastMobileHeartBeat")
  private IOTHeartbeatDTO lastMobileHeartBeat = null;

  @SerializedName("lastKnownLocation")
  private LocationDTO lastKnownLocation = null;

  /**
   * Stores the value and returns this. A chain such as new
   * PatientHeartbeatStatDTO().patientId(7L).hbValue(72) therefore fills an object in one
   * expression, and each fluent method below works the same way.
   */
  public PatientHeartbeatStatDTO patientId(Long patientId) {
    this.patientId = patientId;
    return this;
  }

   /**
   * Get patientId
   * @return patientId
  **/
  @ApiModelProperty(value = "")
  public Long getPatientId() {
    return patientId;
  }

  public void setPatientId(Long patientId) {
    this.patientId = patientId;
  }

  public PatientHeartbeatStatDTO fullname(String fullname) {
    this.fullname = fullname;
    return this;
  }

   /**
   * Get fullname
   * @return fullname
  **/
  @ApiModelProperty(value = "")
  public String getFullname() {
    return fullname;
  }

  public void setFullname(String fullname) {
    this.fullname = fullname;
  }

  public PatientHeartbeatStatDTO creationTime(Date creationTime) {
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

  public PatientHeartbeatStatDTO hbValue(Integer hbValue) {
    this.hbValue = hbValue;
    return this;
  }

   /**
   * Get hbValue
   * @return hbValue
  **/
  @ApiModelProperty(value = "")
  public Integer getHbValue() {
    return hbValue;
  }

  public void setHbValue(Integer hbValue) {
    this.hbValue = hbValue;
  }

  public PatientHeartbeatStatDTO expected(Integer expected) {
    this.expected = expected;
    return this;
  }

   /**
   * Get expected
   * @return expected
  **/
  @ApiModelProperty(value = "")
  public Integer getExpected() {
    return expected;
  }

  public void setExpected(Integer expected) {
    this.expected = expected;
  }

  public PatientHeartbeatStatDTO latestBatteryLevel(Integer latestBatteryLevel) {
    this.latestBatteryLevel = latestBatteryLevel;
    return this;
  }

   /**
   * Get latestBatteryLevel
   * @return latestBatteryLevel
  **/
  @ApiModelProperty(value = "")
  public Integer getLatestBatteryLevel() {
    return latestBatteryLevel;
  }

  public void setLatestBatteryLevel(Integer latestBatteryLevel) {
    this.latestBatteryLevel = latestBatteryLevel;
  }

  public PatientHeartbeatStatDTO lastBandHeartBeat(HeartbeatDTO lastBandHeartBeat) {
    this.lastBandHeartBeat = lastBandHeartBeat;
    return this;
  }

   /**
   * Get lastBandHeartBeat
   * @return lastBandHeartBeat
  **/
  @ApiModelProperty(value = "")
  public HeartbeatDTO getLastBandHeartBeat() {
    return lastBandHeartBeat;
  }

  public void setLastBandHeartBeat(HeartbeatDTO lastBandHeartBeat) {
    this.lastBandHeartBeat = lastBandHeartBeat;
  }

  public PatientHeartbeatStatDTO lastMobileHeartBeat(IOTHeartbeatDTO lastMobileHeartBeat) {
    this.lastMobileHeartBeat = lastMobileHeartBeat;
    return this;
  }

   /**
   * Get lastMobileHeartBeat
   * @return lastMobileHeartBeat
  **/
  @ApiModelProperty(value = "")
  public IOTHeartbeatDTO getLastMobileHeartBeat() {
    return lastMobileHeartBeat;
  }

  public void setLastMobileHeartBeat(IOTHeartbeatDTO lastMobileHeartBeat) {
    this.lastMobileHeartBeat = lastMobileHeartBeat;
  }

  public PatientHeartbeatStatDTO lastKnownLocation(LocationDTO lastKnownLocation) {
    this.lastKnownLocation = lastKnownLocation;
    return this;
  }

   /**
   * Get lastKnownLocation
   * @return lastKnownLocation
  **/
  @ApiModelProperty(value = "")
  public LocationDTO getLastKnownLocation() {
    return lastKnownLocation;
  }

  public void setLastKnownLocation(LocationDTO lastKnownLocation) {
    this.lastKnownLocation = lastKnownLocation;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PatientHeartbeatStatDTO patientHeartbeatStatDTO = (PatientHeartbeatStatDTO) o;
    // The && chain stops at the first field that differs. Objects.equals counts two nulls as equal
    // and uses the nested types' own equals for the DTO fields and the Date.
    return Objects.equals(this.patientId, patientHeartbeatStatDTO.patientId) &&
        Objects.equals(this.fullname, patientHeartbeatStatDTO.fullname) &&
        Objects.equals(this.creationTime, patientHeartbeatStatDTO.creationTime) &&
        Objects.equals(this.hbValue, patientHeartbeatStatDTO.hbValue) &&
        Objects.equals(this.expected, patientHeartbeatStatDTO.expected) &&
        Objects.equals(this.latestBatteryLevel, patientHeartbeatStatDTO.latestBatteryLevel) &&
        Objects.equals(this.lastBandHeartBeat, patientHeartbeatStatDTO.lastBandHeartBeat) &&
        Objects.equals(this.lastMobileHeartBeat, patientHeartbeatStatDTO.lastMobileHeartBeat) &&
        Objects.equals(this.lastKnownLocation, patientHeartbeatStatDTO.lastKnownLocation);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields that equals compares, so equal objects get equal hashes. Because
    // every field is mutable, changing one after the object is stored in a HashSet or used as a
    // HashMap key makes it unfindable there.
    return Objects.hash(patientId, fullname, creationTime, hbValue, expected, latestBatteryLevel, lastBandHeartBeat, lastMobileHeartBeat, lastKnownLocation);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PatientHeartbeatStatDTO {\n");
    
    // Each line prints a four-space-indented label followed by the value. toIndentedString keeps
    // nested objects' multi-line output lined up under their label.
    sb.append("    patientId: ").append(toIndentedString(patientId)).append("\n");
    sb.append("    fullname: ").append(toIndentedString(fullname)).append("\n");
    sb.append("    creationTime: ").append(toIndentedString(creationTime)).append("\n");
    sb.append("    hbValue: ").append(toIndentedString(hbValue)).append("\n");
    sb.append("    expected: ").append(toIndentedString(expected)).append("\n");
    sb.append("    latestBatteryLevel: ").append(toIndentedString(latestBatteryLevel)).append("\n");
    sb.append("    lastBandHeartBeat: ").append(toIndentedString(lastBandHeartBeat)).append("\n");
    sb.append("    lastMobileHeartBeat: ").append(toIndentedString(lastMobileHeartBeat)).append("\n");
    sb.append("    lastKnownLocation: ").append(toIndentedString(lastKnownLocation)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      // Returns the text null rather than throwing, so fields that were never set still print.
      return "null";
    }
    // A nested result "class X {\n    a: 1\n}" becomes "class X {\n        a: 1\n    }". Every
    // line after the first gains four spaces, matching one level of nesting.
    return o.toString().replace("\n", "\n    ");
  }

}
