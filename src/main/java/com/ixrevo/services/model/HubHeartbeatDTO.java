/*
 * Reports a hub's status in JSON that Gson maps: a notification type, a timestamp, the timezone,
 * charging and scan flags, and an optional message. Each field has a chained method returning this
 * and a plain setter. The two boolean flags are read back through isCharging and isScanActive,
 * with no getX-style getter. The required=true markers on five properties only document the API
 * model; nothing in this class checks them, so any field can be null after construction or
 * parsing. equals, hashCode and toString cover the same six fields.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

public class HubHeartbeatDTO {
  /**
   * The enum is written and read through its own Gson adapter, so an unknown notification string
   * in incoming JSON leaves this field null.
   */
  @SerializedName("notificationType")
  private HubHeartbeatNotificationType notificationType = null;

  @SerializedName("timestamp")
  private Date timestamp = null;

  @SerializedName("timezone")
  private String timezone = null;

  /**
   * Read back only through isCharging; null here means the JSON carried no charging value.
   */
  @SerializedName("charging")
  private Boolean charging = null;

  /**
   * Like charging, this flag is read back only through an is-style getter, isScanActive.
   */
  @SerializedName("scanActive")
  private Boolean scanActive = null;

  @SerializedName("message")
  private String message = null;

  public HubHeartbeatDTO notificationType(HubHeartbeatNotificationType notificationType) {
    this.notificationType = notificationType;
    return this;
  }

   /**
   * Get notificationType
   * @return notificationType
  **/
  @ApiModelProperty(required = true, value = "")
  public HubHeartbeatNotificationType getNotificationType() {
    return notificationType;
  }

  public void setNotificationType(HubHeartbeatNotificationType notificationType) {
    this.notificationType = notificationType;
  }

  public HubHeartbeatDTO timestamp(Date timestamp) {
    this.timestamp = timestamp;
    return this;
  }

   /**
   * Get timestamp
   * @return timestamp
  **/
  @ApiModelProperty(required = true, value = "")
  public Date getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(Date timestamp) {
    this.timestamp = timestamp;
  }

  public HubHeartbeatDTO timezone(String timezone) {
    this.timezone = timezone;
    return this;
  }

   /**
   * Get timezone
   * @return timezone
  **/
  @ApiModelProperty(required = true, value = "")
  public String getTimezone() {
    return timezone;
  }

  public void setTimezone(String timezone) {
    this.timezone = timezone;
  }

  public HubHeartbeatDTO charging(Boolean charging) {
    this.charging = charging;
    return this;
  }

   /**
   * Get charging
   * @return charging
  **/
  @ApiModelProperty(required = true, value = "")
  public Boolean isCharging() {
    return charging;
  }

  public void setCharging(Boolean charging) {
    this.charging = charging;
  }

  public HubHeartbeatDTO scanActive(Boolean scanActive) {
    this.scanActive = scanActive;
    return this;
  }

   /**
   * Get scanActive
   * @return scanActive
  **/
  @ApiModelProperty(required = true, value = "")
  public Boolean isScanActive() {
    return scanActive;
  }

  public void setScanActive(Boolean scanActive) {
    this.scanActive = scanActive;
  }

  /**
   * message is the one property here not marked required in its ApiModelProperty.
   */
  public HubHeartbeatDTO message(String message) {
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


  /**
   * Because of the getClass test, a subclass instance never equals this class. The enum compares
   * by identity, the Date by its millisecond instant, and two null values count as equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    HubHeartbeatDTO hubHeartbeatDTO = (HubHeartbeatDTO) o;
    return Objects.equals(this.notificationType, hubHeartbeatDTO.notificationType) &&
        Objects.equals(this.timestamp, hubHeartbeatDTO.timestamp) &&
        Objects.equals(this.timezone, hubHeartbeatDTO.timezone) &&
        Objects.equals(this.charging, hubHeartbeatDTO.charging) &&
        Objects.equals(this.scanActive, hubHeartbeatDTO.scanActive) &&
        Objects.equals(this.message, hubHeartbeatDTO.message);
  }

  @Override
  public int hashCode() {
    return Objects.hash(notificationType, timestamp, timezone, charging, scanActive, message);
  }


  /**
   * The notificationType line shows the enum's wire string, since the enum's toString returns its
   * value.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class HubHeartbeatDTO {\n");

    sb.append("    notificationType: ").append(toIndentedString(notificationType)).append("\n");
    sb.append("    timestamp: ").append(toIndentedString(timestamp)).append("\n");
    sb.append("    timezone: ").append(toIndentedString(timezone)).append("\n");
    sb.append("    charging: ").append(toIndentedString(charging)).append("\n");
    sb.append("    scanActive: ").append(toIndentedString(scanActive)).append("\n");
    sb.append("    message: ").append(toIndentedString(message)).append("\n");
    sb.append("}");
    return sb.toString();
  }


  /**
   * Prints a null field as "null" and indents the continuation lines of any multi-line value by
   * four spaces.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
