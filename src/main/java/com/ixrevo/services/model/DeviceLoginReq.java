/*
 * Gson request model carrying a device id, an email and a password, filled either through
 * chainable methods that return this or through plain setters. equals and hashCode cover all three
 * fields, while toString prints the first two and hides the password.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * DeviceLoginReq
 */
public class DeviceLoginReq {
  @SerializedName("deviceId")
  private Long deviceId = null;

  @SerializedName("email")
  private String email = null;

  @SerializedName("password")
  private String password = null;

  /**
   * Returns this so calls can be chained, e.g. new
   * DeviceLoginReq().deviceId(5L).email(e).password(p); the setters below change the same fields
   * but return nothing.
   */
  public DeviceLoginReq deviceId(Long deviceId) {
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

  public DeviceLoginReq email(String email) {
    this.email = email;
    return this;
  }

   /**
   * Get email
   * @return email
  **/
  @ApiModelProperty(value = "")
  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public DeviceLoginReq password(String password) {
    this.password = password;
    return this;
  }

   /**
   * Get password
   * @return password
  **/
  @ApiModelProperty(value = "")
  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DeviceLoginReq deviceLoginReq = (DeviceLoginReq) o;
    // Objects.equals treats two nulls as equal, so two fresh instances with every field unset
    // compare equal.
    return Objects.equals(this.deviceId, deviceLoginReq.deviceId) &&
        Objects.equals(this.email, deviceLoginReq.email) &&
        Objects.equals(this.password, deviceLoginReq.password);
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields that equals compares, so equal objects always get equal hashes.
    return Objects.hash(deviceId, email, password);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class DeviceLoginReq {\n");
    
    sb.append("    deviceId: ").append(toIndentedString(deviceId)).append("\n");
    sb.append("    email: ").append(toIndentedString(email)).append("\n");
    // Prints "*****" for any non-null password and "null" otherwise, so two requests that differ
    // only in password print identically yet are unequal under equals.
    sb.append("    password: ").append(password == null ? "null" : "*****").append("\n");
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
