/*
 * Carries two optional language codes, one for notifications and one for the app, as a mutable
 * bean whose fields Gson maps to the JSON keys notificationLang and appLang. Both start null, and
 * the getters, setters and fluent methods read and write them with no checks.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * SafeUpdateLangReq.
 */

public class SafeUpdateLangReq {

    @SerializedName("notificationLang")
    private LangCode notificationLang = null;

    @SerializedName("appLang")
    private LangCode appLang = null;

    /**
     * Get notificationLang
     * @return notificationLang
     **/
    @ApiModelProperty(value = "")
    public LangCode getNotificationLang() {
        return notificationLang;
    }

    public void setNotificationLang(LangCode notificationLang) {
        this.notificationLang = notificationLang;
    }

    /**
     * Same write as setNotificationLang but returns this, so both codes can be set in one chained
     * expression.
     */
    public SafeUpdateLangReq notificationLang(LangCode notificationLang) {
        this.notificationLang = notificationLang;
        return this;
    }

    /**
     * Get appLang
     * @return appLang
     **/
    @ApiModelProperty(value = "")
    public LangCode getAppLang() {
        return appLang;
    }

    public void setAppLang(LangCode appLang) {
        this.appLang = appLang;
    }

    public SafeUpdateLangReq appLang(LangCode appLang) {
        this.appLang = appLang;
        return this;
    }



    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Equal only for the same runtime class with both codes matching under Objects.equals. A
        // request with only appLang set is therefore not equal to one with both codes set to that
        // same value.
        SafeUpdateLangReq updateDeviceTokenDTO = (SafeUpdateLangReq) o;
        return Objects.equals(this.notificationLang, updateDeviceTokenDTO.notificationLang) &&
                Objects.equals(this.appLang, updateDeviceTokenDTO.appLang) ;
    }

    @Override
    public int hashCode() {
        // Hashes the two fields that equals compares, so equal requests keep equal hash codes.
        return Objects.hash(notificationLang, appLang);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class SafeUpdateLangReq {\n");

        sb.append("    notificationLang: ").append(toIndentedString(notificationLang)).append("\n");
        sb.append("    appLang: ").append(toIndentedString(appLang)).append("\n");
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
        // Adds four spaces after each line break in a multi-line value so it nests under its
        // label; null was already turned into the text null above.
        return o.toString().replace("\n", "\n    ");
    }

}
