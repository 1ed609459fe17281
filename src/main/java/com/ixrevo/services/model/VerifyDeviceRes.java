/*
 * Carries a single deviceId number under the JSON key deviceId, with a chaining setter, a getter
 * and a setter, and value-based equals, hashCode and toString.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * VerifyDeviceRes
 */
public class VerifyDeviceRes {
  /**
   * Boxed Long, so it is null until set or when the JSON has no deviceId, and unboxing it to long
   * then throws NullPointerException.
   */
  @SerializedName("deviceId")
  private Long deviceId = null;

  public VerifyDeviceRes deviceId(Long deviceId) {
    this.deviceId = deviceId;
    return this;
  }

   /**
   * Get deviceId
   * @return deviceId
  **/
  @ApiModelProperty(value = "")
  public Long getDeviceId() {
    return deviceId;
  }

  public void setDeviceId(Long deviceId) {
    this.deviceId = deviceId;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    VerifyDeviceRes verifyDeviceRes = (VerifyDeviceRes) o;
    return Objects.equals(this.deviceId, verifyDeviceRes.deviceId);
  }

  @Override
  public int hashCode() {
    // When deviceId is null, Objects.hash returns 31, because null counts as 0 in the hash.
    return Objects.hash(deviceId);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class VerifyDeviceRes {\n");
    
    // A null deviceId prints as the word null.
    sb.append("    deviceId: ").append(toIndentedString(deviceId)).append("\n");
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
