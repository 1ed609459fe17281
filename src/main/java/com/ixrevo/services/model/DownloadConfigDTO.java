/*
 * Gson model wrapping one string, algoConfig, under the JSON key of the same name; equality,
 * hashing and printing all depend on that single value.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * DownloadConfigDTO
 */
public class DownloadConfigDTO {
  @SerializedName("algoConfig")
  private String algoConfig = null;

  public DownloadConfigDTO algoConfig(String algoConfig) {
    this.algoConfig = algoConfig;
    return this;
  }

   /**
   * Get algoConfig
   * @return algoConfig
  **/
  @ApiModelProperty(value = "")
  public String getAlgoConfig() {
    return algoConfig;
  }

  public void setAlgoConfig(String algoConfig) {
    this.algoConfig = algoConfig;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DownloadConfigDTO downloadConfigDTO = (DownloadConfigDTO) o;
    // Equal when both algoConfig values are null or are equal strings.
    return Objects.equals(this.algoConfig, downloadConfigDTO.algoConfig);
  }

  @Override
  public int hashCode() {
    return Objects.hash(algoConfig);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class DownloadConfigDTO {\n");
    
    // A multi-line config is indented so it stays nested under its key: "a\nb" prints as "a"
    // followed by "    b" on the next line.
    sb.append("    algoConfig: ").append(toIndentedString(algoConfig)).append("\n");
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
    // Each line break gains four spaces after it; the first line is left alone because it follows
    // the label on the same line.
    return o.toString().replace("\n", "\n    ");
  }

}
