/*
 * Carries what a push notification for an incoming video call holds: the room name, the caller's
 * id and name, and an access token string. Gson maps each field to the JSON key in its
 * @SerializedName, and the getters carry Swagger descriptions. All four fields start null and are
 * filled by the chaining methods, the setters or Gson. equals, hashCode and toString each use all
 * four fields, so two notifications differing only in token are not equal.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class VideoCallPushNotificationDTO   {

  @SerializedName("roomName")
  private String roomName = null;

  @SerializedName("initiatorId")
  private Long initiatorId = null;

  @SerializedName("initiatorName")
  private String initiatorName = null;

  @SerializedName("token")
  private String token = null;

  /**
   * Sets the room name and returns this so notification fields can be set in one chained
   * expression.
   */
  public VideoCallPushNotificationDTO roomName(String roomName) {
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

  public VideoCallPushNotificationDTO initiatorId(Long initiatorId) {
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

  public VideoCallPushNotificationDTO initiatorName(String initiatorName) {
    this.initiatorName = initiatorName;
    return this;
  }

  /**
   * Get initiatorName
   * @return initiatorName
   **/
  @ApiModelProperty(value = "")
  public String getInitiatorName() {
    return initiatorName;
  }

  public void setInitiatorName(String initiatorName) {
    this.initiatorName = initiatorName;
  }

  public VideoCallPushNotificationDTO token(String token) {
    this.token = token;
    return this;
  }

  /**
   * Twilio authentication token
   * @return token
   **/
  @ApiModelProperty(value = "Twilio authentication token")
  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Exact class comparison means a subclass instance never equals an instance of this class,
    // which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    VideoCallPushNotificationDTO videoCallPushNotificationDTO = (VideoCallPushNotificationDTO) o;
    // Objects.equals treats two nulls as equal, so notifications with the same unset fields
    // compare equal.
    return Objects.equals(this.roomName, videoCallPushNotificationDTO.roomName) &&
        Objects.equals(this.initiatorId, videoCallPushNotificationDTO.initiatorId) &&
        Objects.equals(this.initiatorName, videoCallPushNotificationDTO.initiatorName) &&
        Objects.equals(this.token, videoCallPushNotificationDTO.token);
  }

  @Override
  public int hashCode() {
    // Uses the same four fields as equals so that equal notifications always share a hash code.
    return Objects.hash(roomName, initiatorId, initiatorName, token);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class VideoCallPushNotificationDTO {\n");
    
    sb.append("    roomName: ").append(toIndentedString(roomName)).append("\n");
    sb.append("    initiatorId: ").append(toIndentedString(initiatorId)).append("\n");
    sb.append("    initiatorName: ").append(toIndentedString(initiatorName)).append("\n");
    sb.append("    token: ").append(toIndentedString(token)).append("\n");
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
    // Indents every line after the first by four spaces so multi-line values nest under their
    // label; null input returns the word null instead of throwing.
    return o.toString().replace("\n", "\n    ");
  }

}
