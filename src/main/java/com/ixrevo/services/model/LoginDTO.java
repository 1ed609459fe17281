/*
 * Carries a username and password pair that Gson maps to the keys "username" and "password". Both
 * fields follow the same fluent-setter, getter and setter pattern, and toString hides the
 * password.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * LoginDTO
 */
public class LoginDTO {
  @SerializedName("username")
  private String username = null;

  @SerializedName("password")
  private String password = null;

  public LoginDTO username(String username) {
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

  /**
   * Stores the string as given, with no check for null, empty or length.
   */
  public LoginDTO password(String password) {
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


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    LoginDTO loginDTO = (LoginDTO) o;
    // Both fields take part in equality, so two logins for the same user are unequal if their
    // passwords differ.
    return Objects.equals(this.username, loginDTO.username) &&
        Objects.equals(this.password, loginDTO.password);
  }

  @Override
  public int hashCode() {
    return Objects.hash(username, password);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class LoginDTO {\n");
    
    sb.append("    username: ").append(toIndentedString(username)).append("\n");
    // Masks the password in the dump. A null password prints "null"; any other, even an empty one,
    // prints five asterisks, so its length is not shown either.
    sb.append("    password: ").append(password == null ? "null" : "*****").append("\n");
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
