/*
 * Wraps a list of SandBoxCopyDataMetaDataDTO entries under the JSON key fromToUsers so Gson can
 * read and write them as one object. The list starts empty rather than null. Entries can be
 * replaced as a whole through the fluent method or the setter, or appended one at a time.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * SandBoxCopyDataMetaDataList.
 */
public class SandBoxCopyDataMetaDataList {
    /**
     * Starts as an empty ArrayList so addFromToUsersItem works on a fresh instance. After
     * fromToUsers(null) or setFromToUsers(null), appending throws NullPointerException.
     */
    @SerializedName("fromToUsers") private List<SandBoxCopyDataMetaDataDTO> fromToUsers = new ArrayList<SandBoxCopyDataMetaDataDTO>();


    /**
     * fromToUsers.
     * @param fromToUsers fromToUsers
     * @return SandBoxCopyDataMetaDataList
     */

    public SandBoxCopyDataMetaDataList fromToUsers(List<SandBoxCopyDataMetaDataDTO> fromToUsers) {
        // Keeps the caller's list itself, so appends made here also change that list. If the
        // caller passed an unmodifiable list, appending throws UnsupportedOperationException.
        this.fromToUsers = fromToUsers;
        return this;
    }

    public SandBoxCopyDataMetaDataList addFromToUsersItem(SandBoxCopyDataMetaDataDTO fromToUsersItem) {
        this.fromToUsers.add(fromToUsersItem);
        return this;
    }

    /**
     * Get fromToUsers
     * @return fromToUsers
     **/
    @ApiModelProperty(required = true, value = "")
    public List<SandBoxCopyDataMetaDataDTO> getFromToUsers() {
        return fromToUsers;
    }

    public void setFromToUsers(List<SandBoxCopyDataMetaDataDTO> fromToUsers) {
        this.fromToUsers = fromToUsers;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SandBoxCopyDataMetaDataList sandBoxCopyDataMetaDataList = (SandBoxCopyDataMetaDataList) o;
        // List equality is element by element in order, using each entry's equals, so the same
        // entries in a different order are not equal.
        return Objects.equals(this.fromToUsers, sandBoxCopyDataMetaDataList.fromToUsers);
    }

    @Override
    public int hashCode() {
        return Objects.hash(fromToUsers);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class SandBoxCopyDataMetaDataList {\n");

        sb.append("    fromToUsers: ").append(toIndentedString(fromToUsers)).append("\n");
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
        // Example with one entry: the list prints as "[class SandBoxCopyDataMetaDataDTO {"
        // followed by its field lines. Those lines, already four spaces in, are pushed to eight,
        // so they sit under the fromToUsers line.
        return o.toString().replace("\n", "\n    ");
    }

}
