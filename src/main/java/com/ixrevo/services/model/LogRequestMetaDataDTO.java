/*
 * Wraps one nullable Long identifier that Gson maps to the JSON key "logRequestId", and gives it
 * value equality, a hash and a printable form.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * LogRequestMetaDataDTO
 */
public class LogRequestMetaDataDTO {
  /**
   * A boxed Long lets an absent key stay null instead of becoming 0.
   */
  @SerializedName("logRequestId")
  private Long logRequestId = null;

  public LogRequestMetaDataDTO logRequestId(Long logRequestId) {
    this.logRequestId = logRequestId;
    return this;
  }

   /**
   * Get logRequestId
   * @return logRequestId
  **/
  @ApiModelProperty(value = "")
  public Long getLogRequestId() {
    return logRequestId;
  }

  public void setLogRequestId(Long logRequestId) {
    this.logRequestId = logRequestId;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    LogRequestMetaDataDTO logRequestMetaDataDTO = (LogRequestMetaDataDTO) o;
    // Long.equals compares values, so two objects holding the same id are equal even when they
    // hold different Long instances; two nulls are also equal.
    return Objects.equals(this.logRequestId, logRequestMetaDataDTO.logRequestId);
  }

  @Override
  public int hashCode() {
    // A null id hashes to 31 (31 * 1 + 0); a non-null id hashes to 31 + Long.hashCode(id).
    return Objects.hash(logRequestId);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class LogRequestMetaDataDTO {\n");
    
    sb.append("    logRequestId: ").append(toIndentedString(logRequestId)).append("\n");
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
