/*
 * Carries one access-token string, mapped by Gson to the JSON key "accessToken". It has a fluent
 * setter that returns this, plus a plain getter and setter. equals and hashCode depend only on
 * that token, and toString prints it under the class name.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * SignOutTokenDTO
 */
public class SignOutTokenDTO {
  @SerializedName("accessToken")
  private String accessToken = null;

  public SignOutTokenDTO accessToken(String accessToken) {
    this.accessToken = accessToken;
    return this;
  }

   /**
   * Get accessToken
   * @return accessToken
  **/
  @ApiModelProperty(value = "")
  public String getAccessToken() {
    return accessToken;
  }

  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // With getClass, an object of a subclass is never equal to this one, even when its token
    // matches.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SignOutTokenDTO signOutTokenDTO = (SignOutTokenDTO) o;
    // Objects.equals makes two objects whose tokens are both null equal.
    return Objects.equals(this.accessToken, signOutTokenDTO.accessToken);
  }

  @Override
  public int hashCode() {
    return Objects.hash(accessToken);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SignOutTokenDTO {\n");
    
    sb.append("    accessToken: ").append(toIndentedString(accessToken)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null token prints as the text "null" instead of throwing.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
