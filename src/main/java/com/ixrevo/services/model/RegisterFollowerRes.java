/*
 * Wraps one SafeEntityType value, mapped to the JSON key "safeEntityType" and null until set.
 * equals, hashCode and toString each rely on that single field. The fluent method returns this,
 * while the setter returns nothing.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * RegisterFollowerRes
 */
public class RegisterFollowerRes {
  /**
   * The field's declared type decides how Gson reads and writes this key; this class adds no
   * conversion of its own.
   */
  @SerializedName("safeEntityType")
  private SafeEntityType safeEntityType = null;

  public RegisterFollowerRes safeEntityType(SafeEntityType safeEntityType) {
    this.safeEntityType = safeEntityType;
    return this;
  }

   /**
   * Get safeEntityType
   * @return safeEntityType
  **/
  @ApiModelProperty(value = "")
  public SafeEntityType getSafeEntityType() {
    return safeEntityType;
  }

  public void setSafeEntityType(SafeEntityType safeEntityType) {
    this.safeEntityType = safeEntityType;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RegisterFollowerRes registerFollowerRes = (RegisterFollowerRes) o;
    // Delegates to the field value's equals through Objects.equals, where null equals only null.
    return Objects.equals(this.safeEntityType, registerFollowerRes.safeEntityType);
  }

  @Override
  public int hashCode() {
    return Objects.hash(safeEntityType);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class RegisterFollowerRes {\n");
    
    // The printed text is whatever the field value's toString returns, or null when the field is
    // unset.
    sb.append("    safeEntityType: ").append(toIndentedString(safeEntityType)).append("\n");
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
