/*
 * Attaches an IOTSessionDTO to a thing name so both are written and read as one JSON object with
 * the keys thingName and session. The chaining methods and setters store the values directly, the
 * getters return them unchanged, and equals, hashCode and toString work on the two fields
 * together.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class IOTTopicSessionMessage   {
  @SerializedName("thingName")
  private String thingName = null;

  /**
   * Whether two session messages match depends on this object's own equals and hashCode, because
   * this class passes the comparison to them through Objects.
   */
  @SerializedName("session")
  private IOTSessionDTO session = null;

  public IOTTopicSessionMessage thingName(String thingName) {
    this.thingName = thingName;
    return this;
  }

   /**
   * Get thingName
   * @return thingName
  **/
  @ApiModelProperty(required = true, value = "")
  public String getThingName() {
    return thingName;
  }

  public void setThingName(String thingName) {
    this.thingName = thingName;
  }

  /**
   * Returns this rather than nothing, which is the only difference from setSession.
   */
  public IOTTopicSessionMessage session(IOTSessionDTO session) {
    this.session = session;
    return this;
  }

   /**
   * Get session
   * @return session
  **/
  @ApiModelProperty(required = true, value = "")
  public IOTSessionDTO getSession() {
    return session;
  }

  public void setSession(IOTSessionDTO session) {
    this.session = session;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    IOTTopicSessionMessage iOTTopicSessionMessage = (IOTTopicSessionMessage) o;
    return Objects.equals(this.thingName, iOTTopicSessionMessage.thingName) &&
        Objects.equals(this.session, iOTTopicSessionMessage.session);
  }

  @Override
  public int hashCode() {
    return Objects.hash(thingName, session);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class IOTTopicSessionMessage {\n");
    
    sb.append("    thingName: ").append(toIndentedString(thingName)).append("\n");
    // toIndentedString prints null for an absent session instead of calling toString on it.
    sb.append("    session: ").append(toIndentedString(session)).append("\n");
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
