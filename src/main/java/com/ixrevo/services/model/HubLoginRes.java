/*
 * Holds the result of a hub login as Gson maps it from JSON: access, id and refresh token strings
 * plus a numeric hub entity id. Values are set through chained methods that return this or through
 * plain setters. equals, hashCode and toString cover all four fields, and toString prints each
 * token in full.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class HubLoginRes {
  @SerializedName("accessToken")
  private String accessToken = null;

  @SerializedName("idToken")
  private String idToken = null;

  @SerializedName("refreshToken")
  private String refreshToken = null;

  /**
   * A Long wrapper that stays null when the JSON has no hubEntityId; it is the one property not
   * marked required.
   */
  @SerializedName("hubEntityId")
  private Long hubEntityId = null;

  public HubLoginRes accessToken(String accessToken) {
    this.accessToken = accessToken;
    return this;
  }

   /**
   * The access Token for the user.
   * @return accessToken
  **/
  @ApiModelProperty(required = true, value = "The access Token for the user.")
  public String getAccessToken() {
    return accessToken;
  }

  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

  public HubLoginRes idToken(String idToken) {
    this.idToken = idToken;
    return this;
  }

   /**
   * The id Token for the user.
   * @return idToken
  **/
  @ApiModelProperty(required = true, value = "The id Token for the user.")
  public String getIdToken() {
    return idToken;
  }

  public void setIdToken(String idToken) {
    this.idToken = idToken;
  }

  public HubLoginRes refreshToken(String refreshToken) {
    this.refreshToken = refreshToken;
    return this;
  }

   /**
   * The refresh for the user.
   * @return refreshToken
  **/
  @ApiModelProperty(required = true, value = "The refresh for the user.")
  public String getRefreshToken() {
    return refreshToken;
  }

  public void setRefreshToken(String refreshToken) {
    this.refreshToken = refreshToken;
  }

  /**
   * Returns this, so a test can build a response in one expression, e.g. new
   * HubLoginRes().accessToken("a").hubEntityId(7L).
   */
  public HubLoginRes hubEntityId(Long hubEntityId) {
    this.hubEntityId = hubEntityId;
    return this;
  }

   /**
   * The hub entity id
   * @return hubEntityId
  **/
  @ApiModelProperty(value = "The hub entity id")
  public Long getHubEntityId() {
    return hubEntityId;
  }

  public void setHubEntityId(Long hubEntityId) {
    this.hubEntityId = hubEntityId;
  }


  /**
   * Two responses are equal only when all three token strings match exactly and the ids are equal.
   * Two nulls count as equal, and Long values compare by value, not by reference.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    HubLoginRes hubLoginRes = (HubLoginRes) o;
    return Objects.equals(this.accessToken, hubLoginRes.accessToken) &&
        Objects.equals(this.idToken, hubLoginRes.idToken) &&
        Objects.equals(this.refreshToken, hubLoginRes.refreshToken) &&
        Objects.equals(this.hubEntityId, hubLoginRes.hubEntityId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(accessToken, idToken, refreshToken, hubEntityId);
  }


  /**
   * Each token appears verbatim in this string, so anything that logs the object through toString
   * records the token values as well.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class HubLoginRes {\n");

    sb.append("    accessToken: ").append(toIndentedString(accessToken)).append("\n");
    sb.append("    idToken: ").append(toIndentedString(idToken)).append("\n");
    sb.append("    refreshToken: ").append(toIndentedString(refreshToken)).append("\n");
    sb.append("    hubEntityId: ").append(toIndentedString(hubEntityId)).append("\n");
    sb.append("}");
    return sb.toString();
  }


  /**
   * Prints a null field as "null" and indents the continuation lines of multi-line values by four
   * spaces.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
