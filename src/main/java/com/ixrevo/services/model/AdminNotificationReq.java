/*
 * Wraps a list of AdminNotificationType values as one JSON request body under the key "types". The
 * list can be replaced wholesale or grown one item at a time, and equals, hashCode and toString
 * compare, hash and print it as a whole.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AdminNotificationReq {
  /**
   * Starts as an empty mutable ArrayList so addTypesItem works on a freshly built object without
   * first setting a list.
   */
  @SerializedName("types")
  private List<AdminNotificationType> types = new ArrayList<AdminNotificationType>();

  /**
   * Stores the caller's list itself, not a copy, so later addTypesItem calls change that same
   * list; after passing null or an unmodifiable list, addTypesItem throws.
   */
  public AdminNotificationReq types(List<AdminNotificationType> types) {
    this.types = types;
    return this;
  }

  public AdminNotificationReq addTypesItem(AdminNotificationType typesItem) {
    this.types.add(typesItem);
    return this;
  }


  @ApiModelProperty(required = true, value = "")
  public List<AdminNotificationType> getTypes() {
    return types;
  }
  public void setTypes(List<AdminNotificationType> types) {
    this.types = types;
  }



  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // List equality is element by element and order-sensitive, so [SEND_LOCATION, BLE_RESTART]
    // does not equal [BLE_RESTART, SEND_LOCATION].
    AdminNotificationReq adminNotificationReq = (AdminNotificationReq) o;
    return Objects.equals(types, adminNotificationReq.types);
  }

  @Override
  public int hashCode() {
    return Objects.hash(types);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class AdminNotificationReq {\n");
    
    sb.append("    types: ").append(toIndentedString(types)).append("\n");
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
