/*
 * Holds one central configuration entry as a plain data object that Gson maps to and from JSON,
 * using the key named in each @SerializedName. It has ten nullable fields, and every field starts
 * as null until a setter, a fluent method or Gson fills it. Each field can be set in two ways: a
 * fluent method that returns this, so calls can be chained, or a void setter for frameworks that
 * expect bean accessors. equals and hashCode both cover all ten fields, so two requests with
 * identical values match in sets and maps. toString prints one field per line through
 * toIndentedString.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * CentralConfigReq
 */
public class CentralConfigReq {

    /**
     * JSON key for the entry's identifier. The Swagger annotation on its getter marks it required,
     * but that only documents the API, and nothing in this class rejects a null.
     */
    @SerializedName("configKey")
    private String configKey = null;

    @SerializedName("value")
    private String value = null;

    @SerializedName("configType")
    private ConfigType configType = null;

    @SerializedName("configProfile")
    private ConfigProfile configProfile = null;

    @SerializedName("configDomain")
    private ConfigDomain configDomain = null;

    @SerializedName("metadata")
    private String metadata = null;

    /**
     * Boxed Boolean, so it has three states: true, false, or null when the JSON omitted the key.
     */
    @SerializedName("override")
    private Boolean override = null;

    @SerializedName("description")
    private String description = null;

    /**
     * Boxed Integer that stays null when absent, so callers cannot assume a default order of zero.
     */
    @SerializedName("bandConfigOrder")
    private Integer bandConfigOrder = null;

    /**
     * Not marked required in the Swagger metadata, so a request may arrive without an identifier
     * and this stays null.
     */
    @SerializedName("centralConfigId")
    private Long centralConfigId = null;

    /**
     * Fluent form assigns and returns this, so a request can be built in one expression, e.g. new
     * CentralConfigReq().configKey("k").value("v").
     */
    public CentralConfigReq configKey(String configKey) {
        this.configKey = configKey;
        return this;
    }

    /**
     * Get configKey
     * @return configKey
     **/
    @ApiModelProperty(required = true, value = "")
    public String getConfigKey() {
        return configKey;
    }

    /**
     * Bean-style setter with the same effect as the fluent method but no return value.
     */
    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public CentralConfigReq value(String value) {
        this.value = value;
        return this;
    }

    /**
     * Get value
     * @return value
     **/
    @ApiModelProperty(required = true, value = "")
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public CentralConfigReq configType(ConfigType configType) {
        this.configType = configType;
        return this;
    }

    /**
     * Get configType
     * @return configType
     **/
    @ApiModelProperty(required = true, value = "")
    public ConfigType getConfigType() {
        return configType;
    }

    public void setConfigType(ConfigType configType) {
        this.configType = configType;
    }

    public CentralConfigReq configProfile(ConfigProfile configProfile) {
        this.configProfile = configProfile;
        return this;
    }

    /**
     * Get configProfile
     * @return configProfile
     **/
    @ApiModelProperty(required = true, value = "")
    public ConfigProfile getConfigProfile() {
        return configProfile;
    }

    public void setConfigProfile(ConfigProfile configProfile) {
        this.configProfile = configProfile;
    }

    public CentralConfigReq configDomain(ConfigDomain configDomain) {
        this.configDomain = configDomain;
        return this;
    }

    /**
     * Get configDomain
     * @return configDomain
     **/
    @ApiModelProperty(value = "")
    public ConfigDomain getConfigDomain() {
        return configDomain;
    }

    public void setConfigDomain(ConfigDomain configDomain) {
        this.configDomain = configDomain;
    }

    public CentralConfigReq metadata(String metadata) {
        this.metadata = metadata;
        return this;
    }

    /**
     * Get metadata
     * @return metadata
     **/
    @ApiModelProperty(value = "")
    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public CentralConfigReq override(Boolean override) {
        this.override = override;
        return this;
    }

    /**
     * Get override
     * @return override
     **/
    @ApiModelProperty(value = "")
    public Boolean isOverride() {
        // Returns the boxed value unchanged, so a caller that unboxes it to a primitive boolean
        // gets a NullPointerException when the field was never set.
        return override;
    }

    public void setOverride(Boolean override) {
        this.override = override;
    }

    public CentralConfigReq description(String description) {
        this.description = description;
        return this;
    }

    /**
     * Get description
     * @return description
     **/
    @ApiModelProperty(value = "")
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public CentralConfigReq bandConfigOrder(Integer bandConfigOrder) {
        this.bandConfigOrder = bandConfigOrder;
        return this;
    }

    /**
     * Get bandConfigOrder
     * @return bandConfigOrder
     **/
    @ApiModelProperty(value = "")
    public Integer getBandConfigOrder() {
        return bandConfigOrder;
    }

    public void setBandConfigOrder(Integer bandConfigOrder) {
        this.bandConfigOrder = bandConfigOrder;
    }

    public CentralConfigReq centralConfigId(Long centralConfigId) {
        this.centralConfigId = centralConfigId;
        return this;
    }

    /**
     * Get centralConfigId
     * @return centralConfigId
     **/
    @ApiModelProperty(value = "")
    public Long getCentralConfigId() {
        return centralConfigId;
    }

    public void setCentralConfigId(Long centralConfigId) {
        this.centralConfigId = centralConfigId;
    }


    /**
     * Value equality over all ten fields, so two requests built from the same JSON compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact runtime classes rather than using instanceof, so a subclass instance
        // never equals a plain CentralConfigReq even when every field matches.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CentralConfigReq centralConfigReq = (CentralConfigReq) o;
        // Objects.equals treats two nulls as equal, so two freshly constructed requests with no
        // fields set are equal.
        return Objects.equals(this.configKey, centralConfigReq.configKey) &&
                Objects.equals(this.value, centralConfigReq.value) &&
                Objects.equals(this.configType, centralConfigReq.configType) &&
                Objects.equals(this.configProfile, centralConfigReq.configProfile) &&
                Objects.equals(this.configDomain, centralConfigReq.configDomain) &&
                Objects.equals(this.metadata, centralConfigReq.metadata) &&
                Objects.equals(this.override, centralConfigReq.override) &&
                Objects.equals(this.description, centralConfigReq.description) &&
                Objects.equals(this.bandConfigOrder, centralConfigReq.bandConfigOrder) &&
                Objects.equals(this.centralConfigId, centralConfigReq.centralConfigId);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, which keeps equal objects in the same hash
        // bucket. Add any new field to both methods.
        return Objects.hash(configKey, value, configType, configProfile, configDomain, metadata, override, description, bandConfigOrder, centralConfigId);
    }

    @Override
    public String toString() {

        // Builds a multi-line dump with a header line, one indented line per field, and a closing
        // brace.
        StringBuilder b = new StringBuilder();
        b.append("class CentralConfigReq {\n");

        b.append("    configKey: ").append(toIndentedString(configKey)).append("\n");
        b.append("    value: ").append(toIndentedString(value)).append("\n");
        b.append("    configType: ").append(toIndentedString(configType)).append("\n");
        b.append("    configProfile: ").append(toIndentedString(configProfile)).append("\n");
        b.append("    configDomain: ").append(toIndentedString(configDomain)).append("\n");
        b.append("    metadata: ").append(toIndentedString(metadata)).append("\n");
        b.append("    override: ").append(toIndentedString(override)).append("\n");
        b.append("    description: ").append(toIndentedString(description)).append("\n");
        b.append("    bandConfigOrder: ").append(toIndentedString(bandConfigOrder)).append("\n");
        b.append("    centralConfigId: ").append(toIndentedString(centralConfigId)).append("\n");
        b.append("}");
        return b.toString();
    }


    /**
     * Turns null into the text "null". For any other value it indents the continuation lines of
     * that value's own toString.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Example: a nested value printing as "a\nb" becomes "a\n    b", so its second line stays
        // aligned under this object's indented fields.
        return o.toString().replace("\n", "\n    ");
    }


}
