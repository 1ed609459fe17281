/*
 * Carries an event made of a tag, a message and a time, which Gson maps to JSON keys of the same
 * names. Each field has a getter, a plain setter and a fluent setter that returns this for
 * chaining, and every field starts null. Equality, hashing and toString all cover the same three
 * fields, so two events with matching values are equal.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

/**
 * EventDTO
 */
public class EventDTO {
  @SerializedName("tag")
  private String tag = null;

  @SerializedName("message")
  private String message = null;

  @SerializedName("time")
  private Date time = null;

  /**
   * Returns this so calls can chain, e.g. new EventDTO().tag(t).message(m).time(d).
   */
  public EventDTO tag(String tag) {
    this.tag = tag;
    return this;
  }

   /**
   * Get tag
   * @return tag
  **/
  @ApiModelProperty(value = "")
  public String getTag() {
    return tag;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

  public EventDTO message(String message) {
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

  public EventDTO time(Date time) {
    this.time = time;
    return this;
  }

   /**
   * Get time
   * @return time
  **/
  @ApiModelProperty(value = "")
  public Date getTime() {
    // Returns the stored Date object itself, so changing that object later also changes this
    // event.
    return time;
  }

  public void setTime(Date time) {
    this.time = time;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    EventDTO eventDTO = (EventDTO) o;
    // Objects.equals treats two nulls as equal, so two freshly created instances compare equal.
    return Objects.equals(this.tag, eventDTO.tag) &&
        Objects.equals(this.message, eventDTO.message) &&
        Objects.equals(this.time, eventDTO.time);
  }

  @Override
  public int hashCode() {
    return Objects.hash(tag, message, time);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class EventDTO {\n");
    
    sb.append("    tag: ").append(toIndentedString(tag)).append("\n");
    sb.append("    message: ").append(toIndentedString(message)).append("\n");
    sb.append("    time: ").append(toIndentedString(time)).append("\n");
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
    // Indents nested lines: "a\nb" becomes "a\n    b", which keeps multi-line values aligned under
    // their field.
    return o.toString().replace("\n", "\n    ");
  }

}
