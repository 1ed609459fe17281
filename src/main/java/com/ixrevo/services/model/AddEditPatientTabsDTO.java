/*
 * Holds seven optional Boolean flags named after tabs, mapped to JSON keys by Gson through each
 * @SerializedName. Every flag can be written through a chaining method or a setter and read
 * through an is-prefixed getter, all backed by one field. equals, hashCode and toString cover the
 * same seven fields, so adding or removing a flag means changing all three together.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class AddEditPatientTabsDTO {
  /**
   * Boxed with a null default, so an absent JSON key or a flag never set stays null, distinct from
   * an explicit false.
   */
  @SerializedName("detailsTab")
  private Boolean detailsTab = null;

  @SerializedName("smokeTab")
  private Boolean smokeTab = null;

  @SerializedName("adlTab")
  private Boolean adlTab = null;

  @SerializedName("medicationTab")
  private Boolean medicationTab = null;

  @SerializedName("familyContactsTab")
  private Boolean familyContactsTab = null;

  @SerializedName("eventsConfigurationTab")
  private Boolean eventsConfigurationTab = null;

  @SerializedName("safeLocationTab")
  private Boolean safeLocationTab = null;

  /**
   * Returns this for chaining, e.g. new AddEditPatientTabsDTO().smokeTab(true).adlTab(true) sets
   * two flags and leaves the other five null.
   */
  public AddEditPatientTabsDTO detailsTab(Boolean detailsTab) {
    this.detailsTab = detailsTab;
    return this;
  }


  /**
   * Returns the stored Boolean unchanged; unboxing it in a condition throws NullPointerException
   * if the flag is still null, so callers should compare with Boolean.TRUE.equals(...) when unset
   * is possible.
   */
  @ApiModelProperty(value = "")
  public Boolean isDetailsTab() {
    return detailsTab;
  }
  public void setDetailsTab(Boolean detailsTab) {
    this.detailsTab = detailsTab;
  }

  public AddEditPatientTabsDTO smokeTab(Boolean smokeTab) {
    this.smokeTab = smokeTab;
    return this;
  }


  @ApiModelProperty(value = "")
  public Boolean isSmokeTab() {
    return smokeTab;
  }
  public void setSmokeTab(Boolean smokeTab) {
    this.smokeTab = smokeTab;
  }

  public AddEditPatientTabsDTO adlTab(Boolean adlTab) {
    this.adlTab = adlTab;
    return this;
  }


  @ApiModelProperty(value = "")
  public Boolean isAdlTab() {
    return adlTab;
  }
  public void setAdlTab(Boolean adlTab) {
    this.adlTab = adlTab;
  }

  public AddEditPatientTabsDTO medicationTab(Boolean medicationTab) {
    this.medicationTab = medicationTab;
    return this;
  }


  @ApiModelProperty(value = "")
  public Boolean isMedicationTab() {
    return medicationTab;
  }
  public void setMedicationTab(Boolean medicationTab) {
    this.medicationTab = medicationTab;
  }

  public AddEditPatientTabsDTO familyContactsTab(Boolean familyContactsTab) {
    this.familyContactsTab = familyContactsTab;
    return this;
  }


  @ApiModelProperty(value = "")
  public Boolean isFamilyContactsTab() {
    return familyContactsTab;
  }
  public void setFamilyContactsTab(Boolean familyContactsTab) {
    this.familyContactsTab = familyContactsTab;
  }

  public AddEditPatientTabsDTO eventsConfigurationTab(Boolean eventsConfigurationTab) {
    this.eventsConfigurationTab = eventsConfigurationTab;
    return this;
  }


  @ApiModelProperty(value = "")
  public Boolean isEventsConfigurationTab() {
    return eventsConfigurationTab;
  }
  public void setEventsConfigurationTab(Boolean eventsConfigurationTab) {
    this.eventsConfigurationTab = eventsConfigurationTab;
  }

  public AddEditPatientTabsDTO safeLocationTab(Boolean safeLocationTab) {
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



  /**
   * Matches only the exact same class, then compares all seven flags with Objects.equals, so null
   * on both sides counts as equal while null against false does not.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AddEditPatientTabsDTO addEditPatientTabs = (AddEditPatientTabsDTO) o;
    return Objects.equals(detailsTab, addEditPatientTabs.detailsTab) &&
        Objects.equals(smokeTab, addEditPatientTabs.smokeTab) &&
        Objects.equals(adlTab, addEditPatientTabs.adlTab) &&
        Objects.equals(medicationTab, addEditPatientTabs.medicationTab) &&
        Objects.equals(familyContactsTab, addEditPatientTabs.familyContactsTab) &&
        Objects.equals(eventsConfigurationTab, addEditPatientTabs.eventsConfigurationTab) &&
        Objects.equals(safeLocationTab, addEditPatientTabs.safeLocationTab);
  }

  /**
   * Uses the same seven fields as equals so objects that compare equal always produce the same
   * hash.
   */
  @Override
  public int hashCode() {
    return Objects.hash(detailsTab, smokeTab, adlTab, medicationTab, familyContactsTab, eventsConfigurationTab, safeLocationTab);
  }


  /**
   * Emits a braced, multi-line listing with one indented line per field; unset flags appear as
   * null.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class AddEditPatientTabsDTO {\n");
    
    sb.append("    detailsTab: ").append(toIndentedString(detailsTab)).append("\n");
    sb.append("    smokeTab: ").append(toIndentedString(smokeTab)).append("\n");
    sb.append("    adlTab: ").append(toIndentedString(adlTab)).append("\n");
    sb.append("    medicationTab: ").append(toIndentedString(medicationTab)).append("\n");
    sb.append("    familyContactsTab: ").append(toIndentedString(familyContactsTab)).append("\n");
    sb.append("    eventsConfigurationTab: ").append(toIndentedString(eventsConfigurationTab)).append("\n");
    sb.append("    safeLocationTab: ").append(toIndentedString(safeLocationTab)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null becomes the text null rather than an exception; otherwise each newline in the value's
    // text is followed by four spaces, e.g. "x\ny" turns into "x\n    y".
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
