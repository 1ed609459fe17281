/*
 * Wraps a list of SafeClinicUserExtendedDTO entries under the JSON key users, which the Swagger
 * model marks as required. The list starts empty; users and setUsers replace it with the caller's
 * own list object, and addUsersItem appends to whichever list is held at that time.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * SafeClinicUserExtendedListDTO
 */

public  class SafeClinicUserExtendedListDTO   {
  
  @SerializedName("users")
  private List<SafeClinicUserExtendedDTO> users = new ArrayList<>();

  public SafeClinicUserExtendedListDTO users(List<SafeClinicUserExtendedDTO> users) {
    this.users = users;
    return this;
  }

  /**
   * Appends to the current list, so a list passed in earlier through users or setUsers is changed
   * in place; if that list is null this throws NullPointerException, and if it is unmodifiable it
   * throws UnsupportedOperationException.
   */
  public SafeClinicUserExtendedListDTO addUsersItem(SafeClinicUserExtendedDTO usersItem) {
    this.users.add(usersItem);
    return this;
  }

   /**
   * Get users
   * @return users
  **/
  @ApiModelProperty(required = true, value = "")
  public List<SafeClinicUserExtendedDTO> getUsers() {
    return users;
  }

  public void setUsers(List<SafeClinicUserExtendedDTO> users) {
    this.users = users;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SafeClinicUserExtendedListDTO safeClinicUserExtendedListDTO = (SafeClinicUserExtendedListDTO) o;
    return Objects.equals(this.users, safeClinicUserExtendedListDTO.users);
  }

  @Override
  public int hashCode() {
    // Objects.hash of one value is 31 plus that value's hash, so an empty list, whose hash is 1,
    // gives 32.
    return Objects.hash(users);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SafeClinicUserExtendedListDTO {\n");
    
    sb.append("    users: ").append(toIndentedString(users)).append("\n");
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
