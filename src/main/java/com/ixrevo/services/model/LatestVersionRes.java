/*
 * Carries a firmware version string, a checksum string and an upgrade mode as a Gson-mapped
 * response. The class only holds these values: it neither compares versions nor verifies the
 * checksum. Each field has a chaining setter that returns this, plus a getter and setter. equals,
 * hashCode and toString all use the same three fields, so a field added later must be added to
 * each.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class LatestVersionRes {
    /**
     * The version is free text, so equals compares it character by character and nothing here
     * orders one version against another.
     */
    @SerializedName("latestBandFirmwareVersion")
    private String latestBandFirmwareVersion = null;

    /**
     * Stored exactly as given; no checksum is computed or checked in this class.
     */
    @SerializedName("fileCheckSum")
    private String fileCheckSum = null;

    @SerializedName("upgradeMode")
    private UpgradeMode upgradeMode = null;

    /**
     * Chaining form: new LatestVersionRes().latestBandFirmwareVersion(v).fileCheckSum(c) sets two
     * fields and leaves upgradeMode null.
     */
    public LatestVersionRes latestBandFirmwareVersion(String latestBandFirmwareVersion) {
        this.latestBandFirmwareVersion = latestBandFirmwareVersion;
        return this;
    }

    /**
     * The latest firmware version.
     *
     * @return latestBandFirmwareVersion
     **/
    @ApiModelProperty(value = "The latest firmware version.")
    public String getLatestBandFirmwareVersion() {
        return latestBandFirmwareVersion;
    }

    public void setLatestBandFirmwareVersion(String latestBandFirmwareVersion) {
        this.latestBandFirmwareVersion = latestBandFirmwareVersion;
    }

    public LatestVersionRes fileCheckSum(String fileCheckSum) {
        this.fileCheckSum = fileCheckSum;
        return this;
    }

    /**
     * File Checksum Integrity Verifier string
     *
     * @return fileCheckSum
     **/
    @ApiModelProperty(value = "File Checksum Integrity Verifier string")
    public String getFileCheckSum() {
        return fileCheckSum;
    }

    public void setFileCheckSum(String fileCheckSum) {
        this.fileCheckSum = fileCheckSum;
    }

    public LatestVersionRes upgradeMode(UpgradeMode upgradeMode) {
        this.upgradeMode = upgradeMode;
        return this;
    }

    /**
     * Get upgradeMode
     *
     * @return upgradeMode
     **/
    @ApiModelProperty(value = "")
    public UpgradeMode getUpgradeMode() {
        // None of the three properties is marked required, so each getter may return null.
        return upgradeMode;
    }

    public void setUpgradeMode(UpgradeMode upgradeMode) {
        this.upgradeMode = upgradeMode;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // An exact class match is required, so a subclass instance is never equal to this type.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LatestVersionRes latestVersion = (LatestVersionRes) o;
        // Compares all three fields and handles nulls, so a response with the same version but a
        // different checksum is unequal.
        return Objects.equals(this.latestBandFirmwareVersion, latestVersion.latestBandFirmwareVersion) &&
                Objects.equals(this.fileCheckSum, latestVersion.fileCheckSum) &&
                Objects.equals(this.upgradeMode, latestVersion.upgradeMode);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals, so equal responses hash alike.
        return Objects.hash(latestBandFirmwareVersion, fileCheckSum, upgradeMode);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class LatestVersionRes {\n");

        sb.append("    latestBandFirmwareVersion: ").append(toIndentedString(latestBandFirmwareVersion)).append("\n");
        sb.append("    fileCheckSum: ").append(toIndentedString(fileCheckSum)).append("\n");
        sb.append("    upgradeMode: ").append(toIndentedString(upgradeMode)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            // A null field prints as the text null.
            return "null";
        }
        // Re-indents continuation lines so a nested value's text stays aligned under its field
        // name.
        return o.toString().replace("\n", "\n    ");
    }
}
