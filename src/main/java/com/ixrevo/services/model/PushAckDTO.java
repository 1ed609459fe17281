/*
 * Describes one acknowledgement as a numeric notification id, a receivedAt instant and a timezone
 * string, each mapped to a JSON key of the same name. Each field has a chaining method that
 * returns this and a plain setter, and all three stay null until set. equals, hashCode and
 * toString each cover the three fields in the same order.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

/**
 * PushAckDTO
 */
public class PushAckDTO {
  @SerializedName("notificationId")
  private Long notificationId = null;

  /**
   * The Date reference passed in is stored as is, so changing that Date object later also changes
   * this field and the result of equals and hashCode.
   */
  @SerializedName("receivedAt")
  private Date receivedAt = null;

  @SerializedName("timezone")
  private String timezone = null;

  public PushAckDTO notificationId(Long notificationId) {
    this.notificationId = notificationId;
    return this;
  }

   /**
   * Get notificationId
   * @return notificationId
  **/
  @ApiModelProperty(value = "")
  public Long getNotificationId() {
    return notificationId;
  }

  public void setNotificationId(Long notificationId) {
    this.notificationId = notificationId;
  }

  public PushAckDTO receivedAt(Date receivedAt) {
    this.receivedAt = receivedAt;
    return this;
  }

   /**
   * Get receivedAt
   * @return receivedAt
  **/
  @ApiModelProperty(value = "")
  public Date getReceivedAt() {
    return receivedAt;
  }

  public void setReceivedAt(Date receivedAt) {
    this.receivedAt = receivedAt;
  }

  public PushAckDTO timezone(String timezone) {
    this.timezone = timezone;
    return this;
  }

   /**
   * Get timezone
   * @return timezone
  **/
  @ApiModelProperty(value = "")
  public String getTimezone() {
    return timezone;
  }

  public void setTimezone(String timezone) {
    this.timezone = timezone;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PushAckDTO pushAckDTO = (PushAckDTO) o;
    // Date equality compares the millisecond instant, and the timezone string is compared on its
    // own, so the same instant with two different timezone texts gives unequal objects.
    return Objects.equals(this.notificationId, pushAckDTO.notificationId) &&
        Objects.equals(this.receivedAt, pushAckDTO.receivedAt) &&
        Objects.equals(this.timezone, pushAckDTO.timezone);
  }

  @Override
  public int hashCode() {
    return Objects.hash(notificationId, receivedAt, timezone);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PushAckDTO {\n");
    
    sb.append("    notificationId: ").append(toIndentedString(notificationId)).append("\n");
    // Date.toString formats the instant in the JVM's default time zone, not in the zone named by
    // the timezone field.
    sb.append("    receivedAt: ").append(toIndentedString(receivedAt)).append("\n");
    sb.append("    timezone: ").append(toIndentedString(timezone)).append("\n");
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
