/*
 * Wraps a list of from/to user id pairs under the JSON key "fromToUsers", which the Swagger
 * annotation marks as required. The list starts empty, and items can be appended one at a time
 * through addFromToUsersItem or the whole list replaced through the fluent method or the setter.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * CopyDataMetaDataList
 */

public class CopyDataMetaDataList   {
  /**
   * Starts as an empty ArrayList so that addFromToUsersItem works on a new instance without any
   * earlier set call.
   */
  @SerializedName("fromToUsers")
  private List<CopyDataMetaDataDTO> fromToUsers = new ArrayList<CopyDataMetaDataDTO>();

  public CopyDataMetaDataList fromToUsers(List<CopyDataMetaDataDTO> fromToUsers) {
    // The given list is kept by reference, not copied, so the caller and this object share it;
    // after a null is passed here or to the setter, addFromToUsersItem throws
    // NullPointerException.
    this.fromToUsers = fromToUsers;
    return this;
  }

  public CopyDataMetaDataList addFromToUsersItem(CopyDataMetaDataDTO fromToUsersItem) {
    this.fromToUsers.add(fromToUsersItem);
    return this;
  }

   /**
   * Get fromToUsers
   * @return fromToUsers
  **/
  @ApiModelProperty(required = true, value = "")
  public List<CopyDataMetaDataDTO> getFromToUsers() {
    // Returns the same list the object holds, so additions or removals through the returned
    // reference change this object.
    return fromToUsers;
  }

  public void setFromToUsers(List<CopyDataMetaDataDTO> fromToUsers) {
    this.fromToUsers = fromToUsers;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CopyDataMetaDataList copyDataMetaDataList = (CopyDataMetaDataList) o;
    // List equality compares elements pairwise in order, so the same pairs in a different order
    // are not equal.
    return Objects.equals(this.fromToUsers, copyDataMetaDataList.fromToUsers);
  }

  @Override
  public int hashCode() {
    return Objects.hash(fromToUsers);
  }


  @Override
  public String toString() {
    
    StringBuilder sb = new StringBuilder();
    sb.append("class CopyDataMetaDataList {\n");
    
    sb.append("    fromToUsers: ").append(toIndentedString(fromToUsers)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
