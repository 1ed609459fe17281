/*
 * Carries a Relationship value and an optional comment string as one request body, mapped to the
 * JSON keys "relationship" and "comment" by Gson. Both fields can be set by chaining methods or
 * setters, and equals, hashCode and toString all cover both.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class AddFamilyRelationReq {
  @SerializedName("relationship")
  private Relationship relationship = null;

  @SerializedName("comment")
  private String comment = null;

  public AddFamilyRelationReq relationship(Relationship relationship) {
    this.relationship = relationship;
    return this;
  }


  /**
   * The required flag here is only Swagger metadata; nothing in this class rejects a null
   * relationship, so an object with it unset can still be built and serialized.
   */
  @ApiModelProperty(required = true, value = "")
  public Relationship getRelationship() {
    return relationship;
  }
  public void setRelationship(Relationship relationship) {
    this.relationship = relationship;
  }

  public AddFamilyRelationReq comment(String comment) {
    this.comment = comment;
    return this;
  }


  @ApiModelProperty(value = "")
  public String getComment() {
    return comment;
  }
  public void setComment(String comment) {
    this.comment = comment;
  }



  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // Equality defers to Relationship's own equals through Objects.equals, so two requests match
    // only when that type treats the relationships as equal and the comments are identical strings
    // or both null.
    AddFamilyRelationReq addFamilyRelationReq = (AddFamilyRelationReq) o;
    return Objects.equals(relationship, addFamilyRelationReq.relationship) &&
        Objects.equals(comment, addFamilyRelationReq.comment);
  }

  @Override
  public int hashCode() {
    return Objects.hash(relationship, comment);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class AddFamilyRelationReq {\n");
    
    sb.append("    relationship: ").append(toIndentedString(relationship)).append("\n");
    sb.append("    comment: ").append(toIndentedString(comment)).append("\n");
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
