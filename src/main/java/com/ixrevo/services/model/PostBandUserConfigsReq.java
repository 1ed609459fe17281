/*
 * Wraps one string, sent and received under the JSON key "bandUserConfigs", as a single nullable
 * field. The class does not parse or check the string: whatever text is set is stored, compared in
 * equals, hashed and printed as is.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * PostBandUserConfigsReq
 */
public class PostBandUserConfigsReq {
  @SerializedName("bandUserConfigs")
  private String bandUserConfigs = null;

  /**
   * Stores the given value, null included, and returns this for chaining.
   */
  public PostBandUserConfigsReq bandUserConfigs(String bandUserConfigs) {
    this.bandUserConfigs = bandUserConfigs;
    return this;
  }

   /**
   * Get bandUserConfigs
   * @return bandUserConfigs
  **/
  @ApiModelProperty(value = "")
  public String getBandUserConfigs() {
    return bandUserConfigs;
  }

  public void setBandUserConfigs(String bandUserConfigs) {
    this.bandUserConfigs = bandUserConfigs;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PostBandUserConfigsReq postBandUserConfigsReq = (PostBandUserConfigsReq) o;
    // Because of the getClass() check above, an instance of a subclass never equals a
    // PostBandUserConfigsReq, even when both hold the same string.
    return Objects.equals(this.bandUserConfigs, postBandUserConfigsReq.bandUserConfigs);
  }

  @Override
  public int hashCode() {
    return Objects.hash(bandUserConfigs);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PostBandUserConfigsReq {\n");
    
    // A null field prints as the word null, through toIndentedString.
    sb.append("    bandUserConfigs: ").append(toIndentedString(bandUserConfigs)).append("\n");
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
