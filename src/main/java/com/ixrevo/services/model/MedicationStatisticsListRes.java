/*
 * Collects MedicationStatisticsRes entries under the JSON key statistics. The list is null until
 * addStatisticsItem lazily creates an ArrayList, or until a caller stores its own list with
 * statistics(...) or setStatistics. In that case the stored list is the caller's object, so adds
 * and changes made through the getter reach it too. equals and hashCode compare the list contents
 * in order, as List equality does.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Medication windows per day.
 */
public class MedicationStatisticsListRes {
  @SerializedName("statistics")
  private List<MedicationStatisticsRes> statistics = null;

  public MedicationStatisticsListRes statistics(List<MedicationStatisticsRes> statistics) {
    this.statistics = statistics;
    return this;
  }

  /**
   * The null check comes first so the first add works on a fresh object; an empty list set by a
   * caller is reused, not replaced.
   */
  public MedicationStatisticsListRes addStatisticsItem(MedicationStatisticsRes statisticsItem) {
    if (this.statistics == null) {
      this.statistics = new ArrayList<MedicationStatisticsRes>();
    }
    this.statistics.add(statisticsItem);
    return this;
  }

   /**
   * Get statistics
   * @return statistics
  **/
  @ApiModelProperty(value = "")
  public List<MedicationStatisticsRes> getStatistics() {
    return statistics;
  }

  public void setStatistics(List<MedicationStatisticsRes> statistics) {
    this.statistics = statistics;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MedicationStatisticsListRes medicationStatisticsListRes = (MedicationStatisticsListRes) o;
    return Objects.equals(this.statistics, medicationStatisticsListRes.statistics);
  }

  @Override
  public int hashCode() {
    return Objects.hash(statistics);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class MedicationStatisticsListRes {\n");
    
    // A null list prints as the text null, while an empty list prints as [].
    sb.append("    statistics: ").append(toIndentedString(statistics)).append("\n");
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
