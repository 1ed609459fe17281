/*
 * Wraps a list of BandSyncLogRes entries under the JSON key logs; the list stays null until it is
 * set or until the first addLogsItem call.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BandSyncLogListRes {
  @SerializedName("logs")
  private List<BandSyncLogRes> logs = null;

  public BandSyncLogListRes logs(List<BandSyncLogRes> logs) {
    this.logs = logs;
    return this;
  }

  /**
   * Creates an ArrayList on first use so callers can add without setting a list first; after
   * logs(list) or setLogs, items go into the caller's own list object, which therefore has to
   * accept add.
   */
  public BandSyncLogListRes addLogsItem(BandSyncLogRes logsItem) {
    if (this.logs == null) {
      this.logs = new ArrayList<BandSyncLogRes>();
    }
    this.logs.add(logsItem);
    return this;
  }

   /**
   * Get logs
   * @return logs
  **/
  @ApiModelProperty(value = "")
  public List<BandSyncLogRes> getLogs() {
    return logs;
  }

  public void setLogs(List<BandSyncLogRes> logs) {
    this.logs = logs;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BandSyncLogListRes bandSyncLogListRes = (BandSyncLogListRes) o;
    // Delegates to List.equals, which compares element by element in order; a null list and an
    // empty list are not equal.
    return Objects.equals(this.logs, bandSyncLogListRes.logs);
  }

  @Override
  public int hashCode() {
    return Objects.hash(logs);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class BandSyncLogListRes {\n");
    
    sb.append("    logs: ").append(toIndentedString(logs)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
