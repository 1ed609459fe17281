/*
 * Wraps a single Hand value under the JSON key hand, set either by the setter or by a chaining
 * method that returns this.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * SafeUpdateHandDTO
 */
public class SafeUpdateHandDTO {
  /**
   * Null until set; an absent JSON key leaves it null.
   */
  @SerializedName("hand")
  private Hand hand = null;

  public SafeUpdateHandDTO hand(Hand hand) {
    this.hand = hand;
    return this;
  }

   /**
   * Get hand
   * @return hand
  **/
  @ApiModelProperty(value = "")
  public Hand getHand() {
    return hand;
  }

  public void setHand(Hand hand) {
    this.hand = hand;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SafeUpdateHandDTO safeUpdateHandDTO = (SafeUpdateHandDTO) o;
    // Delegates to Hand's own equals, with two null values counting as equal.
    return Objects.equals(this.hand, safeUpdateHandDTO.hand);
  }

  @Override
  public int hashCode() {
    // Hashes the single field so equal objects hash alike.
    return Objects.hash(hand);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SafeUpdateHandDTO {\n");
    
    // If Hand's text spans several lines, each later line is indented four spaces to sit under the
    // label.
    sb.append("    hand: ").append(toIndentedString(hand)).append("\n");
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
