/*
 * Carries one configuration entry as JSON: a ConfigDomain, a string key and a string value, each
 * mapped by Gson through its SerializedName key. Instances are built with chained fluent setters
 * and collected in the configs lists of CentralConfigListRequest and CentralConfigListResponse. No
 * field is required or checked, so any of the three may be null.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * CentralConfigDTO
 */
public class CentralConfigDTO {
  @SerializedName("configDomain")
  private ConfigDomain configDomain = null;

  @SerializedName("configKey")
  private String configKey = null;

  /**
   * Kept as a plain string, and nothing here parses it according to the domain or key.
   */
  @SerializedName("value")
  private String value = null;

  public CentralConfigDTO configDomain(ConfigDomain configDomain) {
    this.configDomain = configDomain;
    return this;
  }

   /**
   * Get configDomain
   * @return configDomain
  **/
  @ApiModelProperty(value = "")
  public ConfigDomain getConfigDomain() {
    return configDomain;
  }

  public void setConfigDomain(ConfigDomain configDomain) {
    this.configDomain = configDomain;
  }

  public CentralConfigDTO configKey(String configKey) {
    this.configKey = configKey;
    return this;
  }

   /**
   * Get configKey
   * @return configKey
  **/
  @ApiModelProperty(value = "")
  public String getConfigKey() {
    return configKey;
  }

  public void setConfigKey(String configKey) {
    this.configKey = configKey;
  }

  public CentralConfigDTO value(String value) {
    this.value = value;
    return this;
  }

   /**
   * Get value
   * @return value
  **/
  @ApiModelProperty(value = "")
  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CentralConfigDTO centralConfigDTO = (CentralConfigDTO) o;
    // Two entries are equal only when domain, key and value all match. Entries with the same
    // domain and key but different values are not equal, so one list may hold both.
    return Objects.equals(this.configDomain, centralConfigDTO.configDomain) &&
        Objects.equals(this.configKey, centralConfigDTO.configKey) &&
        Objects.equals(this.value, centralConfigDTO.value);
  }

  @Override
  public int hashCode() {
    // Follows equals field for field, so equal entries always produce the same hash.
    return Objects.hash(configDomain, configKey, value);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class CentralConfigDTO {\n");
    
    sb.append("    configDomain: ").append(toIndentedString(configDomain)).append("\n");
    sb.append("    configKey: ").append(toIndentedString(configKey)).append("\n");
    sb.append("    value: ").append(toIndentedString(value)).append("\n");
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
    return o.toString().replace("\n", "\n    ");
  }

}
