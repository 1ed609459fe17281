/*
 * Holds one band sync log entry to be sent as JSON: device serial number, initiating entity id,
 * two timestamps, a timezone string, a BandSyncLogType and free-form metadata text. Gson reads and
 * writes each field under the key in its SerializedName annotation. The fluent methods return
 * this, so a request can be built in one chained expression. Every field starts null, and no
 * method validates the fields or relates the two dates and the timezone to each other. equals,
 * hashCode and toString all cover the same seven fields, so adding a field means updating all
 * three.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

/**
 * BandSyncLogReq
 */
public class BandSyncLogReq {
  @SerializedName("deviceSerialNo")
  private String deviceSerialNo = null;

  @SerializedName("initiatorEntityId")
  private Long initiatorEntityId = null;

  @SerializedName("eventTime")
  private Date eventTime = null;

  @SerializedName("timeUtc")
  private Date timeUtc = null;

  @SerializedName("timezone")
  private String timezone = null;

  @SerializedName("bandSyncLogType")
  private BandSyncLogType bandSyncLogType = null;

  @SerializedName("metadata")
  private String metadata = null;

  /**
   * This is a fluent setter that assigns the value and returns this, for example new
   * BandSyncLogReq().deviceSerialNo(s).bandSyncLogType(BandSyncLogType.SYNC).
   */
  public BandSyncLogReq deviceSerialNo(String deviceSerialNo) {
    this.deviceSerialNo = deviceSerialNo;
    return this;
  }

   /**
   * Get deviceSerialNo
   * @return deviceSerialNo
  **/
  @ApiModelProperty(value = "")
  public String getDeviceSerialNo() {
    return deviceSerialNo;
  }

  public void setDeviceSerialNo(String deviceSerialNo) {
    this.deviceSerialNo = deviceSerialNo;
  }

  public BandSyncLogReq initiatorEntityId(Long initiatorEntityId) {
    this.initiatorEntityId = initiatorEntityId;
    return this;
  }

   /**
   * Get initiatorEntityId
   * @return initiatorEntityId
  **/
  @ApiModelProperty(value = "")
  public Long getInitiatorEntityId() {
    return initiatorEntityId;
  }

  public void setInitiatorEntityId(Long initiatorEntityId) {
    this.initiatorEntityId = initiatorEntityId;
  }

  /**
   * Date is mutable and only the reference is kept, so a later change to the caller's Date object
   * also changes this request.
   */
  public BandSyncLogReq eventTime(Date eventTime) {
    this.eventTime = eventTime;
    return this;
  }

   /**
   * Get eventTime
   * @return eventTime
  **/
  @ApiModelProperty(value = "")
  public Date getEventTime() {
    return eventTime;
  }

  public void setEventTime(Date eventTime) {
    this.eventTime = eventTime;
  }

  /**
   * The same reference rule applies here: the caller's Date is stored, not a copy of it.
   */
  public BandSyncLogReq timeUtc(Date timeUtc) {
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

  public BandSyncLogReq timezone(String timezone) {
    this.timezone = timezone;
    return this;
  }

   /**
   * Get timezone
   * @return timezone
  **/
  @ApiModelProperty(value = "")
  public String getTimezone() {
    return timezone;
  }

  public void setTimezone(String timezone) {
    this.timezone = timezone;
  }

  /**
   * Gson writes this field through BandSyncLogType.Adapter as its plain string value, such as
   * "WRONG_BAND_SYNC".
   */
  public BandSyncLogReq bandSyncLogType(BandSyncLogType bandSyncLogType) {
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

  public BandSyncLogReq metadata(String metadata) {
    this.metadata = metadata;
    return this;
  }

   /**
   * Get metadata
   * @return metadata
  **/
  @ApiModelProperty(value = "")
  public String getMetadata() {
    return metadata;
  }

  public void setMetadata(String metadata) {
    this.metadata = metadata;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BandSyncLogReq bandSyncLogReq = (BandSyncLogReq) o;
    // All seven fields must match. Objects.equals treats two nulls as equal, and the Date fields
    // compare by millisecond instant, so two separate Date objects for the same moment match.
    return Objects.equals(this.deviceSerialNo, bandSyncLogReq.deviceSerialNo) &&
        Objects.equals(this.initiatorEntityId, bandSyncLogReq.initiatorEntityId) &&
        Objects.equals(this.eventTime, bandSyncLogReq.eventTime) &&
        Objects.equals(this.timeUtc, bandSyncLogReq.timeUtc) &&
        Objects.equals(this.timezone, bandSyncLogReq.timezone) &&
        Objects.equals(this.bandSyncLogType, bandSyncLogReq.bandSyncLogType) &&
        Objects.equals(this.metadata, bandSyncLogReq.metadata);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields that equals compares, so equal requests always hash alike. Changing a
    // field while the object is a hash set entry or map key makes it unfindable.
    return Objects.hash(deviceSerialNo, initiatorEntityId, eventTime, timeUtc, timezone, bandSyncLogType, metadata);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class BandSyncLogReq {\n");
    
    sb.append("    deviceSerialNo: ").append(toIndentedString(deviceSerialNo)).append("\n");
    sb.append("    initiatorEntityId: ").append(toIndentedString(initiatorEntityId)).append("\n");
    sb.append("    eventTime: ").append(toIndentedString(eventTime)).append("\n");
    sb.append("    timeUtc: ").append(toIndentedString(timeUtc)).append("\n");
    sb.append("    timezone: ").append(toIndentedString(timezone)).append("\n");
    sb.append("    bandSyncLogType: ").append(toIndentedString(bandSyncLogType)).append("\n");
    // Metadata is printed as it is, and a multi-line string is indented by toIndentedString.
    sb.append("    metadata: ").append(toIndentedString(metadata)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field renders as the text null rather than throwing.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
