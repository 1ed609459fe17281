/*
 * Holds a phone number and a one-time password as two nullable strings, which Gson maps to the
 * JSON keys "phoneNum" and "phoneOTP". Each field can be filled with a fluent method that returns
 * this, so calls chain, or with a plain setter. equals, hashCode and toString all read both
 * fields, so a field added later must be added to all three to keep them in step.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * PhoneOneTimePasswordDTO
 */
public class PhoneOneTimePasswordDTO {
  @SerializedName("phoneNum")
  private String phoneNum = null;

  @SerializedName("phoneOTP")
  private String phoneOTP = null;

  /**
   * Returns this instead of void, so a chain such as new
   * PhoneOneTimePasswordDTO().phoneNum(n).phoneOTP(p) sets both fields in one expression.
   */
  public PhoneOneTimePasswordDTO phoneNum(String phoneNum) {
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

  public PhoneOneTimePasswordDTO phoneOTP(String phoneOTP) {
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


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PhoneOneTimePasswordDTO phoneOneTimePasswordDTO = (PhoneOneTimePasswordDTO) o;
    // Objects.equals treats two nulls as equal, so two new instances with neither field set
    // compare equal.
    return Objects.equals(this.phoneNum, phoneOneTimePasswordDTO.phoneNum) &&
        Objects.equals(this.phoneOTP, phoneOneTimePasswordDTO.phoneOTP);
  }

  @Override
  public int hashCode() {
    return Objects.hash(phoneNum, phoneOTP);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PhoneOneTimePasswordDTO {\n");
    
    // toIndentedString prints the word null for an unset field, so each label always has a value
    // after it.
    sb.append("    phoneNum: ").append(toIndentedString(phoneNum)).append("\n");
    sb.append("    phoneOTP: ").append(toIndentedString(phoneOTP)).append("\n");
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
