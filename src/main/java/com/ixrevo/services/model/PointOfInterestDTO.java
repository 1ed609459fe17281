/*
 * Describes one point of interest: an id, a latitude and longitude, a percent, a radius in
 * kilometres, a Date for the time of day, a location type and an origin type. All fields are
 * nullable boxed types or enums, starting as null. They are filled through chainable fluent
 * setters or bean setters and mapped to JSON by Gson. equals and hashCode compare all eight
 * fields, and toString prints them in declaration order.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

/**
 * A dto object, that defines a point of interest
 */

public class PointOfInterestDTO {
    @SerializedName("pid")
    private Long pid = null;

    /**
     * Stored as a boxed Double with no range check, so any value, including NaN, is kept as given.
     */
    @SerializedName("lat")
    private Double lat = null;

    @SerializedName("lon")
    private Double lon = null;

    /**
     * Holds whatever number is supplied. This class neither scales it nor limits it to 0–100.
     */
    @SerializedName("percent")
    private Double percent = null;

    /**
     * Named in kilometres, but nothing here converts or validates the unit.
     */
    @SerializedName("radiusKm")
    private Double radiusKm = null;

    /**
     * java.util.Date is mutable, and this field keeps the caller's object. Changing that Date
     * afterwards changes this point and its hashCode.
     */
    @SerializedName("timeInDay")
    private Date timeInDay = null;

    /**
     * Enum fields compare by identity inside equals. An unmatched JSON value turns into null if
     * the enum's adapter returns null, as PushNotificationCategory's does.
     */
    @SerializedName("type")
    private LocationTypeEnum type = null;

    @SerializedName("originType")
    private POIOriginTypeEnum originType = null;

    public PointOfInterestDTO pid(Long pid) {
        this.pid = pid;
        return this;
    }

    /**
     * Get pid
     * @return pid
     **/
    @ApiModelProperty(value = "")
    public Long getPid() {
        return pid;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public PointOfInterestDTO lat(Double lat) {
        this.lat = lat;
        return this;
    }

    /**
     * Get lat
     * @return lat
     **/
    @ApiModelProperty(value = "")
    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public PointOfInterestDTO lon(Double lon) {
        this.lon = lon;
        return this;
    }

    /**
     * Get lon
     * @return lon
     **/
    @ApiModelProperty(value = "")
    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public PointOfInterestDTO percent(Double percent) {
        this.percent = percent;
        return this;
    }

    /**
     * Get percent
     * @return percent
     **/
    @ApiModelProperty(value = "")
    public Double getPercent() {
        return percent;
    }

    public void setPercent(Double percent) {
        this.percent = percent;
    }

    public PointOfInterestDTO radiusKm(Double radiusKm) {
        this.radiusKm = radiusKm;
        return this;
    }

    /**
     * Get radiusKm
     * @return radiusKm
     **/
    @ApiModelProperty(value = "")
    public Double getRadiusKm() {
        return radiusKm;
    }

    public void setRadiusKm(Double radiusKm) {
        this.radiusKm = radiusKm;
    }

    /**
     * Stores the reference without copying.
     */
    public PointOfInterestDTO timeInDay(Date timeInDay) {
        this.timeInDay = timeInDay;
        return this;
    }

    /**
     * Get timeInDay
     * @return timeInDay
     **/
    @ApiModelProperty(value = "")
    public Date getTimeInDay() {
        return timeInDay;
    }

    public void setTimeInDay(Date timeInDay) {
        this.timeInDay = timeInDay;
    }

    public PointOfInterestDTO type(LocationTypeEnum type) {
        this.type = type;
        return this;
    }

    /**
     * Get type
     * @return type
     **/
    @ApiModelProperty(value = "")
    public LocationTypeEnum getType() {
        return type;
    }

    public void setType(LocationTypeEnum type) {
        this.type = type;
    }

    public PointOfInterestDTO originType(POIOriginTypeEnum originType) {
        this.originType = originType;
        return this;
    }

    /**
     * Get originType
     * @return originType
     **/
    @ApiModelProperty(value = "")
    public POIOriginTypeEnum getOriginType() {
        return originType;
    }

    public void setOriginType(POIOriginTypeEnum originType) {
        this.originType = originType;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PointOfInterestDTO pointOfInterestDTO = (PointOfInterestDTO) o;
        // timeInDay equality uses Date.equals, which compares millisecond instants. Two Dates
        // built for the same clock time on different days are therefore unequal. Coordinates use
        // Double.equals, so 0.0 and -0.0 differ.
        return Objects.equals(this.pid, pointOfInterestDTO.pid) &&
                Objects.equals(this.lat, pointOfInterestDTO.lat) &&
                Objects.equals(this.lon, pointOfInterestDTO.lon) &&
                Objects.equals(this.percent, pointOfInterestDTO.percent) &&
                Objects.equals(this.radiusKm, pointOfInterestDTO.radiusKm) &&
                Objects.equals(this.timeInDay, pointOfInterestDTO.timeInDay) &&
                Objects.equals(this.type, pointOfInterestDTO.type) &&
                Objects.equals(this.originType, pointOfInterestDTO.originType);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals checks.
        return Objects.hash(pid, lat, lon, percent, radiusKm, timeInDay, type, originType);
    }

    @Override
    public String toString()  {
        StringBuilder sb = new StringBuilder();
        sb.append("class PointOfInterestDTO {\n");

        sb.append("    pid: ").append(toIndentedString(pid)).append("\n");
        sb.append("    lat: ").append(toIndentedString(lat)).append("\n");
        sb.append("    lon: ").append(toIndentedString(lon)).append("\n");
        sb.append("    percent: ").append(toIndentedString(percent)).append("\n");
        sb.append("    radiusKm: ").append(toIndentedString(radiusKm)).append("\n");
        // Date.toString formats in the JVM's default time zone, so the printed time can vary
        // between machines.
        sb.append("    timeInDay: ").append(toIndentedString(timeInDay)).append("\n");
        sb.append("    type: ").append(toIndentedString(type)).append("\n");
        sb.append("    originType: ").append(toIndentedString(originType)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // Prints the text null for any unset field instead of throwing.
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

}
