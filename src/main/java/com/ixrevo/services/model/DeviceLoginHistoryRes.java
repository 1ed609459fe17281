/*
 * Holds one device login history record as a plain data object that Gson maps to and from JSON
 * through the SerializedName key on each field. Every field starts null and is filled by either a
 * fluent method or a setter. A fluent method assigns and returns this so calls can chain, while a
 * setter returns nothing. No method validates or converts a value. equals, hashCode and toString
 * each read all seven fields, so a new field has to be added to all three to keep them consistent.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

public class DeviceLoginHistoryRes   {
  /**
   * The SerializedName string, not the Java field name, is the JSON key. Renaming the field leaves
   * the wire format unchanged, while editing the annotation text changes it.
   */
  @SerializedName("clinicDeviceLoginHistoryId")
  private Long clinicDeviceLoginHistoryId = null;

  @SerializedName("clinicDeviceId")
  private Long clinicDeviceId = null;

  /**
   * The Date is stored by reference. The getter returns that same instance, so mutating the
   * returned Date changes this object, and with it the result of equals and hashCode.
   */
  @SerializedName("creationTimeUtc")
  private Date creationTimeUtc = null;

  @SerializedName("clinicDeviceName")
  private String clinicDeviceName = null;

  @SerializedName("clinicUserId")
  private Long clinicUserId = null;

  @SerializedName("clinicUserFullName")
  private String clinicUserFullName = null;

  /**
   * equals and toString here defer to DeviceHistoryOp's own equals and toString for this field.
   */
  @SerializedName("operation")
  private DeviceHistoryOp operation = null;

  /**
   * Has the same effect as the setter but returns this. For example, new
   * DeviceLoginHistoryRes().clinicDeviceId(5L).clinicUserId(7L) builds and fills one object in a
   * single expression.
   */
  public DeviceLoginHistoryRes clinicDeviceLoginHistoryId(Long clinicDeviceLoginHistoryId) {
    this.clinicDeviceLoginHistoryId = clinicDeviceLoginHistoryId;
    return this;
  }

   /**
   * Get clinicDeviceLoginHistoryId
   * @return clinicDeviceLoginHistoryId
  **/
  @ApiModelProperty(value = "")
  public Long getClinicDeviceLoginHistoryId() {
    return clinicDeviceLoginHistoryId;
  }

  public void setClinicDeviceLoginHistoryId(Long clinicDeviceLoginHistoryId) {
    this.clinicDeviceLoginHistoryId = clinicDeviceLoginHistoryId;
  }

  public DeviceLoginHistoryRes clinicDeviceId(Long clinicDeviceId) {
    this.clinicDeviceId = clinicDeviceId;
    return this;
  }

   /**
   * Get clinicDeviceId
   * @return clinicDeviceId
  **/
  @ApiModelProperty(value = "")
  public Long getClinicDeviceId() {
    return clinicDeviceId;
  }

  public void setClinicDeviceId(Long clinicDeviceId) {
    this.clinicDeviceId = clinicDeviceId;
  }

  public DeviceLoginHistoryRes creationTimeUtc(Date creationTimeUtc) {
    this.creationTimeUtc = creationTimeUtc;
    return this;
  }

   /**
   * Get creationTimeUtc
   * @return creationTimeUtc
  **/
  @ApiModelProperty(value = "")
  public Date getCreationTimeUtc() {
    return creationTimeUtc;
  }

  public void setCreationTimeUtc(Date creationTimeUtc) {
    this.creationTimeUtc = creationTimeUtc;
  }

  public DeviceLoginHistoryRes clinicDeviceName(String clinicDeviceName) {
    this.clinicDeviceName = clinicDeviceName;
    return this;
  }

   /**
   * Get clinicDeviceName
   * @return clinicDeviceName
  **/
  @ApiModelProperty(value = "")
  public String getClinicDeviceName() {
    return clinicDeviceName;
  }

  public void setClinicDeviceName(String clinicDeviceName) {
    this.clinicDeviceName = clinicDeviceName;
  }

  public DeviceLoginHistoryRes clinicUserId(Long clinicUserId) {
    this.clinicUserId = clinicUserId;
    return this;
  }

   /**
   * Get clinicUserId
   * @return clinicUserId
  **/
  @ApiModelProperty(value = "")
  public Long getClinicUserId() {
    return clinicUserId;
  }

  public void setClinicUserId(Long clinicUserId) {
    this.clinicUserId = clinicUserId;
  }

  public DeviceLoginHistoryRes clinicUserFullName(String clinicUserFullName) {
    this.clinicUserFullName = clinicUserFullName;
    return this;
  }

   /**
   * Get clinicUserFullName
   * @return clinicUserFullName
  **/
  @ApiModelProperty(value = "")
  public String getClinicUserFullName() {
    return clinicUserFullName;
  }

  public void setClinicUserFullName(String clinicUserFullName) {
    this.clinicUserFullName = clinicUserFullName;
  }

  public DeviceLoginHistoryRes operation(DeviceHistoryOp operation) {
    this.operation = operation;
    return this;
  }

   /**
   * Get operation
   * @return operation
  **/
  @ApiModelProperty(value = "")
  public DeviceHistoryOp getOperation() {
    return operation;
  }

  public void setOperation(DeviceHistoryOp operation) {
    this.operation = operation;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass() rather than using instanceof means a subclass instance never equals a
    // base instance, even with identical fields, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DeviceLoginHistoryRes deviceLoginHistoryRes = (DeviceLoginHistoryRes) o;
    // Objects.equals counts two nulls as equal, so two freshly constructed instances with no
    // fields set are equal.
    return Objects.equals(this.clinicDeviceLoginHistoryId, deviceLoginHistoryRes.clinicDeviceLoginHistoryId) &&
        Objects.equals(this.clinicDeviceId, deviceLoginHistoryRes.clinicDeviceId) &&
        Objects.equals(this.creationTimeUtc, deviceLoginHistoryRes.creationTimeUtc) &&
        Objects.equals(this.clinicDeviceName, deviceLoginHistoryRes.clinicDeviceName) &&
        Objects.equals(this.clinicUserId, deviceLoginHistoryRes.clinicUserId) &&
        Objects.equals(this.clinicUserFullName, deviceLoginHistoryRes.clinicUserFullName) &&
        Objects.equals(this.operation, deviceLoginHistoryRes.operation);
  }

  @Override
  public int hashCode() {
    // Uses exactly the fields that equals compares, so equal objects get equal hashes. Changing a
    // field while the object is a HashMap key or HashSet member leaves it filed under its old
    // hash.
    return Objects.hash(clinicDeviceLoginHistoryId, clinicDeviceId, creationTimeUtc, clinicDeviceName, clinicUserId, clinicUserFullName, operation);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    // The output starts with this header line, then has one "name: value" line per field indented
    // by four spaces, then a closing brace.
    sb.append("class DeviceLoginHistoryRes {\n");
    
    sb.append("    clinicDeviceLoginHistoryId: ").append(toIndentedString(clinicDeviceLoginHistoryId)).append("\n");
    sb.append("    clinicDeviceId: ").append(toIndentedString(clinicDeviceId)).append("\n");
    sb.append("    creationTimeUtc: ").append(toIndentedString(creationTimeUtc)).append("\n");
    sb.append("    clinicDeviceName: ").append(toIndentedString(clinicDeviceName)).append("\n");
    sb.append("    clinicUserId: ").append(toIndentedString(clinicUserId)).append("\n");
    sb.append("    clinicUserFullName: ").append(toIndentedString(clinicUserFullName)).append("\n");
    sb.append("    operation: ").append(toIndentedString(operation)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the text null instead of causing a NullPointerException.
    if (o == null) {
      return "null";
    }
    // Every newline in a nested value's text is followed by four extra spaces, so multi-line
    // values line up under their field. For example, "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }

}
