/*
 * Holds a list of UserAlertSummaryRes entries. Gson maps the list to and from the JSON key
 * userAlerts. Fluent methods build the object, and it compares by value over the list and prints
 * as an indented debug string.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AlertSummaryRes   {
  @SerializedName("userAlerts")
  private List<UserAlertSummaryRes> userAlerts = new ArrayList<>();

  /**
   * Stores the caller's list itself rather than a copy, so later changes to that list show here;
   * returns this for chaining.
   */
  public AlertSummaryRes userAlerts(List<UserAlertSummaryRes> userAlerts) {
    this.userAlerts = userAlerts;
    return this;
  }

  /**
   * Appends to whichever list is current, so after userAlerts(null) or setUserAlerts(null) a list
   * must be set again before this is called.
   */
  public AlertSummaryRes addUserAlertsItem(UserAlertSummaryRes userAlertsItem) {
    this.userAlerts.add(userAlertsItem);
    return this;
  }

   /**
   * Get userAlerts
   * @return userAlerts
  **/
@ApiModelProperty(required = true, value = "")
  public List<UserAlertSummaryRes> getUserAlerts() {
    return userAlerts;
  }

  public void setUserAlerts(List<UserAlertSummaryRes> userAlerts) {
    this.userAlerts = userAlerts;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AlertSummaryRes alertSummaryRes = (AlertSummaryRes) o;
    return Objects.equals(this.userAlerts, alertSummaryRes.userAlerts);
  }

  @Override
  public int hashCode() {
    return Objects.hash(userAlerts);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AlertSummaryRes {\n");
    
    sb.append("    userAlerts: ").append(toIndentedString(userAlerts)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Null prints as the text null. Otherwise every newline in the nested text gains four spaces,
    // so a nested object's lines sit under this object's field.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
