/*
 * Carries the data for signing up a user in an organisation (password, email, role, org id, two
 * flags and the person's names), mapped to and from JSON by Gson through each field's key. The
 * Swagger annotations mark password, email and orgId as required, but the class itself enforces
 * nothing, and every field starts null. Fluent methods, getters and setters all write the same
 * eight fields; equals and hashCode compare all of them, password included, while toString hides
 * the password behind a fixed mask.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * CoreClinicSignUpDTO
 */

public class CoreClinicSignUpDTO   {
  /**
   * The password is held as a plain String; toString is the only member that changes how it
   * appears.
   */
  @SerializedName("password")
  private String password = null;

  @SerializedName("email")
  private String email = null;

  /**
   * The role is compared in equals and printed in toString through UserRole's own methods.
   */
  @SerializedName("role")
  private UserRole role = null;

  @SerializedName("orgId")
  private Long orgId = null;

  /**
   * Boolean wrappers stay null when not supplied; isEnableMFA and isExternal return them without
   * unboxing, so callers must check for null before using them in a condition.
   */
  @SerializedName("enableMFA")
  private Boolean enableMFA = null;

  @SerializedName("external")
  private Boolean external = null;

  @SerializedName("firstName")
  private String firstName = null;

  @SerializedName("lastName")
  private String lastName = null;

  public CoreClinicSignUpDTO password(String password) {
    this.password = password;
    return this;
  }

   /**
   * The user password.
   * @return password
  **/
  @ApiModelProperty(required = true, value = "The user password.")
  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public CoreClinicSignUpDTO email(String email) {
    this.email = email;
    return this;
  }

   /**
   * The email-address for verification.
   * @return email
  **/
  @ApiModelProperty(required = true, value = "The email-address for verification.")
  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public CoreClinicSignUpDTO role(UserRole role) {
    this.role = role;
    return this;
  }

   /**
   * Get role
   * @return role
  **/
  @ApiModelProperty(value = "")
  public UserRole getRole() {
    return role;
  }

  public void setRole(UserRole role) {
    this.role = role;
  }

  /**
   * Not checked for null or range; the value is stored exactly as passed.
   */
  public CoreClinicSignUpDTO orgId(Long orgId) {
    this.orgId = orgId;
    return this;
  }

   /**
   * The user's orgId.
   * @return orgId
  **/
  @ApiModelProperty(required = true, value = "The user's orgId.")
  public Long getOrgId() {
    return orgId;
  }

  public void setOrgId(Long orgId) {
    this.orgId = orgId;
  }

  public CoreClinicSignUpDTO enableMFA(Boolean enableMFA) {
    this.enableMFA = enableMFA;
    return this;
  }

   /**
   * Get enableMFA
   * @return enableMFA
  **/
  @ApiModelProperty(value = "")
  public Boolean isEnableMFA() {
    return enableMFA;
  }

  public void setEnableMFA(Boolean enableMFA) {
    this.enableMFA = enableMFA;
  }

  public CoreClinicSignUpDTO external(Boolean external) {
    this.external = external;
    return this;
  }

   /**
   * Get external
   * @return external
  **/
  @ApiModelProperty(value = "")
  public Boolean isExternal() {
    return external;
  }

  public void setExternal(Boolean external) {
    this.external = external;
  }

  public CoreClinicSignUpDTO firstName(String firstName) {
    this.firstName = firstName;
    return this;
  }

   /**
   * Get firstName
   * @return firstName
  **/
  @ApiModelProperty(value = "")
  public String getFirstName() {
    return firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public CoreClinicSignUpDTO lastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

   /**
   * Get lastName
   * @return lastName
  **/
  @ApiModelProperty(value = "")
  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CoreClinicSignUpDTO coreClinicSignUpDTO = (CoreClinicSignUpDTO) o;
    // Password is part of equality, so two requests that differ only in password are unequal; two
    // null passwords count as equal.
    return Objects.equals(this.password, coreClinicSignUpDTO.password) &&
        Objects.equals(this.email, coreClinicSignUpDTO.email) &&
        Objects.equals(this.role, coreClinicSignUpDTO.role) &&
        Objects.equals(this.orgId, coreClinicSignUpDTO.orgId) &&
        Objects.equals(this.enableMFA, coreClinicSignUpDTO.enableMFA) &&
        Objects.equals(this.external, coreClinicSignUpDTO.external) &&
        Objects.equals(this.firstName, coreClinicSignUpDTO.firstName) &&
        Objects.equals(this.lastName, coreClinicSignUpDTO.lastName);
  }

  @Override
  public int hashCode() {
    // Hashes the same eight fields as equals, password included, so equal objects hash equally.
    return Objects.hash(password, email, role, orgId, enableMFA, external, firstName, lastName);
  }


  @Override
  public String toString() {
    
    StringBuilder sb = new StringBuilder();
    sb.append("class CoreClinicSignUpDTO {\n");
    
    // Prints "*****" whenever a password is set and "null" when not, so neither its value nor its
    // length shows in the output; routing it through toIndentedString like the other fields would
    // print it in full.
    sb.append("    password: ").append(password == null ? "null" : "*****").append("\n");
    // The remaining fields print their own values, so the email and the names appear in full in
    // this string.
    sb.append("    email: ").append(toIndentedString(email)).append("\n");
    sb.append("    role: ").append(toIndentedString(role)).append("\n");
    sb.append("    orgId: ").append(toIndentedString(orgId)).append("\n");
    sb.append("    enableMFA: ").append(toIndentedString(enableMFA)).append("\n");
    sb.append("    external: ").append(toIndentedString(external)).append("\n");
    sb.append("    firstName: ").append(toIndentedString(firstName)).append("\n");
    sb.append("    lastName: ").append(toIndentedString(lastName)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null field prints as "null" rather than throwing.
    if (o == null) {
      return "null";
    }
    // Every newline in the value gains four spaces after it, so a multi-line value's later lines
    // stay indented under its label; a single-line value such as an email comes back unchanged.
    return o.toString().replace("\n", "\n    ");
  }

}
