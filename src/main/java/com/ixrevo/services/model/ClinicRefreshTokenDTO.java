/*
 * Carries one value, mapped by Gson to the refreshToken JSON key and null until set through the
 * chaining refreshToken method or setRefreshToken. equals, hashCode and toString read only that
 * field.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * ClinicRefreshTokenDTO
 */
public class ClinicRefreshTokenDTO {
  @SerializedName("refreshToken")
  private String refreshToken = null;

  /**
   * Returns this, so the call can chain right after the constructor.
   */
  public ClinicRefreshTokenDTO refreshToken(String refreshToken) {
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
    // The exact class comparison means a subclass instance is never equal, whatever its token.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ClinicRefreshTokenDTO clinicRefreshTokenDTO = (ClinicRefreshTokenDTO) o;
    // Two instances with null tokens are equal, since Objects.equals treats null as equal to null.
    return Objects.equals(this.refreshToken, clinicRefreshTokenDTO.refreshToken);
  }

  @Override
  public int hashCode() {
    return Objects.hash(refreshToken);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ClinicRefreshTokenDTO {\n");
    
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
    // Indents each line break in the value by four spaces so it stays under its label, and a null
    // value gives the word null.
    return o.toString().replace("\n", "\n    ");
  }

}
