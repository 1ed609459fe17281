/*
 * Wraps one nullable list, serialized by Gson under the key "desired", that callers either replace
 * whole or grow one item at a time. equals, hashCode and toString look only at that list.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ShadowProperties   {
  @SerializedName("desired")
  private List<KeyValueUtil> desired = null;

  /**
   * Keeps the caller's list object itself, so later addDesiredItem calls append to that same list,
   * and they throw if that list does not support add.
   */
  public ShadowProperties desired(List<KeyValueUtil> desired) {
    this.desired = desired;
    return this;
  }

  public ShadowProperties addDesiredItem(KeyValueUtil desiredItem) {
    // The list is created on the first add, so an instance that is never given items keeps the
    // field null rather than holding an empty list.
    if (this.desired == null) {
      this.desired = new ArrayList<KeyValueUtil>();
    }
    this.desired.add(desiredItem);
    return this;
  }

  /**
   * Get desired
   * @return desired
   **/
  @ApiModelProperty(value = "")
  public List<KeyValueUtil> getDesired() {
    return desired;
  }

  public void setDesired(List<KeyValueUtil> desired) {
    this.desired = desired;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ShadowProperties shadowProperties = (ShadowProperties) o;
    // List.equals compares elements pairwise in order, so the same items in another order are
    // unequal, and null is unequal to an empty list.
    return Objects.equals(this.desired, shadowProperties.desired);
  }

  @Override
  public int hashCode() {
    // With desired null this yields 31 (31 * 1 + 0). With an empty list it yields 32, because an
    // empty list hashes to 1.
    return Objects.hash(desired);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ShadowProperties {\n");

    sb.append("    desired: ").append(toIndentedString(desired)).append("\n");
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
