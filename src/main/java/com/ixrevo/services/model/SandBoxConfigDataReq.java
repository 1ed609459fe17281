/*
 * Holds four Boolean options for a request, each mapped by Gson to a JSON key of the same name and
 * each starting null. Unlike the defaulted switches in SandBoxAlertInitDataReq and
 * SandBoxGenerateDataReq, an option that is never set or is missing from the JSON stays null.
 * Readers can therefore tell an option that was not given apart from false. The fluent methods,
 * setters and is-getters read and write the fields directly.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * SandBoxConfigDataReq.
 */
public class SandBoxConfigDataReq {
  /**
   * No field has a default, so every is-getter can return null. A caller that unboxes the result
   * into a boolean has to test for null first or get a NullPointerException.
   */
  @SerializedName("configJobsForOrgUsers")
  private Boolean configJobsForOrgUsers = null;

  @SerializedName("enableJobs")
  private Boolean enableJobs = null;

  @SerializedName("resetData")
  private Boolean resetData = null;

  @SerializedName("deleteDataAndDisableJobs")
  private Boolean deleteDataAndDisableJobs = null;

  /**
   * Writes the option and returns this. For example, new
   * SandBoxConfigDataReq().enableJobs(true).resetData(false) leaves configJobsForOrgUsers and
   * deleteDataAndDisableJobs null.
   */
  public SandBoxConfigDataReq configJobsForOrgUsers(Boolean configJobsForOrgUsers) {
    this.configJobsForOrgUsers = configJobsForOrgUsers;
    return this;
  }

  /**
   * Gets configJobsForOrgUsers
   * @return configJobsForOrgUsers
  **/
  @ApiModelProperty(value = "")
  public Boolean isConfigJobsForOrgUsers() {
    return configJobsForOrgUsers;
  }

  public void setConfigJobsForOrgUsers(Boolean configJobsForOrgUsers) {
    this.configJobsForOrgUsers = configJobsForOrgUsers;
  }

  public SandBoxConfigDataReq enableJobs(Boolean enableJobs) {
    this.enableJobs = enableJobs;
    return this;
  }

  /**
   * Gets enableJobs
   * @return enableJobs
  **/
  @ApiModelProperty(value = "")
  public Boolean isEnableJobs() {
    return enableJobs;
  }

  public void setEnableJobs(Boolean enableJobs) {
    this.enableJobs = enableJobs;
  }

  public SandBoxConfigDataReq resetData(Boolean resetData) {
    this.resetData = resetData;
    return this;
  }

  /**
   * Gets resetData
   * @return resetData
  **/
  @ApiModelProperty(value = "")
  public Boolean isResetData() {
    return resetData;
  }

  public void setResetData(Boolean resetData) {
    this.resetData = resetData;
  }

  public SandBoxConfigDataReq deleteDataAndDisableJobs(Boolean deleteDataAndDisableJobs) {
    this.deleteDataAndDisableJobs = deleteDataAndDisableJobs;
    return this;
  }

  /**
   * Gets deleteDataAndDisableJobs
   * @return deleteDataAndDisableJobs
  **/
  @ApiModelProperty(value = "")
  public Boolean isDeleteDataAndDisableJobs() {
    return deleteDataAndDisableJobs;
  }

  public void setDeleteDataAndDisableJobs(Boolean deleteDataAndDisableJobs) {
    this.deleteDataAndDisableJobs = deleteDataAndDisableJobs;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SandBoxConfigDataReq sandBoxDataReq = (SandBoxConfigDataReq) o;
    // Objects.equals treats null and Boolean.FALSE as different values. A request with resetData
    // unset is therefore not equal to one with resetData set to false.
    return Objects.equals(this.configJobsForOrgUsers, sandBoxDataReq.configJobsForOrgUsers) &&
        Objects.equals(this.enableJobs, sandBoxDataReq.enableJobs) &&
        Objects.equals(this.resetData, sandBoxDataReq.resetData) &&
        Objects.equals(this.deleteDataAndDisableJobs, sandBoxDataReq.deleteDataAndDisableJobs);
  }

  @Override
  public int hashCode() {
    // Hashes the same four options that equals compares, keeping the null-versus-false distinction
    // in the hash as well.
    return Objects.hash(configJobsForOrgUsers, enableJobs, resetData, deleteDataAndDisableJobs);
  }


  /**
   * Prints one line per option in declaration order; an unset option shows as null rather than
   * false.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SandBoxConfigDataReq {\n");

    sb.append("    configJobsForOrgUsers: ").append(toIndentedString(configJobsForOrgUsers)).append("\n");
    sb.append("    enableJobs: ").append(toIndentedString(enableJobs)).append("\n");
    sb.append("    resetData: ").append(toIndentedString(resetData)).append("\n");
    sb.append("    deleteDataAndDisableJobs: ").append(toIndentedString(deleteDataAndDisableJobs)).append("\n");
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
