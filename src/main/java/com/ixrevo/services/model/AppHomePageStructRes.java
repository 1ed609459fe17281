/*
 * Carries a list of UserAppStatisticsTypes under the JSON key types, with fluent, add-item and
 * plain setters over that one field and value-based equals, hashCode and toString.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * AppHomePageStructRes
 */
public class AppHomePageStructRes {
  @SerializedName("types")
  private List<UserAppStatisticsTypes> types = null;

  public AppHomePageStructRes types(List<UserAppStatisticsTypes> types) {
    this.types = types;
    return this;
  }

  /**
   * Starts a new ArrayList when types is null; a list passed earlier to types or setTypes is
   * reused, so items are added to that caller's list.
   */
  public AppHomePageStructRes addTypesItem(UserAppStatisticsTypes typesItem) {
    if (this.types == null) {
      this.types = new ArrayList<UserAppStatisticsTypes>();
    }
    this.types.add(typesItem);
    return this;
  }

   /**
   * Get types
   * @return types
  **/
  @ApiModelProperty(value = "")
  public List<UserAppStatisticsTypes> getTypes() {
    return types;
  }

  /**
   * Keeps the reference given, including null, in which case the next addTypesItem starts a fresh
   * list.
   */
  public void setTypes(List<UserAppStatisticsTypes> types) {
    this.types = types;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AppHomePageStructRes appHomePageStructRes = (AppHomePageStructRes) o;
    // Null and an empty list differ here, so an object with no list set is not equal to one
    // holding an empty list.
    return Objects.equals(this.types, appHomePageStructRes.types);
  }

  @Override
  public int hashCode() {
    return Objects.hash(types);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AppHomePageStructRes {\n");
    
    sb.append("    types: ").append(toIndentedString(types)).append("\n");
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
