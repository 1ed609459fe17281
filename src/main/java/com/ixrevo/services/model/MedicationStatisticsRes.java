/*
 * Groups one date with a list of MedicationWindowRes, mapped by Gson to the keys date and windows.
 * The windows list is null until addWindowsItem creates it or a caller supplies one. A supplied
 * list is stored as is, so the caller and this object share it. Equality and hashing combine the
 * date and the window list, so two days with the same windows in a different order are unequal.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * The medication windows of one day.
 */
public class MedicationStatisticsRes {
  @SerializedName("date")
  private Date date = null;

  /**
   * addWindowsItem appends, so windows added this way stay in call order.
   */
  @SerializedName("windows")
  private List<MedicationWindowRes> windows = null;

  public MedicationStatisticsRes date(Date date) {
    this.date = date;
    return this;
  }

   /**
   * Get date
   * @return date
  **/
  @ApiModelProperty(value = "")
  public Date getDate() {
    return date;
  }

  public void setDate(Date date) {
    this.date = date;
  }

  public MedicationStatisticsRes windows(List<MedicationWindowRes> windows) {
    this.windows = windows;
    return this;
  }

  /**
   * Returns this, so several windows can be added in one chain:
   * res.addWindowsItem(a).addWindowsItem(b) leaves windows as [a, b].
   */
  public MedicationStatisticsRes addWindowsItem(MedicationWindowRes windowsItem) {
    if (this.windows == null) {
      this.windows = new ArrayList<MedicationWindowRes>();
    }
    this.windows.add(windowsItem);
    return this;
  }

   /**
   * Get windows
   * @return windows
  **/
  @ApiModelProperty(value = "")
  public List<MedicationWindowRes> getWindows() {
    return windows;
  }

  public void setWindows(List<MedicationWindowRes> windows) {
    this.windows = windows;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MedicationStatisticsRes medicationStatisticsRes = (MedicationStatisticsRes) o;
    return Objects.equals(this.date, medicationStatisticsRes.date) &&
        Objects.equals(this.windows, medicationStatisticsRes.windows);
  }

  @Override
  public int hashCode() {
    return Objects.hash(date, windows);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class MedicationStatisticsRes {\n");
    
    sb.append("    date: ").append(toIndentedString(date)).append("\n");
    // Each window's multi-line toString is indented by toIndentedString so it nests beneath the
    // windows label.
    sb.append("    windows: ").append(toIndentedString(windows)).append("\n");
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
