/*
 * Holds two parallel sets of event and alert configuration values, one with a "first" prefix and
 * one with a "second" prefix, as a transfer object that Gson maps to and from JSON through the key
 * in each SerializedName annotation. Every field starts as null, so a key missing from incoming
 * JSON leaves its field null, and callers must check before unboxing any Long or Boolean. Each
 * value has a fluent method that returns this for chaining, a getter and a plain setter, and all
 * three touch the same field with no validation. equals, hashCode and toString each walk all
 * eighteen fields in the same order, so the three stay consistent with one another.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * ConsolidatedConfigsDTO
 */

public class ConsolidatedConfigsDTO   {
  /**
   * The first group of nine fields describes one configuration; the JSON wire name comes from the
   * annotation string, so renaming the Java field alone leaves the JSON key unchanged, while
   * editing the string changes what Gson reads and writes.
   */
  @SerializedName("firstEventConfigId")
  private Long firstEventConfigId = null;

  @SerializedName("firstAlertConfigId")
  private Long firstAlertConfigId = null;

  @SerializedName("firstAlertDefinitionId")
  private Long firstAlertDefinitionId = null;

  @SerializedName("firstEventName")
  private String firstEventName = null;

  /**
   * The four notification fields hold list wrapper types whose contents this class never inspects,
   * so equals and hashCode depend on those types' own equals and hashCode.
   */
  @SerializedName("firstNotifyCaregiver")
  private NotifyCaregiverList firstNotifyCaregiver = null;

  @SerializedName("firstNotifyStaff")
  private NotifyStaffList firstNotifyStaff = null;

  @SerializedName("firstNotifyFamily")
  private NotifyFamilyList firstNotifyFamily = null;

  @SerializedName("firstNotifyPatient")
  private NotifyPatientList firstNotifyPatient = null;

  /**
   * A Boolean wrapper rather than a primitive, so an absent value stays null instead of turning
   * into false.
   */
  @SerializedName("firstEnabled")
  private Boolean firstEnabled = null;

  /**
   * The second group mirrors the first one for one, key for key, with a "second" prefix; any field
   * added here must also be added to equals, hashCode and toString, or two objects differing only
   * in that field would compare equal and its value would be missing from the printed form.
   */
  @SerializedName("secondEventConfigId")
  private Long secondEventConfigId = null;

  @SerializedName("secondAlertConfigId")
  private Long secondAlertConfigId = null;

  @SerializedName("secondAlertDefinitionId")
  private Long secondAlertDefinitionId = null;

  @SerializedName("secondEventName")
  private String secondEventName = null;

  @SerializedName("secondNotifyCaregiver")
  private NotifyCaregiverList secondNotifyCaregiver = null;

  @SerializedName("secondNotifyStaff")
  private NotifyStaffList secondNotifyStaff = null;

  @SerializedName("secondNotifyFamily")
  private NotifyFamilyList secondNotifyFamily = null;

  @SerializedName("secondNotifyPatient")
  private NotifyPatientList secondNotifyPatient = null;

  @SerializedName("secondEnabled")
  private Boolean secondEnabled = null;

  /**
   * Fluent setter: assigns the field and returns this so that calls chain, e.g. new
   * ConsolidatedConfigsDTO().firstEventConfigId(1L).firstEnabled(true) yields one object with both
   * values set; every fluent method below follows the same pattern.
   */
  public ConsolidatedConfigsDTO firstEventConfigId(Long firstEventConfigId) {
    this.firstEventConfigId = firstEventConfigId;
    return this;
  }

   /**
   * Get firstEventConfigId
   * @return firstEventConfigId
  **/
  @ApiModelProperty(value = "")
  public Long getFirstEventConfigId() {
    return firstEventConfigId;
  }

  /**
   * Plain bean-style setter beside the fluent one; both write the same field, so whichever is
   * called last wins.
   */
  public void setFirstEventConfigId(Long firstEventConfigId) {
    this.firstEventConfigId = firstEventConfigId;
  }

  public ConsolidatedConfigsDTO firstAlertConfigId(Long firstAlertConfigId) {
    this.firstAlertConfigId = firstAlertConfigId;
    return this;
  }

   /**
   * Get firstAlertConfigId
   * @return firstAlertConfigId
  **/
  @ApiModelProperty(value = "")
  public Long getFirstAlertConfigId() {
    return firstAlertConfigId;
  }

  public void setFirstAlertConfigId(Long firstAlertConfigId) {
    this.firstAlertConfigId = firstAlertConfigId;
  }

  public ConsolidatedConfigsDTO firstAlertDefinitionId(Long firstAlertDefinitionId) {
    this.firstAlertDefinitionId = firstAlertDefinitionId;
    return this;
  }

   /**
   * Get firstAlertDefinitionId
   * @return firstAlertDefinitionId
  **/
  @ApiModelProperty(value = "")
  public Long getFirstAlertDefinitionId() {
    return firstAlertDefinitionId;
  }

  public void setFirstAlertDefinitionId(Long firstAlertDefinitionId) {
    this.firstAlertDefinitionId = firstAlertDefinitionId;
  }

  public ConsolidatedConfigsDTO firstEventName(String firstEventName) {
    this.firstEventName = firstEventName;
    return this;
  }

   /**
   * Get firstEventName
   * @return firstEventName
  **/
  @ApiModelProperty(value = "")
  public String getFirstEventName() {
    return firstEventName;
  }

  public void setFirstEventName(String firstEventName) {
    this.firstEventName = firstEventName;
  }

  /**
   * Stores the given list object itself rather than a copy, so later changes made through the
   * caller's reference show up here.
   */
  public ConsolidatedConfigsDTO firstNotifyCaregiver(NotifyCaregiverList firstNotifyCaregiver) {
    this.firstNotifyCaregiver = firstNotifyCaregiver;
    return this;
  }

   /**
   * Get firstNotifyCaregiver
   * @return firstNotifyCaregiver
  **/
  @ApiModelProperty(value = "")
  public NotifyCaregiverList getFirstNotifyCaregiver() {
    return firstNotifyCaregiver;
  }

  public void setFirstNotifyCaregiver(NotifyCaregiverList firstNotifyCaregiver) {
    this.firstNotifyCaregiver = firstNotifyCaregiver;
  }

  public ConsolidatedConfigsDTO firstNotifyStaff(NotifyStaffList firstNotifyStaff) {
    this.firstNotifyStaff = firstNotifyStaff;
    return this;
  }

   /**
   * Get firstNotifyStaff
   * @return firstNotifyStaff
  **/
  @ApiModelProperty(value = "")
  public NotifyStaffList getFirstNotifyStaff() {
    return firstNotifyStaff;
  }

  public void setFirstNotifyStaff(NotifyStaffList firstNotifyStaff) {
    this.firstNotifyStaff = firstNotifyStaff;
  }

  public ConsolidatedConfigsDTO firstNotifyFamily(NotifyFamilyList firstNotifyFamily) {
    this.firstNotifyFamily = firstNotifyFamily;
    return this;
  }

   /**
   * Get firstNotifyFamily
   * @return firstNotifyFamily
  **/
  @ApiModelProperty(value = "")
  public NotifyFamilyList getFirstNotifyFamily() {
    return firstNotifyFamily;
  }

  public void setFirstNotifyFamily(NotifyFamilyList firstNotifyFamily) {
    this.firstNotifyFamily = firstNotifyFamily;
  }

  public ConsolidatedConfigsDTO firstNotifyPatient(NotifyPatientList firstNotifyPatient) {
    this.firstNotifyPatient = firstNotifyPatient;
    return this;
  }

   /**
   * Get firstNotifyPatient
   * @return firstNotifyPatient
  **/
  @ApiModelProperty(value = "")
  public NotifyPatientList getFirstNotifyPatient() {
    return firstNotifyPatient;
  }

  public void setFirstNotifyPatient(NotifyPatientList firstNotifyPatient) {
    this.firstNotifyPatient = firstNotifyPatient;
  }

  public ConsolidatedConfigsDTO firstEnabled(Boolean firstEnabled) {
    this.firstEnabled = firstEnabled;
    return this;
  }

   /**
   * Get firstEnabled
   * @return firstEnabled
  **/
  @ApiModelProperty(value = "")
  public Boolean isFirstEnabled() {
    // The getter is named isFirstEnabled but returns the Boolean wrapper, which is null when
    // unset; using it directly in an if condition unboxes it and throws NullPointerException in
    // that case.
    return firstEnabled;
  }

  public void setFirstEnabled(Boolean firstEnabled) {
    this.firstEnabled = firstEnabled;
  }

  /**
   * Start of the second group's accessors, identical in shape to the first group's; a value set
   * here never affects the matching first-group field.
   */
  public ConsolidatedConfigsDTO secondEventConfigId(Long secondEventConfigId) {
    this.secondEventConfigId = secondEventConfigId;
    return this;
  }

   /**
   * Get secondEventConfigId
   * @return secondEventConfigId
  **/
  @ApiModelProperty(value = "")
  public Long getSecondEventConfigId() {
    return secondEventConfigId;
  }

  public void setSecondEventConfigId(Long secondEventConfigId) {
    this.secondEventConfigId = secondEventConfigId;
  }

  public ConsolidatedConfigsDTO secondAlertConfigId(Long secondAlertConfigId) {
    this.secondAlertConfigId = secondAlertConfigId;
    return this;
  }

   /**
   * Get secondAlertConfigId
   * @return secondAlertConfigId
  **/
  @ApiModelProperty(value = "")
  public Long getSecondAlertConfigId() {
    return secondAlertConfigId;
  }

  public void setSecondAlertConfigId(Long secondAlertConfigId) {
    this.secondAlertConfigId = secondAlertConfigId;
  }

  public ConsolidatedConfigsDTO secondAlertDefinitionId(Long secondAlertDefinitionId) {
    this.secondAlertDefinitionId = secondAlertDefinitionId;
    return this;
  }

   /**
   * Get secondAlertDefinitionId
   * @return secondAlertDefinitionId
  **/
  @ApiModelProperty(value = "")
  public Long getSecondAlertDefinitionId() {
    return secondAlertDefinitionId;
  }

  public void setSecondAlertDefinitionId(Long secondAlertDefinitionId) {
    this.secondAlertDefinitionId = secondAlertDefinitionId;
  }

  public ConsolidatedConfigsDTO secondEventName(String secondEventName) {
    this.secondEventName = secondEventName;
    return this;
  }

   /**
   * Get secondEventName
   * @return secondEventName
  **/
  @ApiModelProperty(value = "")
  public String getSecondEventName() {
    return secondEventName;
  }

  public void setSecondEventName(String secondEventName) {
    this.secondEventName = secondEventName;
  }

  public ConsolidatedConfigsDTO secondNotifyCaregiver(NotifyCaregiverList secondNotifyCaregiver) {
    this.secondNotifyCaregiver = secondNotifyCaregiver;
    return this;
  }

   /**
   * Get secondNotifyCaregiver
   * @return secondNotifyCaregiver
  **/
  @ApiModelProperty(value = "")
  public NotifyCaregiverList getSecondNotifyCaregiver() {
    return secondNotifyCaregiver;
  }

  public void setSecondNotifyCaregiver(NotifyCaregiverList secondNotifyCaregiver) {
    this.secondNotifyCaregiver = secondNotifyCaregiver;
  }

  public ConsolidatedConfigsDTO secondNotifyStaff(NotifyStaffList secondNotifyStaff) {
    this.secondNotifyStaff = secondNotifyStaff;
    return this;
  }

   /**
   * Get secondNotifyStaff
   * @return secondNotifyStaff
  **/
  @ApiModelProperty(value = "")
  public NotifyStaffList getSecondNotifyStaff() {
    return secondNotifyStaff;
  }

  public void setSecondNotifyStaff(NotifyStaffList secondNotifyStaff) {
    this.secondNotifyStaff = secondNotifyStaff;
  }

  public ConsolidatedConfigsDTO secondNotifyFamily(NotifyFamilyList secondNotifyFamily) {
    this.secondNotifyFamily = secondNotifyFamily;
    return this;
  }

   /**
   * Get secondNotifyFamily
   * @return secondNotifyFamily
  **/
  @ApiModelProperty(value = "")
  public NotifyFamilyList getSecondNotifyFamily() {
    return secondNotifyFamily;
  }

  public void setSecondNotifyFamily(NotifyFamilyList secondNotifyFamily) {
    this.secondNotifyFamily = secondNotifyFamily;
  }

  public ConsolidatedConfigsDTO secondNotifyPatient(NotifyPatientList secondNotifyPatient) {
    this.secondNotifyPatient = secondNotifyPatient;
    return this;
  }

   /**
   * Get secondNotifyPatient
   * @return secondNotifyPatient
  **/
  @ApiModelProperty(value = "")
  public NotifyPatientList getSecondNotifyPatient() {
    return secondNotifyPatient;
  }

  public void setSecondNotifyPatient(NotifyPatientList secondNotifyPatient) {
    this.secondNotifyPatient = secondNotifyPatient;
  }

  public ConsolidatedConfigsDTO secondEnabled(Boolean secondEnabled) {
    this.secondEnabled = secondEnabled;
    return this;
  }

   /**
   * Get secondEnabled
   * @return secondEnabled
  **/
  @ApiModelProperty(value = "")
  public Boolean isSecondEnabled() {
    // The same null caveat as isFirstEnabled applies: test for null before using this in a boolean
    // expression.
    return secondEnabled;
  }

  public void setSecondEnabled(Boolean secondEnabled) {
    this.secondEnabled = secondEnabled;
  }


  /**
   * Equality is by value across all eighteen fields, not by identity, so two separately built
   * objects with the same values are equal.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    // Identity shortcut: an object always equals itself without comparing any fields.
    if (this == o) {
      return true;
    }
    // getClass rather than instanceof means an instance of a subclass never equals a plain
    // ConsolidatedConfigsDTO, which keeps equals symmetric in both directions.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ConsolidatedConfigsDTO consolidatedConfigsDTO = (ConsolidatedConfigsDTO) o;
    // Objects.equals treats two nulls as equal and null against a value as unequal, so two fresh
    // instances with every field null are equal; the chain stops at the first field that differs.
    return Objects.equals(this.firstEventConfigId, consolidatedConfigsDTO.firstEventConfigId) &&
        Objects.equals(this.firstAlertConfigId, consolidatedConfigsDTO.firstAlertConfigId) &&
        Objects.equals(this.firstAlertDefinitionId, consolidatedConfigsDTO.firstAlertDefinitionId) &&
        Objects.equals(this.firstEventName, consolidatedConfigsDTO.firstEventName) &&
        Objects.equals(this.firstNotifyCaregiver, consolidatedConfigsDTO.firstNotifyCaregiver) &&
        Objects.equals(this.firstNotifyStaff, consolidatedConfigsDTO.firstNotifyStaff) &&
        Objects.equals(this.firstNotifyFamily, consolidatedConfigsDTO.firstNotifyFamily) &&
        Objects.equals(this.firstNotifyPatient, consolidatedConfigsDTO.firstNotifyPatient) &&
        Objects.equals(this.firstEnabled, consolidatedConfigsDTO.firstEnabled) &&
        Objects.equals(this.secondEventConfigId, consolidatedConfigsDTO.secondEventConfigId) &&
        Objects.equals(this.secondAlertConfigId, consolidatedConfigsDTO.secondAlertConfigId) &&
        Objects.equals(this.secondAlertDefinitionId, consolidatedConfigsDTO.secondAlertDefinitionId) &&
        Objects.equals(this.secondEventName, consolidatedConfigsDTO.secondEventName) &&
        Objects.equals(this.secondNotifyCaregiver, consolidatedConfigsDTO.secondNotifyCaregiver) &&
        Objects.equals(this.secondNotifyStaff, consolidatedConfigsDTO.secondNotifyStaff) &&
        Objects.equals(this.secondNotifyFamily, consolidatedConfigsDTO.secondNotifyFamily) &&
        Objects.equals(this.secondNotifyPatient, consolidatedConfigsDTO.secondNotifyPatient) &&
        Objects.equals(this.secondEnabled, consolidatedConfigsDTO.secondEnabled);
  }

  /**
   * Hashes exactly the fields equals compares, so equal objects always give equal hash codes,
   * which hash-based sets and maps need.
   */
  @Override
  public int hashCode() {
    // Objects.hash accepts nulls, so unset fields add a fixed contribution instead of throwing;
    // the order of the arguments changes the resulting number but not this consistency.
    return Objects.hash(firstEventConfigId, firstAlertConfigId, firstAlertDefinitionId, firstEventName, firstNotifyCaregiver, firstNotifyStaff, firstNotifyFamily, firstNotifyPatient, firstEnabled, secondEventConfigId, secondAlertConfigId, secondAlertDefinitionId, secondEventName, secondNotifyCaregiver, secondNotifyStaff, secondNotifyFamily, secondNotifyPatient, secondEnabled);
  }


  /**
   * Builds a multi-line block: the class name line, one indented "name: value" line per field,
   * then a closing brace; with only firstEventConfigId set to 5, that line reads "
   * firstEventConfigId: 5" and every other field line ends in "null".
   */
  @Override
  public String toString() {
    
    StringBuilder sb = new StringBuilder();
    sb.append("class ConsolidatedConfigsDTO {\n");
    
    sb.append("    firstEventConfigId: ").append(toIndentedString(firstEventConfigId)).append("\n");
    sb.append("    firstAlertConfigId: ").append(toIndentedString(firstAlertConfigId)).append("\n");
    sb.append("    firstAlertDefinitionId: ").append(toIndentedString(firstAlertDefinitionId)).append("\n");
    sb.append("    firstEventName: ").append(toIndentedString(firstEventName)).append("\n");
    // Nested objects may print several lines of their own, so their text goes through
    // toIndentedString to keep those lines aligned inside this block.
    sb.append("    firstNotifyCaregiver: ").append(toIndentedString(firstNotifyCaregiver)).append("\n");
    sb.append("    firstNotifyStaff: ").append(toIndentedString(firstNotifyStaff)).append("\n");
    sb.append("    firstNotifyFamily: ").append(toIndentedString(firstNotifyFamily)).append("\n");
    sb.append("    firstNotifyPatient: ").append(toIndentedString(firstNotifyPatient)).append("\n");
    sb.append("    firstEnabled: ").append(toIndentedString(firstEnabled)).append("\n");
    sb.append("    secondEventConfigId: ").append(toIndentedString(secondEventConfigId)).append("\n");
    sb.append("    secondAlertConfigId: ").append(toIndentedString(secondAlertConfigId)).append("\n");
    sb.append("    secondAlertDefinitionId: ").append(toIndentedString(secondAlertDefinitionId)).append("\n");
    sb.append("    secondEventName: ").append(toIndentedString(secondEventName)).append("\n");
    sb.append("    secondNotifyCaregiver: ").append(toIndentedString(secondNotifyCaregiver)).append("\n");
    sb.append("    secondNotifyStaff: ").append(toIndentedString(secondNotifyStaff)).append("\n");
    sb.append("    secondNotifyFamily: ").append(toIndentedString(secondNotifyFamily)).append("\n");
    sb.append("    secondNotifyPatient: ").append(toIndentedString(secondNotifyPatient)).append("\n");
    sb.append("    secondEnabled: ").append(toIndentedString(secondEnabled)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Unset fields print as the text "null" instead of causing a NullPointerException from calling
    // toString on null.
    if (o == null) {
      return "null";
    }
    // Example: a nested value printing "A {\n    x: 1\n}" becomes "A {\n        x: 1\n    }", so
    // its inner lines sit four spaces deeper; the first line gets no added indent because the
    // caller has already written the field label before it.
    return o.toString().replace("\n", "\n    ");
  }

}
