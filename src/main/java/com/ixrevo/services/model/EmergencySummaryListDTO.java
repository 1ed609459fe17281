/*
 * Gson model wrapping a list of EmergencySummaryDTO under the key "emergencies". The list is null
 * until it is set or the first item is added, and equals, hashCode and toString all delegate to
 * the list as a whole.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * EmergencySummaryListDTO
 */
public class EmergencySummaryListDTO {
  @SerializedName("emergencies")
  private List<EmergencySummaryDTO> emergencies = null;

  public EmergencySummaryListDTO emergencies(List<EmergencySummaryDTO> emergencies) {
    this.emergencies = emergencies;
    return this;
  }

  /**
   * Creates an ArrayList on first use, so adding to a fresh instance works; after
   * emergencies(list), it appends to the caller's list itself, which fails if that list does not
   * support add.
   */
  public EmergencySummaryListDTO addEmergenciesItem(EmergencySummaryDTO emergenciesItem) {
    if (this.emergencies == null) {
      this.emergencies = new ArrayList<EmergencySummaryDTO>();
    }
    this.emergencies.add(emergenciesItem);
    return this;
  }

   /**
   * Get emergencies
   * @return emergencies
  **/
  @ApiModelProperty(value = "")
  public List<EmergencySummaryDTO> getEmergencies() {
    return emergencies;
  }

  public void setEmergencies(List<EmergencySummaryDTO> emergencies) {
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
    EmergencySummaryListDTO emergencySummaryListDTO = (EmergencySummaryListDTO) o;
    // A null list and an empty list are not equal; list equality checks the elements one by one,
    // in order.
    return Objects.equals(this.emergencies, emergencySummaryListDTO.emergencies);
  }

  @Override
  public int hashCode() {
    return Objects.hash(emergencies);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class EmergencySummaryListDTO {\n");
    
    // Each element's multi-line toString gains four more spaces per line, so its field lines,
    // already indented four, appear at eight.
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
