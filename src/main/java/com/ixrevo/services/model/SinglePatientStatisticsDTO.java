/*
 * Carries five nullable values, three Longs and two Strings, that Gson maps to JSON keys matching
 * the field names. Nothing here computes the values or relates them; the class only stores what
 * callers or the JSON parser put in. Chaining methods and setters write the fields and getters
 * read them. equals, hashCode and toString cover all five fields in the same order.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class SinglePatientStatisticsDTO   {
  /**
   * Each Long wrapper starts as null, and a null here does not equal 0L in equals, so an instance
   * that was never filled differs from one holding zeros.
   */
  @SerializedName("uid")
  private Long uid = null;

  @SerializedName("lastMonth")
  private Long lastMonth = null;

  @SerializedName("monthAgo")
  private Long monthAgo = null;

  /**
   * Kept as plain text with no parsing or format check, so any string, including an empty one, is
   * stored as given.
   */
  @SerializedName("lastSession")
  private String lastSession = null;

  @SerializedName("firstSession")
  private String firstSession = null;

  /**
   * Returns this so calls chain. For example, new
   * SinglePatientStatisticsDTO().uid(1L).lastMonth(3L) sets two fields and leaves three null.
   */
  public SinglePatientStatisticsDTO uid(Long uid) {
    this.uid = uid;
    return this;
  }

  /**
   * Get uid
   * @return uid
   **/
  @ApiModelProperty(value = "")
  public Long getUid() {
    return uid;
  }

  public void setUid(Long uid) {
    this.uid = uid;
  }

  public SinglePatientStatisticsDTO lastMonth(Long lastMonth) {
    this.lastMonth = lastMonth;
    return this;
  }

  /**
   * Get lastMonth
   * @return lastMonth
   **/
  @ApiModelProperty(value = "")
  public Long getLastMonth() {
    return lastMonth;
  }

  public void setLastMonth(Long lastMonth) {
    this.lastMonth = lastMonth;
  }

  public SinglePatientStatisticsDTO monthAgo(Long monthAgo) {
    this.monthAgo = monthAgo;
    return this;
  }

  /**
   * Get monthAgo
   * @return monthAgo
   **/
  @ApiModelProperty(value = "")
  public Long getMonthAgo() {
    return monthAgo;
  }

  public void setMonthAgo(Long monthAgo) {
    this.monthAgo = monthAgo;
  }

  public SinglePatientStatisticsDTO lastSession(String lastSession) {
    this.lastSession = lastSession;
    return this;
  }

  /**
   * Get lastSession
   * @return lastSession
   **/
  @ApiModelProperty(value = "")
  public String getLastSession() {
    return lastSession;
  }

  public void setLastSession(String lastSession) {
    this.lastSession = lastSession;
  }

  public SinglePatientStatisticsDTO firstSession(String firstSession) {
    this.firstSession = firstSession;
    return this;
  }

  /**
   * Get firstSession
   * @return firstSession
   **/
  @ApiModelProperty(value = "")
  public String getFirstSession() {
    return firstSession;
  }

  public void setFirstSession(String firstSession) {
    this.firstSession = firstSession;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SinglePatientStatisticsDTO singlePatientStatisticsDTO = (SinglePatientStatisticsDTO) o;
    // Long values go through Long.equals, which compares the numbers, so two separately boxed
    // 1000L values match even though == on them need not.
    return Objects.equals(this.uid, singlePatientStatisticsDTO.uid) &&
        Objects.equals(this.lastMonth, singlePatientStatisticsDTO.lastMonth) &&
        Objects.equals(this.monthAgo, singlePatientStatisticsDTO.monthAgo) &&
        Objects.equals(this.lastSession, singlePatientStatisticsDTO.lastSession) &&
        Objects.equals(this.firstSession, singlePatientStatisticsDTO.firstSession);
  }

  @Override
  public int hashCode() {
    // With uid 1L and every other field null, the fold from 1 gives 31 + 1 = 32, then 992, 30752,
    // 953312 and finally 29552672.
    return Objects.hash(uid, lastMonth, monthAgo, lastSession, firstSession);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SinglePatientStatisticsDTO {\n");

    // Prints one line per field in declaration order, with null shown for any value that was never
    // set.
    sb.append("    uid: ").append(toIndentedString(uid)).append("\n");
    sb.append("    lastMonth: ").append(toIndentedString(lastMonth)).append("\n");
    sb.append("    monthAgo: ").append(toIndentedString(monthAgo)).append("\n");
    sb.append("    lastSession: ").append(toIndentedString(lastSession)).append("\n");
    sb.append("    firstSession: ").append(toIndentedString(firstSession)).append("\n");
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
    // A value with line breaks keeps its later lines indented four spaces, so a multi-line string
    // stays visually inside the class block.
    return o.toString().replace("\n", "\n    ");
  }
}
