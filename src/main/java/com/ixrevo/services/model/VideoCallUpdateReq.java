/*
 * Holds the fields of a video call update in a mutable bean that Gson maps to and from JSON by the
 * keys in the SerializedName annotations. Each field has a fluent method that returns this for
 * chaining, plus a getter and setter. Equality, hashing and the text form all use the same four
 * fields.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

public class VideoCallUpdateReq {
  /**
   * Every field starts as null, and a key missing from incoming JSON leaves its field null, so
   * readers must allow for null in each one.
   */
  @SerializedName("videoCallId")  private Long videoCallId = null;
  @SerializedName("callEnd")  private Date callEnd = null;
  @SerializedName("videoCallStatus")  private VideoCallStatus videoCallStatus = null;
  @SerializedName("comment")  private String comment = null;
  
  /**
   * Sets the id and returns this object, so a chain like new
   * VideoCallUpdateReq().videoCallId(5L).comment(text) builds a request in one expression.
   */
  public VideoCallUpdateReq videoCallId(Long videoCallId) {
    this.videoCallId = videoCallId;
    return this;
  }
   
  @ApiModelProperty(value = "")
  public Long getVideoCallId() {
    return videoCallId;
  }
  public void setVideoCallId(Long videoCallId) {
    this.videoCallId = videoCallId;
  }

  public VideoCallUpdateReq callEnd(Date callEnd) {
    this.callEnd = callEnd;
    return this;
  }
   
  @ApiModelProperty(value = "")
  public Date getCallEnd() {
    return callEnd;
  }
  public void setCallEnd(Date callEnd) {
    this.callEnd = callEnd;
  }

  public VideoCallUpdateReq videoCallStatus(VideoCallStatus videoCallStatus) {
    this.videoCallStatus = videoCallStatus;
    return this;
  }
   
  @ApiModelProperty(value = "")
  public VideoCallStatus getVideoCallStatus() {
    return videoCallStatus;
  }
  public void setVideoCallStatus(VideoCallStatus videoCallStatus) {
    this.videoCallStatus = videoCallStatus;
  }

  public VideoCallUpdateReq comment(String comment) {
    this.comment = comment;
    return this;
  }
   
  @ApiModelProperty(value = "")
  public String getComment() {
    return comment;
  }
  public void setComment(String comment) {
    this.comment = comment;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // getClass is compared rather than instanceof, so an instance of a subclass never equals an
    // instance of this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    VideoCallUpdateReq videoCallUpdateReq = (VideoCallUpdateReq) o;
    return Objects.equals(this.videoCallId, videoCallUpdateReq.videoCallId) &&
        Objects.equals(this.callEnd, videoCallUpdateReq.callEnd) &&
        Objects.equals(this.videoCallStatus, videoCallUpdateReq.videoCallStatus) &&
        Objects.equals(this.comment, videoCallUpdateReq.comment);
  }

  @Override
  public int hashCode() {
    return Objects.hash(videoCallId, callEnd, videoCallStatus, comment);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class VideoCallUpdateReq {\n");
    
    sb.append("    videoCallId: ").append(toIndentedString(videoCallId)).append("\n");
    sb.append("    callEnd: ").append(toIndentedString(callEnd)).append("\n");
    sb.append("    videoCallStatus: ").append(toIndentedString(videoCallStatus)).append("\n");
    sb.append("    comment: ").append(toIndentedString(comment)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the word null instead of throwing; otherwise a comment "a\nb" prints
    // as "a\n    b", so its second line stays inside the block.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
