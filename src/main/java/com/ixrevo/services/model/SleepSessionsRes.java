/*
 * Wraps a flat list of SleepSessionDTO entries as a Gson-mapped response. Unlike sessions in
 * SleepSessionsPerDateRes, sleepSessions starts as an empty ArrayList, so items can be appended
 * straight away. equals, hashCode and toString depend only on that list.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SleepSessionsRes   {
  
  @SerializedName("sleepSessions")
  private List<SleepSessionDTO> sleepSessions = new ArrayList<SleepSessionDTO>();

  /**
   * Replaces the initial empty list with the caller's own list, not a copy.
   */
  public SleepSessionsRes sleepSessions(List<SleepSessionDTO> sleepSessions) {
    this.sleepSessions = sleepSessions;
    return this;
  }

  /**
   * Appends without a null check, so it relies on the field holding a list. The initializer
   * provides one, and any replacement passed in must be non-null and modifiable.
   */
  public SleepSessionsRes addSleepSessionsItem(SleepSessionDTO sleepSessionsItem) {
    this.sleepSessions.add(sleepSessionsItem);
    return this;
  }

   
  @ApiModelProperty(required = true, value = "")
  public List<SleepSessionDTO> getSleepSessions() {
    return sleepSessions;
  }
  public void setSleepSessions(List<SleepSessionDTO> sleepSessions) {
    this.sleepSessions = sleepSessions;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SleepSessionsRes sleepSessionsRes = (SleepSessionsRes) o;
    // Equal only when both lists hold equal sessions in the same order.
    return Objects.equals(this.sleepSessions, sleepSessionsRes.sleepSessions);
  }

  @Override
  public int hashCode() {
    return Objects.hash(sleepSessions);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class SleepSessionsRes {\n");
    
    sb.append("    sleepSessions: ").append(toIndentedString(sleepSessions)).append("\n");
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
