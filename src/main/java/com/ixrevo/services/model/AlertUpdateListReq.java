/*
 * Wraps the batch of AlertUpdateReq items carried under the JSON key updateAlerts. A caller builds
 * the batch with chained calls and compares or prints it by value.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AlertUpdateListReq   {
  @SerializedName("updateAlerts")
  private List<AlertUpdateReq> updateAlerts = new ArrayList<>();

  /**
   * Keeps the caller's list by reference rather than copying it; returns this so calls can be
   * chained.
   */
  public AlertUpdateListReq updateAlerts(List<AlertUpdateReq> updateAlerts) {
    this.updateAlerts = updateAlerts;
    return this;
  }

  /**
   * Adds to the current list, so it needs a non-null list to have been set first.
   */
  public AlertUpdateListReq addUpdateAlertsItem(AlertUpdateReq updateAlertsItem) {
    this.updateAlerts.add(updateAlertsItem);
    return this;
  }

   /**
   * Get updateAlerts
   * @return updateAlerts
  **/
@ApiModelProperty(required = true, value = "")
  public List<AlertUpdateReq> getUpdateAlerts() {
    // Returns the live field, so adding to the result changes this request.
    return updateAlerts;
  }

  public void setUpdateAlerts(List<AlertUpdateReq> updateAlerts) {
    this.updateAlerts = updateAlerts;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Using getClass rather than instanceof means an instance of a subclass never equals this one.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AlertUpdateListReq alertUpdateListReq = (AlertUpdateListReq) o;
    return Objects.equals(this.updateAlerts, alertUpdateListReq.updateAlerts);
  }

  @Override
  public int hashCode() {
    return Objects.hash(updateAlerts);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AlertUpdateListReq {\n");
    
    sb.append("    updateAlerts: ").append(toIndentedString(updateAlerts)).append("\n");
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
    // Example: the nested text "a\nb" becomes "a\n    b", so the second line lines up under this
    // object's field.
    return o.toString().replace("\n", "\n    ");
  }

}
