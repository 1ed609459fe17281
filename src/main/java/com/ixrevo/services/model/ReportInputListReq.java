/*
 * Wraps a list of ReportInputReq items for JSON exchange through Gson. The list starts null and is
 * created only on the first addReportInputsItem call, so a fresh object has no list at all, while
 * one built by adding items keeps them in insertion order. equals, hashCode and toString all
 * follow the list.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * ReportInputListReq
 */

public class ReportInputListReq   {
  @SerializedName("reportInputs")
  private List<ReportInputReq> reportInputs = null;

  /**
   * Stores the caller's list itself, not a copy, so later changes on either side show in both.
   */
  public ReportInputListReq reportInputs(List<ReportInputReq> reportInputs) {
    this.reportInputs = reportInputs;
    return this;
  }

  /**
   * Creates an ArrayList on first use so adding works on a fresh object; if an unmodifiable list
   * was set earlier, the add throws UnsupportedOperationException.
   */
  public ReportInputListReq addReportInputsItem(ReportInputReq reportInputsItem) {
    if (this.reportInputs == null) {
      this.reportInputs = new ArrayList<ReportInputReq>();
    }
    this.reportInputs.add(reportInputsItem);
    return this;
  }

  /**
   * Get reportInputs
   * @return reportInputs
  **/
  @ApiModelProperty(value = "")
  public List<ReportInputReq> getReportInputs() {
    return reportInputs;
  }

  public void setReportInputs(List<ReportInputReq> reportInputs) {
    this.reportInputs = reportInputs;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ReportInputListReq reportInputListReq = (ReportInputListReq) o;
    // List.equals compares element by element in order, and a null list never equals an empty one,
    // so an object that had items added and then removed differs from a fresh one.
    return Objects.equals(this.reportInputs, reportInputListReq.reportInputs);
  }

  @Override
  public int hashCode() {
    return Objects.hash(reportInputs);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ReportInputListReq {\n");
    
    sb.append("    reportInputs: ").append(toIndentedString(reportInputs)).append("\n");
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
