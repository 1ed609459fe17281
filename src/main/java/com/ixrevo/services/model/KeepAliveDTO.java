/*
 * Carries one set of keep-alive statistics: a time as text and five nullable Integer values, each
 * mapped to a JSON key through Gson annotations. Each property has a chaining method that returns
 * the same instance, and a getter and setter pair; none of them validate input. equals, hashCode
 * and toString all use the same six fields. KeepAlivesDTO keeps these objects in a list, so its
 * equality depends on this equals.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class KeepAliveDTO {
    /**
     * The time is kept as an unparsed String, so two spellings of the same instant compare unequal
     * in equals.
     */
    @SerializedName("watchTimeUTC")
    private String watchTimeUTC = null;

    /**
     * Integer wrappers let each value be null when the JSON omits it. Code that unboxes a getter
     * result into an int throws NullPointerException for such a missing value.
     */
    @SerializedName("samples")
    private Integer samples = null;

    @SerializedName("phone")
    private Integer phone = null;

    @SerializedName("network")
    private Integer network = null;

    @SerializedName("hbValue")
    private Integer hbValue = null;

    @SerializedName("expected")
    private Integer expected = null;

    /**
     * Returns this so several fields can be set in one expression; for example, new
     * KeepAliveDTO().samples(60).expected(60) leaves the other four fields null.
     */
    public KeepAliveDTO watchTimeUTC(String watchTimeUTC) {
        this.watchTimeUTC = watchTimeUTC;
        return this;
    }

    /**
     * Get watchTimeUTC
     *
     * @return watchTimeUTC
     **/
    @ApiModelProperty(value = "")
    public String getWatchTimeUTC() {
        // No field of this class is marked required, so any getter may return null.
        return watchTimeUTC;
    }

    public void setWatchTimeUTC(String watchTimeUTC) {
        this.watchTimeUTC = watchTimeUTC;
    }

    public KeepAliveDTO samples(Integer samples) {
        this.samples = samples;
        return this;
    }

    /**
     * Get samples
     *
     * @return samples
     **/
    @ApiModelProperty(value = "")
    public Integer getSamples() {
        return samples;
    }

    public void setSamples(Integer samples) {
        this.samples = samples;
    }

    public KeepAliveDTO phone(Integer phone) {
        this.phone = phone;
        return this;
    }

    /**
     * Get phone
     *
     * @return phone
     **/
    @ApiModelProperty(value = "")
    public Integer getPhone() {
        return phone;
    }

    public void setPhone(Integer phone) {
        this.phone = phone;
    }

    public KeepAliveDTO network(Integer network) {
        this.network = network;
        return this;
    }

    /**
     * Get network
     *
     * @return network
     **/
    @ApiModelProperty(value = "")
    public Integer getNetwork() {
        return network;
    }

    public void setNetwork(Integer network) {
        this.network = network;
    }

    public KeepAliveDTO hbValue(Integer hbValue) {
        this.hbValue = hbValue;
        return this;
    }

    /**
     * Get hbValue
     *
     * @return hbValue
     **/
    @ApiModelProperty(value = "")
    public Integer getHbValue() {
        return hbValue;
    }

    public void setHbValue(Integer hbValue) {
        this.hbValue = hbValue;
    }

    public KeepAliveDTO expected(Integer expected) {
        this.expected = expected;
        return this;
    }

    /**
     * Get expected
     *
     * @return expected
     **/
    @ApiModelProperty(value = "")
    public Integer getExpected() {
        return expected;
    }

    public void setExpected(Integer expected) {
        this.expected = expected;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Requiring the exact same class keeps subclass instances from ever being equal to this
        // class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        KeepAliveDTO keepAlive = (KeepAliveDTO) o;
        // Compares field by field and handles nulls, so two objects whose six fields are all null
        // are equal.
        return Objects.equals(this.watchTimeUTC, keepAlive.watchTimeUTC) &&
                Objects.equals(this.samples, keepAlive.samples) &&
                Objects.equals(this.phone, keepAlive.phone) &&
                Objects.equals(this.network, keepAlive.network) &&
                Objects.equals(this.hbValue, keepAlive.hbValue) &&
                Objects.equals(this.expected, keepAlive.expected);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields as equals, so equal objects hash alike.
        return Objects.hash(watchTimeUTC, samples, phone, network, hbValue, expected);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class KeepAliveDTO {\n");

        sb.append("    watchTimeUTC: ").append(toIndentedString(watchTimeUTC)).append("\n");
        sb.append("    samples: ").append(toIndentedString(samples)).append("\n");
        sb.append("    phone: ").append(toIndentedString(phone)).append("\n");
        sb.append("    network: ").append(toIndentedString(network)).append("\n");
        sb.append("    hbValue: ").append(toIndentedString(hbValue)).append("\n");
        sb.append("    expected: ").append(toIndentedString(expected)).append("\n");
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
        // Shifts any continuation line of a field's text four spaces right so it stays under that
        // field.
        return o.toString().replace("\n", "\n    ");
    }
}
