/*
 * Wraps a list of PhysicianDataWrapperDTO under the JSON key physicianDataWrapperDTOList. The list
 * starts as null. It is either set whole, sharing the caller's reference, or built item by item.
 * The add method creates an ArrayList on first use, so callers need no setup before adding.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * List of Physician Data Wrapper
 */
@ApiModel(description = "List of Physician Data Wrapper")
public class PhysicianDataWrapperListDTO {
    /**
     * Null until set or first added to. Gson writes no entry for a null field unless the Gson
     * instance was built with serializeNulls.
     */
    @SerializedName("physicianDataWrapperDTOList")
    private List<PhysicianDataWrapperDTO> physicianDataWrapperDTOList = null;

    public PhysicianDataWrapperListDTO physicianDataWrapperDTOList(List<PhysicianDataWrapperDTO> physicianDataWrapperDTOList) {
        this.physicianDataWrapperDTOList = physicianDataWrapperDTOList;
        return this;
    }

    /**
     * On first call, this replaces null with a new ArrayList and then appends. Later calls only
     * append, keeping duplicates and nulls.
     */
    public PhysicianDataWrapperListDTO addPhysicianDataWrapperDTOListItem(PhysicianDataWrapperDTO physicianDataWrapperDTOListItem) {
        if (this.physicianDataWrapperDTOList == null) {
            this.physicianDataWrapperDTOList = new ArrayList<PhysicianDataWrapperDTO>();
        }
        this.physicianDataWrapperDTOList.add(physicianDataWrapperDTOListItem);
        return this;
    }

    /**
     * Get physicianDataWrapperDTOList
     * @return physicianDataWrapperDTOList
     **/
    @ApiModelProperty(value = "")
    public List<PhysicianDataWrapperDTO> getPhysicianDataWrapperDTOList() {
        // Returns null when nothing has been set or added.
        return physicianDataWrapperDTOList;
    }

    public void setPhysicianDataWrapperDTOList(List<PhysicianDataWrapperDTO> physicianDataWrapperDTOList) {
        this.physicianDataWrapperDTOList = physicianDataWrapperDTOList;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PhysicianDataWrapperListDTO physicianDataWrapperListDTO = (PhysicianDataWrapperListDTO) o;
        // Two wrappers are equal when both lists are null, or when both hold equal items in the
        // same order.
        return Objects.equals(this.physicianDataWrapperDTOList, physicianDataWrapperListDTO.physicianDataWrapperDTOList);
    }

    @Override
    public int hashCode() {
        // Objects.hash with one argument still wraps it in an array, so the result differs from
        // the list's own hashCode.
        return Objects.hash(physicianDataWrapperDTOList);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PhysicianDataWrapperListDTO {\n");

        sb.append("    physicianDataWrapperDTOList: ").append(toIndentedString(physicianDataWrapperDTOList)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // Returns the text null for an unset list.
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

}
