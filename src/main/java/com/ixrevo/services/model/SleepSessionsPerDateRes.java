/*
 * Pairs a nightDate with a list of SleepSessionDTO entries as a Gson-mapped response object, and
 * SleepStatisticsListRes collects these in its details list. Both fields start null.
 * addSessionsItem creates the list on demand, while sessions(...) and setSessions(...) store the
 * caller's list by reference.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class SleepSessionsPerDateRes   {
  
  @SerializedName("nightDate")
  private Date nightDate = null;

  @SerializedName("sessions")
  private List<SleepSessionDTO> sessions = null;

  public SleepSessionsPerDateRes nightDate(Date nightDate) {
    this.nightDate = nightDate;
    return this;
  }

   
  @ApiModelProperty(value = "")
  public Date getNightDate() {
    return nightDate;
  }
  public void setNightDate(Date nightDate) {
    this.nightDate = nightDate;
  }

  /**
   * Stores the given list itself rather than a copy, so later changes made through either
   * reference, including addSessionsItem, are visible on both sides.
   */
  public SleepSessionsPerDateRes sessions(List<SleepSessionDTO> sessions) {
    this.sessions = sessions;
    return this;
  }

  /**
   * The first call on a null list creates an ArrayList. If a list was supplied earlier, items go
   * into that list, which must therefore support add.
   */
  public SleepSessionsPerDateRes addSessionsItem(SleepSessionDTO sessionsItem) {
    if (this.sessions == null) {
      this.sessions = new ArrayList<SleepSessionDTO>();
    }
    this.sessions.add(sessionsItem);
    return this;
  }

   
  @ApiModelProperty(value = "")
  public List<SleepSessionDTO> getSessions() {
    return sessions;
  }
  public void setSessions(List<SleepSessionDTO> sessions) {
    this.sessions = sessions;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SleepSessionsPerDateRes sleepSessionsPerDateRes = (SleepSessionsPerDateRes) o;
    // List.equals compares element by element in order, so the same sessions in a different order
    // make two responses unequal, and a null list never equals an empty one.
    return Objects.equals(this.nightDate, sleepSessionsPerDateRes.nightDate) &&
        Objects.equals(this.sessions, sleepSessionsPerDateRes.sessions);
  }

  @Override
  public int hashCode() {
    return Objects.hash(nightDate, sessions);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class SleepSessionsPerDateRes {\n");
    
    sb.append("    nightDate: ").append(toIndentedString(nightDate)).append("\n");
    // The list renders as [...] around each nested SleepSessionDTO block, and toIndentedString
    // pushes those inner lines four more spaces in.
    sb.append("    sessions: ").append(toIndentedString(sessions)).append("\n");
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
