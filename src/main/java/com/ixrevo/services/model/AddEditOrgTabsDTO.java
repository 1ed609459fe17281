/*
 * Holds eight optional Boolean flags named after tabs, which Gson reads from and writes to JSON
 * under the key given in each @SerializedName. Each flag has three access paths that all touch the
 * same field: a chaining method that returns this object, a plain setter, and an is-prefixed
 * getter. equals, hashCode and toString each walk the same eight fields in the same order, so a
 * field added to the class has to be added to all three or equal objects could hash differently or
 * print incompletely.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class AddEditOrgTabsDTO {
  @SerializedName("detailsTab")
  private Boolean detailsTab = null;

  @SerializedName("safeLocationTab")
  private Boolean safeLocationTab = null;

  @SerializedName("eventsTab")
  private Boolean eventsTab = null;

  @SerializedName("adminTab")
  private Boolean adminTab = null;

  @SerializedName("ipWhiteListTab")
  private Boolean ipWhiteListTab = null;

  @SerializedName("treatmentConfigTab")
  private Boolean treatmentConfigTab = null;

  @SerializedName("dailyTipsTab")
  private Boolean dailyTipsTab = null;

  @SerializedName("doneTab")
  private Boolean doneTab = null;

  /**
   * Returns this so calls chain, e.g. new AddEditOrgTabsDTO().detailsTab(true).adminTab(false)
   * sets two flags and leaves the other six null.
   */
  public AddEditOrgTabsDTO detailsTab(Boolean detailsTab) {
    this.detailsTab = detailsTab;
    return this;
  }


  /**
   * Returns the boxed value as stored; using it directly in a condition such as if
   * (dto.isDetailsTab()) unboxes it and throws NullPointerException when the flag is unset.
   */
  @ApiModelProperty(value = "")
  public Boolean isDetailsTab() {
    return detailsTab;
  }
  public void setDetailsTab(Boolean detailsTab) {
    this.detailsTab = detailsTab;
  }

  public AddEditOrgTabsDTO safeLocationTab(Boolean safeLocationTab) {
    this.safeLocationTab = safeLocationTab;
    return this;
  }


  @ApiModelProperty(value = "")
  public Boolean isSafeLocationTab() {
    return safeLocationTab;
  }
  public void setSafeLocationTab(Boolean safeLocationTab) {
    this.safeLocationTab = safeLocationTab;
  }

  public AddEditOrgTabsDTO eventsTab(Boolean eventsTab) {
    this.eventsTab = eventsTab;
    return this;
  }


  @ApiModelProperty(value = "")
  public Boolean isEventsTab() {
    return eventsTab;
  }
  public void setEventsTab(Boolean eventsTab) {
    this.eventsTab = eventsTab;
  }

  public AddEditOrgTabsDTO adminTab(Boolean adminTab) {
    this.adminTab = adminTab;
    return this;
  }


  @ApiModelProperty(value = "")
  public Boolean isAdminTab() {
    return adminTab;
  }
  public void setAdminTab(Boolean adminTab) {
    this.adminTab = adminTab;
  }

  public AddEditOrgTabsDTO ipWhiteListTab(Boolean ipWhiteListTab) {
    this.ipWhiteListTab = ipWhiteListTab;
    return this;
  }


  @ApiModelProperty(value = "")
  public Boolean isIpWhiteListTab() {
    return ipWhiteListTab;
  }
  public void setIpWhiteListTab(Boolean ipWhiteListTab) {
    this.ipWhiteListTab = ipWhiteListTab;
  }

  public AddEditOrgTabsDTO treatmentConfigTab(Boolean treatmentConfigTab) {
    this.treatmentConfigTab = treatmentConfigTab;
    return this;
  }


  @ApiModelProperty(value = "")
  public Boolean isTreatmentConfigTab() {
    return treatmentConfigTab;
  }
  public void setTreatmentConfigTab(Boolean treatmentConfigTab) {
    this.treatmentConfigTab = treatmentConfigTab;
  }

  public AddEditOrgTabsDTO dailyTipsTab(Boolean dailyTipsTab) {
    this.dailyTipsTab = dailyTipsTab;
    return this;
  }


  @ApiModelProperty(value = "")
  public Boolean isDailyTipsTab() {
    return dailyTipsTab;
  }
  public void setDailyTipsTab(Boolean dailyTipsTab) {
    this.dailyTipsTab = dailyTipsTab;
  }

  public AddEditOrgTabsDTO doneTab(Boolean doneTab) {
    this.doneTab = doneTab;
    return this;
  }


  @ApiModelProperty(value = "")
  public Boolean isDoneTab() {
    return doneTab;
  }
  public void setDoneTab(Boolean doneTab) {
    this.doneTab = doneTab;
  }



  /**
   * Requires the exact same class rather than instanceof, so a subclass instance is never equal to
   * this one; Objects.equals treats two nulls as equal, so two freshly built objects compare
   * equal.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AddEditOrgTabsDTO addEditOrgTabs = (AddEditOrgTabsDTO) o;
    return Objects.equals(detailsTab, addEditOrgTabs.detailsTab) &&
        Objects.equals(safeLocationTab, addEditOrgTabs.safeLocationTab) &&
        Objects.equals(eventsTab, addEditOrgTabs.eventsTab) &&
        Objects.equals(adminTab, addEditOrgTabs.adminTab) &&
        Objects.equals(ipWhiteListTab, addEditOrgTabs.ipWhiteListTab) &&
        Objects.equals(treatmentConfigTab, addEditOrgTabs.treatmentConfigTab) &&
        Objects.equals(dailyTipsTab, addEditOrgTabs.dailyTipsTab) &&
        Objects.equals(doneTab, addEditOrgTabs.doneTab);
  }

  /**
   * Hashes the same eight fields that equals compares, which keeps equal objects at equal hash
   * codes; two instances that differ only in doneTab (true versus null) are unequal and will
   * normally hash apart.
   */
  @Override
  public int hashCode() {
    return Objects.hash(detailsTab, safeLocationTab, eventsTab, adminTab, ipWhiteListTab, treatmentConfigTab, dailyTipsTab, doneTab);
  }


  /**
   * Produces one "    name: value" line per field between the braces, with unset flags shown as
   * the text null.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class AddEditOrgTabsDTO {\n");
    
    sb.append("    detailsTab: ").append(toIndentedString(detailsTab)).append("\n");
    sb.append("    safeLocationTab: ").append(toIndentedString(safeLocationTab)).append("\n");
    sb.append("    eventsTab: ").append(toIndentedString(eventsTab)).append("\n");
    sb.append("    adminTab: ").append(toIndentedString(adminTab)).append("\n");
    sb.append("    ipWhiteListTab: ").append(toIndentedString(ipWhiteListTab)).append("\n");
    sb.append("    treatmentConfigTab: ").append(toIndentedString(treatmentConfigTab)).append("\n");
    sb.append("    dailyTipsTab: ").append(toIndentedString(dailyTipsTab)).append("\n");
    sb.append("    doneTab: ").append(toIndentedString(doneTab)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null value prints as the literal text null instead of throwing; any other value has four
    // spaces inserted after each of its newlines, so "a\nb" becomes "a\n    b" and stays aligned
    // under its field label.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
