/*
 * Holds a list of SafePatientDetailsDTO entries under the JSON key users, plus two support contact
 * strings. Each field has a setter and a chaining method returning this, and users can also grow
 * one item at a time through addUsersItem. Equality, hashing and the text form all cover the same
 * three fields.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * SafePatientSummaryListRes
 */
public class SafePatientSummaryListRes {
  /**
   * Starts null; an absent users key in JSON leaves it null, which differs from an empty list in
   * equals and in toString.
   */
  @SerializedName("users")
  private List<SafePatientDetailsDTO> users = null;

  @SerializedName("supportEmail")
  private String supportEmail = null;

  @SerializedName("supportPhone")
  private String supportPhone = null;

  public SafePatientSummaryListRes users(List<SafePatientDetailsDTO> users) {
    // Keeps the caller's list reference, so the caller and this object share any later changes to
    // it.
    this.users = users;
    return this;
  }

  public SafePatientSummaryListRes addUsersItem(SafePatientDetailsDTO usersItem) {
    // Creates the list lazily so the first add works on a fresh object.
    if (this.users == null) {
      this.users = new ArrayList<SafePatientDetailsDTO>();
    }
    this.users.add(usersItem);
    return this;
  }

   /**
   * Get users
   * @return users
  **/
  @ApiModelProperty(value = "")
  public List<SafePatientDetailsDTO> getUsers() {
    // Returns the live list, not a copy; changing it changes this object's equality and hash.
    return users;
  }

  public void setUsers(List<SafePatientDetailsDTO> users) {
    this.users = users;
  }

  public SafePatientSummaryListRes supportEmail(String supportEmail) {
    this.supportEmail = supportEmail;
    return this;
  }

   /**
   * Get supportEmail
   * @return supportEmail
  **/
  @ApiModelProperty(value = "")
  public String getSupportEmail() {
    return supportEmail;
  }

  public void setSupportEmail(String supportEmail) {
    this.supportEmail = supportEmail;
  }

  public SafePatientSummaryListRes supportPhone(String supportPhone) {
    this.supportPhone = supportPhone;
    return this;
  }

   /**
   * Get supportPhone
   * @return supportPhone
  **/
  @ApiModelProperty(value = "")
  public String getSupportPhone() {
    return supportPhone;
  }

  public void setSupportPhone(String supportPhone) {
    this.supportPhone = supportPhone;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SafePatientSummaryListRes safePatientSummaryListRes = (SafePatientSummaryListRes) o;
    // Equal only for exactly the same class with equal users lists, compared in order, and equal
    // email and phone strings, null matching null.
    return Objects.equals(this.users, safePatientSummaryListRes.users) &&
        Objects.equals(this.supportEmail, safePatientSummaryListRes.supportEmail) &&
        Objects.equals(this.supportPhone, safePatientSummaryListRes.supportPhone);
  }

  @Override
  public int hashCode() {
    return Objects.hash(users, supportEmail, supportPhone);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SafePatientSummaryListRes {\n");
    
    // Multi-line list text is indented so it sits under the users label.
    sb.append("    users: ").append(toIndentedString(users)).append("\n");
    sb.append("    supportEmail: ").append(toIndentedString(supportEmail)).append("\n");
    sb.append("    supportPhone: ").append(toIndentedString(supportPhone)).append("\n");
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
