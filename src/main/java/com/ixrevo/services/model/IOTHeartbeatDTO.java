/*
 * Holds one optional UTC timestamp that Gson reads from and writes to the JSON key "timeUtc", with
 * value-based equality and a readable dump for logs.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

/**
 * IOTHeartbeatDTO
 */
public class IOTHeartbeatDTO {
  @SerializedName("timeUtc")
  private Date timeUtc = null;

  /**
   * Fluent setter that stores the value and returns this so calls can chain, e.g. new
   * IOTHeartbeatDTO().timeUtc(now).
   */
  public IOTHeartbeatDTO timeUtc(Date timeUtc) {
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


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    IOTHeartbeatDTO iOTHeartbeatDTO = (IOTHeartbeatDTO) o;
    // Objects.equals treats two nulls as equal and otherwise compares the two Dates by their
    // millisecond values.
    return Objects.equals(this.timeUtc, iOTHeartbeatDTO.timeUtc);
  }

  @Override
  public int hashCode() {
    // With a null timeUtc this yields 31, since Objects.hash hashes the one-element array as 31 *
    // 1 + 0.
    return Objects.hash(timeUtc);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class IOTHeartbeatDTO {\n");
    
    sb.append("    timeUtc: ").append(toIndentedString(timeUtc)).append("\n");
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
