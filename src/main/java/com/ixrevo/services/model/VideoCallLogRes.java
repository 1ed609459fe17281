/*
 * Describes one stored video call log entry as returned to a client: its log id, start and end
 * times in two forms, the initiator's id and name, time zone, duration, status, call type, comment
 * and a uid. Gson maps each field to the JSON key named in its @SerializedName, and the Swagger
 * annotations on the getters document them. All thirteen fields start as null and are set only by
 * the chaining methods, the setters or Gson, so a key absent from JSON stays null. The class does
 * no arithmetic between its fields, and equals, hashCode and toString each read all thirteen.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

public class VideoCallLogRes   {

  @SerializedName("videoCallId")
  private Long videoCallId = null;

  @SerializedName("callStart")
  private Date callStart = null;

  @SerializedName("callStartUtc")
  private Date callStartUtc = null;

  @SerializedName("callEnd")
  private Date callEnd = null;

  @SerializedName("callEndUtc")
  private Date callEndUtc = null;

  @SerializedName("initiatorId")
  private Long initiatorId = null;

  @SerializedName("initiatorName")
  private String initiatorName = null;

  @SerializedName("timezone")
  private String timezone = null;

  @SerializedName("callDurationSec")
  private Integer callDurationSec = null;

  @SerializedName("videoCallStatus")
  private VideoCallStatus videoCallStatus = null;

  @SerializedName("callType")
  private CallType callType = null;

  @SerializedName("comment")
  private String comment = null;

  @SerializedName("uid")
  private Long uid = null;

  /**
   * Each chaining method assigns one field and returns this, so a response can be built in one
   * expression such as new VideoCallLogRes().videoCallId(7L).comment("ok").
   */
  public VideoCallLogRes videoCallId(Long videoCallId) {
    this.videoCallId = videoCallId;
    return this;
  }

  /**
   * video call log id
   * @return videoCallId
   **/
  @ApiModelProperty(value = "video call log id")
  public Long getVideoCallId() {
    return videoCallId;
  }

  public void setVideoCallId(Long videoCallId) {
    this.videoCallId = videoCallId;
  }

  public VideoCallLogRes callStart(Date callStart) {
    this.callStart = callStart;
    return this;
  }

  /**
   * Get callStart
   * @return callStart
   **/
  @ApiModelProperty(value = "")
  public Date getCallStart() {
    return callStart;
  }

  public void setCallStart(Date callStart) {
    this.callStart = callStart;
  }

  public VideoCallLogRes callStartUtc(Date callStartUtc) {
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

  public VideoCallLogRes callEnd(Date callEnd) {
    this.callEnd = callEnd;
    return this;
  }

  /**
   * Get callEnd
   * @return callEnd
   **/
  @ApiModelProperty(value = "")
  public Date getCallEnd() {
    return callEnd;
  }

  public void setCallEnd(Date callEnd) {
    this.callEnd = callEnd;
  }

  public VideoCallLogRes callEndUtc(Date callEndUtc) {
    this.callEndUtc = callEndUtc;
    return this;
  }

  /**
   * Get callEndUtc
   * @return callEndUtc
   **/
  @ApiModelProperty(value = "")
  public Date getCallEndUtc() {
    return callEndUtc;
  }

  public void setCallEndUtc(Date callEndUtc) {
    this.callEndUtc = callEndUtc;
  }

  public VideoCallLogRes initiatorId(Long initiatorId) {
    this.initiatorId = initiatorId;
    return this;
  }

  /**
   * caller id
   * @return initiatorId
   **/
  @ApiModelProperty(value = "caller id")
  public Long getInitiatorId() {
    return initiatorId;
  }

  public void setInitiatorId(Long initiatorId) {
    this.initiatorId = initiatorId;
  }

  public VideoCallLogRes initiatorName(String initiatorName) {
    this.initiatorName = initiatorName;
    return this;
  }

  /**
   * caller name
   * @return initiatorName
   **/
  @ApiModelProperty(value = "caller name")
  public String getInitiatorName() {
    return initiatorName;
  }

  public void setInitiatorName(String initiatorName) {
    this.initiatorName = initiatorName;
  }

  public VideoCallLogRes timezone(String timezone) {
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

  public VideoCallLogRes callDurationSec(Integer callDurationSec) {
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

  public VideoCallLogRes videoCallStatus(VideoCallStatus videoCallStatus) {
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

  public VideoCallLogRes callType(CallType callType) {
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

  public VideoCallLogRes comment(String comment) {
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

  public VideoCallLogRes uid(Long uid) {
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


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Exact class comparison instead of instanceof keeps equals symmetric, and it means a subclass
    // instance is never equal to one of this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    VideoCallLogRes videoCallLogRes = (VideoCallLogRes) o;
    // Compares all thirteen fields with Objects.equals, which treats two nulls as equal; Date
    // fields match only when their millisecond instants are identical.
    return Objects.equals(this.videoCallId, videoCallLogRes.videoCallId) &&
        Objects.equals(this.callStart, videoCallLogRes.callStart) &&
        Objects.equals(this.callStartUtc, videoCallLogRes.callStartUtc) &&
        Objects.equals(this.callEnd, videoCallLogRes.callEnd) &&
        Objects.equals(this.callEndUtc, videoCallLogRes.callEndUtc) &&
        Objects.equals(this.initiatorId, videoCallLogRes.initiatorId) &&
        Objects.equals(this.initiatorName, videoCallLogRes.initiatorName) &&
        Objects.equals(this.timezone, videoCallLogRes.timezone) &&
        Objects.equals(this.callDurationSec, videoCallLogRes.callDurationSec) &&
        Objects.equals(this.videoCallStatus, videoCallLogRes.videoCallStatus) &&
        Objects.equals(this.callType, videoCallLogRes.callType) &&
        Objects.equals(this.comment, videoCallLogRes.comment) &&
        Objects.equals(this.uid, videoCallLogRes.uid);
  }

  @Override
  public int hashCode() {
    // Hashes the same thirteen fields that equals compares, in the same order, so equal objects
    // hash alike; mutating a field, including a Date through its own setters, changes the hash of
    // an object already held in a hash-based set or map key.
    return Objects.hash(videoCallId, callStart, callStartUtc, callEnd, callEndUtc, initiatorId, initiatorName, timezone, callDurationSec, videoCallStatus, callType, comment, uid);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Writes one labelled line per field inside a "class VideoCallLogRes { ... }" block; null
    // fields print as the word null, not as empty.
    sb.append("class VideoCallLogRes {\n");
    
    sb.append("    videoCallId: ").append(toIndentedString(videoCallId)).append("\n");
    sb.append("    callStart: ").append(toIndentedString(callStart)).append("\n");
    sb.append("    callStartUtc: ").append(toIndentedString(callStartUtc)).append("\n");
    sb.append("    callEnd: ").append(toIndentedString(callEnd)).append("\n");
    sb.append("    callEndUtc: ").append(toIndentedString(callEndUtc)).append("\n");
    sb.append("    initiatorId: ").append(toIndentedString(initiatorId)).append("\n");
    sb.append("    initiatorName: ").append(toIndentedString(initiatorName)).append("\n");
    sb.append("    timezone: ").append(toIndentedString(timezone)).append("\n");
    sb.append("    callDurationSec: ").append(toIndentedString(callDurationSec)).append("\n");
    sb.append("    videoCallStatus: ").append(toIndentedString(videoCallStatus)).append("\n");
    sb.append("    callType: ").append(toIndentedString(callType)).append("\n");
    sb.append("    comment: ").append(toIndentedString(comment)).append("\n");
    sb.append("    uid: ").append(toIndentedString(uid)).append("\n");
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
    // Adds four spaces after each newline so a multi-line nested value stays indented under its
    // label; the first line is left as is because the label already precedes it.
    return o.toString().replace("\n", "\n    ");
  }

}
