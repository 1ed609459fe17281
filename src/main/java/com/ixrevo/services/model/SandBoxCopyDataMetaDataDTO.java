/*
 * Holds two Long user ids, named from and to, plus a copyFromDate string, as a mutable bean that
 * Gson maps to JSON keys of the same names. SandBoxCopyDataMetaDataList keeps these objects in its
 * list, so List.equals and List.toString there call this class's equals and toString for each
 * element. All three fields start null and are written by fluent methods or setters without
 * checks.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * SandBoxCopyDataMetaDataDTO.
 */
public class SandBoxCopyDataMetaDataDTO {
    @SerializedName("fromUserId") private Long fromUserId = null;
    /**
     * copyFromDate is a plain String that is not parsed here, so equality is exact text: two
     * different spellings of the same day compare as different.
     */
    @SerializedName("copyFromDate") private String copyFromDate = null;
    @SerializedName("toUserId") private Long toUserId = null;


    /**
     * fromUserId.
     * @param fromUserId fromUserId
     * @return SandBoxCopyDataMetaDataDTO
     */

    public SandBoxCopyDataMetaDataDTO fromUserId(Long fromUserId) {
        // Writes the id and returns this so the three fields can be set in one chained expression.
        this.fromUserId = fromUserId;
        return this;
    }

    /**
     * Get fromUserId
     * @return fromUserId
     **/
    @ApiModelProperty(value = "")
    public Long getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(Long fromUserId) {
        this.fromUserId = fromUserId;
    }

    /**
     * copyFromDate.
     * @param copyFromDate copyFromDate
     * @return SandBoxCopyDataMetaDataDTO
     */

    public SandBoxCopyDataMetaDataDTO copyFromDate(String copyFromDate) {
        this.copyFromDate = copyFromDate;
        return this;
    }

    /**
     * Get copyFromDate
     * @return copyFromDate
     **/
    @ApiModelProperty(value = "")
    public String getCopyFromDate() {
        return copyFromDate;
    }

    public void setCopyFromDate(String copyFromDate) {
        this.copyFromDate = copyFromDate;
    }

    /**
     * toUserId.
     * @param toUserId toUserId
     * @return SandBoxCopyDataMetaDataDTO
     */

    public SandBoxCopyDataMetaDataDTO toUserId(Long toUserId) {
        this.toUserId = toUserId;
        return this;
    }

    /**
     * Get toUserId
     * @return toUserId
     **/
    @ApiModelProperty(value = "")
    public Long getToUserId() {
        return toUserId;
    }

    public void setToUserId(Long toUserId) {
        this.toUserId = toUserId;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SandBoxCopyDataMetaDataDTO sandBoxCopyDataMetaDataDTO = (SandBoxCopyDataMetaDataDTO) o;
        // Equal only for the same runtime class with all three fields matching under
        // Objects.equals. The same pair of user ids with a different copyFromDate text is not
        // equal.
        return Objects.equals(this.fromUserId, sandBoxCopyDataMetaDataDTO.fromUserId) &&
                Objects.equals(this.copyFromDate, sandBoxCopyDataMetaDataDTO.copyFromDate) &&
                Objects.equals(this.toUserId, sandBoxCopyDataMetaDataDTO.toUserId);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so list-level hashing stays
        // consistent with list-level equality.
        return Objects.hash(fromUserId, copyFromDate, toUserId);
    }


    /**
     * Each field line starts four spaces in, which the list's toIndentedString pushes to eight
     * when this object is printed inside SandBoxCopyDataMetaDataList.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class SandBoxCopyDataMetaDataDTO {\n");

        sb.append("    fromUserId: ").append(toIndentedString(fromUserId)).append("\n");
        sb.append("    copyFromDate: ").append(toIndentedString(copyFromDate)).append("\n");
        sb.append("    toUserId: ").append(toIndentedString(toUserId)).append("\n");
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
        // Adds four spaces after each line break so a multi-line value nests under its label; null
        // prints as null.
        return o.toString().replace("\n", "\n    ");
    }

}
