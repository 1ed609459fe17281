/*
 * Wraps a list of HeartbeatDTO readings as the JSON object {"heartbeats": [...]} that Gson reads
 * and writes. The list starts empty and grows through addHeartbeatsItem, or the heartbeats and
 * setHeartbeats methods replace it whole.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HeartbeatListReq {
  @SerializedName("heartbeats")
  private List<HeartbeatDTO> heartbeats = new ArrayList<>();

  public HeartbeatListReq heartbeats(List<HeartbeatDTO> heartbeats) {
    this.heartbeats = heartbeats;
    return this;
  }

  /**
   * Appends to whatever list is currently held. After heartbeats(null) or setHeartbeats(null) this
   * throws NullPointerException, and after an unmodifiable list is set it fails as that list's add
   * does.
   */
  public HeartbeatListReq addHeartbeatsItem(HeartbeatDTO heartbeatsItem) {
    this.heartbeats.add(heartbeatsItem);
    return this;
  }

   /**
   * List of Heartbeats
   * @return heartbeats
  **/
  @ApiModelProperty(required = true, value = "List of Heartbeats")
  public List<HeartbeatDTO> getHeartbeats() {
    return heartbeats;
  }

  public void setHeartbeats(List<HeartbeatDTO> heartbeats) {
    this.heartbeats = heartbeats;
  }


  /**
   * Uses the list's own equals, which under the List contract compares element by element in order
   * with HeartbeatDTO.equals.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    HeartbeatListReq heartbeatListReq = (HeartbeatListReq) o;
    return Objects.equals(this.heartbeats, heartbeatListReq.heartbeats);
  }

  @Override
  public int hashCode() {
    return Objects.hash(heartbeats);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class HeartbeatListReq {\n");

    sb.append("    heartbeats: ").append(toIndentedString(heartbeats)).append("\n");
    sb.append("}");
    return sb.toString();
  }


  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
