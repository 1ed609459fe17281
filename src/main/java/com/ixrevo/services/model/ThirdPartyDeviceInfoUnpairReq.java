/*
 * Holds four values, deviceType, serialNo, manufacturerName and initiatorEntityId, each bound by
 * @SerializedName to the JSON key of the same name so Gson reads and writes them. All start null
 * and stay null until a setter or a fluent method sets them. equals and hashCode both use all four
 * fields, and toString prints them one per line.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * ThirdPartyDeviceInfoUnpairReq
 */
public class ThirdPartyDeviceInfoUnpairReq {
  @SerializedName("deviceType")
  private MeasurementType deviceType = null;

  @SerializedName("serialNo")
  private String serialNo = null;

  @SerializedName("manufacturerName")
  private String manufacturerName = null;

  @SerializedName("initiatorEntityId")
  private Long initiatorEntityId = null;

  /**
   * Like the other fluent methods here, this assigns the field and returns this, so a request can
   * be built in one chain such as new
   * ThirdPartyDeviceInfoUnpairReq().serialNo(s).initiatorEntityId(id). The setX methods make the
   * same assignment but return void.
   */
  public ThirdPartyDeviceInfoUnpairReq deviceType(MeasurementType deviceType) {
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

  public void setDeviceType(MeasurementType deviceType) {
    this.deviceType = deviceType;
  }

  public ThirdPartyDeviceInfoUnpairReq serialNo(String serialNo) {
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

  public ThirdPartyDeviceInfoUnpairReq manufacturerName(String manufacturerName) {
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

  public ThirdPartyDeviceInfoUnpairReq initiatorEntityId(Long initiatorEntityId) {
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
    // A null argument, or any object whose runtime class differs (subclasses included), is unequal
    // before any field is read.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ThirdPartyDeviceInfoUnpairReq thirdPartyDeviceInfoUnpairReq = (ThirdPartyDeviceInfoUnpairReq) o;
    // Each field is compared with Objects.equals, so two instances that both leave serialNo null
    // still match on that field.
    return Objects.equals(this.deviceType, thirdPartyDeviceInfoUnpairReq.deviceType) &&
        Objects.equals(this.serialNo, thirdPartyDeviceInfoUnpairReq.serialNo) &&
        Objects.equals(this.manufacturerName, thirdPartyDeviceInfoUnpairReq.manufacturerName) &&
        Objects.equals(this.initiatorEntityId, thirdPartyDeviceInfoUnpairReq.initiatorEntityId);
  }

  @Override
  public int hashCode() {
    // Uses the same four fields as equals in the same order, which keeps equal requests on equal
    // hash codes when used as map keys or set members.
    return Objects.hash(deviceType, serialNo, manufacturerName, initiatorEntityId);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ThirdPartyDeviceInfoUnpairReq {\n");
    
    sb.append("    deviceType: ").append(toIndentedString(deviceType)).append("\n");
    sb.append("    serialNo: ").append(toIndentedString(serialNo)).append("\n");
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
    // A value whose toString spans lines gets four more spaces after each newline, so "a\nb"
    // prints as "a\n    b" and stays inside the braces.
    return o.toString().replace("\n", "\n    ");
  }

}
