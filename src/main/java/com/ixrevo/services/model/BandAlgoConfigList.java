/*
 * Groups BandConfigReq key-value entries into one configs list for the JSON body, built either
 * from a whole list or one item at a time.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * BandAlgoConfigList
 */
public class BandAlgoConfigList {
  @SerializedName("configs")
  private List<BandConfigReq> configs = null;

  public BandAlgoConfigList configs(List<BandConfigReq> configs) {
    this.configs = configs;
    return this;
  }

  /**
   * Creates the list on the first add, so new
   * BandAlgoConfigList().addConfigsItem(a).addConfigsItem(b) yields configs holding a then b, in
   * that order. Duplicate entries are kept.
   */
  public BandAlgoConfigList addConfigsItem(BandConfigReq configsItem) {
    if (this.configs == null) {
      this.configs = new ArrayList<BandConfigReq>();
    }
    this.configs.add(configsItem);
    return this;
  }

   /**
   * Get configs
   * @return configs
  **/
  @ApiModelProperty(value = "")
  public List<BandConfigReq> getConfigs() {
    return configs;
  }

  /**
   * Stores the given list itself, so later adds change that same list.
   */
  public void setConfigs(List<BandConfigReq> configs) {
    this.configs = configs;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BandAlgoConfigList bandAlgoConfigList = (BandAlgoConfigList) o;
    // Equal only when both lists hold equal entries in the same order, or when both are null.
    return Objects.equals(this.configs, bandAlgoConfigList.configs);
  }

  @Override
  public int hashCode() {
    return Objects.hash(configs);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class BandAlgoConfigList {\n");
    
    sb.append("    configs: ").append(toIndentedString(configs)).append("\n");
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
