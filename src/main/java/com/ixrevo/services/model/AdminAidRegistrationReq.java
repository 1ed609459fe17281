/*
 * Holds two required strings, a phone number and a token, for one registration request body that
 * Gson maps to the JSON keys "phoneNum" and "fcmToken". Each value is set through a chaining
 * method or a setter, and equals, hashCode and toString cover both fields.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class AdminAidRegistrationReq {
  /**
   * Marked required only in the Swagger annotation on its getter; the class itself accepts and
   * keeps null.
   */
  @SerializedName("phoneNum")
  private String phoneNum = null;

  @SerializedName("fcmToken")
  private String fcmToken = null;

  /**
   * The Device phone number
   **/
  public AdminAidRegistrationReq phoneNum(String phoneNum) {
    this.phoneNum = phoneNum;
    return this;
  }


  /**
   * Returns the string exactly as set; no format check or normalisation of the number happens
   * here.
   */
  @ApiModelProperty(required = true, value = "The Device phone number")
  public String getPhoneNum() {
    return phoneNum;
  }
  public void setPhoneNum(String phoneNum) {
    this.phoneNum = phoneNum;
  }

  /**
   * The Device Fcm Token
   **/
  public AdminAidRegistrationReq fcmToken(String fcmToken) {
    this.fcmToken = fcmToken;
    return this;
  }


  @ApiModelProperty(required = true, value = "The Device Fcm Token")
  public String getFcmToken() {
    return fcmToken;
  }
  public void setFcmToken(String fcmToken) {
    this.fcmToken = fcmToken;
  }



  /**
   * Two requests are equal only when both strings match exactly, character for character, or are
   * both null.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AdminAidRegistrationReq adminAidRegistrationReq = (AdminAidRegistrationReq) o;
    return Objects.equals(phoneNum, adminAidRegistrationReq.phoneNum) &&
        Objects.equals(fcmToken, adminAidRegistrationReq.fcmToken);
  }

  /**
   * Built from the same two fields as equals, so equal requests share a hash code.
   */
  @Override
  public int hashCode() {
    return Objects.hash(phoneNum, fcmToken);
  }


  /**
   * Both values are printed as they are, with null shown as the text null.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class AdminAidRegistrationReq {\n");
    
    sb.append("    phoneNum: ").append(toIndentedString(phoneNum)).append("\n");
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
