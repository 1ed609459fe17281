/*
 * Carries an access token together with the previous and proposed passwords as a Gson-mapped
 * request object. Each field can be set with a fluent method that returns this, with a setter, or
 * by Gson via @SerializedName. equals and hashCode use all three fields. toString prints the token
 * but replaces each password with a mask.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * ChangePasswordReq
 */

public class ChangePasswordReq {

    /**
     * Marked required only in the Swagger metadata, and nothing here enforces it.
     */
    @SerializedName("accessToken")
    private String accessToken = null;

    /**
     * Holds the current password. Its getter is also annotated as required.
     */
    @SerializedName("previousPassword")
    private String previousPassword = null;

    @SerializedName("proposedPassword")
    private String proposedPassword = null;


    /**
     * Sets the token and returns this, so a request can be chained:
     * accessToken(t).previousPassword(old).proposedPassword(new).
     */
    public ChangePasswordReq accessToken(String accessToken) {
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

    public ChangePasswordReq previousPassword(String previousPassword) {
        this.previousPassword = previousPassword;
        return this;
    }

    /**
     * Get previousPassword
     *
     * @return previousPassword
     **/
    @ApiModelProperty(required = true, value = "")
    public String getPreviousPassword() {
        return previousPassword;
    }

    public void setPreviousPassword(String previousPassword) {
        this.previousPassword = previousPassword;
    }

    public ChangePasswordReq proposedPassword(String proposedPassword) {
        this.proposedPassword = proposedPassword;
        return this;
    }

    /**
     * Get proposedPassword
     *
     * @return proposedPassword
     **/
    @ApiModelProperty(required = true, value = "")
    public String getProposedPassword() {
        return proposedPassword;
    }

    public void setProposedPassword(String proposedPassword) {
        this.proposedPassword = proposedPassword;
    }


    /**
     * Requires the exact same class, so subclasses never compare equal.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ChangePasswordReq signInWithProviderReq = (ChangePasswordReq) o;
        // All three fields must match. Two requests differing only in the previous password are
        // not equal.
        return Objects.equals(this.accessToken, signInWithProviderReq.accessToken) &&
                Objects.equals(this.previousPassword, signInWithProviderReq.previousPassword) &&
                Objects.equals(this.proposedPassword, signInWithProviderReq.proposedPassword);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields equals compares, keeping both methods consistent.
        return Objects.hash(accessToken, previousPassword, proposedPassword);
    }


    @Override
    public String toString() {

        StringBuilder b = new StringBuilder();
        b.append("class ChangePasswordReq {\n");

        b.append("    accessToken: ").append(toIndentedString(accessToken)).append("\n");
        // Both password lines print "*****" when a value is present and "null" when absent, so the
        // dump shows whether a password was supplied without revealing it.
        b.append("    previousPassword: ").append(previousPassword == null ? "null" : "*****").append("\n");
        b.append("    proposedPassword: ").append(proposedPassword == null ? "null" : "*****").append("\n");
        b.append("}");
        return b.toString();
    }


    /**
     * Used only for the token line. It maps null to "null" and indents continuation lines by four
     * spaces.
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }


}
