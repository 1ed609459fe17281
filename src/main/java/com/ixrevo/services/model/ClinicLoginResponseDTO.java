/*
 * Holds four values that Gson maps to and from the JSON keys uid, accessToken, idToken and
 * refreshToken, each null until set. Values come in through the fluent methods, which return this
 * so calls can chain, or through the plain setters. equals, hashCode and toString all read the
 * same four fields, so a field added later must be added to all three.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * ClinicLoginResponseDTO
 */
public class ClinicLoginResponseDTO {
  @SerializedName("uid")
  private Long uid = null;

  @SerializedName("accessToken")
  private String accessToken = null;

  @SerializedName("idToken")
  private String idToken = null;

  @SerializedName("refreshToken")
  private String refreshToken = null;

  /**
   * Returns this, so calls can chain, e.g. new ClinicLoginResponseDTO().uid(7L).accessToken("a")
   * sets both fields on one instance.
   */
  public ClinicLoginResponseDTO uid(Long uid) {
    this.uid = uid;
    return this;
  }

   /**
   * Get uid
   * @return uid
  **/
  @ApiModelProperty(value = "")
  public Long getUid() {
    return uid;
  }

  public void setUid(Long uid) {
    this.uid = uid;
  }

  public ClinicLoginResponseDTO accessToken(String accessToken) {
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

  public ClinicLoginResponseDTO idToken(String idToken) {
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

  public ClinicLoginResponseDTO refreshToken(String refreshToken) {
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
    // This compares the exact class, not instanceof, so a subclass instance is never equal to this
    // one even when all four values match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ClinicLoginResponseDTO clinicLoginResponseDTO = (ClinicLoginResponseDTO) o;
    // Objects.equals treats two nulls as equal, so two fresh instances with nothing set compare
    // equal.
    return Objects.equals(this.uid, clinicLoginResponseDTO.uid) &&
        Objects.equals(this.accessToken, clinicLoginResponseDTO.accessToken) &&
        Objects.equals(this.idToken, clinicLoginResponseDTO.idToken) &&
        Objects.equals(this.refreshToken, clinicLoginResponseDTO.refreshToken);
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields that equals compares, so equal objects always get equal hash
    // codes.
    return Objects.hash(uid, accessToken, idToken, refreshToken);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ClinicLoginResponseDTO {\n");
    
    // Each field prints on its own line, indented four spaces, and a null value prints as the word
    // null, e.g. "    uid: null".
    sb.append("    uid: ").append(toIndentedString(uid)).append("\n");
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
    // Shifts every line break inside a value four spaces to the right so a multi-line value stays
    // under its field label, and leaves the first line as is.
    return o.toString().replace("\n", "\n    ");
  }

}
