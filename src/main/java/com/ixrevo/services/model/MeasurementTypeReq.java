/*
 * Request body carrying one optional MeasurementType under the JSON key type. Gson converts the
 * value with MeasurementType's adapter, so an unknown type string arrives here as null. The fluent
 * type method and setType both just assign, and equals, hashCode and toString depend on that
 * single field.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * MeasurementTypeReq
 */
public class MeasurementTypeReq {
  @SerializedName("type")
  private MeasurementType type = null;

  public MeasurementTypeReq type(MeasurementType type) {
    this.type = type;
    return this;
  }

   /**
   * Get type
   * @return type
  **/
  @ApiModelProperty(value = "")
  public MeasurementType getType() {
    return type;
  }

  public void setType(MeasurementType type) {
    this.type = type;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MeasurementTypeReq measurementTypeReq = (MeasurementTypeReq) o;
    // Two requests whose type is null are equal, because Objects.equals treats null as equal to
    // null.
    return Objects.equals(this.type, measurementTypeReq.type);
  }

  @Override
  public int hashCode() {
    return Objects.hash(type);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class MeasurementTypeReq {\n");
    
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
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
