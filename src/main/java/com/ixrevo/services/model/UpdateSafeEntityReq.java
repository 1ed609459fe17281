/*
 * Wraps a single string, fcmToken, which Gson maps to and from the JSON key fcmToken. It starts
 * null and is set by setFcmToken or by fcmToken(...), which returns this so calls can chain.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * UpdateSafeEntityReq
 */
public class UpdateSafeEntityReq {
  @SerializedName("fcmToken")
  private String fcmToken = null;

  public UpdateSafeEntityReq fcmToken(String fcmToken) {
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
    UpdateSafeEntityReq updateSafeEntityReq = (UpdateSafeEntityReq) o;
    // Equality rests only on fcmToken: two instances with null tokens are equal, and a null token
    // never equals a non-null one.
    return Objects.equals(this.fcmToken, updateSafeEntityReq.fcmToken);
  }

  @Override
  public int hashCode() {
    return Objects.hash(fcmToken);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class UpdateSafeEntityReq {\n");
    
    // A token "abc" prints as the line "    fcmToken: abc", and a null token as "    fcmToken:
    // null".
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
