/*
 * Groups what a report request carries: storedProcedureName with lists of StoredProcedureInput
 * values and output strings, a calledFunctionName, the ReportFormat and ReportPeriod enums, a
 * showXDaysAgo count, and the rootOrg and orgIds Long values. Every field starts null; the three
 * list fields are created lazily by their add methods, and the fluent setters return this for
 * chaining. It is nested inside ReportAlertDefinition, whose equals, hashCode and toString rely on
 * the ones here, which cover all nine fields.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * ReportReq
 */

public class ReportReq   {

  @SerializedName("storedProcedureName")
  private String storedProcedureName = null;

  /**
   * Inputs keep their list order, which equals and hashCode take into account.
   */
  @SerializedName("storedProcedureInputs")
  private List<StoredProcedureInput> storedProcedureInputs = null;

  /**
   * Plain strings, each appended in order by addStoredProcedureOutputsItem.
   */
  @SerializedName("storedProcedureOutputs")
  private List<String> storedProcedureOutputs = null;

  @SerializedName("calledFunctionName")
  private String calledFunctionName = null;

  @SerializedName("reportFormat")
  private ReportFormat reportFormat = null;

  @SerializedName("reportPeriod")
  private ReportPeriod reportPeriod = null;

  /**
   * Boxed Integer, so an unset value is null rather than 0; any number, including a negative one,
   * is stored exactly as given.
   */
  @SerializedName("showXDaysAgo")
  private Integer showXDaysAgo = null;

  @SerializedName("rootOrg")
  private Long rootOrg = null;

  /**
   * Long ids kept in insertion order; duplicates stay, since nothing here removes them.
   */
  @SerializedName("orgIds")
  private List<Long> orgIds = null;

  /**
   * Fluent setter; like the other setters that share a field's name, it assigns and returns this,
   * e.g. new
   * ReportReq().reportFormat(ReportFormat.CSV).reportPeriod(ReportPeriod.WEEKLY).showXDaysAgo(7).
   */
  public ReportReq storedProcedureName(String storedProcedureName) {
    this.storedProcedureName = storedProcedureName;
    return this;
  }

   /**
   * Get storedProcedureName
   * @return storedProcedureName
  **/
  @ApiModelProperty(value = "")
  public String getStoredProcedureName() {
    return storedProcedureName;
  }

  public void setStoredProcedureName(String storedProcedureName) {
    this.storedProcedureName = storedProcedureName;
  }

  /**
   * Keeps the caller's list by reference, so later edits to it show up here and in equals and
   * hashCode.
   */
  public ReportReq storedProcedureInputs(List<StoredProcedureInput> storedProcedureInputs) {
    this.storedProcedureInputs = storedProcedureInputs;
    return this;
  }

  /**
   * Lazily creates an ArrayList when the list is null, so the first add works on a fresh object;
   * if a list was set through storedProcedureInputs, items go into that list, which must be
   * modifiable.
   */
  public ReportReq addStoredProcedureInputsItem(StoredProcedureInput storedProcedureInputsItem) {
    if (this.storedProcedureInputs == null) {
      this.storedProcedureInputs = new ArrayList<StoredProcedureInput>();
    }
    this.storedProcedureInputs.add(storedProcedureInputsItem);
    return this;
  }

   /**
   * Get storedProcedureInputs
   * @return storedProcedureInputs
  **/
  @ApiModelProperty(value = "")
  public List<StoredProcedureInput> getStoredProcedureInputs() {
    return storedProcedureInputs;
  }

  public void setStoredProcedureInputs(List<StoredProcedureInput> storedProcedureInputs) {
    this.storedProcedureInputs = storedProcedureInputs;
  }

  public ReportReq storedProcedureOutputs(List<String> storedProcedureOutputs) {
    this.storedProcedureOutputs = storedProcedureOutputs;
    return this;
  }

  /**
   * Same lazy creation as for inputs: adding "a" then "b" on a fresh object leaves the list as [a,
   * b].
   */
  public ReportReq addStoredProcedureOutputsItem(String storedProcedureOutputsItem) {
    if (this.storedProcedureOutputs == null) {
      this.storedProcedureOutputs = new ArrayList<String>();
    }
    this.storedProcedureOutputs.add(storedProcedureOutputsItem);
    return this;
  }

   /**
   * Get storedProcedureOutputs
   * @return storedProcedureOutputs
  **/
  @ApiModelProperty(value = "")
  public List<String> getStoredProcedureOutputs() {
    return storedProcedureOutputs;
  }

  public void setStoredProcedureOutputs(List<String> storedProcedureOutputs) {
    this.storedProcedureOutputs = storedProcedureOutputs;
  }

  public ReportReq calledFunctionName(String calledFunctionName) {
    this.calledFunctionName = calledFunctionName;
    return this;
  }

   /**
   * Get calledFunctionName
   * @return calledFunctionName
  **/
  @ApiModelProperty(value = "")
  public String getCalledFunctionName() {
    return calledFunctionName;
  }

  public void setCalledFunctionName(String calledFunctionName) {
    this.calledFunctionName = calledFunctionName;
  }

  public ReportReq reportFormat(ReportFormat reportFormat) {
    this.reportFormat = reportFormat;
    return this;
  }

   /**
   * Get reportFormat
   * @return reportFormat
  **/
  @ApiModelProperty(value = "")
  public ReportFormat getReportFormat() {
    return reportFormat;
  }

  public void setReportFormat(ReportFormat reportFormat) {
    this.reportFormat = reportFormat;
  }

  public ReportReq reportPeriod(ReportPeriod reportPeriod) {
    this.reportPeriod = reportPeriod;
    return this;
  }

   /**
   * Get reportPeriod
   * @return reportPeriod
  **/
  @ApiModelProperty(value = "")
  public ReportPeriod getReportPeriod() {
    return reportPeriod;
  }

  public void setReportPeriod(ReportPeriod reportPeriod) {
    this.reportPeriod = reportPeriod;
  }

  public ReportReq showXDaysAgo(Integer showXDaysAgo) {
    this.showXDaysAgo = showXDaysAgo;
    return this;
  }

  /**
   * Get showXDaysAgo
   * @return showXDaysAgo
  **/
  @ApiModelProperty(value = "")
  public Integer getShowXDaysAgo() {
    return showXDaysAgo;
  }

  public void setShowXDaysAgo(Integer showXDaysAgo) {
    this.showXDaysAgo = showXDaysAgo;
  }

  public ReportReq rootOrg(Long rootOrg) {
    this.rootOrg = rootOrg;
    return this;
  }

   /**
   * Get rootOrg
   * @return rootOrg
  **/
  @ApiModelProperty(value = "")
  public Long getRootOrg() {
    return rootOrg;
  }

  public void setRootOrg(Long rootOrg) {
    this.rootOrg = rootOrg;
  }

  public ReportReq orgIds(List<Long> orgIds) {
    this.orgIds = orgIds;
    return this;
  }

  /**
   * Lazily creates the list; adding the same id twice, e.g. 5 then 5, leaves [5, 5].
   */
  public ReportReq addOrgIdsItem(Long orgIdsItem) {
    if (this.orgIds == null) {
      this.orgIds = new ArrayList<Long>();
    }
    this.orgIds.add(orgIdsItem);
    return this;
  }

  /**
   * Get orgIds
   * @return orgIds
  **/
  @ApiModelProperty(value = "")
  public List<Long> getOrgIds() {
    return orgIds;
  }

  public void setOrgIds(List<Long> orgIds) {
    this.orgIds = orgIds;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ReportReq reportReq = (ReportReq) o;
    // All nine fields must match. Lists compare element by element in order, so orgIds [1, 2] and
    // [2, 1] differ, and a null list differs from an empty one.
    return Objects.equals(this.storedProcedureName, reportReq.storedProcedureName) &&
        Objects.equals(this.storedProcedureInputs, reportReq.storedProcedureInputs) &&
        Objects.equals(this.storedProcedureOutputs, reportReq.storedProcedureOutputs) &&
        Objects.equals(this.calledFunctionName, reportReq.calledFunctionName) &&
        Objects.equals(this.reportFormat, reportReq.reportFormat) &&
        Objects.equals(this.reportPeriod, reportReq.reportPeriod) &&
        Objects.equals(this.showXDaysAgo, reportReq.showXDaysAgo) &&
        Objects.equals(this.rootOrg, reportReq.rootOrg) &&
        Objects.equals(this.orgIds, reportReq.orgIds);
  }

  @Override
  public int hashCode() {
    // Hashes the same nine fields that equals uses, so equal requests share a hash; because the
    // lists are mutable, adding items after putting the object in a HashSet changes its hash.
    return Objects.hash(storedProcedureName, storedProcedureInputs, storedProcedureOutputs, calledFunctionName,
        reportFormat, reportPeriod, showXDaysAgo, rootOrg, orgIds);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ReportReq {\n");

    sb.append("    storedProcedureName: ").append(toIndentedString(storedProcedureName)).append("\n");
    // A list prints through its own toString, such as [a, b] for an ArrayList, and
    // toIndentedString then indents any line breaks inside that text.
    sb.append("    storedProcedureInputs: ").append(toIndentedString(storedProcedureInputs)).append("\n");
    sb.append("    storedProcedureOutputs: ").append(toIndentedString(storedProcedureOutputs)).append("\n");
    sb.append("    calledFunctionName: ").append(toIndentedString(calledFunctionName)).append("\n");
    sb.append("    reportFormat: ").append(toIndentedString(reportFormat)).append("\n");
    sb.append("    reportPeriod: ").append(toIndentedString(reportPeriod)).append("\n");
    sb.append("    showXDaysAgo: ").append(toIndentedString(showXDaysAgo)).append("\n");
    sb.append("    rootOrg: ").append(toIndentedString(rootOrg)).append("\n");
    sb.append("    orgIds: ").append(toIndentedString(orgIds)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null fields print as null, so an unset request shows every missing field explicitly.
    if (o == null) {
      return "null";
    }
    // Indents continuation lines by four spaces, which keeps this block aligned when it is printed
    // nested inside ReportAlertDefinition.toString.
    return o.toString().replace("\n", "\n    ");
  }

}
