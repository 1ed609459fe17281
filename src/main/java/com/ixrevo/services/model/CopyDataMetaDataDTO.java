/*
 * Pairs a source user entity id with a target user entity id as a Gson-mapped transfer object, and
 * serves as the element type of CopyDataMetaDataList. Both ids start null and stay null when the
 * JSON omits them; fluent methods return this for chaining, and equals, hashCode and toString all
 * cover both ids.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * CopyDataMetaDataDTO
 */

public class CopyDataMetaDataDTO   {
  /**
   * Neither id is checked for null or compared with the other here, so a pair whose from and to
   * ids are equal is stored as given.
   */
  @SerializedName("fromUserEntityId")
  private Long fromUserEntityId = null;

  @SerializedName("toUserEntityId")
  private Long toUserEntityId = null;

  public CopyDataMetaDataDTO fromUserEntityId(Long fromUserEntityId) {
    this.fromUserEntityId = fromUserEntityId;
    return this;
  }

   /**
   * Get fromUserEntityId
   * @return fromUserEntityId
  **/
  @ApiModelProperty(value = "")
  public Long getFromUserEntityId() {
    return fromUserEntityId;
  }

  public void setFromUserEntityId(Long fromUserEntityId) {
    this.fromUserEntityId = fromUserEntityId;
  }

  public CopyDataMetaDataDTO toUserEntityId(Long toUserEntityId) {
    this.toUserEntityId = toUserEntityId;
    return this;
  }

   /**
   * Get toUserEntityId
   * @return toUserEntityId
  **/
  @ApiModelProperty(value = "")
  public Long getToUserEntityId() {
    return toUserEntityId;
  }

  public void setToUserEntityId(Long toUserEntityId) {
    this.toUserEntityId = toUserEntityId;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CopyDataMetaDataDTO copyDataMetaDataDTO = (CopyDataMetaDataDTO) o;
    // Each id is compared only with its counterpart, so the pair (1, 2) is not equal to (2, 1).
    return Objects.equals(this.fromUserEntityId, copyDataMetaDataDTO.fromUserEntityId) &&
        Objects.equals(this.toUserEntityId, copyDataMetaDataDTO.toUserEntityId);
  }

  @Override
  public int hashCode() {
    // Uses the same two fields as equals, keeping equal pairs on equal hash codes.
    return Objects.hash(fromUserEntityId, toUserEntityId);
  }


  @Override
  public String toString() {
    
    StringBuilder sb = new StringBuilder();
    sb.append("class CopyDataMetaDataDTO {\n");
    
    sb.append("    fromUserEntityId: ").append(toIndentedString(fromUserEntityId)).append("\n");
    sb.append("    toUserEntityId: ").append(toIndentedString(toUserEntityId)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
