/*
 * Holds three values, a device serial number, an initiator entity id and a BandType, as a bean
 * that Gson maps to and from JSON under the @SerializedName keys, with every field starting null
 * so absent keys stay null. Values are set through the setters or through the chaining methods
 * that return this; equals, hashCode and toString all cover exactly these three fields.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class BandDeviceInfoUnpairReq {
  @SerializedName("deviceSerialNo")
  private String deviceSerialNo = null;

  @SerializedName("initiatorEntityId")
  private Long initiatorEntityId = null;

  @SerializedName("bandType")
  private BandType bandType = null;

  /**
   * Returns this after storing the value so the object can be built in one expression, e.g. new
   * BandDeviceInfoUnpairReq().deviceSerialNo("S1").initiatorEntityId(7L).
   */
  public BandDeviceInfoUnpairReq deviceSerialNo(String deviceSerialNo) {
    this.deviceSerialNo = deviceSerialNo;
    return this;
  }

   /**
   * The band Serial No.
   * @return deviceSerialNo
  **/
  @ApiModelProperty(value = "The band Serial No.")
  public String getDeviceSerialNo() {
    return deviceSerialNo;
  }

  public void setDeviceSerialNo(String deviceSerialNo) {
    this.deviceSerialNo = deviceSerialNo;
  }

  public BandDeviceInfoUnpairReq initiatorEntityId(Long initiatorEntityId) {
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

  public BandDeviceInfoUnpairReq bandType(BandType bandType) {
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


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BandDeviceInfoUnpairReq bandDeviceInfoUnpairReq = (BandDeviceInfoUnpairReq) o;
    // Compares field by field with Objects.equals, which accepts null on either side; the getClass
    // check above means an instance of a subclass never compares equal.
    return Objects.equals(this.deviceSerialNo, bandDeviceInfoUnpairReq.deviceSerialNo) &&
        Objects.equals(this.initiatorEntityId, bandDeviceInfoUnpairReq.initiatorEntityId) &&
        Objects.equals(this.bandType, bandDeviceInfoUnpairReq.bandType);
  }

  @Override
  public int hashCode() {
    // Uses the same three fields as equals, keeping equal objects at equal hashes; mutating a
    // field while the object sits in a hash-based collection hides it from lookups.
    return Objects.hash(deviceSerialNo, initiatorEntityId, bandType);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class BandDeviceInfoUnpairReq {\n");
    
    sb.append("    deviceSerialNo: ").append(toIndentedString(deviceSerialNo)).append("\n");
    sb.append("    initiatorEntityId: ").append(toIndentedString(initiatorEntityId)).append("\n");
    sb.append("    bandType: ").append(toIndentedString(bandType)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Prints null as null and shifts every continuation line of a nested value's text four spaces
   * right.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
