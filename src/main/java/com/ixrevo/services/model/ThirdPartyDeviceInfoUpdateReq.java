/*
 * Holds eight values about a device: deviceType, serialNo, firmwareRevision, hardwareRevision,
 * softwareVersion, modelNumber, manufacturerName and initiatorEntityId. Each is tied by
 * @SerializedName to the JSON key of the same name for Gson. Every field starts null, and each has
 * a getter, a void setter and a fluent method that returns this. equals, hashCode and toString all
 * walk the eight fields in the same declared order.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * ThirdPartyDeviceInfoUpdateReq
 */
public class ThirdPartyDeviceInfoUpdateReq {
  @SerializedName("deviceType")
  private MeasurementType deviceType = null;

  @SerializedName("serialNo")
  private String serialNo = null;

  @SerializedName("firmwareRevision")
  private String firmwareRevision = null;

  @SerializedName("hardwareRevision")
  private String hardwareRevision = null;

  @SerializedName("softwareVersion")
  private String softwareVersion = null;

  @SerializedName("modelNumber")
  private String modelNumber = null;

  @SerializedName("manufacturerName")
  private String manufacturerName = null;

  @SerializedName("initiatorEntityId")
  private Long initiatorEntityId = null;

  /**
   * Assigns deviceType and returns this instance rather than a copy, so chained calls like
   * deviceType(t).serialNo(s).modelNumber(m) all change one object.
   */
  public ThirdPartyDeviceInfoUpdateReq deviceType(MeasurementType deviceType) {
    this.deviceType = deviceType;
    return this;
  }

   /**
   * Get deviceType
   * @return deviceType
  **/
  @ApiModelProperty(value = "")
  public MeasurementType getDeviceType() {
    return deviceType;
  }

  /**
   * Makes the same assignment as deviceType(...) but returns nothing, for code that sets
   * properties one statement at a time.
   */
  public void setDeviceType(MeasurementType deviceType) {
    this.deviceType = deviceType;
  }

  public ThirdPartyDeviceInfoUpdateReq serialNo(String serialNo) {
    this.serialNo = serialNo;
    return this;
  }

   /**
   * Get serialNo
   * @return serialNo
  **/
  @ApiModelProperty(value = "")
  public String getSerialNo() {
    return serialNo;
  }

  public void setSerialNo(String serialNo) {
    this.serialNo = serialNo;
  }

  /**
   * The version strings firmwareRevision, hardwareRevision and softwareVersion are kept as plain
   * strings with no format check. Any text, including an empty string, is stored as given.
   */
  public ThirdPartyDeviceInfoUpdateReq firmwareRevision(String firmwareRevision) {
    this.firmwareRevision = firmwareRevision;
    return this;
  }

   /**
   * Get firmwareRevision
   * @return firmwareRevision
  **/
  @ApiModelProperty(value = "")
  public String getFirmwareRevision() {
    return firmwareRevision;
  }

  public void setFirmwareRevision(String firmwareRevision) {
    this.firmwareRevision = firmwareRevision;
  }

  public ThirdPartyDeviceInfoUpdateReq hardwareRevision(String hardwareRevision) {
    this.hardwareRevision = hardwareRevision;
    return this;
  }

   /**
   * Get hardwareRevision
   * @return hardwareRevision
  **/
  @ApiModelProperty(value = "")
  public String getHardwareRevision() {
    return hardwareRevision;
  }

  public void setHardwareRevision(String hardwareRevision) {
    this.hardwareRevision = hardwareRevision;
  }

  public ThirdPartyDeviceInfoUpdateReq softwareVersion(String softwareVersion) {
    this.softwareVersion = softwareVersion;
    return this;
  }

   /**
   * Get softwareVersion
   * @return softwareVersion
  **/
  @ApiModelProperty(value = "")
  public String getSoftwareVersion() {
    return softwareVersion;
  }

  public void setSoftwareVersion(String softwareVersion) {
    this.softwareVersion = softwareVersion;
  }

  public ThirdPartyDeviceInfoUpdateReq modelNumber(String modelNumber) {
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

  public ThirdPartyDeviceInfoUpdateReq manufacturerName(String manufacturerName) {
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

  /**
   * initiatorEntityId is a boxed Long, so it can stay null, which a primitive long could not.
   * Unboxing a null result of getInitiatorEntityId() into a long throws NullPointerException.
   */
  public ThirdPartyDeviceInfoUpdateReq initiatorEntityId(Long initiatorEntityId) {
    this.initiatorEntityId = initiatorEntityId;
    return this;
  }

   /**
   * Get initiatorEntityId
   * @return initiatorEntityId
  **/
  @ApiModelProperty(value = "")
  public Long getInitiatorEntityId() {
    return initiatorEntityId;
  }

  public void setInitiatorEntityId(Long initiatorEntityId) {
    this.initiatorEntityId = initiatorEntityId;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // The exact-class check means an instance of a subclass is never equal to an instance of this
    // class, even with identical fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ThirdPartyDeviceInfoUpdateReq thirdPartyDeviceInfoUpdateReq = (ThirdPartyDeviceInfoUpdateReq) o;
    // All eight fields must match for equality. Objects.equals treats null on both sides as a
    // match and null on one side as a mismatch, so a request with only serialNo set differs from
    // one that also sets modelNumber.
    return Objects.equals(this.deviceType, thirdPartyDeviceInfoUpdateReq.deviceType) &&
        Objects.equals(this.serialNo, thirdPartyDeviceInfoUpdateReq.serialNo) &&
        Objects.equals(this.firmwareRevision, thirdPartyDeviceInfoUpdateReq.firmwareRevision) &&
        Objects.equals(this.hardwareRevision, thirdPartyDeviceInfoUpdateReq.hardwareRevision) &&
        Objects.equals(this.softwareVersion, thirdPartyDeviceInfoUpdateReq.softwareVersion) &&
        Objects.equals(this.modelNumber, thirdPartyDeviceInfoUpdateReq.modelNumber) &&
        Objects.equals(this.manufacturerName, thirdPartyDeviceInfoUpdateReq.manufacturerName) &&
        Objects.equals(this.initiatorEntityId, thirdPartyDeviceInfoUpdateReq.initiatorEntityId);
  }

  @Override
  public int hashCode() {
    // Hashes the same eight fields as equals, so two requests that are equal also hash alike.
    // Changing a field after putting the object into a HashSet changes its hash.
    return Objects.hash(deviceType, serialNo, firmwareRevision, hardwareRevision, softwareVersion, modelNumber, manufacturerName, initiatorEntityId);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ThirdPartyDeviceInfoUpdateReq {\n");
    
    // Each line is four spaces, the field name and its value. A deviceType of null prints the word
    // null rather than failing.
    sb.append("    deviceType: ").append(toIndentedString(deviceType)).append("\n");
    sb.append("    serialNo: ").append(toIndentedString(serialNo)).append("\n");
    sb.append("    firmwareRevision: ").append(toIndentedString(firmwareRevision)).append("\n");
    sb.append("    hardwareRevision: ").append(toIndentedString(hardwareRevision)).append("\n");
    sb.append("    softwareVersion: ").append(toIndentedString(softwareVersion)).append("\n");
    sb.append("    modelNumber: ").append(toIndentedString(modelNumber)).append("\n");
    sb.append("    manufacturerName: ").append(toIndentedString(manufacturerName)).append("\n");
    sb.append("    initiatorEntityId: ").append(toIndentedString(initiatorEntityId)).append("\n");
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
    // Newlines inside a value are followed by four spaces, so a two-line value "x\ny" shows as
    // "x\n    y" and lines up under its field.
    return o.toString().replace("\n", "\n    ");
  }

}
