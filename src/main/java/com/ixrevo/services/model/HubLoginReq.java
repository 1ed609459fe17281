/*
 * Carries a hub login request made of a username, a password, a MAC address and a logged-in flag,
 * which Gson serialises under the same JSON keys. Fields start null and are filled through plain
 * or fluent setters, and the fluent ones return this for chaining. equals and hashCode compare all
 * four fields, password included, while toString hides the password value.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * HubLoginReq
 */
public class HubLoginReq {
  @SerializedName("username")
  private String username = null;

  @SerializedName("password")
  private String password = null;

  @SerializedName("macAddress")
  private String macAddress = null;

  /**
   * Boxed Boolean, so the flag has three states: true, false, and null when it was never set.
   */
  @SerializedName("loggedIn")
  private Boolean loggedIn = null;

  public HubLoginReq username(String username) {
    this.username = username;
    return this;
  }

   /**
   * Get username
   * @return username
  **/
  @ApiModelProperty(value = "")
  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public HubLoginReq password(String password) {
    this.password = password;
    return this;
  }

   /**
   * Get password
   * @return password
  **/
  @ApiModelProperty(value = "")
  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public HubLoginReq macAddress(String macAddress) {
    this.macAddress = macAddress;
    return this;
  }

   /**
   * Get macAddress
   * @return macAddress
  **/
  @ApiModelProperty(value = "")
  public String getMacAddress() {
    return macAddress;
  }

  public void setMacAddress(String macAddress) {
    this.macAddress = macAddress;
  }

  /**
   * Fluent form of setLoggedIn; it returns this so it chains with the other fluent setters, e.g.
   * new HubLoginReq().username(u).password(p).loggedIn(true).
   */
  public HubLoginReq loggedIn(Boolean loggedIn) {
    this.loggedIn = loggedIn;
    return this;
  }

   /**
   * Get loggedIn
   * @return loggedIn
  **/
  @ApiModelProperty(value = "")
  public Boolean getLoggedIn() {
    return loggedIn;
  }

  public void setLoggedIn(Boolean loggedIn) {
    this.loggedIn = loggedIn;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    HubLoginReq hubLoginReq = (HubLoginReq) o;
    // The password is part of equality, so two requests for the same user with different passwords
    // are not equal.
    return Objects.equals(this.username, hubLoginReq.username) &&
        Objects.equals(this.password, hubLoginReq.password) &&
        Objects.equals(this.macAddress, hubLoginReq.macAddress) &&
        Objects.equals(this.loggedIn, hubLoginReq.loggedIn);
  }

  @Override
  public int hashCode() {
    // Includes the password so that hashCode stays consistent with equals.
    return Objects.hash(username, password, macAddress, loggedIn);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class HubLoginReq {\n");
    
    sb.append("    username: ").append(toIndentedString(username)).append("\n");
    // Prints five asterisks whenever a password is present and "null" only when it is absent, so
    // the string form never reveals the stored text or its length.
    sb.append("    password: ").append(password == null ? "null" : "*****").append("\n");
    sb.append("    macAddress: ").append(toIndentedString(macAddress)).append("\n");
    sb.append("    loggedIn: ").append(toIndentedString(loggedIn)).append("\n");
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
