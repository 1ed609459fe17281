/*
 * Holds one configuration pair, a configKey and a configValue, both plain strings mapped to JSON
 * keys of the same names. It has fluent and plain setters and value-based equals, hashCode and
 * toString.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * BandConfigReq
 */
public class BandConfigReq {
  /**
   * No format or range is checked on either field; any string, empty or null, is stored as is.
   */
  @SerializedName("configKey")
  private String configKey = null;

  @SerializedName("configValue")
  private String configValue = null;

  public BandConfigReq configKey(String configKey) {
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

  public BandConfigReq configValue(String configValue) {
    this.configValue = configValue;
    return this;
  }

   /**
   * Get configValue
   * @return configValue
  **/
  @ApiModelProperty(value = "")
  public String getConfigValue() {
    return configValue;
  }

  public void setConfigValue(String configValue) {
    this.configValue = configValue;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BandConfigReq bandConfigReq = (BandConfigReq) o;
    // Both key and value must match, so two entries with the same key but different values are not
    // equal, and a set built from them keeps both.
    return Objects.equals(this.configKey, bandConfigReq.configKey) &&
        Objects.equals(this.configValue, bandConfigReq.configValue);
  }

  @Override
  public int hashCode() {
    // Hashes key and value together, in step with equals.
    return Objects.hash(configKey, configValue);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class BandConfigReq {\n");
    
    sb.append("    configKey: ").append(toIndentedString(configKey)).append("\n");
    sb.append("    configValue: ").append(toIndentedString(configValue)).append("\n");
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
    // Only line breaks gain an indent, so a value without them prints unchanged.
    return o.toString().replace("\n", "\n    ");
  }

}
