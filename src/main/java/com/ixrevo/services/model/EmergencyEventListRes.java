/*
 * Wraps a list of EmergencyEventDTO objects under the JSON key "emergencies" for Gson. The list
 * starts as an empty ArrayList and is the only field, so equals and hashCode reduce to equality of
 * the list, which depends on element order.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EmergencyEventListRes   {
  @SerializedName("emergencies")
  private List<EmergencyEventDTO> emergencies = new ArrayList<>();

  /**
   * Stores the given list reference without copying, so later changes the caller makes to that
   * list are visible here.
   */
  public EmergencyEventListRes emergencies(List<EmergencyEventDTO> emergencies) {
    this.emergencies = emergencies;
    return this;
  }

  /**
   * Appends to the stored list. It throws NullPointerException after emergencies(null) or
   * setEmergencies(null).
   */
  public EmergencyEventListRes addEmergenciesItem(EmergencyEventDTO emergenciesItem) {
    this.emergencies.add(emergenciesItem);
    return this;
  }

   /**
   * Get emergencies
   * @return emergencies
  **/
  @ApiModelProperty(required = true, value = "")
  public List<EmergencyEventDTO> getEmergencies() {
    return emergencies;
  }

  public void setEmergencies(List<EmergencyEventDTO> emergencies) {
    this.emergencies = emergencies;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    EmergencyEventListRes emergencyEventListRes = (EmergencyEventListRes) o;
    return Objects.equals(this.emergencies, emergencyEventListRes.emergencies);
  }

  @Override
  public int hashCode() {
    return Objects.hash(emergencies);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class EmergencyEventListRes {\n");
    
    // Each nested EmergencyEventDTO's multi-line text is indented by four extra spaces under this
    // line.
    sb.append("    emergencies: ").append(toIndentedString(emergencies)).append("\n");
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
