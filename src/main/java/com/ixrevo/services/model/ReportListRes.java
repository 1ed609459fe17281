/*
 * Holds a list of ReportAlertDefinition entries for JSON exchange through Gson. Unlike the request
 * wrappers, the list starts as an empty ArrayList and is marked required in the Swagger docs, so
 * addReportAlertDefinitionItem appends without any null check.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * ReportListRes
 */

public class ReportListRes   {
  @SerializedName("reportAlertDefinition")
  private List<ReportAlertDefinition> reportAlertDefinition = new ArrayList<ReportAlertDefinition>();

  /**
   * Replaces the list with the caller's own instance; a null here makes later
   * addReportAlertDefinitionItem calls throw NullPointerException, and an unmodifiable list makes
   * them throw UnsupportedOperationException.
   */
  public ReportListRes reportAlertDefinition(List<ReportAlertDefinition> reportAlertDefinition) {
    this.reportAlertDefinition = reportAlertDefinition;
    return this;
  }

  public ReportListRes addReportAlertDefinitionItem(ReportAlertDefinition reportAlertDefinitionItem) {
    this.reportAlertDefinition.add(reportAlertDefinitionItem);
    return this;
  }

  /**
   * Get reportAlertDefinition
   * @return reportAlertDefinition
  **/
  @ApiModelProperty(required = true, value = "")
  public List<ReportAlertDefinition> getReportAlertDefinition() {
    return reportAlertDefinition;
  }

  public void setReportAlertDefinition(List<ReportAlertDefinition> reportAlertDefinition) {
    this.reportAlertDefinition = reportAlertDefinition;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ReportListRes reportListRes = (ReportListRes) o;
    // Delegates to List.equals, so two responses match only when they hold equal definitions in
    // the same order.
    return Objects.equals(this.reportAlertDefinition, reportListRes.reportAlertDefinition);
  }

  @Override
  public int hashCode() {
    return Objects.hash(reportAlertDefinition);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ReportListRes {\n");
    
    // Each element prints through ReportAlertDefinition.toString, and its line breaks are indented
    // four spaces so nested entries stay inside this block.
    sb.append("    reportAlertDefinition: ").append(toIndentedString(reportAlertDefinition)).append("\n");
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
