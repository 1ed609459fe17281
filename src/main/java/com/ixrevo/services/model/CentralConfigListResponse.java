/*
 * Groups the configuration for one patient: the patient id, a list of CentralConfigDTO entries,
 * device information and algorithm thresholds, each mapped by Gson from the JSON key in its
 * SerializedName annotation. The configs list is null until it is set or until addConfigsItem
 * creates an ArrayList on first use. Instances are the list items of
 * CentralConfigForPatientsListResponse. equals, hashCode and toString each cover all four fields.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * CentralConfigListResponse
 */
public class CentralConfigListResponse {
  @SerializedName("patientId")
  private Long patientId = null;

  @SerializedName("configs")
  private List<CentralConfigDTO> configs = null;

  @SerializedName("deviceInfo")
  private BandDeviceInfoRes deviceInfo = null;

  /**
   * The JSON key is spelled "algoThreshoulds", and changing the annotation value would stop Gson
   * reading this field from existing payloads.
   */
  @SerializedName("algoThreshoulds")
  private BandAlgoConfigList algoThreshoulds = null;

  public CentralConfigListResponse patientId(Long patientId) {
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

  public CentralConfigListResponse configs(List<CentralConfigDTO> configs) {
    this.configs = configs;
    return this;
  }

  /**
   * Creates the list on the first call, so chained addConfigsItem calls work on a new object.
   */
  public CentralConfigListResponse addConfigsItem(CentralConfigDTO configsItem) {
    if (this.configs == null) {
      this.configs = new ArrayList<CentralConfigDTO>();
    }
    this.configs.add(configsItem);
    return this;
  }

   /**
   * Get configs
   * @return configs
  **/
  @ApiModelProperty(value = "")
  public List<CentralConfigDTO> getConfigs() {
    // Returns the live list, so callers that modify it change this response.
    return configs;
  }

  public void setConfigs(List<CentralConfigDTO> configs) {
    this.configs = configs;
  }

  public CentralConfigListResponse deviceInfo(BandDeviceInfoRes deviceInfo) {
    this.deviceInfo = deviceInfo;
    return this;
  }

   /**
   * Get deviceInfo
   * @return deviceInfo
  **/
  @ApiModelProperty(value = "")
  public BandDeviceInfoRes getDeviceInfo() {
    return deviceInfo;
  }

  public void setDeviceInfo(BandDeviceInfoRes deviceInfo) {
    this.deviceInfo = deviceInfo;
  }

  public CentralConfigListResponse algoThreshoulds(BandAlgoConfigList algoThreshoulds) {
    this.algoThreshoulds = algoThreshoulds;
    return this;
  }

   /**
   * Get algoThreshoulds
   * @return algoThreshoulds
  **/
  @ApiModelProperty(value = "")
  public BandAlgoConfigList getAlgoThreshoulds() {
    return algoThreshoulds;
  }

  public void setAlgoThreshoulds(BandAlgoConfigList algoThreshoulds) {
    this.algoThreshoulds = algoThreshoulds;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CentralConfigListResponse centralConfigListResponse = (CentralConfigListResponse) o;
    // Equal only when the id, every config entry in the same order, the device info and the
    // thresholds all match. Nested objects compare through their own equals.
    return Objects.equals(this.patientId, centralConfigListResponse.patientId) &&
        Objects.equals(this.configs, centralConfigListResponse.configs) &&
        Objects.equals(this.deviceInfo, centralConfigListResponse.deviceInfo) &&
        Objects.equals(this.algoThreshoulds, centralConfigListResponse.algoThreshoulds);
  }

  @Override
  public int hashCode() {
    // Built from the same four fields, so changing the list contents changes the hash. Do not
    // mutate an instance while it serves as a hash key.
    return Objects.hash(patientId, configs, deviceInfo, algoThreshoulds);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class CentralConfigListResponse {\n");
    
    sb.append("    patientId: ").append(toIndentedString(patientId)).append("\n");
    sb.append("    configs: ").append(toIndentedString(configs)).append("\n");
    sb.append("    deviceInfo: ").append(toIndentedString(deviceInfo)).append("\n");
    sb.append("    algoThreshoulds: ").append(toIndentedString(algoThreshoulds)).append("\n");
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
    // Nested objects such as deviceInfo print their own multi-line text, which this shifts right
    // by four spaces to sit under the field label.
    return o.toString().replace("\n", "\n    ");
  }

}
