/*
 * Carries the request for a video call: the room name, the caller's id and a time zone string.
 * Gson maps each field to the JSON key in its @SerializedName; note the key here is "timeZone",
 * while the log classes use "timezone", so the JSON must use this exact spelling or the field
 * stays null. All three fields start null, and equals, hashCode and toString use all three.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class VideoCallReq   {

  @SerializedName("roomName")
  private String roomName = null;

  @SerializedName("initiatorId")
  private Long initiatorId = null;

  @SerializedName("timeZone")
  private String timeZone = null;

  public VideoCallReq roomName(String roomName) {
    this.roomName = roomName;
    return this;
  }

  /**
   * unique name of video call room
   * @return roomName
   **/
  @ApiModelProperty(value = "unique name of video call room")
  public String getRoomName() {
    return roomName;
  }

  public void setRoomName(String roomName) {
    this.roomName = roomName;
  }

  /**
   * Assigns the caller id and returns this so it can chain with roomName and timeZone.
   */
  public VideoCallReq initiatorId(Long initiatorId) {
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

  public VideoCallReq timeZone(String timeZone) {
    this.timeZone = timeZone;
    return this;
  }

  /**
   * Get timeZone
   * @return timeZone
   **/
  @ApiModelProperty(value = "")
  public String getTimeZone() {
    return timeZone;
  }

  public void setTimeZone(String timeZone) {
    this.timeZone = timeZone;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    VideoCallReq videoCallReq = (VideoCallReq) o;
    // Two requests are equal only when room name, caller id and time zone all match, with null
    // matching null.
    return Objects.equals(this.roomName, videoCallReq.roomName) &&
        Objects.equals(this.initiatorId, videoCallReq.initiatorId) &&
        Objects.equals(this.timeZone, videoCallReq.timeZone);
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields equals compares, keeping the two methods consistent.
    return Objects.hash(roomName, initiatorId, timeZone);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class VideoCallReq {\n");
    
    sb.append("    roomName: ").append(toIndentedString(roomName)).append("\n");
    sb.append("    initiatorId: ").append(toIndentedString(initiatorId)).append("\n");
    sb.append("    timeZone: ").append(toIndentedString(timeZone)).append("\n");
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
    // Adds four spaces after each newline so a multi-line value stays aligned under its label in
    // toString.
    return o.toString().replace("\n", "\n    ");
  }

}
