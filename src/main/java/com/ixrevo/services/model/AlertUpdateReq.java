/*
 * Carries one alert update: the delivery result it refers to, a comment, an EventStatus and a
 * free-form metadata string, each serialized by Gson under the key named on its field. Every field
 * starts null and stays null unless it is set, so any of them may be absent from a request. Fluent
 * methods set one field and return this so calls can be chained. equals, hashCode and toString all
 * range over the same four fields.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class AlertUpdateReq   {
  /**
   * A boxed Long, so an unset id stays null instead of defaulting to zero.
   */
  @SerializedName("alertDeliveryResultId")
  private Long alertDeliveryResultId = null;

  @SerializedName("comment")
  private String comment = null;

  @SerializedName("alertMessageStatus")
  private EventStatus alertMessageStatus = null;

  @SerializedName("responseMetadata")
  private String responseMetadata = null;

  /**
   * Example chain: new AlertUpdateReq().alertDeliveryResultId(5L).comment("ok") leaves
   * alertMessageStatus and responseMetadata null.
   */
  public AlertUpdateReq alertDeliveryResultId(Long alertDeliveryResultId) {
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

  public AlertUpdateReq comment(String comment) {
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

  public AlertUpdateReq alertMessageStatus(EventStatus alertMessageStatus) {
    this.alertMessageStatus = alertMessageStatus;
    return this;
  }

   /**
   * Get alertMessageStatus
   * @return alertMessageStatus
  **/
@ApiModelProperty(value = "")
  public EventStatus getAlertMessageStatus() {
    return alertMessageStatus;
  }

  public void setAlertMessageStatus(EventStatus alertMessageStatus) {
    this.alertMessageStatus = alertMessageStatus;
  }

  public AlertUpdateReq responseMetadata(String responseMetadata) {
    this.responseMetadata = responseMetadata;
    return this;
  }

   /**
   * Get responseMetadata
   * @return responseMetadata
  **/
@ApiModelProperty(value = "")
  public String getResponseMetadata() {
    return responseMetadata;
  }

  public void setResponseMetadata(String responseMetadata) {
    this.responseMetadata = responseMetadata;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The getClass test keeps subclass instances from ever comparing equal to this type.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AlertUpdateReq alertUpdateReq = (AlertUpdateReq) o;
    // Objects.equals treats two nulls as a match, so two requests with the same unset fields
    // compare equal.
    return Objects.equals(this.alertDeliveryResultId, alertUpdateReq.alertDeliveryResultId) &&
        Objects.equals(this.comment, alertUpdateReq.comment) &&
        Objects.equals(this.alertMessageStatus, alertUpdateReq.alertMessageStatus) &&
        Objects.equals(this.responseMetadata, alertUpdateReq.responseMetadata);
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields that equals compares, so equal requests always produce equal
    // hashes; changing a field while the object sits in a hash set hides it there.
    return Objects.hash(alertDeliveryResultId, comment, alertMessageStatus, responseMetadata);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AlertUpdateReq {\n");
    
    // Each field goes on its own line; a field that was never set prints as null.
    sb.append("    alertDeliveryResultId: ").append(toIndentedString(alertDeliveryResultId)).append("\n");
    sb.append("    comment: ").append(toIndentedString(comment)).append("\n");
    sb.append("    alertMessageStatus: ").append(toIndentedString(alertMessageStatus)).append("\n");
    sb.append("    responseMetadata: ").append(toIndentedString(responseMetadata)).append("\n");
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
    return o.toString().replace("\n", "\n    ");
  }

}
