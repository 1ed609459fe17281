/*
 * Holds one band sync log row as returned in JSON: the patient's full name, a UTC timestamp and a
 * BandSyncLogType. Gson maps each field by its SerializedName key, and the chainable setters
 * return this so a response can be built in one expression. All three fields start null. equals,
 * hashCode and toString each cover exactly these three fields and must change together.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

/**
 * BandSyncLogRes
 */
public class BandSyncLogRes {
  @SerializedName("patientFullName")
  private String patientFullName = null;

  @SerializedName("timeUtc")
  private Date timeUtc = null;

  @SerializedName("bandSyncLogType")
  private BandSyncLogType bandSyncLogType = null;

  public BandSyncLogRes patientFullName(String patientFullName) {
    this.patientFullName = patientFullName;
    return this;
  }

   /**
   * Get patientFullName
   * @return patientFullName
  **/
  @ApiModelProperty(value = "")
  public String getPatientFullName() {
    return patientFullName;
  }

  public void setPatientFullName(String patientFullName) {
    this.patientFullName = patientFullName;
  }

  /**
   * Stores the caller's Date reference rather than a copy, so mutating that Date afterwards also
   * changes this object.
   */
  public BandSyncLogRes timeUtc(Date timeUtc) {
    this.timeUtc = timeUtc;
    return this;
  }

   /**
   * Get timeUtc
   * @return timeUtc
  **/
  @ApiModelProperty(value = "")
  public Date getTimeUtc() {
    return timeUtc;
  }

  public void setTimeUtc(Date timeUtc) {
    this.timeUtc = timeUtc;
  }

  public BandSyncLogRes bandSyncLogType(BandSyncLogType bandSyncLogType) {
    this.bandSyncLogType = bandSyncLogType;
    return this;
  }

   /**
   * Get bandSyncLogType
   * @return bandSyncLogType
  **/
  @ApiModelProperty(value = "")
  public BandSyncLogType getBandSyncLogType() {
    return bandSyncLogType;
  }

  public void setBandSyncLogType(BandSyncLogType bandSyncLogType) {
    this.bandSyncLogType = bandSyncLogType;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BandSyncLogRes bandSyncLogRes = (BandSyncLogRes) o;
    // Equality needs all three fields to match under Objects.equals, where null matches only null.
    return Objects.equals(this.patientFullName, bandSyncLogRes.patientFullName) &&
        Objects.equals(this.timeUtc, bandSyncLogRes.timeUtc) &&
        Objects.equals(this.bandSyncLogType, bandSyncLogRes.bandSyncLogType);
  }

  @Override
  public int hashCode() {
    // Objects.hash over the same three fields keeps hashCode consistent with equals. A response
    // with every field null still hashes to one fixed number.
    return Objects.hash(patientFullName, timeUtc, bandSyncLogType);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class BandSyncLogRes {\n");
    
    sb.append("    patientFullName: ").append(toIndentedString(patientFullName)).append("\n");
    sb.append("    timeUtc: ").append(toIndentedString(timeUtc)).append("\n");
    sb.append("    bandSyncLogType: ").append(toIndentedString(bandSyncLogType)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    // Indents the continuation lines of nested output by four spaces.
    return o.toString().replace("\n", "\n    ");
  }

}
