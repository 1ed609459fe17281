/*
 * Holds one emergency UUID, mapped by Gson to the JSON key emergencyId. It offers a chaining
 * setter, a plain getter and setter, and equality, hashing and a debug string, all driven by that
 * single field.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.UUID;
import java.util.Objects;

/**
 * NewEmergencyMetaDataDTO
 */
public class NewEmergencyMetaDataDTO {
  @SerializedName("emergencyId")
  private UUID emergencyId = null;

  /**
   * Stores the id and returns this same instance, so calls can be chained. Passing null is
   * accepted and clears the field.
   */
  public NewEmergencyMetaDataDTO emergencyId(UUID emergencyId) {
    this.emergencyId = emergencyId;
    return this;
  }

   /**
   * Get emergencyId
   * @return emergencyId
  **/
  @ApiModelProperty(value = "")
  public UUID getEmergencyId() {
    return emergencyId;
  }

  public void setEmergencyId(UUID emergencyId) {
    this.emergencyId = emergencyId;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    NewEmergencyMetaDataDTO newEmergencyMetaDataDTO = (NewEmergencyMetaDataDTO) o;
    // Objects.equals treats two null ids as equal and otherwise defers to UUID.equals. The
    // exact-class check above keeps subclass instances unequal.
    return Objects.equals(this.emergencyId, newEmergencyMetaDataDTO.emergencyId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(emergencyId);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class NewEmergencyMetaDataDTO {\n");
    
    // A UUID prints on one line, so toIndentedString only matters here when the id is null, which
    // prints the text null.
    sb.append("    emergencyId: ").append(toIndentedString(emergencyId)).append("\n");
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
