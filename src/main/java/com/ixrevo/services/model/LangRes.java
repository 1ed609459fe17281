/*
 * Pairs a LangCode with a name string as a Gson-mapped object. The code goes through the LangCode
 * adapter, so an unknown code in the JSON arrives here as null. Neither field is required or
 * checked. Equality, hashing and the text form use both fields.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class LangRes {
    /**
     * Serialized through the adapter on LangCode, so in JSON it appears as its text value, for
     * example "EN".
     */
    @SerializedName("langCode")
    private LangCode langCode = null;

    @SerializedName("langName")
    private String langName = null;

    /**
     * Returns this for chaining; new LangRes().langCode(LangCode.ES) leaves langName null.
     */
    public LangRes langCode(LangCode langCode) {
        this.langCode = langCode;
        return this;
    }

    /**
     * Get langCode
     *
     * @return langCode
     **/
    @ApiModelProperty(value = "")
    public LangCode getLangCode() {
        return langCode;
    }

    public void setLangCode(LangCode langCode) {
        this.langCode = langCode;
    }

    public LangRes langName(String langName) {
        this.langName = langName;
        return this;
    }

    /**
     * Get langName
     *
     * @return langName
     **/
    @ApiModelProperty(value = "")
    public String getLangName() {
        // Neither property is marked required, so both getters may return null.
        return langName;
    }

    public void setLangName(String langName) {
        this.langName = langName;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LangRes lang = (LangRes) o;
        // Enum constants are single instances, so the code comparison matches only the identical
        // constant. A null code or name equals only another null.
        return Objects.equals(this.langCode, lang.langCode) &&
                Objects.equals(this.langName, lang.langName);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields as equals, so equal entries hash alike.
        return Objects.hash(langCode, langName);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class LangRes {\n");

        sb.append("    langCode: ").append(toIndentedString(langCode)).append("\n");
        sb.append("    langName: ").append(toIndentedString(langName)).append("\n");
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
        // Re-indents continuation lines so nested text stays aligned under its field.
        return o.toString().replace("\n", "\n    ");
    }
}
