/*
 * Holds five nullable Integer settings as a Gson-mapped object and only stores and carries them.
 * It checks no ranges, so a start hour after the end hour, a negative count or a null passes
 * through unchanged. Each field has a chaining setter that returns this, plus a getter and setter.
 * equals, hashCode and toString all cover the same five fields, so a new field must be added to
 * each of them.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class LackOfSleepMetaDataDTO {
    /**
     * Integer rather than int means each setting stays null until it is set or read from the JSON.
     * Unboxing a missing setting into an int throws NullPointerException.
     */
    @SerializedName("expectedSleepMinutes")
    private Integer expectedSleepMinutes = null;

    @SerializedName("maxNoDataMinutes")
    private Integer maxNoDataMinutes = null;

    /**
     * Nothing here orders nightHourStart against nightHourEnd or limits them to a range, so any
     * code reading them must handle a start greater than the end and values outside the expected
     * bounds.
     */
    @SerializedName("nightHourStart")
    private Integer nightHourStart = null;

    @SerializedName("nightHourEnd")
    private Integer nightHourEnd = null;

    /**
     * Zero, negative and null values are stored exactly as given; no default is applied.
     */
    @SerializedName("numOfDaysInPastToRunAlert")
    private Integer numOfDaysInPastToRunAlert = null;

    /**
     * Chaining form: for example, new LackOfSleepMetaDataDTO().nightHourStart(22).nightHourEnd(6)
     * stores both hours as given and leaves the other three settings null.
     */
    public LackOfSleepMetaDataDTO expectedSleepMinutes(Integer expectedSleepMinutes) {
        this.expectedSleepMinutes = expectedSleepMinutes;
        return this;
    }
   

    /**
     * Get expectedSleepMinutes
     *
     * @return expectedSleepMinutes
     **/
    @ApiModelProperty(value = "")
    public Integer getExpectedSleepMinutes() {
        // No property of this class is marked required, so every getter may return null.
        return expectedSleepMinutes;
    }

    public void setExpectedSleepMinutes(Integer expectedSleepMinutes) {
        this.expectedSleepMinutes = expectedSleepMinutes;
    }

    public LackOfSleepMetaDataDTO maxNoDataMinutes(Integer maxNoDataMinutes) {
        this.maxNoDataMinutes = maxNoDataMinutes;
        return this;
    }

    /**
     * Get maxNoDataMinutes
     *
     * @return maxNoDataMinutes
     **/
    @ApiModelProperty(value = "")
    public Integer getMaxNoDataMinutes() {
        return maxNoDataMinutes;
    }

    public void setMaxNoDataMinutes(Integer maxNoDataMinutes) {
        this.maxNoDataMinutes = maxNoDataMinutes;
    }

    public LackOfSleepMetaDataDTO nightHourStart(Integer nightHourStart) {
        this.nightHourStart = nightHourStart;
        return this;
    }

    /**
     * Get nightHourStart
     *
     * @return nightHourStart
     **/
    @ApiModelProperty(value = "")
    public Integer getNightHourStart() {
        return nightHourStart;
    }

    public void setNightHourStart(Integer nightHourStart) {
        this.nightHourStart = nightHourStart;
    }

    public LackOfSleepMetaDataDTO nightHourEnd(Integer nightHourEnd) {
        this.nightHourEnd = nightHourEnd;
        return this;
    }

    /**
     * Get nightHourEnd
     *
     * @return nightHourEnd
     **/
    @ApiModelProperty(value = "")
    public Integer getNightHourEnd() {
        return nightHourEnd;
    }

    public void setNightHourEnd(Integer nightHourEnd) {
        this.nightHourEnd = nightHourEnd;
    }

    public LackOfSleepMetaDataDTO numOfDaysInPastToRunAlert(Integer numOfDaysInPastToRunAlert) {
        this.numOfDaysInPastToRunAlert = numOfDaysInPastToRunAlert;
        return this;
    }

    /**
     * Get numOfDaysInPastToRunAlert
     *
     * @return numOfDaysInPastToRunAlert
     **/
    @ApiModelProperty(value = "")
    public Integer getNumOfDaysInPastToRunAlert() {
        return numOfDaysInPastToRunAlert;
    }

    public void setNumOfDaysInPastToRunAlert(Integer numOfDaysInPastToRunAlert) {
        this.numOfDaysInPastToRunAlert = numOfDaysInPastToRunAlert;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Instances of subclasses never compare equal, because the classes must match exactly.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LackOfSleepMetaDataDTO lackOfSleepMetaData = (LackOfSleepMetaDataDTO) o;
        // Two null settings count as equal, so a default-built object equals another default-built
        // one.
        return Objects.equals(this.expectedSleepMinutes, lackOfSleepMetaData.expectedSleepMinutes) &&
                Objects.equals(this.maxNoDataMinutes, lackOfSleepMetaData.maxNoDataMinutes) &&
                Objects.equals(this.nightHourStart, lackOfSleepMetaData.nightHourStart) &&
                Objects.equals(this.nightHourEnd, lackOfSleepMetaData.nightHourEnd) &&
                Objects.equals(this.numOfDaysInPastToRunAlert, lackOfSleepMetaData.numOfDaysInPastToRunAlert);
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, so equal objects keep equal hash codes. All-null
        // objects always share one fixed hash value.
        return Objects.hash(expectedSleepMinutes, maxNoDataMinutes, nightHourStart, nightHourEnd, numOfDaysInPastToRunAlert);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Builds a readable multi-line dump, one line per setting, for logging.
        sb.append("class LackOfSleepMetaDataDTO {\n");

        sb.append("    expectedSleepMinutes: ").append(toIndentedString(expectedSleepMinutes)).append("\n");
        sb.append("    maxNoDataMinutes: ").append(toIndentedString(maxNoDataMinutes)).append("\n");
        sb.append("    nightHourStart: ").append(toIndentedString(nightHourStart)).append("\n");
        sb.append("    nightHourEnd: ").append(toIndentedString(nightHourEnd)).append("\n");
        sb.append("    numOfDaysInPastToRunAlert: ").append(toIndentedString(numOfDaysInPastToRunAlert)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            // A null setting appears as the text null rather than causing an exception.
            return "null";
        }
        // Keeps continuation lines of a value indented under its field name.
        return o.toString().replace("\n", "\n    ");
    }
}
