/*
 * Holds four values mapped by Gson: a numeric uid, a nested LoginTokenResponseDTO under tokens,
 * and two strings, generatedAccessUser and generatedAccessKey. Each field has a chaining setter, a
 * getter and a setter. equals, hashCode and toString take in all four fields and reach into tokens
 * through its own methods.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * VerifyLoginResponseDTO
 */
public class VerifyLoginResponseDTO {
  /**
   * Boxed Long, null until set or when the JSON has no uid.
   */
  @SerializedName("uid")
  private Long uid = null;

  /**
   * A nested object that may be null or filled, depending on the JSON or the caller, so check it
   * before reading its members.
   */
  @SerializedName("tokens")
  private LoginTokenResponseDTO tokens = null;

  /**
   * generatedAccessUser and generatedAccessKey are plain strings that stay null until set.
   */
  @SerializedName("generatedAccessUser")
  private String generatedAccessUser = null;

  @SerializedName("generatedAccessKey")
  private String generatedAccessKey = null;

  public VerifyLoginResponseDTO uid(Long uid) {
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

  /**
   * Stores the given tokens object itself, so later changes made to it through another reference
   * show here.
   */
  public VerifyLoginResponseDTO tokens(LoginTokenResponseDTO tokens) {
    this.tokens = tokens;
    return this;
  }

   /**
   * Get tokens
   * @return tokens
  **/
  @ApiModelProperty(value = "")
  public LoginTokenResponseDTO getTokens() {
    return tokens;
  }

  public void setTokens(LoginTokenResponseDTO tokens) {
    this.tokens = tokens;
  }

  public VerifyLoginResponseDTO generatedAccessUser(String generatedAccessUser) {
    this.generatedAccessUser = generatedAccessUser;
    return this;
  }

   /**
   * Get generatedAccessUser
   * @return generatedAccessUser
  **/
  @ApiModelProperty(value = "")
  public String getGeneratedAccessUser() {
    return generatedAccessUser;
  }

  public void setGeneratedAccessUser(String generatedAccessUser) {
    this.generatedAccessUser = generatedAccessUser;
  }

  public VerifyLoginResponseDTO generatedAccessKey(String generatedAccessKey) {
    this.generatedAccessKey = generatedAccessKey;
    return this;
  }

   /**
   * Get generatedAccessKey
   * @return generatedAccessKey
  **/
  @ApiModelProperty(value = "")
  public String getGeneratedAccessKey() {
    return generatedAccessKey;
  }

  public void setGeneratedAccessKey(String generatedAccessKey) {
    this.generatedAccessKey = generatedAccessKey;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    VerifyLoginResponseDTO verifyLoginResponseDTO = (VerifyLoginResponseDTO) o;
    // Compares tokens through Objects.equals, which calls its own equals, so the result depends on
    // how LoginTokenResponseDTO defines equality.
    return Objects.equals(this.uid, verifyLoginResponseDTO.uid) &&
        Objects.equals(this.tokens, verifyLoginResponseDTO.tokens) &&
        Objects.equals(this.generatedAccessUser, verifyLoginResponseDTO.generatedAccessUser) &&
        Objects.equals(this.generatedAccessKey, verifyLoginResponseDTO.generatedAccessKey);
  }

  @Override
  public int hashCode() {
    // The hash includes tokens' hashCode, so it follows LoginTokenResponseDTO's hashCode along
    // with the three plain fields.
    return Objects.hash(uid, tokens, generatedAccessUser, generatedAccessKey);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class VerifyLoginResponseDTO {\n");
    
    sb.append("    uid: ").append(toIndentedString(uid)).append("\n");
    // tokens prints with its own toString, and toIndentedString indents any extra lines by four
    // spaces so they sit inside this object's braces.
    sb.append("    tokens: ").append(toIndentedString(tokens)).append("\n");
    sb.append("    generatedAccessUser: ").append(toIndentedString(generatedAccessUser)).append("\n");
    sb.append("    generatedAccessKey: ").append(toIndentedString(generatedAccessKey)).append("\n");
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
