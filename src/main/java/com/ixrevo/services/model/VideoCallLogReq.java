/*
 * Holds the data a client sends to record a video call log entry: start time, initiating entity
 * id, time zone text, status, call type, free-text comment and duration in seconds. Gson reads and
 * writes each field under the JSON key in its @SerializedName, and the Swagger annotations on the
 * getters describe the fields in the API docs. Every field starts as null, so any key missing from
 * incoming JSON stays null. Values can be set with the chaining methods or the void setters, and
 * equals, hashCode and toString all read the same seven fields.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

public class VideoCallLogReq   {

  @SerializedName("callStartUtc")
  private Date callStartUtc = null;

  @SerializedName("initiatorId")
  private Long initiatorId = null;

  @SerializedName("timezone")
  private String timezone = null;

  @SerializedName("videoCallStatus")
  private VideoCallStatus videoCallStatus = null;

  @SerializedName("callType")
  private CallType callType = null;

  @SerializedName("comment")
  private String comment = null;

  /**
   * Integer rather than int, so null (not sent) stays distinct from 0 (a zero-length call); no
   * range check is made, so a negative value is kept too.
   */
  @SerializedName("callDurationSec")
  private Integer callDurationSec = null;

  /**
   * Assigns the field and returns this so calls can chain, e.g. new
   * VideoCallLogReq().initiatorId(5L).callDurationSec(30) yields one object with both fields set.
   */
  public VideoCallLogReq callStartUtc(Date callStartUtc) {
    this.callStartUtc = callStartUtc;
    return this;
  }

  /**
   * Get callStartUtc
   * @return callStartUtc
   **/
  @ApiModelProperty(value = "")
  public Date getCallStartUtc() {
    return callStartUtc;
  }

  public void setCallStartUtc(Date callStartUtc) {
    this.callStartUtc = callStartUtc;
  }

  public VideoCallLogReq initiatorId(Long initiatorId) {
    this.initiatorId = initiatorId;
    return this;
  }

  /**
   * caller entity id
   * @return initiatorId
   **/
  @ApiModelProperty(value = "caller entity id")
  public Long getInitiatorId() {
    return initiatorId;
  }

  public void setInitiatorId(Long initiatorId) {
    this.initiatorId = initiatorId;
  }

  public VideoCallLogReq timezone(String timezone) {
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

  public VideoCallLogReq videoCallStatus(VideoCallStatus videoCallStatus) {
    this.videoCallStatus = videoCallStatus;
    return this;
  }

  /**
   * Get videoCallStatus
   * @return videoCallStatus
   **/
  @ApiModelProperty(value = "")
  public VideoCallStatus getVideoCallStatus() {
    return videoCallStatus;
  }

  public void setVideoCallStatus(VideoCallStatus videoCallStatus) {
    this.videoCallStatus = videoCallStatus;
  }

  public VideoCallLogReq callType(CallType callType) {
    this.callType = callType;
    return this;
  }

  /**
   * Get callType
   * @return callType
   **/
  @ApiModelProperty(value = "")
  public CallType getCallType() {
    return callType;
  }

  public void setCallType(CallType callType) {
    this.callType = callType;
  }

  public VideoCallLogReq comment(String comment) {
    this.comment = comment;
    return this;
  }

  /**
   * Get comment
   * @return comment
   **/
  @ApiModelProperty(value = "")
  public String getComment() {
    return comment;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  public VideoCallLogReq callDurationSec(Integer callDurationSec) {
    this.callDurationSec = callDurationSec;
    return this;
  }

  /**
   * Get callDurationSec
   * @return callDurationSec
   **/
  @ApiModelProperty(value = "")
  public Integer getCallDurationSec() {
    return callDurationSec;
  }

  public void setCallDurationSec(Integer callDurationSec) {
    this.callDurationSec = callDurationSec;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Compares exact classes rather than using instanceof, so an instance of a subclass never
    // equals an instance of this class, and the check stays symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    VideoCallLogReq videoCallLogReq = (VideoCallLogReq) o;
    // Objects.equals counts two nulls as equal, so two freshly built requests with no fields set
    // are equal.
    return Objects.equals(this.callStartUtc, videoCallLogReq.callStartUtc) &&
        Objects.equals(this.initiatorId, videoCallLogReq.initiatorId) &&
        Objects.equals(this.timezone, videoCallLogReq.timezone) &&
        Objects.equals(this.videoCallStatus, videoCallLogReq.videoCallStatus) &&
        Objects.equals(this.callType, videoCallLogReq.callType) &&
        Objects.equals(this.comment, videoCallLogReq.comment) &&
        Objects.equals(this.callDurationSec, videoCallLogReq.callDurationSec);
  }

  @Override
  public int hashCode() {
    // Hashes the same seven fields that equals compares, which keeps equal objects at equal
    // hashes; changing any field after the object is placed in a hash-based collection changes its
    // hash.
    return Objects.hash(callStartUtc, initiatorId, timezone, videoCallStatus, callType, comment, callDurationSec);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class VideoCallLogReq {\n");
    
    sb.append("    callStartUtc: ").append(toIndentedString(callStartUtc)).append("\n");
    sb.append("    initiatorId: ").append(toIndentedString(initiatorId)).append("\n");
    sb.append("    timezone: ").append(toIndentedString(timezone)).append("\n");
    sb.append("    videoCallStatus: ").append(toIndentedString(videoCallStatus)).append("\n");
    sb.append("    callType: ").append(toIndentedString(callType)).append("\n");
    sb.append("    comment: ").append(toIndentedString(comment)).append("\n");
    sb.append("    callDurationSec: ").append(toIndentedString(callDurationSec)).append("\n");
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
    // Indents every line after the first by four more spaces, so a nested multi-line value such as
    // "a {\n  x\n}" lines up under its label as "a {\n      x\n    }"; a single-line value comes
    // back unchanged.
    return o.toString().replace("\n", "\n    ");
  }

}
