/*
 * Wraps a list of PushAckDTO under the required JSON key acks. The list starts empty, so
 * addAcksItem works at once. Passing null to the setters replaces it, and a later add then throws
 * NullPointerException.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A list of PushAckDTO
 */
public class PushAckListDTO {
    @SerializedName("acks")
    private List<PushAckDTO> acks = new ArrayList<PushAckDTO>();

    public PushAckListDTO acks(List<PushAckDTO> acks) {
        this.acks = acks;
        return this;
    }

    /**
     * Has no null guard, unlike the lazily created lists in the wrapper models.
     */
    public PushAckListDTO addAcksItem(PushAckDTO acksItem) {
        acks.add(acksItem);
        return this;
    }

    /**
     * Get acks
     * @return acks
     **/
    @ApiModelProperty(required = true, value = "")
    public List<PushAckDTO> getAcks() {
        return acks;
    }

    public void setAcks(List<PushAckDTO> acks) {
        this.acks = acks;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PushAckListDTO pushAckListDTO = (PushAckListDTO) o;
        // Equal when both ack lists hold equal items in the same order.
        return Objects.equals(this.acks, pushAckListDTO.acks);
    }

    @Override
    public int hashCode() {
        return Objects.hash(acks);
    }

    @Override
    public String toString()  {
        StringBuilder sb = new StringBuilder();
        sb.append("class PushAckListDTO {\n");

        sb.append("    acks: ").append(toIndentedString(acks)).append("\n");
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
        // Indents continuation lines of each nested ack's toString by four spaces.
        return o.toString().replace("\n", "\n    ");
    }

}
