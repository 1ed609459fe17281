/*
 * Holds one alert summary entry as a mutable bean whose five fields map to JSON keys through
 * SerializedName. Each field can be set with a fluent method that returns this, for chaining, or
 * with a plain setter. equals, hashCode and toString all read the same five fields, so adding a
 * field means updating all three.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

/**
 * AlertSummaryDTO
 */
public class AlertSummaryDTO {
  /**
   * Every field starts as null, so a value never set stays null in equals, hashCode and toString
   * output.
   */
  @SerializedName("alertDeliveryResultId")
  private Long alertDeliveryResultId = null;

  @SerializedName("message")
  private String message = null;

  @SerializedName("alertMessage")
  private String alertMessage = null;

  @SerializedName("status")
  private EventStatus status = null;

  /**
   * Stores the Date reference as given, so later changes to that Date object show through this
   * field.
   */
  @SerializedName("timeUtc")
  private Date timeUtc = null;

  /**
   * Fluent setter: assigns the field and returns this, so calls chain, as in new
   * AlertSummaryDTO().alertDeliveryResultId(1L).message("m").
   */
  public AlertSummaryDTO alertDeliveryResultId(Long alertDeliveryResultId) {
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

  public AlertSummaryDTO message(String message) {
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

  public AlertSummaryDTO alertMessage(String alertMessage) {
    this.alertMessage = alertMessage;
    return this;
  }

   /**
   * Get alertMessage
   * @return alertMessage
  **/
  @ApiModelProperty(value = "")
  public String getAlertMessage() {
    return alertMessage;
  }

  public void setAlertMessage(String alertMessage) {
    this.alertMessage = alertMessage;
  }

  public AlertSummaryDTO status(EventStatus status) {
    this.status = status;
    return this;
  }

   /**
   * Get status
   * @return status
  **/
  @ApiModelProperty(value = "")
  public EventStatus getStatus() {
    return status;
  }

  public void setStatus(EventStatus status) {
    this.status = status;
  }

  public AlertSummaryDTO timeUtc(Date timeUtc) {
    this.timeUtc = timeUtc;
    return this;
  }

   /**
   * Get timeUtc
   * @return timeUtc
  **/
  @ApiModelProperty(value = "")
  public Date getTimeUtc() {
    return timeUtc;
  }

  public void setTimeUtc(Date timeUtc) {
    this.timeUtc = timeUtc;
  }


  /**
   * Uses getClass rather than instanceof, so an instance of a subclass is never equal to an
   * AlertSummaryDTO even when its fields are equal.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AlertSummaryDTO alertSummaryDTO = (AlertSummaryDTO) o;
    // Objects.equals treats two nulls as equal, so two fresh instances with no fields set compare
    // equal.
    return Objects.equals(this.alertDeliveryResultId, alertSummaryDTO.alertDeliveryResultId) &&
        Objects.equals(this.message, alertSummaryDTO.message) &&
        Objects.equals(this.alertMessage, alertSummaryDTO.alertMessage) &&
        Objects.equals(this.status, alertSummaryDTO.status) &&
        Objects.equals(this.timeUtc, alertSummaryDTO.timeUtc);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields that equals compares, which keeps the hashes of equal objects equal.
    return Objects.hash(alertDeliveryResultId, message, alertMessage, status, timeUtc);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AlertSummaryDTO {\n");
    
    // Each field line is indented by four spaces, and toIndentedString keeps the lines of a
    // multi-line value under that indent.
    sb.append("    alertDeliveryResultId: ").append(toIndentedString(alertDeliveryResultId)).append("\n");
    sb.append("    message: ").append(toIndentedString(message)).append("\n");
    sb.append("    alertMessage: ").append(toIndentedString(alertMessage)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("    timeUtc: ").append(toIndentedString(timeUtc)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the word null rather than throwing.
    if (o == null) {
      return "null";
    }
    // Pads every line after the first, so the text a, newline, b becomes a, newline, four spaces,
    // b, and a nested object's lines sit under its field label.
    return o.toString().replace("\n", "\n    ");
  }

}
