/*
 * Holds one clinic user's profile, organisation, status, role, patient count and group list as a
 * plain data carrier that Gson reads from and writes to JSON under the key in each
 * @SerializedName, with Swagger annotations describing it for API docs. Every field starts as null
 * and is filled either by the fluent methods, which set a value and return this so calls can be
 * chained, or by the plain setters. No method validates or derives a value. equals, hashCode and
 * toString all walk the same eleven fields, so a new field must be added to all three to keep them
 * consistent.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * SafeClinicUserExtendedDTO
 */

public  class SafeClinicUserExtendedDTO   {
  
  /**
   * Wrapper types rather than primitives let a field stay null, which Gson leaves out of the JSON
   * when serialising with default settings, so an unset value can be told apart from zero.
   */
  @SerializedName("clinicUserId")
  private Long clinicUserId = null;
  @SerializedName("orgName")
  private String orgName = null;
  @SerializedName("firstName")
  private String firstName = null;
  @SerializedName("lastName")
  private String lastName = null;
  @SerializedName("email")
  private String email = null;
  @SerializedName("status")
  private UserStatus status = null;
  @SerializedName("authStatus")
  private AuthStatus authStatus = null;
  @SerializedName("orgId")
  private Long orgId = null;
  @SerializedName("clinicRole")
  private UserRole clinicRole = null;
  @SerializedName("patientsCount")
  private Integer patientsCount = null;
  @SerializedName("groupList")
  private GetGroupsRes groupList = null;

  /**
   * Fluent form of setClinicUserId: it assigns the same field and returns this, so new
   * SafeClinicUserExtendedDTO().clinicUserId(7L).orgId(3L) builds one object with both ids set.
   */
  public SafeClinicUserExtendedDTO clinicUserId(Long clinicUserId) {
    this.clinicUserId = clinicUserId;
    return this;
  }

   /**
   * Get clinicUserId
   * @return clinicUserId
  **/
  @ApiModelProperty(value = "")
  public Long getClinicUserId() {
    // Returns null until a value is set, since nothing supplies a default.
    return clinicUserId;
  }

  public void setClinicUserId(Long clinicUserId) {
    this.clinicUserId = clinicUserId;
  }

  public SafeClinicUserExtendedDTO orgName(String orgName) {
    this.orgName = orgName;
    return this;
  }

   /**
   * Get orgName
   * @return orgName
  **/
  @ApiModelProperty(value = "")
  public String getOrgName() {
    return orgName;
  }

  public void setOrgName(String orgName) {
    this.orgName = orgName;
  }

  public SafeClinicUserExtendedDTO firstName(String firstName) {
    this.firstName = firstName;
    return this;
  }

   /**
   * Get firstName
   * @return firstName
  **/
  @ApiModelProperty(value = "")
  public String getFirstName() {
    return firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public SafeClinicUserExtendedDTO lastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

   /**
   * Get lastName
   * @return lastName
  **/
  @ApiModelProperty(value = "")
  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public SafeClinicUserExtendedDTO email(String email) {
    this.email = email;
    return this;
  }

   /**
   * Get email
   * @return email
  **/
  @ApiModelProperty(value = "")
  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public SafeClinicUserExtendedDTO status(UserStatus status) {
    this.status = status;
    return this;
  }

   /**
   * Get status
   * @return status
  **/
  @ApiModelProperty(value = "")
  public UserStatus getStatus() {
    return status;
  }

  public void setStatus(UserStatus status) {
    this.status = status;
  }

  public SafeClinicUserExtendedDTO authStatus(AuthStatus authStatus) {
    this.authStatus = authStatus;
    return this;
  }

   /**
   * Get authStatus
   * @return authStatus
  **/
  @ApiModelProperty(value = "")
  public AuthStatus getAuthStatus() {
    return authStatus;
  }

  public void setAuthStatus(AuthStatus authStatus) {
    this.authStatus = authStatus;
  }

  public SafeClinicUserExtendedDTO orgId(Long orgId) {
    this.orgId = orgId;
    return this;
  }

   /**
   * Get orgId
   * @return orgId
  **/
  @ApiModelProperty(value = "")
  public Long getOrgId() {
    return orgId;
  }

  public void setOrgId(Long orgId) {
    this.orgId = orgId;
  }

  public SafeClinicUserExtendedDTO clinicRole(UserRole clinicRole) {
    this.clinicRole = clinicRole;
    return this;
  }

   /**
   * Get clinicRole
   * @return clinicRole
  **/
  @ApiModelProperty(value = "")
  public UserRole getClinicRole() {
    return clinicRole;
  }

  public void setClinicRole(UserRole clinicRole) {
    this.clinicRole = clinicRole;
  }

  public SafeClinicUserExtendedDTO patientsCount(Integer patientsCount) {
    this.patientsCount = patientsCount;
    return this;
  }

   /**
   * Get patientsCount
   * @return patientsCount
  **/
  @ApiModelProperty(value = "")
  public Integer getPatientsCount() {
    return patientsCount;
  }

  public void setPatientsCount(Integer patientsCount) {
    this.patientsCount = patientsCount;
  }

  /**
   * Stores the given GetGroupsRes object by reference, so later changes made to it through another
   * reference also show in this object's equals, hashCode and toString.
   */
  public SafeClinicUserExtendedDTO groupList(GetGroupsRes groupList) {
    this.groupList = groupList;
    return this;
  }

   /**
   * Get groupList
   * @return groupList
  **/
  @ApiModelProperty(value = "")
  public GetGroupsRes getGroupList() {
    return groupList;
  }

  public void setGroupList(GetGroupsRes groupList) {
    this.groupList = groupList;
  }


  /**
   * Two objects are equal only when both are exactly this class, not a subclass, and each of the
   * eleven fields matches via Objects.equals, where two nulls count as equal; two fresh instances
   * with all fields null are therefore equal.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SafeClinicUserExtendedDTO safeClinicUserExtendedDTO = (SafeClinicUserExtendedDTO) o;
    return Objects.equals(this.clinicUserId, safeClinicUserExtendedDTO.clinicUserId) &&
        Objects.equals(this.orgName, safeClinicUserExtendedDTO.orgName) &&
        Objects.equals(this.firstName, safeClinicUserExtendedDTO.firstName) &&
        Objects.equals(this.lastName, safeClinicUserExtendedDTO.lastName) &&
        Objects.equals(this.email, safeClinicUserExtendedDTO.email) &&
        Objects.equals(this.status, safeClinicUserExtendedDTO.status) &&
        Objects.equals(this.authStatus, safeClinicUserExtendedDTO.authStatus) &&
        Objects.equals(this.orgId, safeClinicUserExtendedDTO.orgId) &&
        Objects.equals(this.clinicRole, safeClinicUserExtendedDTO.clinicRole) &&
        Objects.equals(this.patientsCount, safeClinicUserExtendedDTO.patientsCount) &&
        Objects.equals(this.groupList, safeClinicUserExtendedDTO.groupList);
  }

  /**
   * Hashes the same fields that equals compares, so equal objects get equal hash codes;
   * Objects.hash treats a null field as 0, so an all-null instance still hashes without error.
   */
  @Override
  public int hashCode() {
    return Objects.hash(clinicUserId, orgName, firstName, lastName, email, status, authStatus, orgId, clinicRole, patientsCount, groupList);
  }

  /**
   * Builds a multi-line, human-readable dump with one indented line per field, printing null for
   * unset fields; nested values such as groupList pass through toIndentedString so their own line
   * breaks stay aligned inside this block.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SafeClinicUserExtendedDTO {\n");
    
    sb.append("    clinicUserId: ").append(toIndentedString(clinicUserId)).append("\n");
    sb.append("    orgName: ").append(toIndentedString(orgName)).append("\n");
    sb.append("    firstName: ").append(toIndentedString(firstName)).append("\n");
    sb.append("    lastName: ").append(toIndentedString(lastName)).append("\n");
    sb.append("    email: ").append(toIndentedString(email)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("    authStatus: ").append(toIndentedString(authStatus)).append("\n");
    sb.append("    orgId: ").append(toIndentedString(orgId)).append("\n");
    sb.append("    clinicRole: ").append(toIndentedString(clinicRole)).append("\n");
    sb.append("    patientsCount: ").append(toIndentedString(patientsCount)).append("\n");
    sb.append("    groupList: ").append(toIndentedString(groupList)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null is printed as the text null instead of calling toString on a null reference, which
    // would throw.
    if (o == null) {
      return "null";
    }
    // Each line break in the nested text gains four spaces, so "class X {\n    a: 1\n}" becomes
    // "class X {\n        a: 1\n    }", one level deeper; the first line gets none because it
    // follows the field label.
    return o.toString().replace("\n", "\n    ");
  }

}
