/*
 * Carries eleven nullable Boolean switches that Gson maps to JSON keys equal to their field names.
 * Each switch has a chaining method that returns this, a setter, and an is-prefixed getter that
 * returns the wrapper as stored. The class holds the values without reading meaning into them or
 * enforcing any rule among them, so any mix of true, false and null is accepted. equals, hashCode
 * and toString list all eleven in the same order, and a new field needs adding to each of the
 * three.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class SinglePatientViewTabsDTO   {
  /**
   * Every field is a Boolean wrapper that starts as null, so each has three states: true, false
   * and not set. A key left out of parsed JSON keeps its field null.
   */
  @SerializedName("statusTab")
  private Boolean statusTab = null;

  @SerializedName("statisticsTab")
  private Boolean statisticsTab = null;

  @SerializedName("heatmapTab")
  private Boolean heatmapTab = null;

  @SerializedName("medicationTab")
  private Boolean medicationTab = null;

  @SerializedName("activityTab")
  private Boolean activityTab = null;

  @SerializedName("timelineTab")
  private Boolean timelineTab = null;

  @SerializedName("locationsTab")
  private Boolean locationsTab = null;

  @SerializedName("eventsTab")
  private Boolean eventsTab = null;

  @SerializedName("reportsTab")
  private Boolean reportsTab = null;

  /**
   * The JSON key is "calls", with no Tab suffix like the other keys, so input that sends any other
   * key name for it leaves this field null.
   */
  @SerializedName("calls")
  private Boolean calls = null;

  @SerializedName("adminTab")
  private Boolean adminTab = null;

  /**
   * Returns this so calls chain. For example, new
   * SinglePatientViewTabsDTO().statusTab(true).adminTab(false) sets two switches and leaves the
   * other nine null.
   */
  public SinglePatientViewTabsDTO statusTab(Boolean statusTab) {
    this.statusTab = statusTab;
    return this;
  }

  /**
   * Get statusTab
   * @return statusTab
   **/
  @ApiModelProperty(value = "")
  public Boolean isStatusTab() {
    // Returns the wrapper itself, which is null when never set, and unboxing that null to boolean
    // throws NullPointerException.
    return statusTab;
  }

  public void setStatusTab(Boolean statusTab) {
    this.statusTab = statusTab;
  }

  public SinglePatientViewTabsDTO statisticsTab(Boolean statisticsTab) {
    this.statisticsTab = statisticsTab;
    return this;
  }

  /**
   * Get statisticsTab
   * @return statisticsTab
   **/
  @ApiModelProperty(value = "")
  public Boolean isStatisticsTab() {
    return statisticsTab;
  }

  public void setStatisticsTab(Boolean statisticsTab) {
    this.statisticsTab = statisticsTab;
  }

  public SinglePatientViewTabsDTO heatmapTab(Boolean heatmapTab) {
    this.heatmapTab = heatmapTab;
    return this;
  }

  /**
   * Get heatmapTab
   * @return heatmapTab
   **/
  @ApiModelProperty(value = "")
  public Boolean isHeatmapTab() {
    // Like every getter here, this returns whatever was last stored, with no default applied for a
    // missing value.
    return heatmapTab;
  }

  public void setHeatmapTab(Boolean heatmapTab) {
    this.heatmapTab = heatmapTab;
  }

  public SinglePatientViewTabsDTO medicationTab(Boolean medicationTab) {
    this.medicationTab = medicationTab;
    return this;
  }

  /**
   * Get medicationTab
   * @return medicationTab
   **/
  @ApiModelProperty(value = "")
  public Boolean isMedicationTab() {
    return medicationTab;
  }

  public void setMedicationTab(Boolean medicationTab) {
    this.medicationTab = medicationTab;
  }

  public SinglePatientViewTabsDTO activityTab(Boolean activityTab) {
    this.activityTab = activityTab;
    return this;
  }

  /**
   * Get activityTab
   * @return activityTab
   **/
  @ApiModelProperty(value = "")
  public Boolean isActivityTab() {
    return activityTab;
  }

  public void setActivityTab(Boolean activityTab) {
    this.activityTab = activityTab;
  }

  public SinglePatientViewTabsDTO timelineTab(Boolean timelineTab) {
    this.timelineTab = timelineTab;
    return this;
  }

  /**
   * Get timelineTab
   * @return timelineTab
   **/
  @ApiModelProperty(value = "")
  public Boolean isTimelineTab() {
    return timelineTab;
  }

  public void setTimelineTab(Boolean timelineTab) {
    this.timelineTab = timelineTab;
  }

  public SinglePatientViewTabsDTO locationsTab(Boolean locationsTab) {
    this.locationsTab = locationsTab;
    return this;
  }

  /**
   * Get locationsTab
   * @return locationsTab
   **/
  @ApiModelProperty(value = "")
  public Boolean isLocationsTab() {
    return locationsTab;
  }

  public void setLocationsTab(Boolean locationsTab) {
    this.locationsTab = locationsTab;
  }

  public SinglePatientViewTabsDTO eventsTab(Boolean eventsTab) {
    this.eventsTab = eventsTab;
    return this;
  }

  /**
   * Get eventsTab
   * @return eventsTab
   **/
  @ApiModelProperty(value = "")
  public Boolean isEventsTab() {
    return eventsTab;
  }

  public void setEventsTab(Boolean eventsTab) {
    this.eventsTab = eventsTab;
  }

  public SinglePatientViewTabsDTO reportsTab(Boolean reportsTab) {
    this.reportsTab = reportsTab;
    return this;
  }

  /**
   * Get reportsTab
   * @return reportsTab
   **/
  @ApiModelProperty(value = "")
  public Boolean isReportsTab() {
    return reportsTab;
  }

  public void setReportsTab(Boolean reportsTab) {
    this.reportsTab = reportsTab;
  }

  public SinglePatientViewTabsDTO calls(Boolean calls) {
    this.calls = calls;
    return this;
  }

  /**
   * Get calls
   * @return calls
   **/
  @ApiModelProperty(value = "")
  public Boolean isCalls() {
    // Follows the same is-prefix pattern as the tab getters even though the field name has no Tab
    // suffix.
    return calls;
  }

  public void setCalls(Boolean calls) {
    this.calls = calls;
  }

  public SinglePatientViewTabsDTO adminTab(Boolean adminTab) {
    this.adminTab = adminTab;
    return this;
  }

  /**
   * Get adminTab
   * @return adminTab
   **/
  @ApiModelProperty(value = "")
  public Boolean isAdminTab() {
    // Returns null when adminTab was never set or was missing from the JSON. Nothing here ties its
    // value to any other switch.
    return adminTab;
  }

  public void setAdminTab(Boolean adminTab) {
    this.adminTab = adminTab;
  }


  /**
   * Uses getClass rather than instanceof, so a subclass instance never equals an instance of this
   * class, even with identical switches.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SinglePatientViewTabsDTO singlePatientViewTabsDTO = (SinglePatientViewTabsDTO) o;
    // Objects.equals matches null only to null, so a switch that was never set is not equal to one
    // set to false.
    return Objects.equals(this.statusTab, singlePatientViewTabsDTO.statusTab) &&
        Objects.equals(this.statisticsTab, singlePatientViewTabsDTO.statisticsTab) &&
        Objects.equals(this.heatmapTab, singlePatientViewTabsDTO.heatmapTab) &&
        Objects.equals(this.medicationTab, singlePatientViewTabsDTO.medicationTab) &&
        Objects.equals(this.activityTab, singlePatientViewTabsDTO.activityTab) &&
        Objects.equals(this.timelineTab, singlePatientViewTabsDTO.timelineTab) &&
        Objects.equals(this.locationsTab, singlePatientViewTabsDTO.locationsTab) &&
        Objects.equals(this.eventsTab, singlePatientViewTabsDTO.eventsTab) &&
        Objects.equals(this.reportsTab, singlePatientViewTabsDTO.reportsTab) &&
        Objects.equals(this.calls, singlePatientViewTabsDTO.calls) &&
        Objects.equals(this.adminTab, singlePatientViewTabsDTO.adminTab);
  }

  @Override
  public int hashCode() {
    // Boolean.hashCode gives 1231 for true and 1237 for false, and null counts as 0. Values fold
    // left to right as result = 31 * result + h from 1, so with statusTab true the first step
    // gives 1262. Moving a true value to a different field changes the hash.
    return Objects.hash(statusTab, statisticsTab, heatmapTab, medicationTab, activityTab, timelineTab, locationsTab, eventsTab, reportsTab, calls, adminTab);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SinglePatientViewTabsDTO {\n");

    // Lines follow declaration order, one per field, with unset switches printed as null, for
    // example "    calls: null".
    sb.append("    statusTab: ").append(toIndentedString(statusTab)).append("\n");
    sb.append("    statisticsTab: ").append(toIndentedString(statisticsTab)).append("\n");
    sb.append("    heatmapTab: ").append(toIndentedString(heatmapTab)).append("\n");
    sb.append("    medicationTab: ").append(toIndentedString(medicationTab)).append("\n");
    sb.append("    activityTab: ").append(toIndentedString(activityTab)).append("\n");
    sb.append("    timelineTab: ").append(toIndentedString(timelineTab)).append("\n");
    sb.append("    locationsTab: ").append(toIndentedString(locationsTab)).append("\n");
    sb.append("    eventsTab: ").append(toIndentedString(eventsTab)).append("\n");
    sb.append("    reportsTab: ").append(toIndentedString(reportsTab)).append("\n");
    sb.append("    calls: ").append(toIndentedString(calls)).append("\n");
    sb.append("    adminTab: ").append(toIndentedString(adminTab)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Keeps a null switch printable as the word null rather than failing on the toString call.
    if (o == null) {
      return "null";
    }
    // A Boolean's text has no line breaks, so here this only converts the value to "true" or
    // "false".
    return o.toString().replace("\n", "\n    ");
  }
}
