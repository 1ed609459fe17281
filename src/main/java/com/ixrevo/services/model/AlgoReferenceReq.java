/*
 * Carries a request about an algorithm reference for one session. It holds session and data
 * analyst ids, approvalDaId, a reference value string, an approval flag, numRef, and the
 * AlgoQuality, AlgoSessionType and AlgoTarget fields. Gson maps each field to the JSON key named
 * on it. Every field starts null, so an unset value stays absent rather than becoming zero or
 * false. Fluent methods set one field and return this; equals, hashCode and toString each walk all
 * nine fields in the same order.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class AlgoReferenceReq   {
  /**
   * A boxed Long, so a missing session id is null rather than zero.
   */
  @SerializedName("sessionId")
  private Long sessionId = null;

  @SerializedName("dataAnalystId")
  private Long dataAnalystId = null;

  @SerializedName("referenceVal")
  private String referenceVal = null;

  /**
   * A boxed Boolean gives three states: true, false, or null when the caller never set it.
   */
  @SerializedName("approved")
  private Boolean approved = null;

  @SerializedName("numRef")
  private Integer numRef = null;

  @SerializedName("approvalDaId")
  private Long approvalDaId = null;

  /**
   * AlgoQuality is read through its own adapter, so an unrecognised quality string arrives here as
   * null.
   */
  @SerializedName("algoQuality")
  private AlgoQuality algoQuality = null;

  @SerializedName("algoSessionType")
  private AlgoSessionType algoSessionType = null;

  @SerializedName("algoTarget")
  private AlgoTarget algoTarget = null;

  /**
   * Example chain: new AlgoReferenceReq().sessionId(7L).approved(true).numRef(2) sets three fields
   * and leaves the other six null.
   */
  public AlgoReferenceReq sessionId(Long sessionId) {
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

  public AlgoReferenceReq dataAnalystId(Long dataAnalystId) {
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

  public AlgoReferenceReq referenceVal(String referenceVal) {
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

  public AlgoReferenceReq approved(Boolean approved) {
    this.approved = approved;
    return this;
  }

   /**
   * Get approved
   * @return approved
  **/
@ApiModelProperty(value = "")
  public Boolean isApproved() {
    // The getter is named with "is" but returns the boxed value, so a caller that unboxes it must
    // first allow for null.
    return approved;
  }

  public void setApproved(Boolean approved) {
    this.approved = approved;
  }

  public AlgoReferenceReq numRef(Integer numRef) {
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

  public AlgoReferenceReq approvalDaId(Long approvalDaId) {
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

  public AlgoReferenceReq algoQuality(AlgoQuality algoQuality) {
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

  public AlgoReferenceReq algoSessionType(AlgoSessionType algoSessionType) {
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

  public AlgoReferenceReq algoTarget(AlgoTarget algoTarget) {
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
    // The getClass test means a subclass instance never equals this type, which keeps equals
    // symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AlgoReferenceReq algoReferenceReq = (AlgoReferenceReq) o;
    // Stops at the first field that differs; Objects.equals counts two nulls as a match.
    return Objects.equals(this.sessionId, algoReferenceReq.sessionId) &&
        Objects.equals(this.dataAnalystId, algoReferenceReq.dataAnalystId) &&
        Objects.equals(this.referenceVal, algoReferenceReq.referenceVal) &&
        Objects.equals(this.approved, algoReferenceReq.approved) &&
        Objects.equals(this.numRef, algoReferenceReq.numRef) &&
        Objects.equals(this.approvalDaId, algoReferenceReq.approvalDaId) &&
        Objects.equals(this.algoQuality, algoReferenceReq.algoQuality) &&
        Objects.equals(this.algoSessionType, algoReferenceReq.algoSessionType) &&
        Objects.equals(this.algoTarget, algoReferenceReq.algoTarget);
  }

  @Override
  public int hashCode() {
    // Uses the same nine fields as equals so that equal requests hash alike. Changing any field
    // changes the hash, so a request should not be mutated while it is a key in a hash map or set.
    return Objects.hash(sessionId, dataAnalystId, referenceVal, approved, numRef, approvalDaId, algoQuality, algoSessionType, algoTarget);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AlgoReferenceReq {\n");
    
    // Writes one line per field in declaration order, each passed through toIndentedString so a
    // null field prints as null.
    sb.append("    sessionId: ").append(toIndentedString(sessionId)).append("\n");
    sb.append("    dataAnalystId: ").append(toIndentedString(dataAnalystId)).append("\n");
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
    // Example: the nested text "x\ny" becomes "x\n    y", indenting every line after the first by
    // four spaces.
    return o.toString().replace("\n", "\n    ");
  }

}
