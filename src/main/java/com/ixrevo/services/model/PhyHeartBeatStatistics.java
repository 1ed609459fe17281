/*
 * Holds one Gson-serialized payload made of per-patient heartbeat statistics, a UTC start date, an
 * optional expected hourly step count and integrated-device data. Fluent setters return this so
 * calls can be chained, and bean-style getters and setters serve frameworks. Both lists start as
 * empty ArrayLists, so the add methods work on a new object. The fluent and plain setters,
 * however, replace the list reference with whatever is passed, including null. equals, hashCode
 * and toString all read the same four fields.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * List of physician patients heartbeat statistics.
 */
@ApiModel(description = "List of physician patients heartbeat statistics.")
public class PhyHeartBeatStatistics {
    /**
     * Required in the Swagger model. It starts empty rather than null, so addHeartbeatsItem can
     * append without a null check.
     */
    @SerializedName("heartbeats")
    private List<PatientHeartbeatStatDTO> heartbeats = new ArrayList<PatientHeartbeatStatDTO>();

    @SerializedName("statisticFromDateUtc")
    private Date statisticFromDateUtc = null;

    /**
     * This is the only field whose getter is not marked required. It stays null until a value is
     * set.
     */
    @SerializedName("expectedStepsInHour")
    private Integer expectedStepsInHour = null;

    /**
     * Required and initialised empty, like heartbeats, so addIntegratedDevicesDataListItem works
     * on a fresh instance.
     */
    @SerializedName("integratedDevicesDataList")
    private List<IntegratedDevicesDataDTO> integratedDevicesDataList = new ArrayList<IntegratedDevicesDataDTO>();

    /**
     * Keeps the caller's list object itself, so later changes to that list show up here. Passing
     * null makes a later addHeartbeatsItem throw NullPointerException.
     */
    public PhyHeartBeatStatistics heartbeats(List<PatientHeartbeatStatDTO> heartbeats) {
        this.heartbeats = heartbeats;
        return this;
    }

    /**
     * Has no null guard. It appends to the initial empty list or to any non-null list set earlier.
     */
    public PhyHeartBeatStatistics addHeartbeatsItem(PatientHeartbeatStatDTO heartbeatsItem) {
        heartbeats.add(heartbeatsItem);
        return this;
    }

    /**
     * Get heartbeats
     * @return heartbeats
     **/
    @ApiModelProperty(required = true, value = "")
    public List<PatientHeartbeatStatDTO> getHeartbeats() {
        // Returns the live list, not a copy, so changes made by the caller alter this object and
        // its hashCode.
        return heartbeats;
    }

    public void setHeartbeats(List<PatientHeartbeatStatDTO> heartbeats) {
        this.heartbeats = heartbeats;
    }

    public PhyHeartBeatStatistics statisticFromDateUtc(Date statisticFromDateUtc) {
        this.statisticFromDateUtc = statisticFromDateUtc;
        return this;
    }

    /**
     * Get statisticFromDateUtc
     * @return statisticFromDateUtc
     **/
    @ApiModelProperty(required = true, value = "")
    public Date getStatisticFromDateUtc() {
        return statisticFromDateUtc;
    }

    public void setStatisticFromDateUtc(Date statisticFromDateUtc) {
        this.statisticFromDateUtc = statisticFromDateUtc;
    }

    public PhyHeartBeatStatistics expectedStepsInHour(Integer expectedStepsInHour) {
        this.expectedStepsInHour = expectedStepsInHour;
        return this;
    }

    /**
     * Get expectedStepsInHour
     * @return expectedStepsInHour
     **/
    @ApiModelProperty(value = "")
    public Integer getExpectedStepsInHour() {
        return expectedStepsInHour;
    }

    public void setExpectedStepsInHour(Integer expectedStepsInHour) {
        this.expectedStepsInHour = expectedStepsInHour;
    }

    /**
     * Also stores the reference as given, so null here breaks addIntegratedDevicesDataListItem.
     */
    public PhyHeartBeatStatistics integratedDevicesDataList(List<IntegratedDevicesDataDTO> integratedDevicesDataList) {
        this.integratedDevicesDataList = integratedDevicesDataList;
        return this;
    }

    /**
     * Has no null guard, the same as addHeartbeatsItem.
     */
    public PhyHeartBeatStatistics addIntegratedDevicesDataListItem(IntegratedDevicesDataDTO integratedDevicesDataListItem) {
        integratedDevicesDataList.add(integratedDevicesDataListItem);
        return this;
    }

    /**
     * Get integratedDevicesDataList
     * @return integratedDevicesDataList
     **/
    @ApiModelProperty(required = true, value = "")
    public List<IntegratedDevicesDataDTO> getIntegratedDevicesDataList() {
        return integratedDevicesDataList;
    }

    public void setIntegratedDevicesDataList(List<IntegratedDevicesDataDTO> integratedDevicesDataList) {
        this.integratedDevicesDataList = integratedDevicesDataList;
    }


    /**
     * Equality needs the exact same runtime class, so a subclass instance never equals a base
     * instance. Lists compare element by element under List.equals.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PhyHeartBeatStatistics phyHeartBeatStatistics = (PhyHeartBeatStatistics) o;
        return Objects.equals(this.heartbeats, phyHeartBeatStatistics.heartbeats) &&
                Objects.equals(this.statisticFromDateUtc, phyHeartBeatStatistics.statisticFromDateUtc) &&
                Objects.equals(this.expectedStepsInHour, phyHeartBeatStatistics.expectedStepsInHour) &&
                Objects.equals(this.integratedDevicesDataList, phyHeartBeatStatistics.integratedDevicesDataList);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal objects give equal hashes.
        return Objects.hash(heartbeats, statisticFromDateUtc, expectedStepsInHour, integratedDevicesDataList);
    }


    @Override
    public String toString()  {
        StringBuilder sb = new StringBuilder();
        sb.append("class PhyHeartBeatStatistics {\n");

        // Each value passes through toIndentedString so that a nested multi-line toString stays
        // indented under its label.
        sb.append("    heartbeats: ").append(toIndentedString(heartbeats)).append("\n");
        sb.append("    statisticFromDateUtc: ").append(toIndentedString(statisticFromDateUtc)).append("\n");
        sb.append("    expectedStepsInHour: ").append(toIndentedString(expectedStepsInHour)).append("\n");
        sb.append("    integratedDevicesDataList: ").append(toIndentedString(integratedDevicesDataList)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // A null field prints as the text null instead of throwing.
        if (o == null) {
            return "null";
        }
        // Pushes every continuation line right by four spaces. For example, "a\nb" becomes "a\n
        // b".
        return o.toString().replace("\n", "\n    ");
    }

}
