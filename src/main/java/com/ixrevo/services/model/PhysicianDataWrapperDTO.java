/*
 * Carries one set of per-patient smoking figures for a physician view: an id, a WorkHomeDTO
 * location, daily and monthly cigarette averages, week and part-of-day distribution objects, a
 * monthly improvement value and a list of integers under pastMonth. Every field starts as null and
 * is set through chained fluent methods or bean setters. Gson maps each field to the JSON name in
 * its SerializedName annotation. equals, hashCode and toString cover all eight fields in the same
 * order.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Defines physician patient related data
 */
public class PhysicianDataWrapperDTO {
    /**
     * The id is a boxed Long, so an unset id stays null rather than 0.
     */
    @SerializedName("uid")
    private Long uid = null;

    /**
     * A nested model. It is compared with its own equals and printed through its own toString.
     */
    @SerializedName("location")
    private WorkHomeDTO location = null;

    /**
     * Both averages are stored as given. No code here derives one from the other or checks that
     * they agree.
     */
    @SerializedName("avgCigPerDay")
    private Double avgCigPerDay = null;

    @SerializedName("avgCigPerMonth")
    private Double avgCigPerMonth = null;

    @SerializedName("weekDistribution")
    private WeekendVsWeekdayDTO weekDistribution = null;

    @SerializedName("partOfDayDistribution")
    private PartOfDayDistributionDTO partOfDayDistribution = null;

    /**
     * Optional like every field in this class. No range or sign is enforced.
     */
    @SerializedName("monthlyImprovement")
    private Double monthlyImprovement = null;

    /**
     * Unlike PhyHeartBeatStatistics, this list starts as null. getPastMonth therefore returns null
     * until a list is set or an item is added.
     */
    @SerializedName("pastMonth")
    private List<Integer> pastMonth = null;

    public PhysicianDataWrapperDTO uid(Long uid) {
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

    public PhysicianDataWrapperDTO location(WorkHomeDTO location) {
        this.location = location;
        return this;
    }

    /**
     * Get location
     * @return location
     **/
    @ApiModelProperty(value = "")
    public WorkHomeDTO getLocation() {
        return location;
    }

    public void setLocation(WorkHomeDTO location) {
        this.location = location;
    }

    public PhysicianDataWrapperDTO avgCigPerDay(Double avgCigPerDay) {
        this.avgCigPerDay = avgCigPerDay;
        return this;
    }

    /**
     * Get avgCigPerDay
     * @return avgCigPerDay
     **/
    @ApiModelProperty(value = "")
    public Double getAvgCigPerDay() {
        return avgCigPerDay;
    }

    public void setAvgCigPerDay(Double avgCigPerDay) {
        this.avgCigPerDay = avgCigPerDay;
    }

    public PhysicianDataWrapperDTO avgCigPerMonth(Double avgCigPerMonth) {
        this.avgCigPerMonth = avgCigPerMonth;
        return this;
    }

    /**
     * Get avgCigPerMonth
     * @return avgCigPerMonth
     **/
    @ApiModelProperty(value = "")
    public Double getAvgCigPerMonth() {
        return avgCigPerMonth;
    }

    public void setAvgCigPerMonth(Double avgCigPerMonth) {
        this.avgCigPerMonth = avgCigPerMonth;
    }

    public PhysicianDataWrapperDTO weekDistribution(WeekendVsWeekdayDTO weekDistribution) {
        this.weekDistribution = weekDistribution;
        return this;
    }

    /**
     * Get weekDistribution
     * @return weekDistribution
     **/
    @ApiModelProperty(value = "")
    public WeekendVsWeekdayDTO getWeekDistribution() {
        return weekDistribution;
    }

    public void setWeekDistribution(WeekendVsWeekdayDTO weekDistribution) {
        this.weekDistribution = weekDistribution;
    }

    public PhysicianDataWrapperDTO partOfDayDistribution(PartOfDayDistributionDTO partOfDayDistribution) {
        this.partOfDayDistribution = partOfDayDistribution;
        return this;
    }

    /**
     * Get partOfDayDistribution
     * @return partOfDayDistribution
     **/
    @ApiModelProperty(value = "")
    public PartOfDayDistributionDTO getPartOfDayDistribution() {
        return partOfDayDistribution;
    }

    public void setPartOfDayDistribution(PartOfDayDistributionDTO partOfDayDistribution) {
        this.partOfDayDistribution = partOfDayDistribution;
    }

    public PhysicianDataWrapperDTO monthlyImprovement(Double monthlyImprovement) {
        this.monthlyImprovement = monthlyImprovement;
        return this;
    }

    /**
     * Get monthlyImprovement
     * @return monthlyImprovement
     **/
    @ApiModelProperty(value = "")
    public Double getMonthlyImprovement() {
        return monthlyImprovement;
    }

    public void setMonthlyImprovement(Double monthlyImprovement) {
        this.monthlyImprovement = monthlyImprovement;
    }

    /**
     * Stores the list reference as given, so the caller and this object share one list.
     */
    public PhysicianDataWrapperDTO pastMonth(List<Integer> pastMonth) {
        this.pastMonth = pastMonth;
        return this;
    }

    /**
     * Creates the list lazily. On a new object, addPastMonthItem(5) first makes an empty ArrayList
     * and then holds [5]. A second call with 7 gives [5, 7]. Null items and duplicates are
     * appended as is.
     */
    public PhysicianDataWrapperDTO addPastMonthItem(Integer pastMonthItem) {
        if (this.pastMonth == null) {
            this.pastMonth = new ArrayList<Integer>();
        }
        this.pastMonth.add(pastMonthItem);
        return this;
    }

    /**
     * Get pastMonth
     * @return pastMonth
     **/
    @ApiModelProperty(value = "")
    public List<Integer> getPastMonth() {
        // May return null, as explained at the field. Callers must check before iterating.
        return pastMonth;
    }

    public void setPastMonth(List<Integer> pastMonth) {
        this.pastMonth = pastMonth;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PhysicianDataWrapperDTO physicianDataWrapperDTO = (PhysicianDataWrapperDTO) o;
        // Double fields compare with Double.equals, so 0.0 and -0.0 are unequal while two NaN
        // values are equal. pastMonth compares element by element, and null equals only null.
        return Objects.equals(this.uid, physicianDataWrapperDTO.uid) &&
                Objects.equals(this.location, physicianDataWrapperDTO.location) &&
                Objects.equals(this.avgCigPerDay, physicianDataWrapperDTO.avgCigPerDay) &&
                Objects.equals(this.avgCigPerMonth, physicianDataWrapperDTO.avgCigPerMonth) &&
                Objects.equals(this.weekDistribution, physicianDataWrapperDTO.weekDistribution) &&
                Objects.equals(this.partOfDayDistribution, physicianDataWrapperDTO.partOfDayDistribution) &&
                Objects.equals(this.monthlyImprovement, physicianDataWrapperDTO.monthlyImprovement) &&
                Objects.equals(this.pastMonth, physicianDataWrapperDTO.pastMonth);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, which keeps hashing consistent with equality.
        return Objects.hash(uid, location, avgCigPerDay, avgCigPerMonth, weekDistribution, partOfDayDistribution, monthlyImprovement, pastMonth);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PhysicianDataWrapperDTO {\n");

        // A null field prints as the word null. Nested DTO output is indented one level under its
        // label.
        sb.append("    uid: ").append(toIndentedString(uid)).append("\n");
        sb.append("    location: ").append(toIndentedString(location)).append("\n");
        sb.append("    avgCigPerDay: ").append(toIndentedString(avgCigPerDay)).append("\n");
        sb.append("    avgCigPerMonth: ").append(toIndentedString(avgCigPerMonth)).append("\n");
        sb.append("    weekDistribution: ").append(toIndentedString(weekDistribution)).append("\n");
        sb.append("    partOfDayDistribution: ").append(toIndentedString(partOfDayDistribution)).append("\n");
        sb.append("    monthlyImprovement: ").append(toIndentedString(monthlyImprovement)).append("\n");
        sb.append("    pastMonth: ").append(toIndentedString(pastMonth)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // Guards null so that toString never calls a method on an unset field.
        if (o == null) {
            return "null";
        }
        // Example: a nested "class X {\n    a: 1\n}" gains four spaces before each of its later
        // lines.
        return o.toString().replace("\n", "\n    ");
    }

}
