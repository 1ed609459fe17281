/*
 * Carries heartbeat data for one thing name as JSON, with room for a single IOTHeartbeatDTO under
 * heartbeat, a list of them under heartbeats, or both, since nothing ties the two together. The
 * list can be supplied whole through heartbeats or setHeartbeats, or grown one entry at a time
 * with addHeartbeatsItem, which creates it on first use. equals, hashCode and toString cover all
 * three fields.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class IOTTopicHeartbeatMessage   {
  @SerializedName("thingName")
  private String thingName = null;

  /**
   * Optional in the API documentation, unlike thingName, and kept separate from the list below.
   */
  @SerializedName("heartbeat")
  private IOTHeartbeatDTO heartbeat = null;

  @SerializedName("heartbeats")
  private List<IOTHeartbeatDTO> heartbeats = null;

  public IOTTopicHeartbeatMessage thingName(String thingName) {
    this.thingName = thingName;
    return this;
  }

   /**
   * Get thingName
   * @return thingName
  **/
  @ApiModelProperty(required = true, value = "")
  public String getThingName() {
    return thingName;
  }

  public void setThingName(String thingName) {
    this.thingName = thingName;
  }

  public IOTTopicHeartbeatMessage heartbeat(IOTHeartbeatDTO heartbeat) {
    this.heartbeat = heartbeat;
    return this;
  }

   /**
   * Get heartbeat
   * @return heartbeat
  **/
  @ApiModelProperty(value = "")
  public IOTHeartbeatDTO getHeartbeat() {
    return heartbeat;
  }

  public void setHeartbeat(IOTHeartbeatDTO heartbeat) {
    this.heartbeat = heartbeat;
  }

  /**
   * Stores the caller's list itself, not a copy, so later changes to that list, including items
   * added through addHeartbeatsItem, are visible through both references.
   */
  public IOTTopicHeartbeatMessage heartbeats(List<IOTHeartbeatDTO> heartbeats) {
    this.heartbeats = heartbeats;
    return this;
  }

  public IOTTopicHeartbeatMessage addHeartbeatsItem(IOTHeartbeatDTO heartbeatsItem) {
    // The list is created on the first add, so starting from null two calls leave a list of size
    // two; a list set earlier is appended to instead, and add throws UnsupportedOperationException
    // if that list does not support adding.
    if (this.heartbeats == null) {
      this.heartbeats = new ArrayList<IOTHeartbeatDTO>();
    }
    this.heartbeats.add(heartbeatsItem);
    return this;
  }

   /**
   * List of Heartbeats
   * @return heartbeats
  **/
  @ApiModelProperty(value = "List of Heartbeats")
  public List<IOTHeartbeatDTO> getHeartbeats() {
    return heartbeats;
  }

  public void setHeartbeats(List<IOTHeartbeatDTO> heartbeats) {
    this.heartbeats = heartbeats;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    IOTTopicHeartbeatMessage iOTTopicHeartbeatMessage = (IOTTopicHeartbeatMessage) o;
    // A null heartbeats list and an empty one compare as different here, and two lists match only
    // when they hold equal elements in the same order.
    return Objects.equals(this.thingName, iOTTopicHeartbeatMessage.thingName) &&
        Objects.equals(this.heartbeat, iOTTopicHeartbeatMessage.heartbeat) &&
        Objects.equals(this.heartbeats, iOTTopicHeartbeatMessage.heartbeats);
  }

  @Override
  public int hashCode() {
    return Objects.hash(thingName, heartbeat, heartbeats);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class IOTTopicHeartbeatMessage {\n");
    
    sb.append("    thingName: ").append(toIndentedString(thingName)).append("\n");
    sb.append("    heartbeat: ").append(toIndentedString(heartbeat)).append("\n");
    sb.append("    heartbeats: ").append(toIndentedString(heartbeats)).append("\n");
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
    return o.toString().replace("\n", "\n    ");
  }

}
