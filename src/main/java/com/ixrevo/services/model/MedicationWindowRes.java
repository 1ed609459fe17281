/*
 * Describes one medication window: a medication name, window bounds from and to kept as strings,
 * an optional Date for detectedAt and a MedicationDetectionColor, all mapped by Gson under their
 * field names. The class does not check that from precedes to or that detectedAt falls between
 * them. The color is stored as given rather than computed from the other fields. Fluent methods,
 * getters and setters all simply assign or return, and equals, hashCode and toString cover all
 * five fields.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

/**
 * One planned medication window and whether the intake was detected in it.
 */
public class MedicationWindowRes {
  @SerializedName("medicationName")
  private String medicationName = null;

  /**
   * The bounds are strings while detectedAt is a Date, so comparing a detection to its window
   * requires parsing from and to in their sender's format.
   */
  @SerializedName("from")
  private String from = null;

  @SerializedName("to")
  private String to = null;

  @SerializedName("detectedAt")
  private Date detectedAt = null;

  /**
   * Deserialized through MedicationDetectionColor's adapter, so an unknown color string becomes
   * null here without raising an error.
   */
  @SerializedName("medicationDetectionColor")
  private MedicationDetectionColor medicationDetectionColor = null;

  public MedicationWindowRes medicationName(String medicationName) {
    this.medicationName = medicationName;
    return this;
  }

   /**
   * Get medicationName
   * @return medicationName
  **/
  @ApiModelProperty(value = "")
  public String getMedicationName() {
    return medicationName;
  }

  public void setMedicationName(String medicationName) {
    this.medicationName = medicationName;
  }

  public MedicationWindowRes from(String from) {
    this.from = from;
    return this;
  }

   /**
   * Get from
   * @return from
  **/
  @ApiModelProperty(value = "")
  public String getFrom() {
    return from;
  }

  public void setFrom(String from) {
    this.from = from;
  }

  public MedicationWindowRes to(String to) {
    this.to = to;
    return this;
  }

   /**
   * Get to
   * @return to
  **/
  @ApiModelProperty(value = "")
  public String getTo() {
    return to;
  }

  public void setTo(String to) {
    this.to = to;
  }

  /**
   * Stores the caller's Date object itself, so changing that Date afterwards also changes this
   * window and its hash code.
   */
  public MedicationWindowRes detectedAt(Date detectedAt) {
    this.detectedAt = detectedAt;
    return this;
  }

   /**
   * Get detectedAt
   * @return detectedAt
  **/
  @ApiModelProperty(value = "")
  public Date getDetectedAt() {
    return detectedAt;
  }

  public void setDetectedAt(Date detectedAt) {
    this.detectedAt = detectedAt;
  }

  public MedicationWindowRes medicationDetectionColor(MedicationDetectionColor medicationDetectionColor) {
    this.medicationDetectionColor = medicationDetectionColor;
    return this;
  }

   /**
   * Get medicationDetectionColor
   * @return medicationDetectionColor
  **/
  @ApiModelProperty(value = "")
  public MedicationDetectionColor getMedicationDetectionColor() {
    return medicationDetectionColor;
  }

  public void setMedicationDetectionColor(MedicationDetectionColor medicationDetectionColor) {
    this.medicationDetectionColor = medicationDetectionColor;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MedicationWindowRes medicationWindowRes = (MedicationWindowRes) o;
    // Compares the Date with Objects.equals, that is Date.equals, so two detections count as equal
    // only at the same millisecond.
    return Objects.equals(this.medicationName, medicationWindowRes.medicationName) &&
        Objects.equals(this.from, medicationWindowRes.from) &&
        Objects.equals(this.to, medicationWindowRes.to) &&
        Objects.equals(this.detectedAt, medicationWindowRes.detectedAt) &&
        Objects.equals(this.medicationDetectionColor, medicationWindowRes.medicationDetectionColor);
  }

  @Override
  public int hashCode() {
    return Objects.hash(medicationName, from, to, detectedAt, medicationDetectionColor);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class MedicationWindowRes {\n");
    
    sb.append("    medicationName: ").append(toIndentedString(medicationName)).append("\n");
    sb.append("    from: ").append(toIndentedString(from)).append("\n");
    sb.append("    to: ").append(toIndentedString(to)).append("\n");
    // Date.toString renders in the JVM's default time zone, so the printed detectedAt can differ
    // between machines for the same instant.
    sb.append("    detectedAt: ").append(toIndentedString(detectedAt)).append("\n");
    sb.append("    medicationDetectionColor: ").append(toIndentedString(medicationDetectionColor)).append("\n");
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
