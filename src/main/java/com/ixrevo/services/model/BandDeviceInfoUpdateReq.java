/*
 * Holds ten device fields as a bean that Gson maps to and from JSON, each under the key in its
 * @SerializedName, with all fields starting null so a key absent from the JSON stays null. It
 * carries serialNo and customSerialNo as two separate keys, and the status as an enum converted by
 * that enum's own Gson adapter. Fields are filled through setters or through chaining methods that
 * return this. equals, hashCode and toString each walk the same ten fields in the same order, so a
 * new field has to be added to all three.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class BandDeviceInfoUpdateReq {
  /**
   * The JSON key comes from this annotation, not the field name; each field below is mapped the
   * same way.
   */
  @SerializedName("firmwareRevision")
  private String firmwareRevision = null;

  @SerializedName("hardwareRevision")
  private String hardwareRevision = null;

  @SerializedName("serialNo")
  private String serialNo = null;

  @SerializedName("modelNumber")
  private String modelNumber = null;

  /**
   * The BandDeviceStatus adapter turns an unknown status string into null, so null here may mean
   * either absent or unrecognised.
   */
  @SerializedName("bandDeviceStatus")
  private BandDeviceStatus bandDeviceStatus = null;

  @SerializedName("manufacturerName")
  private String manufacturerName = null;

  /**
   * A boxed Long, so null stands for an absent id rather than 0.
   */
  @SerializedName("initiatorEntityId")
  private Long initiatorEntityId = null;

  @SerializedName("bandType")
  private BandType bandType = null;

  /**
   * Kept apart from serialNo: each goes out under its own key and both count in equals and
   * hashCode, so two requests with the same serialNo but a different customSerialNo are unequal.
   */
  @SerializedName("customSerialNo")
  private String customSerialNo = null;

  /**
   * Stored as free text; this class neither parses it nor checks it against any list of zones.
   */
  @SerializedName("timezone")
  private String timezone = null;

  /**
   * Stores the value and returns this, so one expression can fill several fields, e.g. new
   * BandDeviceInfoUpdateReq().serialNo("S1").timezone("UTC"); the other chaining methods follow
   * suit.
   */
  public BandDeviceInfoUpdateReq firmwareRevision(String firmwareRevision) {
    this.firmwareRevision = firmwareRevision;
    return this;
  }

   /**
   * The firmware reversion.
   * @return firmwareRevision
  **/
  @ApiModelProperty(value = "The firmware reversion.")
  public String getFirmwareRevision() {
    return firmwareRevision;
  }

  /**
   * Writes the same field as the chaining method but returns nothing; Gson uses neither and sets
   * fields by reflection.
   */
  public void setFirmwareRevision(String firmwareRevision) {
    this.firmwareRevision = firmwareRevision;
  }

  public BandDeviceInfoUpdateReq hardwareRevision(String hardwareRevision) {
    this.hardwareRevision = hardwareRevision;
    return this;
  }

   /**
   * The hardware reversion.
   * @return hardwareRevision
  **/
  @ApiModelProperty(value = "The hardware reversion.")
  public String getHardwareRevision() {
    return hardwareRevision;
  }

  public void setHardwareRevision(String hardwareRevision) {
    this.hardwareRevision = hardwareRevision;
  }

  public BandDeviceInfoUpdateReq serialNo(String serialNo) {
    this.serialNo = serialNo;
    return this;
  }

   /**
   * The band Serial No.
   * @return serialNo
  **/
  @ApiModelProperty(value = "The band Serial No.")
  public String getSerialNo() {
    return serialNo;
  }

  public void setSerialNo(String serialNo) {
    this.serialNo = serialNo;
  }

  public BandDeviceInfoUpdateReq modelNumber(String modelNumber) {
    this.modelNumber = modelNumber;
    return this;
  }

   /**
   * The band Model No.
   * @return modelNumber
  **/
  @ApiModelProperty(value = "The band Model No.")
  public String getModelNumber() {
    return modelNumber;
  }

  public void setModelNumber(String modelNumber) {
    this.modelNumber = modelNumber;
  }

  public BandDeviceInfoUpdateReq bandDeviceStatus(BandDeviceStatus bandDeviceStatus) {
    this.bandDeviceStatus = bandDeviceStatus;
    return this;
  }

   /**
   * Get bandDeviceStatus
   * @return bandDeviceStatus
  **/
  @ApiModelProperty(value = "")
  public BandDeviceStatus getBandDeviceStatus() {
    return bandDeviceStatus;
  }

  public void setBandDeviceStatus(BandDeviceStatus bandDeviceStatus) {
    this.bandDeviceStatus = bandDeviceStatus;
  }

  public BandDeviceInfoUpdateReq manufacturerName(String manufacturerName) {
    this.manufacturerName = manufacturerName;
    return this;
  }

   /**
   * The band manufacturer name.
   * @return manufacturerName
  **/
  @ApiModelProperty(value = "The band manufacturer name.")
  public String getManufacturerName() {
    return manufacturerName;
  }

  public void setManufacturerName(String manufacturerName) {
    this.manufacturerName = manufacturerName;
  }

  public BandDeviceInfoUpdateReq initiatorEntityId(Long initiatorEntityId) {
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

  public BandDeviceInfoUpdateReq bandType(BandType bandType) {
    this.bandType = bandType;
    return this;
  }

   /**
   * Get bandType
   * @return bandType
  **/
  @ApiModelProperty(value = "")
  public BandType getBandType() {
    return bandType;
  }

  public void setBandType(BandType bandType) {
    this.bandType = bandType;
  }

  public BandDeviceInfoUpdateReq customSerialNo(String customSerialNo) {
    this.customSerialNo = customSerialNo;
    return this;
  }

   /**
   * Get customSerialNo
   * @return customSerialNo
  **/
  @ApiModelProperty(value = "")
  public String getCustomSerialNo() {
    return customSerialNo;
  }

  public void setCustomSerialNo(String customSerialNo) {
    this.customSerialNo = customSerialNo;
  }

  public BandDeviceInfoUpdateReq timezone(String timezone) {
    this.timezone = timezone;
    return this;
  }

   /**
   * Get timezone
   * @return timezone
  **/
  @ApiModelProperty(value = "")
  public String getTimezone() {
    return timezone;
  }

  public void setTimezone(String timezone) {
    this.timezone = timezone;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Uses getClass rather than instanceof, so an object of a subclass never equals a plain
    // instance, and null never does.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BandDeviceInfoUpdateReq bandDeviceInfoUpdateReq = (BandDeviceInfoUpdateReq) o;
    // Each pair goes through Objects.equals, so two nulls match and a null against a value does
    // not; a difference in any of the ten fields makes the result false.
    return Objects.equals(this.firmwareRevision, bandDeviceInfoUpdateReq.firmwareRevision) &&
        Objects.equals(this.hardwareRevision, bandDeviceInfoUpdateReq.hardwareRevision) &&
        Objects.equals(this.serialNo, bandDeviceInfoUpdateReq.serialNo) &&
        Objects.equals(this.modelNumber, bandDeviceInfoUpdateReq.modelNumber) &&
        Objects.equals(this.bandDeviceStatus, bandDeviceInfoUpdateReq.bandDeviceStatus) &&
        Objects.equals(this.manufacturerName, bandDeviceInfoUpdateReq.manufacturerName) &&
        Objects.equals(this.initiatorEntityId, bandDeviceInfoUpdateReq.initiatorEntityId) &&
        Objects.equals(this.bandType, bandDeviceInfoUpdateReq.bandType) &&
        Objects.equals(this.customSerialNo, bandDeviceInfoUpdateReq.customSerialNo) &&
        Objects.equals(this.timezone, bandDeviceInfoUpdateReq.timezone);
  }

  @Override
  public int hashCode() {
    // Hashes the fields that equals compares, keeping equal requests at equal hashes; all fields
    // stay mutable, so changing one after the object is stored in a hash-based collection strands
    // it under the old hash.
    return Objects.hash(firmwareRevision, hardwareRevision, serialNo, modelNumber, bandDeviceStatus, manufacturerName, initiatorEntityId, bandType, customSerialNo, timezone);
  }


  /**
   * Produces multi-line text with one indented "name: value" line per field for logging; it is
   * separate from the JSON that Gson writes.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class BandDeviceInfoUpdateReq {\n");
    
    sb.append("    firmwareRevision: ").append(toIndentedString(firmwareRevision)).append("\n");
    sb.append("    hardwareRevision: ").append(toIndentedString(hardwareRevision)).append("\n");
    sb.append("    serialNo: ").append(toIndentedString(serialNo)).append("\n");
    sb.append("    modelNumber: ").append(toIndentedString(modelNumber)).append("\n");
    sb.append("    bandDeviceStatus: ").append(toIndentedString(bandDeviceStatus)).append("\n");
    sb.append("    manufacturerName: ").append(toIndentedString(manufacturerName)).append("\n");
    sb.append("    initiatorEntityId: ").append(toIndentedString(initiatorEntityId)).append("\n");
    sb.append("    bandType: ").append(toIndentedString(bandType)).append("\n");
    sb.append("    customSerialNo: ").append(toIndentedString(customSerialNo)).append("\n");
    sb.append("    timezone: ").append(toIndentedString(timezone)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * null prints as the word null; any other value has every line after its first pushed four
   * spaces right, so nested multi-line output stays inside this object's braces.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
