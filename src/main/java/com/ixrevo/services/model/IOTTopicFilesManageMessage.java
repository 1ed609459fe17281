/*
 * Wraps an IOTFileCommandDTO together with a thing name as one JSON object with the keys thingName
 * and fileCommand. Both fields start as null and are filled by the chaining methods, the setters
 * or Gson. Two messages are equal when their names and their commands are both equal by
 * Objects.equals.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class IOTTopicFilesManageMessage   {
  @SerializedName("thingName")
  private String thingName = null;

  /**
   * Documented as required but not enforced here; a null command is stored, compared and printed
   * like any other value.
   */
  @SerializedName("fileCommand")
  private IOTFileCommandDTO fileCommand = null;

  public IOTTopicFilesManageMessage thingName(String thingName) {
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
   * Returns this, so a message can be built in one chain, such as new
   * IOTTopicFilesManageMessage().thingName("t1").fileCommand(cmd).
   */
  public IOTTopicFilesManageMessage fileCommand(IOTFileCommandDTO fileCommand) {
    this.fileCommand = fileCommand;
    return this;
  }

   /**
   * Get fileCommand
   * @return fileCommand
  **/
  @ApiModelProperty(required = true, value = "")
  public IOTFileCommandDTO getFileCommand() {
    return fileCommand;
  }

  public void setFileCommand(IOTFileCommandDTO fileCommand) {
    this.fileCommand = fileCommand;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    IOTTopicFilesManageMessage iOTTopicFilesManageMessage = (IOTTopicFilesManageMessage) o;
    return Objects.equals(this.thingName, iOTTopicFilesManageMessage.thingName) &&
        Objects.equals(this.fileCommand, iOTTopicFilesManageMessage.fileCommand);
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares, so equal messages share a hash; with both
    // fields null no exception occurs and Objects.hash(null, null) gives 31 * (31 * 1 + 0) + 0 =
    // 961.
    return Objects.hash(thingName, fileCommand);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class IOTTopicFilesManageMessage {\n");
    
    sb.append("    thingName: ").append(toIndentedString(thingName)).append("\n");
    sb.append("    fileCommand: ").append(toIndentedString(fileCommand)).append("\n");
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
