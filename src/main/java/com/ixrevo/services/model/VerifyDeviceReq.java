/*
 * Carries three strings, phoneNum, phoneOTP and fcmToken, that Gson maps to the same JSON keys.
 * Values are set by chaining the methods named after each field or through the setters, and
 * equals, hashCode and toString cover all three fields.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * VerifyDeviceReq
 */
public class VerifyDeviceReq {
  /**
   * All three fields are plain strings with no format or length checks here, and each stays null
   * until it is set.
   */
  @SerializedName("phoneNum")
  private String phoneNum = null;

  @SerializedName("phoneOTP")
  private String phoneOTP = null;

  @SerializedName("fcmToken")
  private String fcmToken = null;

  /**
   * Returns this, so a request can be built in one expression, such as new
   * VerifyDeviceReq().phoneNum(p).phoneOTP(c).fcmToken(t).
   */
  public VerifyDeviceReq phoneNum(String phoneNum) {
    this.phoneNum = phoneNum;
    return this;
  }

   /**
   * Get phoneNum
   * @return phoneNum
  **/
  @ApiModelProperty(value = "")
  public String getPhoneNum() {
    return phoneNum;
  }

  public void setPhoneNum(String phoneNum) {
    this.phoneNum = phoneNum;
  }

  public VerifyDeviceReq phoneOTP(String phoneOTP) {
    this.phoneOTP = phoneOTP;
    return this;
  }

   /**
   * Get phoneOTP
   * @return phoneOTP
  **/
  @ApiModelProperty(value = "")
  public String getPhoneOTP() {
    return phoneOTP;
  }

  public void setPhoneOTP(String phoneOTP) {
    this.phoneOTP = phoneOTP;
  }

  public VerifyDeviceReq fcmToken(String fcmToken) {
    this.fcmToken = fcmToken;
    return this;
  }

   /**
   * Get fcmToken
   * @return fcmToken
  **/
  @ApiModelProperty(value = "")
  public String getFcmToken() {
    return fcmToken;
  }

  public void setFcmToken(String fcmToken) {
    this.fcmToken = fcmToken;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    VerifyDeviceReq verifyDeviceReq = (VerifyDeviceReq) o;
    // Two requests are equal only when every field matches, with null matching only null.
    return Objects.equals(this.phoneNum, verifyDeviceReq.phoneNum) &&
        Objects.equals(this.phoneOTP, verifyDeviceReq.phoneOTP) &&
        Objects.equals(this.fcmToken, verifyDeviceReq.fcmToken);
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields that equals compares, so equal requests share a hash code.
    return Objects.hash(phoneNum, phoneOTP, fcmToken);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class VerifyDeviceReq {\n");
    
    // Each field prints on its own line, and a null field shows as the word null.
    sb.append("    phoneNum: ").append(toIndentedString(phoneNum)).append("\n");
    sb.append("    phoneOTP: ").append(toIndentedString(phoneOTP)).append("\n");
    sb.append("    fcmToken: ").append(toIndentedString(fcmToken)).append("\n");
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
