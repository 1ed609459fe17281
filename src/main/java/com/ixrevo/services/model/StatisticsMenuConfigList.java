/*
 * Pairs a base URL string with a list of statistics menu entries, mapped by Gson to the JSON keys
 * "baseUrl" and "supportedTypes". Each field has a fluent setter that returns this, a getter and a
 * plain setter, and the list also gets an add method that creates it on first use. Both fields
 * start as null. equals and hashCode combine both fields, and toString prints them one per line.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * StatisticsMenuConfigList
 */
public class StatisticsMenuConfigList {
  /**
   * Stays null until it is set, and null is printed as the text "null" by toString.
   */
  @SerializedName("baseUrl")
  private String baseUrl = null;

  /**
   * Null until it is set or addSupportedTypesItem creates it; a set list is kept by reference, not
   * copied.
   */
  @SerializedName("supportedTypes")
  private List<StatisticsMenuConfig> supportedTypes = null;

  public StatisticsMenuConfigList baseUrl(String baseUrl) {
    this.baseUrl = baseUrl;
    return this;
  }

   /**
   * Get baseUrl
   * @return baseUrl
  **/
  @ApiModelProperty(value = "")
  public String getBaseUrl() {
    return baseUrl;
  }

  public void setBaseUrl(String baseUrl) {
    this.baseUrl = baseUrl;
  }

  /**
   * Stores the caller's list itself, so a later addSupportedTypesItem also adds to that caller's
   * list.
   */
  public StatisticsMenuConfigList supportedTypes(List<StatisticsMenuConfig> supportedTypes) {
    this.supportedTypes = supportedTypes;
    return this;
  }

  public StatisticsMenuConfigList addSupportedTypesItem(StatisticsMenuConfig supportedTypesItem) {
    // Only a null list is replaced, so adding to an existing list appends at its end; the first
    // add on a fresh object gives a one-element list.
    if (this.supportedTypes == null) {
      this.supportedTypes = new ArrayList<StatisticsMenuConfig>();
    }
    this.supportedTypes.add(supportedTypesItem);
    return this;
  }

   /**
   * Get supportedTypes
   * @return supportedTypes
  **/
  @ApiModelProperty(value = "")
  public List<StatisticsMenuConfig> getSupportedTypes() {
    return supportedTypes;
  }

  public void setSupportedTypes(List<StatisticsMenuConfig> supportedTypes) {
    this.supportedTypes = supportedTypes;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // getClass comparison keeps subclass instances from ever equalling this one.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    StatisticsMenuConfigList statisticsMenuConfigList = (StatisticsMenuConfigList) o;
    // Both fields must match: equal base URLs with lists that differ in order or length still give
    // false, and two nulls in the same field count as equal.
    return Objects.equals(this.baseUrl, statisticsMenuConfigList.baseUrl) &&
        Objects.equals(this.supportedTypes, statisticsMenuConfigList.supportedTypes);
  }

  @Override
  public int hashCode() {
    // Hashes both fields in the same order equals checks them, so equal objects get equal hash
    // codes.
    return Objects.hash(baseUrl, supportedTypes);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class StatisticsMenuConfigList {\n");
    
    sb.append("    baseUrl: ").append(toIndentedString(baseUrl)).append("\n");
    // toIndentedString shifts the lines of each entry's multi-line output four spaces right, so
    // nested entries stay under this field.
    sb.append("    supportedTypes: ").append(toIndentedString(supportedTypes)).append("\n");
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
