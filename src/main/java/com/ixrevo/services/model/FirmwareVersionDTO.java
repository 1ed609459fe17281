/*
 * Holds one firmware record: a patient id, a version string and a file checksum, which Gson maps
 * to JSON keys of the same names. Fields start null and are set through plain setters or through
 * fluent ones that return this. equals, hashCode and toString each use all three fields, and
 * FirmwareVersionListDTO keeps these records in a list.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * FirmwareVersionDTO
 */
public class FirmwareVersionDTO {
  /**
   * Boxed Long, so an absent id stays null instead of defaulting to zero.
   */
  @SerializedName("patientId")
  private Long patientId = null;

  @SerializedName("firmwareVersion")
  private String firmwareVersion = null;

  @SerializedName("fileCheckSum")
  private String fileCheckSum = null;

  public FirmwareVersionDTO patientId(Long patientId) {
    this.patientId = patientId;
    return this;
  }

   /**
   * Get patientId
   * @return patientId
  **/
  @ApiModelProperty(value = "")
  public Long getPatientId() {
    return patientId;
  }

  public void setPatientId(Long patientId) {
    this.patientId = patientId;
  }

  public FirmwareVersionDTO firmwareVersion(String firmwareVersion) {
    this.firmwareVersion = firmwareVersion;
    return this;
  }

   /**
   * Get firmwareVersion
   * @return firmwareVersion
  **/
  @ApiModelProperty(value = "")
  public String getFirmwareVersion() {
    return firmwareVersion;
  }

  public void setFirmwareVersion(String firmwareVersion) {
    this.firmwareVersion = firmwareVersion;
  }

  public FirmwareVersionDTO fileCheckSum(String fileCheckSum) {
    this.fileCheckSum = fileCheckSum;
    return this;
  }

   /**
   * Get fileCheckSum
   * @return fileCheckSum
  **/
  @ApiModelProperty(value = "")
  public String getFileCheckSum() {
    return fileCheckSum;
  }

  public void setFileCheckSum(String fileCheckSum) {
    this.fileCheckSum = fileCheckSum;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FirmwareVersionDTO firmwareVersionDTO = (FirmwareVersionDTO) o;
    // Compares all three fields. A null field matches only another null, so a record without a
    // checksum never equals one that has it.
    return Objects.equals(this.patientId, firmwareVersionDTO.patientId) &&
        Objects.equals(this.firmwareVersion, firmwareVersionDTO.firmwareVersion) &&
        Objects.equals(this.fileCheckSum, firmwareVersionDTO.fileCheckSum);
  }

  @Override
  public int hashCode() {
    // Kept in step with equals over the same fields. With all three fields null the result is
    // 29791 (31 cubed), from the 31-based formula of Arrays.hashCode.
    return Objects.hash(patientId, firmwareVersion, fileCheckSum);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class FirmwareVersionDTO {\n");
    
    sb.append("    patientId: ").append(toIndentedString(patientId)).append("\n");
    sb.append("    firmwareVersion: ").append(toIndentedString(firmwareVersion)).append("\n");
    sb.append("    fileCheckSum: ").append(toIndentedString(fileCheckSum)).append("\n");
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
    // A single-line value comes back as its plain toString; only embedded newlines gain four
    // spaces.
    return o.toString().replace("\n", "\n    ");
  }

}
