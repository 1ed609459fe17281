/*
 * Holds a date, a count and a list of Long events that Gson maps to the JSON keys of the same
 * names. Each field starts null and is set either by a void setter or by a same-named method that
 * returns this, so calls chain, as in new StatisticsRes().count(3).addEventsItem(5L). equals,
 * hashCode and toString all cover the three fields.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * StatisticsRes
 */
public class StatisticsRes {
  @SerializedName("date")
  private Date date = null;

  @SerializedName("count")
  private Integer count = null;

  @SerializedName("events")
  private List<Long> events = null;

  public StatisticsRes date(Date date) {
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

  public StatisticsRes count(Integer count) {
    this.count = count;
    return this;
  }

   /**
   * Get count
   * @return count
  **/
  @ApiModelProperty(value = "")
  public Integer getCount() {
    return count;
  }

  public void setCount(Integer count) {
    this.count = count;
  }

  public StatisticsRes events(List<Long> events) {
    this.events = events;
    return this;
  }

  public StatisticsRes addEventsItem(Long eventsItem) {
    // The list is created only on the first add because events starts null. Once events() or
    // setEvents() has stored a list, items go into that same list object, so the caller's list
    // changes too.
    if (this.events == null) {
      this.events = new ArrayList<Long>();
    }
    this.events.add(eventsItem);
    return this;
  }

   /**
   * Get events
   * @return events
  **/
  @ApiModelProperty(value = "")
  public List<Long> getEvents() {
    return events;
  }

  public void setEvents(List<Long> events) {
    this.events = events;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // getClass() is used rather than instanceof, so a subclass never equals this class.
    // Objects.equals counts two null fields as equal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    StatisticsRes statisticsRes = (StatisticsRes) o;
    return Objects.equals(this.date, statisticsRes.date) &&
        Objects.equals(this.count, statisticsRes.count) &&
        Objects.equals(this.events, statisticsRes.events);
  }

  @Override
  public int hashCode() {
    return Objects.hash(date, count, events);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class StatisticsRes {\n");
    
    // With count 3 and events [5, 7], the lines read "    count: 3" and "    events: [5, 7]". A
    // null field prints as null.
    sb.append("    date: ").append(toIndentedString(date)).append("\n");
    sb.append("    count: ").append(toIndentedString(count)).append("\n");
    sb.append("    events: ").append(toIndentedString(events)).append("\n");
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
