/*
 * Wraps a list of AlgoUserRes entries sent under the JSON key algoUsers. The list starts empty, so
 * items can be appended with addAlgoUsersItem right away, while algoUsers(...) and setAlgoUsers
 * replace the whole list with the caller's own reference.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AlgoUsersListRes {
  @SerializedName("algoUsers")
  private List<AlgoUserRes> algoUsers = new ArrayList<AlgoUserRes>();

  public AlgoUsersListRes algoUsers(List<AlgoUserRes> algoUsers) {
    this.algoUsers = algoUsers;
    return this;
  }

  /**
   * Adds to whatever list is held now; once the list has been replaced by null this throws
   * NullPointerException, and if an unmodifiable list was passed in earlier it throws
   * UnsupportedOperationException.
   */
  public AlgoUsersListRes addAlgoUsersItem(AlgoUserRes algoUsersItem) {
    this.algoUsers.add(algoUsersItem);
    return this;
  }

   /**
   * Get algoUsers
   * @return algoUsers
  **/
  @ApiModelProperty(required = true, value = "")
  public List<AlgoUserRes> getAlgoUsers() {
    return algoUsers;
  }

  public void setAlgoUsers(List<AlgoUserRes> algoUsers) {
    this.algoUsers = algoUsers;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AlgoUsersListRes algoUsersListRes = (AlgoUsersListRes) o;
    // List equality compares elements in order, so the same users in a different order are not
    // equal.
    return Objects.equals(this.algoUsers, algoUsersListRes.algoUsers);
  }

  @Override
  public int hashCode() {
    return Objects.hash(algoUsers);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class AlgoUsersListRes {\n");
    
    sb.append("    algoUsers: ").append(toIndentedString(algoUsers)).append("\n");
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
