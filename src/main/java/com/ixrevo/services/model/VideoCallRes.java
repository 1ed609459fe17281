/*
 * Holds what is returned once a video call is set up: the call log id, an access token string, the
 * room name, and the caller's id and name. Gson maps each field to the JSON key in its
 * @SerializedName, and the getters carry Swagger descriptions. All five fields start null and are
 * set with the chaining methods, the setters or Gson. equals and hashCode compare all five, so two
 * responses for the same room with different tokens are not equal.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class VideoCallRes   {

  @SerializedName("videoCallId")
  private Long videoCallId = null;

  @SerializedName("callAccessToken")
  private String callAccessToken = null;

  @SerializedName("roomName")
  private String roomName = null;

  @SerializedName("initiatorId")
  private Long initiatorId = null;

  @SerializedName("initiatorName")
  private String initiatorName = null;

  /**
   * Assigns the id and returns this, so a response can be assembled in one chained expression.
   */
  public VideoCallRes videoCallId(Long videoCallId) {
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

  public VideoCallRes callAccessToken(String callAccessToken) {
    this.callAccessToken = callAccessToken;
    return this;
  }

  /**
   * The access token string.
   * @return callAccessToken
   **/
  @ApiModelProperty(value = "The access token string.")
  public String getCallAccessToken() {
    return callAccessToken;
  }

  public void setCallAccessToken(String callAccessToken) {
    this.callAccessToken = callAccessToken;
  }

  public VideoCallRes roomName(String roomName) {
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

  public VideoCallRes initiatorId(Long initiatorId) {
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

  public VideoCallRes initiatorName(String initiatorName) {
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


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      // Exact class comparison rather than instanceof, so a subclass instance never equals one of
      // this class and equality stays symmetric.
      return false;
    }
    VideoCallRes videoCallRes = (VideoCallRes) o;
    // Every one of the five fields must match, with null matching null, for two responses to be
    // equal.
    return Objects.equals(this.videoCallId, videoCallRes.videoCallId) &&
        Objects.equals(this.callAccessToken, videoCallRes.callAccessToken) &&
        Objects.equals(this.roomName, videoCallRes.roomName) &&
        Objects.equals(this.initiatorId, videoCallRes.initiatorId) &&
        Objects.equals(this.initiatorName, videoCallRes.initiatorName);
  }

  @Override
  public int hashCode() {
    // Hashes the same five fields as equals, so equal responses always share a hash code.
    return Objects.hash(videoCallId, callAccessToken, roomName, initiatorId, initiatorName);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Prints one labelled line per field inside a class block, with null fields shown as the word
    // null.
    sb.append("class VideoCallRes {\n");
    
    sb.append("    videoCallId: ").append(toIndentedString(videoCallId)).append("\n");
    sb.append("    callAccessToken: ").append(toIndentedString(callAccessToken)).append("\n");
    sb.append("    roomName: ").append(toIndentedString(roomName)).append("\n");
    sb.append("    initiatorId: ").append(toIndentedString(initiatorId)).append("\n");
    sb.append("    initiatorName: ").append(toIndentedString(initiatorName)).append("\n");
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
    // Adds four spaces after each newline so nested multi-line values stay indented under their
    // label.
    return o.toString().replace("\n", "\n    ");
  }

}
