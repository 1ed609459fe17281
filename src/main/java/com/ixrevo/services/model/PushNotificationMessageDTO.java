/*
 * Holds one push notification: a Long id, a PushNotificationType, message and metadata strings, an
 * alert time as a Date and an adminNotification string, each under a JSON key equal to its field
 * name. The notificationType field goes through the enum's own Gson adapter, so it travels as the
 * enum's text value. Every field starts null and can be set through a fluent method that returns
 * this or through a setter. equals, hashCode and toString cover all six fields in the same order,
 * so a new field must be added to each of them.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

/**
 * PushNotificationMessageDTO
 */
public class PushNotificationMessageDTO {
  @SerializedName("notificationId")
  private Long notificationId = null;

  /**
   * Gson converts this field to and from a string through PushNotificationType.Adapter. An unknown
   * string in incoming JSON ends up here as null rather than raising an error, because fromValue
   * returns null when no constant matches.
   */
  @SerializedName("notificationType")
  private PushNotificationType notificationType = null;

  @SerializedName("message")
  private String message = null;

  /**
   * Metadata is kept as an unparsed string, and any structure inside it is left to the caller.
   */
  @SerializedName("metadata")
  private String metadata = null;

  /**
   * A Date holds only an instant, so UTC in the name does not change how the value is stored or
   * compared. The reference given is stored directly, so later changes to that object show through
   * the getter and equals.
   */
  @SerializedName("alertTimeUtc")
  private Date alertTimeUtc = null;

  @SerializedName("adminNotification")
  private String adminNotification = null;

  public PushNotificationMessageDTO notificationId(Long notificationId) {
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

  public PushNotificationMessageDTO notificationType(PushNotificationType notificationType) {
    this.notificationType = notificationType;
    return this;
  }

   /**
   * Get notificationType
   * @return notificationType
  **/
  @ApiModelProperty(value = "")
  public PushNotificationType getNotificationType() {
    return notificationType;
  }

  public void setNotificationType(PushNotificationType notificationType) {
    this.notificationType = notificationType;
  }

  public PushNotificationMessageDTO message(String message) {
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

  public PushNotificationMessageDTO metadata(String metadata) {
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

  public PushNotificationMessageDTO alertTimeUtc(Date alertTimeUtc) {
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

  public PushNotificationMessageDTO adminNotification(String adminNotification) {
    this.adminNotification = adminNotification;
    return this;
  }

   /**
   * Get adminNotification
   * @return adminNotification
  **/
  @ApiModelProperty(value = "")
  public String getAdminNotification() {
    return adminNotification;
  }

  public void setAdminNotification(String adminNotification) {
    this.adminNotification = adminNotification;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PushNotificationMessageDTO pushNotificationMessageDTO = (PushNotificationMessageDTO) o;
    // Compares field by field and stops at the first mismatch. Enum values compare by identity
    // through Objects.equals, and two instances with all six fields null are equal.
    return Objects.equals(this.notificationId, pushNotificationMessageDTO.notificationId) &&
        Objects.equals(this.notificationType, pushNotificationMessageDTO.notificationType) &&
        Objects.equals(this.message, pushNotificationMessageDTO.message) &&
        Objects.equals(this.metadata, pushNotificationMessageDTO.metadata) &&
        Objects.equals(this.alertTimeUtc, pushNotificationMessageDTO.alertTimeUtc) &&
        Objects.equals(this.adminNotification, pushNotificationMessageDTO.adminNotification);
  }

  @Override
  public int hashCode() {
    // Objects.hash takes the same six fields as equals, which keeps equal instances at equal hash
    // codes.
    return Objects.hash(notificationId, notificationType, message, metadata, alertTimeUtc, adminNotification);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PushNotificationMessageDTO {\n");
    
    sb.append("    notificationId: ").append(toIndentedString(notificationId)).append("\n");
    // The enum's toString returns its text value, so a type prints as, for example, ALERT.
    sb.append("    notificationType: ").append(toIndentedString(notificationType)).append("\n");
    sb.append("    message: ").append(toIndentedString(message)).append("\n");
    sb.append("    metadata: ").append(toIndentedString(metadata)).append("\n");
    sb.append("    alertTimeUtc: ").append(toIndentedString(alertTimeUtc)).append("\n");
    sb.append("    adminNotification: ").append(toIndentedString(adminNotification)).append("\n");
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
    // Only the text after each newline is shifted, so a message "hi\nthere" prints as "hi" on the
    // label line and "    there" on the next line.
    return o.toString().replace("\n", "\n    ");
  }

}
