/*
 * Wraps the list of PatientStatisticsDataDTO entries read from or written to the JSON key
 * statistics. The list begins empty and grows through addStatisticsItem, or is replaced as a whole
 * by statistics(...) or setStatistics, both of which keep the caller's list reference rather than
 * copying it. equals, hashCode and toString all defer to that list.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * List of session statistics for the user between dates.
 */
@ApiModel(description = "List of session statistics for the user between dates.")

public class AllPatientStatisticsDataDTO {
  /**
   * Because the class has an implicit no-argument constructor, Gson runs this initializer, so a
   * JSON object without the statistics key still leaves an empty list.
   */
  @SerializedName("statistics")
  private List<PatientStatisticsDataDTO> statistics = new ArrayList<PatientStatisticsDataDTO>();

  public AllPatientStatisticsDataDTO statistics(List<PatientStatisticsDataDTO> statistics) {
    this.statistics = statistics;
    return this;
  }

  /**
   * Appends to the list currently held, so after statistics(null) this throws
   * NullPointerException.
   */
  public AllPatientStatisticsDataDTO addStatisticsItem(PatientStatisticsDataDTO statisticsItem) {
    this.statistics.add(statisticsItem);
    return this;
  }

   /**
   * Get statistics
   * @return statistics
  **/
  @ApiModelProperty(required = true, value = "")
  public List<PatientStatisticsDataDTO> getStatistics() {
    // Returns the live list, so changes the caller makes to it are seen by this object and by
    // equals.
    return statistics;
  }

  public void setStatistics(List<PatientStatisticsDataDTO> statistics) {
    this.statistics = statistics;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AllPatientStatisticsDataDTO allPatientStatisticsDataDTO = (AllPatientStatisticsDataDTO) o;
    return Objects.equals(this.statistics, allPatientStatisticsDataDTO.statistics);
  }

  @Override
  public int hashCode() {
    return Objects.hash(statistics);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class AllPatientStatisticsDataDTO {\n");
    
    sb.append("    statistics: ").append(toIndentedString(statistics)).append("\n");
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
