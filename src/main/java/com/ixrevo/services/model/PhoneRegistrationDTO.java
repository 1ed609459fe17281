/*
 * Carries one nullable phone number string under the JSON key "phoneNum". It can be set through
 * the chaining method or the setter. equals and hashCode depend only on that field, so two
 * instances with the same number, or with none set, are equal and hash alike.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * PhoneRegistrationDTO
 */
public class PhoneRegistrationDTO {
  @SerializedName("phoneNum")
  private String phoneNum = null;

  /**
   * Returns this so the call can follow construction directly, e.g. new
   * PhoneRegistrationDTO().phoneNum(n).
   */
  public PhoneRegistrationDTO phoneNum(String phoneNum) {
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


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PhoneRegistrationDTO phoneRegistrationDTO = (PhoneRegistrationDTO) o;
    return Objects.equals(this.phoneNum, phoneRegistrationDTO.phoneNum);
  }

  @Override
  public int hashCode() {
    return Objects.hash(phoneNum);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PhoneRegistrationDTO {\n");
    
    sb.append("    phoneNum: ").append(toIndentedString(phoneNum)).append("\n");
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
    // Puts four spaces after every newline so a value with several lines stays nested under its
    // label; "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }

}
