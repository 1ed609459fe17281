/*
 * Holds the three token strings of a login result (access, id and refresh), which Gson reads from
 * and writes to the keys named in each @SerializedName. Each token has a fluent setter that
 * returns this, a getter and a setter. equals, hashCode and toString all cover the three fields in
 * the same order.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * LoginTokenResponseDTO
 */
public class LoginTokenResponseDTO {
  /**
   * Any token may be null, for instance when the JSON lacks that key, and nothing here checks its
   * format.
   */
  @SerializedName("accessToken")
  private String accessToken = null;

  @SerializedName("idToken")
  private String idToken = null;

  @SerializedName("refreshToken")
  private String refreshToken = null;

  public LoginTokenResponseDTO accessToken(String accessToken) {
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

  public LoginTokenResponseDTO idToken(String idToken) {
    this.idToken = idToken;
    return this;
  }

   /**
   * Get idToken
   * @return idToken
  **/
  @ApiModelProperty(value = "")
  public String getIdToken() {
    return idToken;
  }

  public void setIdToken(String idToken) {
    this.idToken = idToken;
  }

  /**
   * Returns this, so a response can be assembled as new
   * LoginTokenResponseDTO().accessToken(a).idToken(i).refreshToken(r).
   */
  public LoginTokenResponseDTO refreshToken(String refreshToken) {
    this.refreshToken = refreshToken;
    return this;
  }

   /**
   * Get refreshToken
   * @return refreshToken
  **/
  @ApiModelProperty(value = "")
  public String getRefreshToken() {
    return refreshToken;
  }

  public void setRefreshToken(String refreshToken) {
    this.refreshToken = refreshToken;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    LoginTokenResponseDTO loginTokenResponseDTO = (LoginTokenResponseDTO) o;
    // Two objects are equal only when all three tokens match by String.equals, with null matching
    // only null.
    return Objects.equals(this.accessToken, loginTokenResponseDTO.accessToken) &&
        Objects.equals(this.idToken, loginTokenResponseDTO.idToken) &&
        Objects.equals(this.refreshToken, loginTokenResponseDTO.refreshToken);
  }

  @Override
  public int hashCode() {
    // Combines the three hashes as 31*(31*(31+h(access))+h(id))+h(refresh), with a null token
    // counting as 0.
    return Objects.hash(accessToken, idToken, refreshToken);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class LoginTokenResponseDTO {\n");
    
    // Each token is written out in full through toIndentedString, which prints "null" for an
    // absent one.
    sb.append("    accessToken: ").append(toIndentedString(accessToken)).append("\n");
    sb.append("    idToken: ").append(toIndentedString(idToken)).append("\n");
    sb.append("    refreshToken: ").append(toIndentedString(refreshToken)).append("\n");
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
