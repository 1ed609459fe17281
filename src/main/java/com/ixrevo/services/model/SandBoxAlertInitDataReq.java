/*
 * Holds six Boolean switches for a request, each mapped by Gson to a JSON key of the same name,
 * with three defaulting to false and three to true. The class declares no constructor, so its
 * field initializers run whenever an instance is created and a key missing from the JSON keeps its
 * default. Each switch has a fluent method that returns this, a setter and an is-getter that
 * returns the boxed Boolean.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * SandBoxAlertInitDataReq.
 */
public class SandBoxAlertInitDataReq {
  /**
   * Defaults: initReports, initSmoke and initMedications start false; initDrink, initLocation and
   * initOther start true. Example: new SandBoxAlertInitDataReq().initSmoke(true) ends with reports
   * and medications false, smoke true, and the other three true.
   */
  @SerializedName("initReports")
  private Boolean initReports = false;

  @SerializedName("initSmoke")
  private Boolean initSmoke = false;

  @SerializedName("initMedications")
  private Boolean initMedications = false;

  @SerializedName("initDrink")
  private Boolean initDrink = true;

  @SerializedName("initLocation")
  private Boolean initLocation = true;

  @SerializedName("initOther")
  private Boolean initOther = true;


  /**
   * Writes the switch and returns this, so several switches can be set in one chained expression.
   */
  public SandBoxAlertInitDataReq initReports(Boolean initReports) {
    this.initReports = initReports;
    return this;
  }

   /**
   * Get initReports
   * @return initReports
  **/
  @ApiModelProperty(value = "")
  public Boolean isInitReports() {
    // Returns the boxed value, which is null if a caller stored null. Unboxing that null into a
    // boolean throws NullPointerException.
    return initReports;
  }

  public void setInitReports(Boolean initReports) {
    this.initReports = initReports;
  }

  public SandBoxAlertInitDataReq initSmoke(Boolean initSmoke) {
    this.initSmoke = initSmoke;
    return this;
  }

   /**
   * Get initSmoke
   * @return initSmoke
  **/
  @ApiModelProperty(value = "")
  public Boolean isInitSmoke() {
    return initSmoke;
  }

  public void setInitSmoke(Boolean initSmoke) {
    this.initSmoke = initSmoke;
  }

  public SandBoxAlertInitDataReq initMedications(Boolean initMedications) {
    this.initMedications = initMedications;
    return this;
  }

   /**
   * Get initMedications
   * @return initMedications
  **/
  @ApiModelProperty(value = "")
  public Boolean isInitMedications() {
    return initMedications;
  }

  public void setInitMedications(Boolean initMedications) {
    this.initMedications = initMedications;
  }

  public SandBoxAlertInitDataReq initDrink(Boolean initDrink) {
    this.initDrink = initDrink;
    return this;
  }

   /**
   * Get initDrink
   * @return initDrink
  **/
  @ApiModelProperty(value = "")
  public Boolean isInitDrink() {
    return initDrink;
  }

  public void setInitDrink(Boolean initDrink) {
    this.initDrink = initDrink;
  }

  public SandBoxAlertInitDataReq initLocation(Boolean initLocation) {
    this.initLocation = initLocation;
    return this;
  }

   /**
   * Get initLocation
   * @return initLocation
  **/
  @ApiModelProperty(value = "")
  public Boolean isInitLocation() {
    return initLocation;
  }

  public void setInitLocation(Boolean initLocation) {
    this.initLocation = initLocation;
  }

  public SandBoxAlertInitDataReq initOther(Boolean initOther) {
    this.initOther = initOther;
    return this;
  }

   /**
   * Get initOther
   * @return initOther
  **/
  @ApiModelProperty(value = "")
  public Boolean isInitOther() {
    return initOther;
  }

  public void setInitOther(Boolean initOther) {
    this.initOther = initOther;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SandBoxAlertInitDataReq sandBoxAlertInitDataReq = (SandBoxAlertInitDataReq) o;
    // Compares all six switches. Two fresh instances are equal, while the initSmoke(true) example
    // above differs from a fresh one in that single field and so is not equal.
    return Objects.equals(this.initReports, sandBoxAlertInitDataReq.initReports) &&
        Objects.equals(this.initSmoke, sandBoxAlertInitDataReq.initSmoke) &&
        Objects.equals(this.initMedications, sandBoxAlertInitDataReq.initMedications) &&
        Objects.equals(this.initDrink, sandBoxAlertInitDataReq.initDrink) &&
        Objects.equals(this.initLocation, sandBoxAlertInitDataReq.initLocation) &&
        Objects.equals(this.initOther, sandBoxAlertInitDataReq.initOther);
  }

  @Override
  public int hashCode() {
    // Hashes the same six switches that equals compares, so two instances with the default values
    // share a hash code.
    return Objects.hash(initReports, initSmoke, initMedications, initDrink, initLocation, initOther);
  }


  /**
   * Prints one "name: value" line per switch in declaration order; a null switch shows as null.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SandBoxAlertInitDataReq {\n");
    
    sb.append("    initReports: ").append(toIndentedString(initReports)).append("\n");
    sb.append("    initSmoke: ").append(toIndentedString(initSmoke)).append("\n");
    sb.append("    initMedications: ").append(toIndentedString(initMedications)).append("\n");
    sb.append("    initDrink: ").append(toIndentedString(initDrink)).append("\n");
    sb.append("    initLocation: ").append(toIndentedString(initLocation)).append("\n");
    sb.append("    initOther: ").append(toIndentedString(initOther)).append("\n");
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
    // Adds four spaces after each line break so a multi-line value nests under its label; Boolean
    // values are single-line and pass through unchanged.
    return o.toString().replace("\n", "\n    ");
  }
}
