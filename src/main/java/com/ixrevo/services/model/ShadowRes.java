/*
 * Carries two nullable strings, state and metadate, that Gson maps to JSON keys of the same names.
 * The class neither parses nor validates their contents. Both can be filled by chaining methods or
 * setters, and equals, hashCode and toString cover both fields.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class ShadowRes   {
    @SerializedName("state")
    private String state = null;

    @SerializedName("metadate")
    private String metadate = null;

    /**
     * Returns this, so new ShadowRes().state(a).metadate(b) fills both fields in one expression.
     */
    public ShadowRes state(String state) {
        this.state = state;
        return this;
    }

    /**
     * Get state
     * @return state
     **/
    @ApiModelProperty(value = "")
    public String getState() {
        // Returns the text exactly as stored, or null if it was never set or arrived missing from
        // the JSON.
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public ShadowRes metadate(String metadate) {
        this.metadate = metadate;
        return this;
    }

    /**
     * Get metadate
     * @return metadate
     **/
    @ApiModelProperty(value = "")
    public String getMetadate() {
        return metadate;
    }

    public void setMetadate(String metadate) {
        this.metadate = metadate;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ShadowRes shadowRes = (ShadowRes) o;
        // Both strings must match exactly, letter case included, and two instances with both
        // fields null are equal.
        return Objects.equals(this.state, shadowRes.state) &&
                Objects.equals(this.metadate, shadowRes.metadate);
    }

    @Override
    public int hashCode() {
        // The result depends on field order. With both fields null it is 961, from 31 * (31 * 1 +
        // 0) + 0.
        return Objects.hash(state, metadate);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ShadowRes {\n");

        sb.append("    state: ").append(toIndentedString(state)).append("\n");
        sb.append("    metadate: ").append(toIndentedString(metadate)).append("\n");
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
        // A stored string that contains line breaks is printed with each following line shifted
        // four spaces right, so it stays inside the braces.
        return o.toString().replace("\n", "\n    ");
    }
}
