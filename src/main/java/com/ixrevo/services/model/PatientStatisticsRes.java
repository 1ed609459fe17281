/*
 * Groups three nested statistics objects into one Gson-mapped response: a heartbeat summary,
 * recent drinks and the last night's sleep. Each field may be null independently, and nothing here
 * requires any of them to be present. equals, hashCode and toString walk the three fields in the
 * same order and delegate to each nested type's own implementation.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * PatientStatisticsRes
 */
public class PatientStatisticsRes {
  /**
   * The SerializedName string, not the Java name, fixes the JSON key. The field can be renamed
   * freely, but the string must stay as it is for incoming JSON to land here.
   */
  @SerializedName("hearBeatStat")
  private PatientHeartbeatStatDTO hearBeatStat = null;

  @SerializedName("lastDrinksStat")
  private DrinkStatisticsListRes lastDrinksStat = null;

  @SerializedName("lastNightSleep")
  private SleepStatisticsListRes lastNightSleep = null;

  /**
   * Stores the value and returns this so several fields can be set in one chain. The two fluent
   * methods below behave the same way.
   */
  public PatientStatisticsRes hearBeatStat(PatientHeartbeatStatDTO hearBeatStat) {
    this.hearBeatStat = hearBeatStat;
    return this;
  }

   /**
   * Get hearBeatStat
   * @return hearBeatStat
  **/
  @ApiModelProperty(value = "")
  public PatientHeartbeatStatDTO getHearBeatStat() {
    return hearBeatStat;
  }

  public void setHearBeatStat(PatientHeartbeatStatDTO hearBeatStat) {
    this.hearBeatStat = hearBeatStat;
  }

  public PatientStatisticsRes lastDrinksStat(DrinkStatisticsListRes lastDrinksStat) {
    this.lastDrinksStat = lastDrinksStat;
    return this;
  }

   /**
   * Get lastDrinksStat
   * @return lastDrinksStat
  **/
  @ApiModelProperty(value = "")
  public DrinkStatisticsListRes getLastDrinksStat() {
    return lastDrinksStat;
  }

  public void setLastDrinksStat(DrinkStatisticsListRes lastDrinksStat) {
    this.lastDrinksStat = lastDrinksStat;
  }

  public PatientStatisticsRes lastNightSleep(SleepStatisticsListRes lastNightSleep) {
    this.lastNightSleep = lastNightSleep;
    return this;
  }

   /**
   * Get lastNightSleep
   * @return lastNightSleep
  **/
  @ApiModelProperty(value = "")
  public SleepStatisticsListRes getLastNightSleep() {
    return lastNightSleep;
  }

  public void setLastNightSleep(SleepStatisticsListRes lastNightSleep) {
    this.lastNightSleep = lastNightSleep;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PatientStatisticsRes patientStatisticsRes = (PatientStatisticsRes) o;
    // Equal only when all three nested objects are equal by their own equals, with two nulls
    // counting as equal.
    return Objects.equals(this.hearBeatStat, patientStatisticsRes.hearBeatStat) &&
        Objects.equals(this.lastDrinksStat, patientStatisticsRes.lastDrinksStat) &&
        Objects.equals(this.lastNightSleep, patientStatisticsRes.lastNightSleep);
  }

  @Override
  public int hashCode() {
    // Built from the same three fields as equals, so mutating a nested object after storing this
    // one in a hash-based collection breaks lookups.
    return Objects.hash(hearBeatStat, lastDrinksStat, lastNightSleep);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PatientStatisticsRes {\n");
    
    // The heartbeat summary prints nine lines of its own. toIndentedString shifts those lines four
    // extra spaces so they nest under this label.
    sb.append("    hearBeatStat: ").append(toIndentedString(hearBeatStat)).append("\n");
    sb.append("    lastDrinksStat: ").append(toIndentedString(lastDrinksStat)).append("\n");
    sb.append("    lastNightSleep: ").append(toIndentedString(lastNightSleep)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      // Unset sections print as the text null instead of raising an exception.
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
