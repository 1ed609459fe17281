/*
 * Describes an algorithm reference as returned to a caller. It has the same session, analyst,
 * value, approval, numRef and enum fields as AlgoReferenceReq, plus its own algoReferenceId and
 * three java.util.Date timestamps. Gson reads and writes each field under the key named on it, and
 * every field begins null, so a response may lack any of them. Fluent methods assign one field and
 * return this for chaining. equals, hashCode and toString each cover all thirteen fields in
 * declaration order, so adding a field means updating all three.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

public class AlgoReferenceRes   {
  /**
   * A boxed Long, so null means no id was supplied rather than an id of zero.
   */
  @SerializedName("algoReferenceId")
  private Long algoReferenceId = null;

  @SerializedName("sessionId")
  private Long sessionId = null;

  @SerializedName("dataAnalystId")
  private Long dataAnalystId = null;

  /**
   * Date is mutable and is stored exactly as passed in, so a caller who later changes that Date
   * also changes this response.
   */
  @SerializedName("creationTime")
  private Date creationTime = null;

  @SerializedName("updateTime")
  private Date updateTime = null;

  @SerializedName("qualityDate")
  private Date qualityDate = null;

  @SerializedName("referenceVal")
  private String referenceVal = null;

  /**
   * A boxed Boolean, so approval can be true, false, or null when never set.
   */
  @SerializedName("approved")
  private Boolean approved = null;

  @SerializedName("numRef")
  private Integer numRef = null;

  @SerializedName("approvalDaId")
  private Long approvalDaId = null;

  /**
   * Filled through the AlgoQuality adapter, so an unknown quality string becomes null here.
   */
  @SerializedName("algoQuality")
  private AlgoQuality algoQuality = null;

  @SerializedName("algoSessionType")
  private AlgoSessionType algoSessionType = null;

  @SerializedName("algoTarget")
  private AlgoTarget algoTarget = null;

  /**
   * Example chain: new AlgoReferenceRes().algoReferenceId(3L).sessionId(7L).approved(false) sets
   * three fields and leaves the other ten null.
   */
  public AlgoReferenceRes algoReferenceId(Long algoReferenceId) {
    this.algoReferenceId = algoReferenceId;
    return this;
  }

   /**
   * Get algoReferenceId
   * @return algoReferenceId
  **/
@ApiModelProperty(value = "")
  public Long getAlgoReferenceId() {
    return algoReferenceId;
  }

  public void setAlgoReferenceId(Long algoReferenceId) {
    this.algoReferenceId = algoReferenceId;
  }

  public AlgoReferenceRes sessionId(Long sessionId) {
    this.sessionId = sessionId;
    return this;
  }

   /**
   * Get sessionId
   * @return sessionId
  **/
@ApiModelProperty(value = "")
  public Long getSessionId() {
    return sessionId;
  }

  public void setSessionId(Long sessionId) {
    this.sessionId = sessionId;
  }

  public AlgoReferenceRes dataAnalystId(Long dataAnalystId) {
    this.dataAnalystId = dataAnalystId;
    return this;
  }

   /**
   * Get dataAnalystId
   * @return dataAnalystId
  **/
@ApiModelProperty(value = "")
  public Long getDataAnalystId() {
    return dataAnalystId;
  }

  public void setDataAnalystId(Long dataAnalystId) {
    this.dataAnalystId = dataAnalystId;
  }

  public AlgoReferenceRes creationTime(Date creationTime) {
    this.creationTime = creationTime;
    return this;
  }

   /**
   * Get creationTime
   * @return creationTime
  **/
@ApiModelProperty(value = "")
  public Date getCreationTime() {
    // Returns the stored Date object itself, so changing it changes this response and its hash.
    return creationTime;
  }

  public void setCreationTime(Date creationTime) {
    this.creationTime = creationTime;
  }

  public AlgoReferenceRes updateTime(Date updateTime) {
    this.updateTime = updateTime;
    return this;
  }

   /**
   * Get updateTime
   * @return updateTime
  **/
@ApiModelProperty(value = "")
  public Date getUpdateTime() {
    return updateTime;
  }

  public void setUpdateTime(Date updateTime) {
    this.updateTime = updateTime;
  }

  public AlgoReferenceRes qualityDate(Date qualityDate) {
    this.qualityDate = qualityDate;
    return this;
  }

   /**
   * Get qualityDate
   * @return qualityDate
  **/
@ApiModelProperty(value = "")
  public Date getQualityDate() {
    return qualityDate;
  }

  public void setQualityDate(Date qualityDate) {
    this.qualityDate = qualityDate;
  }

  public AlgoReferenceRes referenceVal(String referenceVal) {
    this.referenceVal = referenceVal;
    return this;
  }

   /**
   * Get referenceVal
   * @return referenceVal
  **/
@ApiModelProperty(value = "")
  public String getReferenceVal() {
    return referenceVal;
  }

  public void setReferenceVal(String referenceVal) {
    this.referenceVal = referenceVal;
  }

  public AlgoReferenceRes approved(Boolean approved) {
    this.approved = approved;
    return this;
  }

   /**
   * Get approved
   * @return approved
  **/
@ApiModelProperty(value = "")
  public Boolean isApproved() {
    // Returns the boxed value despite the "is" name, so unboxing it directly fails when the field
    // is null.
    return approved;
  }

  public void setApproved(Boolean approved) {
    this.approved = approved;
  }

  public AlgoReferenceRes numRef(Integer numRef) {
    this.numRef = numRef;
    return this;
  }

   /**
   * Get numRef
   * @return numRef
  **/
@ApiModelProperty(value = "")
  public Integer getNumRef() {
    return numRef;
  }

  public void setNumRef(Integer numRef) {
    this.numRef = numRef;
  }

  public AlgoReferenceRes approvalDaId(Long approvalDaId) {
    this.approvalDaId = approvalDaId;
    return this;
  }

   /**
   * Get approvalDaId
   * @return approvalDaId
  **/
@ApiModelProperty(value = "")
  public Long getApprovalDaId() {
    return approvalDaId;
  }

  public void setApprovalDaId(Long approvalDaId) {
    this.approvalDaId = approvalDaId;
  }

  public AlgoReferenceRes algoQuality(AlgoQuality algoQuality) {
    this.algoQuality = algoQuality;
    return this;
  }

   /**
   * Get algoQuality
   * @return algoQuality
  **/
@ApiModelProperty(value = "")
  public AlgoQuality getAlgoQuality() {
    return algoQuality;
  }

  public void setAlgoQuality(AlgoQuality algoQuality) {
    this.algoQuality = algoQuality;
  }

  public AlgoReferenceRes algoSessionType(AlgoSessionType algoSessionType) {
    this.algoSessionType = algoSessionType;
    return this;
  }

   /**
   * Get algoSessionType
   * @return algoSessionType
  **/
@ApiModelProperty(value = "")
  public AlgoSessionType getAlgoSessionType() {
    return algoSessionType;
  }

  public void setAlgoSessionType(AlgoSessionType algoSessionType) {
    this.algoSessionType = algoSessionType;
  }

  public AlgoReferenceRes algoTarget(AlgoTarget algoTarget) {
    this.algoTarget = algoTarget;
    return this;
  }

   /**
   * Get algoTarget
   * @return algoTarget
  **/
@ApiModelProperty(value = "")
  public AlgoTarget getAlgoTarget() {
    return algoTarget;
  }

  public void setAlgoTarget(AlgoTarget algoTarget) {
    this.algoTarget = algoTarget;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The getClass test means an instance of a subclass never counts as equal to this type.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AlgoReferenceRes algoReferenceRes = (AlgoReferenceRes) o;
    // Dates are compared with Date.equals, which matches on the millisecond instant. Two nulls
    // count as a match, and evaluation stops at the first field that differs.
    return Objects.equals(this.algoReferenceId, algoReferenceRes.algoReferenceId) &&
            Objects.equals(this.sessionId, algoReferenceRes.sessionId) &&
            Objects.equals(this.dataAnalystId, algoReferenceRes.dataAnalystId) &&
            Objects.equals(this.creationTime, algoReferenceRes.creationTime) &&
            Objects.equals(this.updateTime, algoReferenceRes.updateTime) &&
            Objects.equals(this.qualityDate, algoReferenceRes.qualityDate) &&
            Objects.equals(this.referenceVal, algoReferenceRes.referenceVal) &&
            Objects.equals(this.approved, algoReferenceRes.approved) &&
            Objects.equals(this.numRef, algoReferenceRes.numRef) &&
            Objects.equals(this.approvalDaId, algoReferenceRes.approvalDaId) &&
            Objects.equals(this.algoQuality, algoReferenceRes.algoQuality) &&
            Objects.equals(this.algoSessionType, algoReferenceRes.algoSessionType) &&
            Objects.equals(this.algoTarget, algoReferenceRes.algoTarget);
  }

  @Override
  public int hashCode() {
    // Hashes the same thirteen fields that equals compares, so equal responses hash alike.
    // Mutating a field, including a stored Date, changes the hash.
    return Objects.hash(algoReferenceId, sessionId, dataAnalystId, creationTime, updateTime, qualityDate, referenceVal, approved, numRef, approvalDaId, algoQuality, algoSessionType, algoTarget);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AlgoReferenceRes {\n");
    
    sb.append("    algoReferenceId: ").append(toIndentedString(algoReferenceId)).append("\n");
    sb.append("    sessionId: ").append(toIndentedString(sessionId)).append("\n");
    sb.append("    dataAnalystId: ").append(toIndentedString(dataAnalystId)).append("\n");
    // Dates print through Date.toString, which renders the instant in the JVM's default time zone,
    // so the same response can print differently on different hosts.
    sb.append("    creationTime: ").append(toIndentedString(creationTime)).append("\n");
    sb.append("    updateTime: ").append(toIndentedString(updateTime)).append("\n");
    sb.append("    qualityDate: ").append(toIndentedString(qualityDate)).append("\n");
    sb.append("    referenceVal: ").append(toIndentedString(referenceVal)).append("\n");
    sb.append("    approved: ").append(toIndentedString(approved)).append("\n");
    sb.append("    numRef: ").append(toIndentedString(numRef)).append("\n");
    sb.append("    approvalDaId: ").append(toIndentedString(approvalDaId)).append("\n");
    sb.append("    algoQuality: ").append(toIndentedString(algoQuality)).append("\n");
    sb.append("    algoSessionType: ").append(toIndentedString(algoSessionType)).append("\n");
    sb.append("    algoTarget: ").append(toIndentedString(algoTarget)).append("\n");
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
    // Null prints as null. Otherwise every newline gains four spaces, so a multi-line nested value
    // stays indented under its field.
    return o.toString().replace("\n", "\n    ");
  }

}
