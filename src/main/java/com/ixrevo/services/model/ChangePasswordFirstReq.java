/*
 * Carries an access token and a proposed new password as a Gson-mapped request object with fluent
 * methods, setters, and value-based equals and hashCode. toString masks the password so it does
 * not appear in its output.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * ChangePasswordFirstReq
 */

public class ChangePasswordFirstReq {

    /**
     * The getter's Swagger annotation marks it required, which documents the API but is not
     * checked here.
     */
    @SerializedName("accessToken")
    private String accessToken = null;

    @SerializedName("proposedPassword")
    private String proposedPassword = null;


    /**
     * Returns this so a request can be built in one chain: accessToken(t).proposedPassword(p).
     */
    public ChangePasswordFirstReq accessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    /**
     * Get accessToken
     *
     * @return accessToken
     **/
    @ApiModelProperty(required = true, value = "The access token string.")
    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public ChangePasswordFirstReq proposedPassword(String proposedPassword) {
        this.proposedPassword = proposedPassword;
        return this;
    }

    /**
     * Get proposedPassword
     *
     * @return proposedPassword
     **/
    @ApiModelProperty(required = true, value = "The proposed password string.")
    public String getProposedPassword() {
        return proposedPassword;
    }

    public void setProposedPassword(String proposedPassword) {
        this.proposedPassword = proposedPassword;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Exact class match, then both fields must match. Objects.equals treats two nulls as
        // equal.
        ChangePasswordFirstReq signInWithProviderReq = (ChangePasswordFirstReq) o;
        return Objects.equals(this.accessToken, signInWithProviderReq.accessToken) &&
                Objects.equals(this.proposedPassword, signInWithProviderReq.proposedPassword);
    }

    @Override
    public int hashCode() {
        // Includes the password in the hash so that it agrees with equals.
        return Objects.hash(accessToken, proposedPassword);
    }


    @Override
    public String toString() {

        StringBuilder b = new StringBuilder();
        b.append("class ChangePasswordFirstReq {\n");

        b.append("    accessToken: ").append(toIndentedString(accessToken)).append("\n");
        // Prints "*****" for any non-null password and "null" otherwise, so the real value never
        // reaches this string.
        b.append("    proposedPassword: ").append(proposedPassword == null ? "null" : "*****").append("\n");
        b.append("}");
        return b.toString();
    }


    /**
     * Called only for accessToken, because the password line bypasses it to stay masked.
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }


}
