/*
 * Holds one UpgradeMode value that Gson reads and writes under the JSON key upgradeMode. It has a
 * chaining setter, a plain getter and a setter, and equals, hashCode and toString are all built
 * from that single field.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * UpgradeModeRes
 */
public class UpgradeModeRes {
  @SerializedName("upgradeMode")
  private UpgradeMode upgradeMode = null;

  /**
   * Sets the field and returns this same object, so calls can be chained right after construction.
   */
  public UpgradeModeRes upgradeMode(UpgradeMode upgradeMode) {
    this.upgradeMode = upgradeMode;
    return this;
  }

   /**
   * Get upgradeMode
   * @return upgradeMode
  **/
  @ApiModelProperty(value = "")
  public UpgradeMode getUpgradeMode() {
    return upgradeMode;
  }

  public void setUpgradeMode(UpgradeMode upgradeMode) {
    this.upgradeMode = upgradeMode;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    UpgradeModeRes upgradeModeRes = (UpgradeModeRes) o;
    return Objects.equals(this.upgradeMode, upgradeModeRes.upgradeMode);
  }

  @Override
  public int hashCode() {
    // A null upgradeMode still hashes, because Objects.hash counts null as 0, which gives 31.
    return Objects.hash(upgradeMode);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class UpgradeModeRes {\n");
    
    sb.append("    upgradeMode: ").append(toIndentedString(upgradeMode)).append("\n");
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
    // Indents any extra lines of the value so that a multi-line value stays inside the braces
    // printed by toString.
    return o.toString().replace("\n", "\n    ");
  }

}
