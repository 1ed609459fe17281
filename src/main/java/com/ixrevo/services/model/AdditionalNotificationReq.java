/*
 * Bundles two Long ids, an AlertChannel and a target string into one JSON request body, with each
 * field mapped to its key by @SerializedName. Fields are filled through chaining methods or
 * setters that write the same storage, and are read through plain getters. The channel is
 * serialized through AlertChannel's own adapter, while equals, hashCode and toString treat all
 * four fields alike.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class AdditionalNotificationReq {
  /**
   * Boxed Long so an absent key stays null instead of defaulting to 0.
   */
  @SerializedName("safeEntityId")
  private Long safeEntityId = null;

  /**
   * Converted by the adapter attached to AlertChannel, so it appears in JSON as its string value,
   * e.g. SMS as "SMS"; an incoming string that matches no constant leaves this field null.
   */
  @SerializedName("channel")
  private AlertChannel channel = null;

  @SerializedName("alertDefinitionId")
  private Long alertDefinitionId = null;

  @SerializedName("target")
  private String target = null;

  /**
   * Returns this, so a full request can be built in one expression, e.g. new
   * AdditionalNotificationReq().safeEntityId(5L).channel(AlertChannel.EMAIL).alertDefinitionId(9L).target(t).
   */
  public AdditionalNotificationReq safeEntityId(Long safeEntityId) {
    this.safeEntityId = safeEntityId;
    return this;
  }


  @ApiModelProperty(value = "")
  public Long getSafeEntityId() {
    return safeEntityId;
  }
  public void setSafeEntityId(Long safeEntityId) {
    this.safeEntityId = safeEntityId;
  }

  public AdditionalNotificationReq channel(AlertChannel channel) {
    this.channel = channel;
    return this;
  }


  @ApiModelProperty(value = "")
  public AlertChannel getChannel() {
    return channel;
  }
  public void setChannel(AlertChannel channel) {
    this.channel = channel;
  }

  public AdditionalNotificationReq alertDefinitionId(Long alertDefinitionId) {
    this.alertDefinitionId = alertDefinitionId;
    return this;
  }


  @ApiModelProperty(value = "")
  public Long getAlertDefinitionId() {
    return alertDefinitionId;
  }
  public void setAlertDefinitionId(Long alertDefinitionId) {
    this.alertDefinitionId = alertDefinitionId;
  }

  public AdditionalNotificationReq target(String target) {
    this.target = target;
    return this;
  }


  @ApiModelProperty(value = "")
  public String getTarget() {
    return target;
  }
  public void setTarget(String target) {
    this.target = target;
  }



  /**
   * Exact class match, then field-by-field Objects.equals over all four fields, so unset fields on
   * both sides count as equal.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AdditionalNotificationReq additionalNotificationReq = (AdditionalNotificationReq) o;
    return Objects.equals(safeEntityId, additionalNotificationReq.safeEntityId) &&
        Objects.equals(channel, additionalNotificationReq.channel) &&
        Objects.equals(alertDefinitionId, additionalNotificationReq.alertDefinitionId) &&
        Objects.equals(target, additionalNotificationReq.target);
  }

  /**
   * Hashes the same four fields that equals compares, keeping equal objects at equal hash codes.
   */
  @Override
  public int hashCode() {
    return Objects.hash(safeEntityId, channel, alertDefinitionId, target);
  }


  /**
   * The channel line shows the enum's value string, because AlertChannel.toString returns that
   * value.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class AdditionalNotificationReq {\n");
    
    sb.append("    safeEntityId: ").append(toIndentedString(safeEntityId)).append("\n");
    sb.append("    channel: ").append(toIndentedString(channel)).append("\n");
    sb.append("    alertDefinitionId: ").append(toIndentedString(alertDefinitionId)).append("\n");
    sb.append("    target: ").append(toIndentedString(target)).append("\n");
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
