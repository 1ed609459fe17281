/*
 * Holds a single handVersion value that Gson reads and writes under the JSON key "handVersion". It
 * offers a chainable setter, a plain getter and setter, and value-based equality, hashing and a
 * readable dump. The field starts null, and nothing here checks or copies what is stored.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * BandDownloadReq
 */
public class BandDownloadReq {
  @SerializedName("handVersion")
  private HandVersion handVersion = null;

  public BandDownloadReq handVersion(HandVersion handVersion) {
    this.handVersion = handVersion;
    return this;
  }

   /**
   * Get handVersion
   * @return handVersion
  **/
  @ApiModelProperty(value = "")
  public HandVersion getHandVersion() {
    return handVersion;
  }

  public void setHandVersion(HandVersion handVersion) {
    this.handVersion = handVersion;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Because getClass is compared, a subclass instance is never equal to a BandDownloadReq, even
    // when its handVersion matches.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BandDownloadReq bandDownloadReq = (BandDownloadReq) o;
    return Objects.equals(this.handVersion, bandDownloadReq.handVersion);
  }

  @Override
  public int hashCode() {
    return Objects.hash(handVersion);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class BandDownloadReq {\n");
    
    sb.append("    handVersion: ").append(toIndentedString(handVersion)).append("\n");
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
    // Nested multi-line output gets four spaces after each newline so it lines up under its label,
    // and a null value prints as the word null.
    return o.toString().replace("\n", "\n    ");
  }

}
