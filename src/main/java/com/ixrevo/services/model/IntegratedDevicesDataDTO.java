/*
 * Holds one patient measurement record as a plain object mapped to JSON by Gson: a measurement
 * time, a type, a time zone offset and up to two value-and-unit pairs. Each property has a
 * chaining method that sets it and returns the same instance, plus a conventional getter and
 * setter. None of these validate or copy their argument. Equality, hashing and the text form all
 * read the same nine fields, so a field added later must be added to all three to keep them
 * consistent.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

public class IntegratedDevicesDataDTO {
    /**
     * The string in each SerializedName annotation is the JSON key Gson reads and writes. Renaming
     * a Java field leaves the wire format unchanged, but changing the annotation value changes it.
     * Every field starts as null, so a newly constructed object has no values until setters run or
     * Gson fills it.
     */
    @SerializedName("patientId")
    private Long patientId = null;

    @SerializedName("measurementId")
    private Long measurementId = null;

    /**
     * Kept as a mutable java.util.Date held by reference, so a caller that later changes the Date
     * it passed in also changes this object's equality and hash code.
     */
    @SerializedName("measuredAtUtc")
    private Date measuredAtUtc = null;

    /**
     * Gets or Sets measurementType
     */
    @SerializedName("measurementType")
    private MeasurementType measurementType = null;

    /**
     * Kept as raw text; nothing in this class parses or checks the offset format.
     */
    @SerializedName("timeZoneOffset")
    private String timeZoneOffset = null;

    @SerializedName("lastValue1")
    private String lastValue1 = null;

    /**
     * Gets or Sets unit1
     */
    @SerializedName("unit1")
    private MeasurementUnits unit1 = null;

    /**
     * Unlike lastValue1 and unit1, this value and unit2 are not marked required in the Swagger
     * metadata, so a record may omit them.
     */
    @SerializedName("lastValue2")
    private String lastValue2 = null;

    /**
     * Gets or Sets unit2
     */
    @SerializedName("unit2")
    private MeasurementUnits unit2 = null;

    /**
     * Each chaining method assigns the field and returns this, so calls can be strung together.
     * For example, new IntegratedDevicesDataDTO().patientId(7L).measurementId(12L) leaves the
     * other seven fields null.
     */
    public IntegratedDevicesDataDTO patientId(Long patientId) {
        this.patientId = patientId;
        return this;
    }

    /**
     * Get patientId
     *
     * @return patientId
     **/
    @ApiModelProperty(required = true, value = "")
    public Long getPatientId() {
        // The required flag in the annotation only describes the property for Swagger; this class
        // never enforces it, so the getter can still return null.
        return patientId;
    }

    public void setPatientId(Long patientId) {
        this.patientId = patientId;
    }

    public IntegratedDevicesDataDTO measurementId(Long measurementId) {
        this.measurementId = measurementId;
        return this;
    }

    /**
     * Get measurementId
     *
     * @return measurementId
     **/
    @ApiModelProperty(required = true, value = "")
    public Long getMeasurementId() {
        return measurementId;
    }

    public void setMeasurementId(Long measurementId) {
        this.measurementId = measurementId;
    }

    public IntegratedDevicesDataDTO measuredAtUtc(Date measuredAtUtc) {
        this.measuredAtUtc = measuredAtUtc;
        return this;
    }

    /**
     * Get measuredAtUtc
     *
     * @return measuredAtUtc
     **/
    @ApiModelProperty(required = true, value = "")
    public Date getMeasuredAtUtc() {
        return measuredAtUtc;
    }

    public void setMeasuredAtUtc(Date measuredAtUtc) {
        this.measuredAtUtc = measuredAtUtc;
    }

    public IntegratedDevicesDataDTO measurementType(MeasurementType measurementType) {
        this.measurementType = measurementType;
        return this;
    }

    /**
     * Get measurementType
     *
     * @return measurementType
     **/
    @ApiModelProperty(value = "")
    public MeasurementType getMeasurementType() {
        return measurementType;
    }

    public void setMeasurementType(MeasurementType measurementType) {
        this.measurementType = measurementType;
    }

    public IntegratedDevicesDataDTO timeZoneOffset(String timeZoneOffset) {
        this.timeZoneOffset = timeZoneOffset;
        return this;
    }

    /**
     * Get timeZoneOffset
     *
     * @return timeZoneOffset
     **/
    @ApiModelProperty(required = true, value = "")
    public String getTimeZoneOffset() {
        return timeZoneOffset;
    }

    public void setTimeZoneOffset(String timeZoneOffset) {
        this.timeZoneOffset = timeZoneOffset;
    }

    public IntegratedDevicesDataDTO lastValue1(String lastValue1) {
        this.lastValue1 = lastValue1;
        return this;
    }

    /**
     * Get lastValue1
     *
     * @return lastValue1
     **/
    @ApiModelProperty(required = true, value = "")
    public String getLastValue1() {
        return lastValue1;
    }

    public void setLastValue1(String lastValue1) {
        this.lastValue1 = lastValue1;
    }

    public IntegratedDevicesDataDTO unit1(MeasurementUnits unit1) {
        this.unit1 = unit1;
        return this;
    }

    /**
     * Get unit1
     *
     * @return unit1
     **/
    @ApiModelProperty(required = true, value = "")
    public MeasurementUnits getUnit1() {
        return unit1;
    }

    public void setUnit1(MeasurementUnits unit1) {
        this.unit1 = unit1;
    }

    public IntegratedDevicesDataDTO lastValue2(String lastValue2) {
        this.lastValue2 = lastValue2;
        return this;
    }

    /**
     * Get lastValue2
     *
     * @return lastValue2
     **/
    @ApiModelProperty(value = "")
    public String getLastValue2() {
        return lastValue2;
    }

    public void setLastValue2(String lastValue2) {
        this.lastValue2 = lastValue2;
    }

    public IntegratedDevicesDataDTO unit2(MeasurementUnits unit2) {
        this.unit2 = unit2;
        return this;
    }

    /**
     * Get unit2
     *
     * @return unit2
     **/
    @ApiModelProperty(value = "")
    public MeasurementUnits getUnit2() {
        return unit2;
    }

    public void setUnit2(MeasurementUnits unit2) {
        this.unit2 = unit2;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means a subclass instance is never equal
        // to an instance of this class, even when all field values match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        IntegratedDevicesDataDTO integratedDevicesData = (IntegratedDevicesDataDTO) o;
        // Objects.equals treats two nulls as equal, so two freshly constructed objects compare
        // equal. The Date field is compared through Date.equals, which compares millisecond
        // values.
        return Objects.equals(this.patientId, integratedDevicesData.patientId) &&
                Objects.equals(this.measurementId, integratedDevicesData.measurementId) &&
                Objects.equals(this.measuredAtUtc, integratedDevicesData.measuredAtUtc) &&
                Objects.equals(this.measurementType, integratedDevicesData.measurementType) &&
                Objects.equals(this.timeZoneOffset, integratedDevicesData.timeZoneOffset) &&
                Objects.equals(this.lastValue1, integratedDevicesData.lastValue1) &&
                Objects.equals(this.unit1, integratedDevicesData.unit1) &&
                Objects.equals(this.lastValue2, integratedDevicesData.lastValue2) &&
                Objects.equals(this.unit2, integratedDevicesData.unit2);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields compared in equals, so equal objects always produce equal hash
        // codes.
        return Objects.hash(patientId, measurementId, measuredAtUtc, measurementType, timeZoneOffset, lastValue1, unit1, lastValue2, unit2);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Produces a multi-line dump with one "name: value" line per field, meant for logs and
        // debugging rather than parsing.
        sb.append("class IntegratedDevicesDataDTO {\n");

        sb.append("    patientId: ").append(toIndentedString(patientId)).append("\n");
        sb.append("    measurementId: ").append(toIndentedString(measurementId)).append("\n");
        sb.append("    measuredAtUtc: ").append(toIndentedString(measuredAtUtc)).append("\n");
        sb.append("    measurementType: ").append(toIndentedString(measurementType)).append("\n");
        sb.append("    timeZoneOffset: ").append(toIndentedString(timeZoneOffset)).append("\n");
        sb.append("    lastValue1: ").append(toIndentedString(lastValue1)).append("\n");
        sb.append("    unit1: ").append(toIndentedString(unit1)).append("\n");
        sb.append("    lastValue2: ").append(toIndentedString(lastValue2)).append("\n");
        sb.append("    unit2: ").append(toIndentedString(unit2)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // A null field prints as the word null instead of throwing.
        if (o == null) {
            return "null";
        }
        // For example, a nested value whose text is "class X {\n    a: 1\n}" becomes "class X {\n
        // a: 1\n    }", so its inner lines sit under the field name.
        return o.toString().replace("\n", "\n    ");
    }
}
