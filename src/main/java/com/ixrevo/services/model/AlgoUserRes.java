/*
 * Carries five optional values describing one user, as Gson reads or writes them in JSON: a name
 * and id, two Date timestamps and an active flag. Each field starts as null and can be set either
 * by a chaining method that returns this object or by a void setter. equals and hashCode use all
 * five fields, and toString lists them one per line.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

public class AlgoUserRes {
  @SerializedName("daName")
  private String daName = null;

  @SerializedName("daId")
  private Long daId = null;

  @SerializedName("creationTime")
  private Date creationTime = null;

  @SerializedName("updateTime")
  private Date updateTime = null;

  /**
   * Boxed, so a user record can have active set to true, false or unknown as null.
   */
  @SerializedName("active")
  private Boolean active = null;

  public AlgoUserRes daName(String daName) {
    this.daName = daName;
    return this;
  }

   /**
   * Get daName
   * @return daName
  **/
  @ApiModelProperty(value = "")
  public String getDaName() {
    return daName;
  }

  public void setDaName(String daName) {
    this.daName = daName;
  }

  public AlgoUserRes daId(Long daId) {
    this.daId = daId;
    return this;
  }

   /**
   * Get daId
   * @return daId
  **/
  @ApiModelProperty(value = "")
  public Long getDaId() {
    return daId;
  }

  public void setDaId(Long daId) {
    this.daId = daId;
  }

  public AlgoUserRes creationTime(Date creationTime) {
    this.creationTime = creationTime;
    return this;
  }

   /**
   * Get creationTime
   * @return creationTime
  **/
  @ApiModelProperty(value = "")
  public Date getCreationTime() {
    return creationTime;
  }

  public void setCreationTime(Date creationTime) {
    this.creationTime = creationTime;
  }

  public AlgoUserRes updateTime(Date updateTime) {
    this.updateTime = updateTime;
    return this;
  }

   /**
   * Get updateTime
   * @return updateTime
  **/
  @ApiModelProperty(value = "")
  public Date getUpdateTime() {
    // Returns the same Date object the field holds, so changing it through the caller also changes
    // this object.
    return updateTime;
  }

  public void setUpdateTime(Date updateTime) {
    this.updateTime = updateTime;
  }

  public AlgoUserRes active(Boolean active) {
    this.active = active;
    return this;
  }

   /**
   * Get active
   * @return active
  **/
  @ApiModelProperty(value = "")
  public Boolean isActive() {
    // May return null; unboxing the result into a boolean throws NullPointerException when active
    // was never set.
    return active;
  }

  public void setActive(Boolean active) {
    this.active = active;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AlgoUserRes algoUserRes = (AlgoUserRes) o;
    // Objects.equals treats two nulls as equal, so two fresh objects with nothing set are equal.
    return Objects.equals(this.daName, algoUserRes.daName) &&
        Objects.equals(this.daId, algoUserRes.daId) &&
        Objects.equals(this.creationTime, algoUserRes.creationTime) &&
        Objects.equals(this.updateTime, algoUserRes.updateTime) &&
        Objects.equals(this.active, algoUserRes.active);
  }

  @Override
  public int hashCode() {
    // Uses the same five fields as equals, which keeps equal objects on equal hashes.
    return Objects.hash(daName, daId, creationTime, updateTime, active);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class AlgoUserRes {\n");
    
    sb.append("    daName: ").append(toIndentedString(daName)).append("\n");
    sb.append("    daId: ").append(toIndentedString(daId)).append("\n");
    sb.append("    creationTime: ").append(toIndentedString(creationTime)).append("\n");
    sb.append("    updateTime: ").append(toIndentedString(updateTime)).append("\n");
    sb.append("    active: ").append(toIndentedString(active)).append("\n");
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
    // A multi-line value, such as a nested toString, gets four spaces after each newline so it
    // stays under its field label.
    return o.toString().replace("\n", "\n    ");
  }

}
