/*
 * Carries the fields of an update to a central configuration entry as a Gson-mapped data object,
 * holding a domain, a value, a type and optional metadata. Each field starts as null and is filled
 * by a fluent method that returns this, by a void setter, or by Gson using the @SerializedName
 * key. equals and hashCode cover all four fields. toString prints them one per line through
 * toIndentedString.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * CentralConfigUpdateDTO
 */

public class CentralConfigUpdateDTO {

    /**
     * The Swagger annotation on the getter marks this required, but only as API documentation, and
     * no check here enforces it.
     */
    @SerializedName("configDomain")
    private ConfigDomain configDomain = null;

    @SerializedName("value")
    private String value = null;

    @SerializedName("configType")
    private ConfigType configType = null;

    /**
     * The only field whose getter is not annotated as required, so it is legitimately null in many
     * updates.
     */
    @SerializedName("metadata")
    private String metadata = null;


    /**
     * Get configDomain
     *
     * @return configDomain
     **/
    @ApiModelProperty(required = true, value = "")
    public ConfigDomain getConfigDomain() {
        return configDomain;
    }

    /**
     * Assigns and returns this so calls chain, e.g. new
     * CentralConfigUpdateDTO().value("v").metadata("m").
     */
    public CentralConfigUpdateDTO configDomain(ConfigDomain configDomain) {
        this.configDomain = configDomain;
        return this;
    }

    public void setConfigDomain(ConfigDomain configDomain) {
        this.configDomain = configDomain;
    }

    public CentralConfigUpdateDTO value(String value) {
        this.value = value;
        return this;
    }


    /**
     * Get value
     *
     * @return value
     **/
    @ApiModelProperty(required = true, value = "")
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public CentralConfigUpdateDTO configType(ConfigType configType) {
        this.configType = configType;
        return this;
    }

    /**
     * Get configType
     *
     * @return configType
     **/
    @ApiModelProperty(required = true, value = "")
    public ConfigType getConfigType() {
        return configType;
    }

    public void setConfigType(ConfigType configType) {
        this.configType = configType;
    }

    public CentralConfigUpdateDTO metadata(String metadata) {
        this.metadata = metadata;
        return this;
    }

    /**
     * Get metadata
     *
     * @return metadata
     **/
    @ApiModelProperty(value = "")
    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }


    /**
     * Uses an exact class match, so subclass instances never compare equal. Objects.equals makes
     * matching null fields count as equal.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CentralConfigUpdateDTO centralConfigUpdateDTO = (CentralConfigUpdateDTO) o;
        return Objects.equals(this.configDomain, centralConfigUpdateDTO.configDomain) &&
                Objects.equals(this.value, centralConfigUpdateDTO.value) &&
                Objects.equals(this.configType, centralConfigUpdateDTO.configType) &&
                Objects.equals(this.metadata, centralConfigUpdateDTO.metadata);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, keeping the equals/hashCode contract. Change both
        // together.
        return Objects.hash(configDomain, value, configType, metadata);
    }


    @Override
    public String toString() {

        // Output is a header line, four indented field lines and a closing brace.
        StringBuilder b = new StringBuilder();
        b.append("class CentralConfigUpdateDTO {\n");

        b.append("    configDomain: ").append(toIndentedString(configDomain)).append("\n");
        b.append("    value: ").append(toIndentedString(value)).append("\n");
        b.append("    configType: ").append(toIndentedString(configType)).append("\n");
        b.append("    metadata: ").append(toIndentedString(metadata)).append("\n");
        b.append("}");
        return b.toString();
    }


    /**
     * Returns "null" for a null field. Otherwise it adds four spaces after each newline so a
     * multi-line nested value stays indented, e.g. "x\ny" becomes "x\n    y".
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }


}
