/*
 * Wraps a list of KeepAliveDTO records under the JSON key keepalives. The list starts empty and
 * can be replaced whole or grown one item at a time. Equality and hashing defer to the list, so
 * they depend on element order and on KeepAliveDTO.equals.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * List of keep alive statistics.
 */
@ApiModel(description = "List of keep alive statistics.")
public class KeepAlivesDTO {
    /**
     * The list is created up front, so addKeepalivesItem works on a new object without calling a
     * setter first.
     */
    @SerializedName("keepalives")
    private List<KeepAliveDTO> keepalives = new ArrayList<>();

    public KeepAlivesDTO keepalives(List<KeepAliveDTO> keepalives) {
        // Stores the caller's list itself, not a copy, so later adds through this object change
        // that list. An immutable list makes addKeepalivesItem throw
        // UnsupportedOperationException, and null makes it throw NullPointerException.
        this.keepalives = keepalives;
        return this;
    }

    public KeepAlivesDTO addKeepalivesItem(KeepAliveDTO keepalivesItem) {
        this.keepalives.add(keepalivesItem);
        return this;
    }

    /**
     * Get keepalives
     *
     * @return keepalives
     **/
    @ApiModelProperty(required = true, value = "")
    public List<KeepAliveDTO> getKeepalives() {
        // Returns the live list, so changes made through it show up in equals, hashCode and
        // toString.
        return keepalives;
    }

    public void setKeepalives(List<KeepAliveDTO> keepalives) {
        this.keepalives = keepalives;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        KeepAlivesDTO keepAlives = (KeepAlivesDTO) o;
        // List equality depends on order, so the same records in a different order are unequal.
        return Objects.equals(this.keepalives, keepAlives.keepalives);
    }

    @Override
    public int hashCode() {
        return Objects.hash(keepalives);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class KeepAlivesDTO {\n");

        sb.append("    keepalives: ").append(toIndentedString(keepalives)).append("\n");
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
        return o.toString().replace("\n", "\n    ");
    }
}
