/*
 * Models one alert as Gson maps it to and from JSON: ids, an entity type and id, text fields, an
 * alert domain, two timestamps and a zone string, each under the key given by SerializedName.
 * Every field has a fluent method that returns this so a caller can build the object in one chain,
 * plus a getter and setter. The class does no checks or conversions, so fields hold exactly what
 * was set or parsed, null by default. equals, hashCode and toString each go over all thirteen
 * fields in one order, so a new field must be added to all three.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

public class WebHookAlertData {
  
	@SerializedName("alertDeliveryResultId")
	private Long alertDeliveryResultId = null;
  
	/**
	 * SafeEntityType and AlertDomain are written and read by whatever Gson handling those types
	 * define; this class only stores the reference.
	 */
	@SerializedName("safeEntityType")
	private SafeEntityType safeEntityType = null;
 
	@SerializedName("message")
	private String message = null;
	
	/**
	 * Held as a plain String; no parsing happens here, so any structure inside it is left to the
	 * reader.
	 */
	@SerializedName("metadata")
	private String metadata = null;

	@SerializedName("comment")
	private String comment = null;

	@SerializedName("alertDomain")
	private AlertDomain alertDomain = null;

	/**
	 * alertTime and alertTimeUtc are separate fields with no link kept between them; setting one
	 * never updates the other, and timeZone is stored as text without being applied to either.
	 */
	@SerializedName("alertTime")
	private Date alertTime = null;

	@SerializedName("alertTimeUtc")
	private Date alertTimeUtc = null;
   
	@SerializedName("timeZone")
	private String timeZone = null;
  
	@SerializedName("target")
	private String target = null;

	/**
	 * uid, alertDefinitionId and safeEntityId are boxed Longs, so an id missing from the JSON
	 * stays null rather than becoming zero.
	 */
	@SerializedName("uid")
	private Long uid = null;

	@SerializedName("alertDefinitionId")
	private Long alertDefinitionId = null;

	@SerializedName("safeEntityId")
	private Long safeEntityId = null;

  /**
   * Returns this, so new WebHookAlertData().alertDeliveryResultId(7L).message(text).uid(3L) sets
   * three fields and leaves the other ten null.
   */
  public WebHookAlertData alertDeliveryResultId(Long alertDeliveryResultId) {
    this.alertDeliveryResultId = alertDeliveryResultId;
    return this;
  }

  /**
   * Get alertDeliveryResultId
   * @return alertDeliveryResultId
  **/
  @ApiModelProperty(value = "")
  public Long getAlertDeliveryResultId() {
    return alertDeliveryResultId;
  }
  public void setAlertDeliveryResultId(Long alertDeliveryResultId) {
    this.alertDeliveryResultId = alertDeliveryResultId;
  }

  public WebHookAlertData safeEntityType(SafeEntityType safeEntityType) {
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

  public WebHookAlertData message(String message) {
    this.message = message;
    return this;
  }

  /**
   * Get message
   * @return message
  **/
  @ApiModelProperty(value = "")
  public String getMessage() {
    return message;
  }
  public void setMessage(String message) {
    this.message = message;
  }

  public WebHookAlertData metadata(String metadata) {
    this.metadata = metadata;
    return this;
  }

  /**
   * Get metadata
   * @return metadata
  **/
  @ApiModelProperty(value = "")
  public String getMetadata() {
    return metadata;
  }
  public void setMetadata(String metadata) {
    this.metadata = metadata;
  }

  public WebHookAlertData comment(String comment) {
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

  public WebHookAlertData alertDomain(AlertDomain alertDomain) {
    this.alertDomain = alertDomain;
    return this;
  }

  /**
   * Get alertDomain
   * @return alertDomain
  **/
  @ApiModelProperty(value = "")
  public AlertDomain getAlertDomain() {
    return alertDomain;
  }
  public void setAlertDomain(AlertDomain alertDomain) {
    this.alertDomain = alertDomain;
  }

  /**
   * The Date reference is stored as given, not copied, so changing that Date later also changes
   * this object's alertTime and its hash code.
   */
  public WebHookAlertData alertTime(Date alertTime) {
    this.alertTime = alertTime;
    return this;
  }

  /**
   * Get alertTime
   * @return alertTime
  **/
  @ApiModelProperty(value = "")
  public Date getAlertTime() {
    // Returns the stored Date itself, so a caller that mutates it also alters this object.
    return alertTime;
  }
  public void setAlertTime(Date alertTime) {
    this.alertTime = alertTime;
  }

  public WebHookAlertData alertTimeUtc(Date alertTimeUtc) {
    this.alertTimeUtc = alertTimeUtc;
    return this;
  }

  /**
   * Get alertTimeUtc
   * @return alertTimeUtc
  **/
  @ApiModelProperty(value = "")
  public Date getAlertTimeUtc() {
    return alertTimeUtc;
  }
  public void setAlertTimeUtc(Date alertTimeUtc) {
    this.alertTimeUtc = alertTimeUtc;
  }

  public WebHookAlertData timeZone(String timeZone) {
    this.timeZone = timeZone;
    return this;
  }

  /**
   * Get timeZone
   * @return timeZone
  **/
  @ApiModelProperty(value = "")
  public String getTimeZone() {
    return timeZone;
  }
  public void setTimeZone(String timeZone) {
    this.timeZone = timeZone;
  }

  public WebHookAlertData target(String target) {
    this.target = target;
    return this;
  }

  /**
   * Get target
   * @return target
  **/
  @ApiModelProperty(value = "")
  public String getTarget() {
    return target;
  }
  public void setTarget(String target) {
    this.target = target;
  }

  public WebHookAlertData uid(Long uid) {
    this.uid = uid;
    return this;
  }

  /**
   * Get uid
   * @return uid
  **/
  @ApiModelProperty(value = "")
  public Long getUid() {
    return uid;
  }
  public void setUid(Long uid) {
    this.uid = uid;
  }

  public WebHookAlertData alertDefinitionId(Long alertDefinitionId) {
    this.alertDefinitionId = alertDefinitionId;
    return this;
  }

  /**
   * Get alertDefinitionId
   * @return alertDefinitionId
  **/
  @ApiModelProperty(value = "")
  public Long getAlertDefinitionId() {
    return alertDefinitionId;
  }
  public void setAlertDefinitionId(Long alertDefinitionId) {
    this.alertDefinitionId = alertDefinitionId;
  }

  public WebHookAlertData safeEntityId(Long safeEntityId) {
    this.safeEntityId = safeEntityId;
    return this;
  }

  /**
   * Get safeEntityId
   * @return safeEntityId
  **/
  @ApiModelProperty(value = "")
  public Long getSafeEntityId() {
    return safeEntityId;
  }
  public void setSafeEntityId(Long safeEntityId) {
    this.safeEntityId = safeEntityId;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass keeps the check symmetric: a subclass instance is never equal to a
    // WebHookAlertData, in either direction.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    WebHookAlertData webHookAlertData = (WebHookAlertData) o;
    // Objects.equals lets nulls match nulls; for the two Date fields it compares millisecond time
    // values, so dates at the same instant are equal.
    return Objects.equals(this.alertDeliveryResultId, webHookAlertData.alertDeliveryResultId) &&
        Objects.equals(this.safeEntityType, webHookAlertData.safeEntityType) &&
        Objects.equals(this.message, webHookAlertData.message) &&
        Objects.equals(this.metadata, webHookAlertData.metadata) &&
        Objects.equals(this.comment, webHookAlertData.comment) &&
        Objects.equals(this.alertDomain, webHookAlertData.alertDomain) &&
        Objects.equals(this.alertTime, webHookAlertData.alertTime) &&
        Objects.equals(this.alertTimeUtc, webHookAlertData.alertTimeUtc) &&
        Objects.equals(this.timeZone, webHookAlertData.timeZone) &&
        Objects.equals(this.target, webHookAlertData.target) &&
        Objects.equals(this.uid, webHookAlertData.uid) &&
        Objects.equals(this.alertDefinitionId, webHookAlertData.alertDefinitionId) &&
        Objects.equals(this.safeEntityId, webHookAlertData.safeEntityId);
  }

  @Override
  public int hashCode() {
    // Objects.hash builds one array of all thirteen fields and combines their hashes, with null
    // counting as zero, matching the fields equals compares.
    return Objects.hash(alertDeliveryResultId, safeEntityType, message, metadata, comment, alertDomain, alertTime, alertTimeUtc, timeZone, target, uid, alertDefinitionId, safeEntityId);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    // The output starts with the class name and puts each field on its own line with four spaces
    // of indent; a uid of 3 appears as the line "    uid: 3".
    sb.append("class WebHookAlertData {\n");
    
    sb.append("    alertDeliveryResultId: ").append(toIndentedString(alertDeliveryResultId)).append("\n");
    sb.append("    safeEntityType: ").append(toIndentedString(safeEntityType)).append("\n");
    sb.append("    message: ").append(toIndentedString(message)).append("\n");
    sb.append("    metadata: ").append(toIndentedString(metadata)).append("\n");
    sb.append("    comment: ").append(toIndentedString(comment)).append("\n");
    sb.append("    alertDomain: ").append(toIndentedString(alertDomain)).append("\n");
    // Date.toString renders in the JVM's default time zone, so alertTime and alertTimeUtc both
    // print in that zone whatever timeZone holds.
    sb.append("    alertTime: ").append(toIndentedString(alertTime)).append("\n");
    sb.append("    alertTimeUtc: ").append(toIndentedString(alertTimeUtc)).append("\n");
    sb.append("    timeZone: ").append(toIndentedString(timeZone)).append("\n");
    sb.append("    target: ").append(toIndentedString(target)).append("\n");
    sb.append("    uid: ").append(toIndentedString(uid)).append("\n");
    sb.append("    alertDefinitionId: ").append(toIndentedString(alertDefinitionId)).append("\n");
    sb.append("    safeEntityId: ").append(toIndentedString(safeEntityId)).append("\n");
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
    // A String field such as message that contains a line break prints with the following lines
    // shifted by four spaces, keeping them inside the block.
    return o.toString().replace("\n", "\n    ");
  }
}
