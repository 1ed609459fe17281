/*
 * Holds the sixteen optional values of a reference update request that Gson reads from and writes
 * to JSON under the key named in each @SerializedName. Every field starts as null and can be set
 * in two ways: by a chaining method, which returns the same object so one request can be built in
 * a single expression, or by a void setter. equals and hashCode both use all sixteen fields, and
 * toString prints them one per line through toIndentedString.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

public class AlgoReferenceUpdateReq {
  /**
   * Null stands for a value that was not given; the boxed Long allows that instead of a default of
   * 0.
   */
  @SerializedName("dataAnalystId")
  private Long dataAnalystId = null;

  @SerializedName("referenceVal")
  private String referenceVal = null;

  /**
   * Boxed, so the request can carry true, false or no value at all as null.
   */
  @SerializedName("approved")
  private Boolean approved = null;

  /**
   * Held with no range check, so zero or negative counts pass through unchanged.
   */
  @SerializedName("numRefs")
  private Integer numRefs = null;

  /**
   * Date objects are mutable and are stored by reference, so a caller that changes the Date it
   * passed in also changes this request.
   */
  @SerializedName("approvalDate")
  private Date approvalDate = null;

  @SerializedName("approvalDaId")
  private Long approvalDaId = null;

  /**
   * Free text kept exactly as given, with no length limit or trimming applied here.
   */
  @SerializedName("comment")
  private String comment = null;

  @SerializedName("algoQuality")
  private AlgoQuality algoQuality = null;

  @SerializedName("qualityDate")
  private Date qualityDate = null;

  @SerializedName("qualityDaId")
  private Long qualityDaId = null;

  @SerializedName("extraDataText1")
  private String extraDataText1 = null;

  @SerializedName("extraDataText2")
  private String extraDataText2 = null;

  @SerializedName("extraDataBool")
  private Boolean extraDataBool = null;

  @SerializedName("extraDataInt1")
  private Integer extraDataInt1 = null;

  @SerializedName("extraDataDate")
  private Date extraDataDate = null;

  /**
   * When read from JSON, a string that matches none of POS, NEG or CANCEL becomes null through
   * AlgoTarget.fromValue, the same as a missing value.
   */
  @SerializedName("algoTarget")
  private AlgoTarget algoTarget = null;

  /**
   * Stores the argument and returns this same object so calls can be chained, for example new
   * AlgoReferenceUpdateReq().dataAnalystId(7L).approved(true); passing null clears the field.
   */
  public AlgoReferenceUpdateReq dataAnalystId(Long dataAnalystId) {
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

  /**
   * Does the same assignment as dataAnalystId(Long) without returning the object, matching the
   * JavaBean setter form.
   */
  public void setDataAnalystId(Long dataAnalystId) {
    this.dataAnalystId = dataAnalystId;
  }

  public AlgoReferenceUpdateReq referenceVal(String referenceVal) {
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

  public AlgoReferenceUpdateReq approved(Boolean approved) {
    this.approved = approved;
    return this;
  }

   /**
   * Get approved
   * @return approved
  **/
  @ApiModelProperty(value = "")
  public Boolean isApproved() {
    // Returns the boxed value as stored, which may be null; writing if (req.isApproved()) unboxes
    // it and throws NullPointerException when approved was never set.
    return approved;
  }

  public void setApproved(Boolean approved) {
    this.approved = approved;
  }

  public AlgoReferenceUpdateReq numRefs(Integer numRefs) {
    this.numRefs = numRefs;
    return this;
  }

   /**
   * Get numRefs
   * @return numRefs
  **/
  @ApiModelProperty(value = "")
  public Integer getNumRefs() {
    return numRefs;
  }

  public void setNumRefs(Integer numRefs) {
    this.numRefs = numRefs;
  }

  public AlgoReferenceUpdateReq approvalDate(Date approvalDate) {
    this.approvalDate = approvalDate;
    return this;
  }

   /**
   * Get approvalDate
   * @return approvalDate
  **/
  @ApiModelProperty(value = "")
  public Date getApprovalDate() {
    // Returns the stored Date itself rather than a copy.
    return approvalDate;
  }

  public void setApprovalDate(Date approvalDate) {
    this.approvalDate = approvalDate;
  }

  public AlgoReferenceUpdateReq approvalDaId(Long approvalDaId) {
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

  public AlgoReferenceUpdateReq comment(String comment) {
    this.comment = comment;
    return this;
  }

   /**
   * Get comment
   * @return comment
  **/
  @ApiModelProperty(value = "")
  public String getComment() {
    return comment;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  /**
   * Stores the given AlgoQuality reference as is; equals and hashCode later rely on that type's
   * own equals and hashCode.
   */
  public AlgoReferenceUpdateReq algoQuality(AlgoQuality algoQuality) {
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

  public AlgoReferenceUpdateReq qualityDate(Date qualityDate) {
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

  public AlgoReferenceUpdateReq qualityDaId(Long qualityDaId) {
    this.qualityDaId = qualityDaId;
    return this;
  }

   /**
   * Get qualityDaId
   * @return qualityDaId
  **/
  @ApiModelProperty(value = "")
  public Long getQualityDaId() {
    return qualityDaId;
  }

  public void setQualityDaId(Long qualityDaId) {
    this.qualityDaId = qualityDaId;
  }

  public AlgoReferenceUpdateReq extraDataText1(String extraDataText1) {
    this.extraDataText1 = extraDataText1;
    return this;
  }

   /**
   * Get extraDataText1
   * @return extraDataText1
  **/
  @ApiModelProperty(value = "")
  public String getExtraDataText1() {
    return extraDataText1;
  }

  public void setExtraDataText1(String extraDataText1) {
    this.extraDataText1 = extraDataText1;
  }

  public AlgoReferenceUpdateReq extraDataText2(String extraDataText2) {
    this.extraDataText2 = extraDataText2;
    return this;
  }

   /**
   * Get extraDataText2
   * @return extraDataText2
  **/
  @ApiModelProperty(value = "")
  public String getExtraDataText2() {
    return extraDataText2;
  }

  public void setExtraDataText2(String extraDataText2) {
    this.extraDataText2 = extraDataText2;
  }

  public AlgoReferenceUpdateReq extraDataBool(Boolean extraDataBool) {
    this.extraDataBool = extraDataBool;
    return this;
  }

   /**
   * Get extraDataBool
   * @return extraDataBool
  **/
  @ApiModelProperty(value = "")
  public Boolean isExtraDataBool() {
    // As with isApproved, the result may be null and must be checked before unboxing.
    return extraDataBool;
  }

  public void setExtraDataBool(Boolean extraDataBool) {
    this.extraDataBool = extraDataBool;
  }

  public AlgoReferenceUpdateReq extraDataInt1(Integer extraDataInt1) {
    this.extraDataInt1 = extraDataInt1;
    return this;
  }

   /**
   * Get extraDataInt1
   * @return extraDataInt1
  **/
  @ApiModelProperty(value = "")
  public Integer getExtraDataInt1() {
    return extraDataInt1;
  }

  public void setExtraDataInt1(Integer extraDataInt1) {
    this.extraDataInt1 = extraDataInt1;
  }

  public AlgoReferenceUpdateReq extraDataDate(Date extraDataDate) {
    this.extraDataDate = extraDataDate;
    return this;
  }

   /**
   * Get extraDataDate
   * @return extraDataDate
  **/
  @ApiModelProperty(value = "")
  public Date getExtraDataDate() {
    return extraDataDate;
  }

  public void setExtraDataDate(Date extraDataDate) {
    this.extraDataDate = extraDataDate;
  }

  public AlgoReferenceUpdateReq algoTarget(AlgoTarget algoTarget) {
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


  /**
   * Two requests are equal only when they are of the exact same class and all sixteen fields match
   * under Objects.equals, which counts two nulls as equal; the getClass test means an instance of
   * a subclass never equals one of this class.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AlgoReferenceUpdateReq algoReferenceUpdateReq = (AlgoReferenceUpdateReq) o;
    // Dates match by their millisecond value, so two separate Date objects for the same instant
    // compare equal.
    return Objects.equals(this.dataAnalystId, algoReferenceUpdateReq.dataAnalystId) &&
        Objects.equals(this.referenceVal, algoReferenceUpdateReq.referenceVal) &&
        Objects.equals(this.approved, algoReferenceUpdateReq.approved) &&
        Objects.equals(this.numRefs, algoReferenceUpdateReq.numRefs) &&
        Objects.equals(this.approvalDate, algoReferenceUpdateReq.approvalDate) &&
        Objects.equals(this.approvalDaId, algoReferenceUpdateReq.approvalDaId) &&
        Objects.equals(this.comment, algoReferenceUpdateReq.comment) &&
        Objects.equals(this.algoQuality, algoReferenceUpdateReq.algoQuality) &&
        Objects.equals(this.qualityDate, algoReferenceUpdateReq.qualityDate) &&
        Objects.equals(this.qualityDaId, algoReferenceUpdateReq.qualityDaId) &&
        Objects.equals(this.extraDataText1, algoReferenceUpdateReq.extraDataText1) &&
        Objects.equals(this.extraDataText2, algoReferenceUpdateReq.extraDataText2) &&
        Objects.equals(this.extraDataBool, algoReferenceUpdateReq.extraDataBool) &&
        Objects.equals(this.extraDataInt1, algoReferenceUpdateReq.extraDataInt1) &&
        Objects.equals(this.extraDataDate, algoReferenceUpdateReq.extraDataDate) &&
        Objects.equals(this.algoTarget, algoReferenceUpdateReq.algoTarget);
  }

  /**
   * Hashes the same sixteen fields that equals compares, so equal requests give equal hashes;
   * changing a field of an object already used as a HashMap key or HashSet element changes its
   * hash, and the collection may then fail to find it.
   */
  @Override
  public int hashCode() {
    return Objects.hash(dataAnalystId, referenceVal, approved, numRefs, approvalDate, approvalDaId, comment, algoQuality, qualityDate, qualityDaId, extraDataText1, extraDataText2, extraDataBool, extraDataInt1, extraDataDate, algoTarget);
  }


  /**
   * Builds a block that starts with class AlgoReferenceUpdateReq {, then has one line per field
   * indented by four spaces, such as numRefs: 3, and ends with }; unset fields print as null.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class AlgoReferenceUpdateReq {\n");
    
    // Fields are written in declaration order, each through toIndentedString so that nested
    // multi-line values stay indented.
    sb.append("    dataAnalystId: ").append(toIndentedString(dataAnalystId)).append("\n");
    sb.append("    referenceVal: ").append(toIndentedString(referenceVal)).append("\n");
    sb.append("    approved: ").append(toIndentedString(approved)).append("\n");
    sb.append("    numRefs: ").append(toIndentedString(numRefs)).append("\n");
    sb.append("    approvalDate: ").append(toIndentedString(approvalDate)).append("\n");
    sb.append("    approvalDaId: ").append(toIndentedString(approvalDaId)).append("\n");
    sb.append("    comment: ").append(toIndentedString(comment)).append("\n");
    sb.append("    algoQuality: ").append(toIndentedString(algoQuality)).append("\n");
    sb.append("    qualityDate: ").append(toIndentedString(qualityDate)).append("\n");
    sb.append("    qualityDaId: ").append(toIndentedString(qualityDaId)).append("\n");
    sb.append("    extraDataText1: ").append(toIndentedString(extraDataText1)).append("\n");
    sb.append("    extraDataText2: ").append(toIndentedString(extraDataText2)).append("\n");
    sb.append("    extraDataBool: ").append(toIndentedString(extraDataBool)).append("\n");
    sb.append("    extraDataInt1: ").append(toIndentedString(extraDataInt1)).append("\n");
    sb.append("    extraDataDate: ").append(toIndentedString(extraDataDate)).append("\n");
    sb.append("    algoTarget: ").append(toIndentedString(algoTarget)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Handled first because calling toString on null would throw; the field then prints as the
    // word null.
    if (o == null) {
      return "null";
    }
    // Each newline becomes a newline plus four spaces, so a value whose text is a\nb prints as a
    // and then, on the next line, four spaces and b, keeping every line of a nested value under
    // its field.
    return o.toString().replace("\n", "\n    ");
  }

}
