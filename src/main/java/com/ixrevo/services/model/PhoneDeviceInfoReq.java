/*
 * Describes the phone and app that send a request, as a Gson-mapped value object. It has nine
 * nullable fields: an entity id, the app type and version, a phone id, manufacturer, model, OS
 * enum, OS version and a permissions string. Each field has a chaining setter, a getter and a
 * setter that store or return the value unchanged, with no validation. equals, hashCode and
 * toString all walk the same nine fields in declaration order.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * PhoneDeviceInfoReq
 */
public class PhoneDeviceInfoReq {
  /**
   * The field is a boxed Long, so a missing entityId stays null rather than 0. All fields below
   * also start as null.
   */
  @SerializedName("entityId")
  private Long entityId = null;

  /**
   * Written and read through AppType's own Gson mapping, which is not defined in this class.
   */
  @SerializedName("appType")
  private AppType appType = null;

  @SerializedName("appVersion")
  private String appVersion = null;

  @SerializedName("phoneId")
  private String phoneId = null;

  @SerializedName("manufacturerName")
  private String manufacturerName = null;

  @SerializedName("modelNumber")
  private String modelNumber = null;

  /**
   * Goes through OperationSystem's adapter, so it appears in JSON as the string ANDROID. Reading
   * any other string leaves this field null.
   */
  @SerializedName("os")
  private OperationSystem os = null;

  @SerializedName("osVersion")
  private String osVersion = null;

  /**
   * Kept as one opaque string. This class neither parses nor checks its contents.
   */
  @SerializedName("userPermissions")
  private String userPermissions = null;

  /**
   * Stores the value and returns this, so a request can be built as new
   * PhoneDeviceInfoReq().entityId(5L).os(OperationSystem.ANDROID) in one expression. Each fluent
   * method below works the same way.
   */
  public PhoneDeviceInfoReq entityId(Long entityId) {
    this.entityId = entityId;
    return this;
  }

   /**
   * Get entityId
   * @return entityId
  **/
  @ApiModelProperty(value = "")
  public Long getEntityId() {
    return entityId;
  }

  public void setEntityId(Long entityId) {
    this.entityId = entityId;
  }

  public PhoneDeviceInfoReq appType(AppType appType) {
    this.appType = appType;
    return this;
  }

   /**
   * Get appType
   * @return appType
  **/
  @ApiModelProperty(value = "")
  public AppType getAppType() {
    return appType;
  }

  public void setAppType(AppType appType) {
    this.appType = appType;
  }

  public PhoneDeviceInfoReq appVersion(String appVersion) {
    this.appVersion = appVersion;
    return this;
  }

   /**
   * Get appVersion
   * @return appVersion
  **/
  @ApiModelProperty(value = "")
  public String getAppVersion() {
    return appVersion;
  }

  public void setAppVersion(String appVersion) {
    this.appVersion = appVersion;
  }

  public PhoneDeviceInfoReq phoneId(String phoneId) {
    this.phoneId = phoneId;
    return this;
  }

   /**
   * Get phoneId
   * @return phoneId
  **/
  @ApiModelProperty(value = "")
  public String getPhoneId() {
    return phoneId;
  }

  public void setPhoneId(String phoneId) {
    this.phoneId = phoneId;
  }

  public PhoneDeviceInfoReq manufacturerName(String manufacturerName) {
    this.manufacturerName = manufacturerName;
    return this;
  }

   /**
   * Get manufacturerName
   * @return manufacturerName
  **/
  @ApiModelProperty(value = "")
  public String getManufacturerName() {
    return manufacturerName;
  }

  public void setManufacturerName(String manufacturerName) {
    this.manufacturerName = manufacturerName;
  }

  public PhoneDeviceInfoReq modelNumber(String modelNumber) {
    this.modelNumber = modelNumber;
    return this;
  }

   /**
   * Get modelNumber
   * @return modelNumber
  **/
  @ApiModelProperty(value = "")
  public String getModelNumber() {
    return modelNumber;
  }

  public void setModelNumber(String modelNumber) {
    this.modelNumber = modelNumber;
  }

  public PhoneDeviceInfoReq os(OperationSystem os) {
    this.os = os;
    return this;
  }

   /**
   * Get os
   * @return os
  **/
  @ApiModelProperty(value = "")
  public OperationSystem getOs() {
    return os;
  }

  public void setOs(OperationSystem os) {
    this.os = os;
  }

  public PhoneDeviceInfoReq osVersion(String osVersion) {
    this.osVersion = osVersion;
    return this;
  }

   /**
   * Get osVersion
   * @return osVersion
  **/
  @ApiModelProperty(value = "")
  public String getOsVersion() {
    return osVersion;
  }

  public void setOsVersion(String osVersion) {
    this.osVersion = osVersion;
  }

  public PhoneDeviceInfoReq userPermissions(String userPermissions) {
    this.userPermissions = userPermissions;
    return this;
  }

   /**
   * Get userPermissions
   * @return userPermissions
  **/
  @ApiModelProperty(value = "")
  public String getUserPermissions() {
    return userPermissions;
  }

  public void setUserPermissions(String userPermissions) {
    this.userPermissions = userPermissions;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PhoneDeviceInfoReq phoneDeviceInfoReq = (PhoneDeviceInfoReq) o;
    // Compares all nine fields with Objects.equals, treating two nulls as equal. The enum fields
    // compare by identity through their equals.
    return Objects.equals(this.entityId, phoneDeviceInfoReq.entityId) &&
        Objects.equals(this.appType, phoneDeviceInfoReq.appType) &&
        Objects.equals(this.appVersion, phoneDeviceInfoReq.appVersion) &&
        Objects.equals(this.phoneId, phoneDeviceInfoReq.phoneId) &&
        Objects.equals(this.manufacturerName, phoneDeviceInfoReq.manufacturerName) &&
        Objects.equals(this.modelNumber, phoneDeviceInfoReq.modelNumber) &&
        Objects.equals(this.os, phoneDeviceInfoReq.os) &&
        Objects.equals(this.osVersion, phoneDeviceInfoReq.osVersion) &&
        Objects.equals(this.userPermissions, phoneDeviceInfoReq.userPermissions);
  }

  @Override
  public int hashCode() {
    // Uses the same nine fields as equals to keep the hash contract. Changing any field afterwards
    // changes the hash, so do not mutate an instance while it is a key in a hash-based collection.
    return Objects.hash(entityId, appType, appVersion, phoneId, manufacturerName, modelNumber, os, osVersion, userPermissions);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PhoneDeviceInfoReq {\n");
    
    // Prints every field, including appVersion, phoneId and userPermissions, one per indented
    // line. The output therefore shows all stored values whenever the object is logged.
    sb.append("    entityId: ").append(toIndentedString(entityId)).append("\n");
    sb.append("    appType: ").append(toIndentedString(appType)).append("\n");
    sb.append("    appVersion: ").append(toIndentedString(appVersion)).append("\n");
    sb.append("    phoneId: ").append(toIndentedString(phoneId)).append("\n");
    sb.append("    manufacturerName: ").append(toIndentedString(manufacturerName)).append("\n");
    sb.append("    modelNumber: ").append(toIndentedString(modelNumber)).append("\n");
    // The enum prints through OperationSystem.toString, which returns its value string rather than
    // the constant name.
    sb.append("    os: ").append(toIndentedString(os)).append("\n");
    sb.append("    osVersion: ").append(toIndentedString(osVersion)).append("\n");
    sb.append("    userPermissions: ").append(toIndentedString(userPermissions)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      // A field that was never set prints as the text null, so toString never throws on empty
      // fields.
      return "null";
    }
    // Each newline in the value gains four following spaces. A two-line value "a\nb" becomes "a\n
    // b", keeping its second line under the field label.
    return o.toString().replace("\n", "\n    ");
  }

}
