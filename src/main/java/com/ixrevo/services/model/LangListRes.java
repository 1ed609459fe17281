/*
 * Wraps a list of LangRes entries under the JSON key langs. The list starts empty, so items can be
 * appended straight away. Equality, hashing and the text form all defer to the list.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LangListRes {
    @SerializedName("langs")
    private List<LangRes> langs = new ArrayList<>();

    public LangListRes langs(List<LangRes> langs) {
        // The given list is stored by reference, so later appends change the caller's list. An
        // immutable list makes addLangsItem throw UnsupportedOperationException, and null makes it
        // throw NullPointerException.
        this.langs = langs;
        return this;
    }

    public LangListRes addLangsItem(LangRes langsItem) {
        this.langs.add(langsItem);
        return this;
    }

    /**
     * Get langs
     *
     * @return langs
     **/
    @ApiModelProperty(required = true, value = "")
    public List<LangRes> getLangs() {
        // Returns the live list rather than a copy, so edits through it change this object's
        // equality and hash.
        return langs;
    }

    public void setLangs(List<LangRes> langs) {
        this.langs = langs;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LangListRes langList = (LangListRes) o;
        // Compares the lists in order, using LangRes.equals on each pair of elements.
        return Objects.equals(this.langs, langList.langs);
    }

    @Override
    public int hashCode() {
        return Objects.hash(langs);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class LangListRes {\n");

        sb.append("    langs: ").append(toIndentedString(langs)).append("\n");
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
