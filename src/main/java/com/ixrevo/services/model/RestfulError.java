/*
 * Holds an error payload of three string fields that Gson maps to the JSON keys httpStatus,
 * exceptionCode and exceptionMessage. Each field has a setter and a same-named chaining method
 * that returns this, so new RestfulError().httpStatus(a).exceptionCode(b) fills two fields in one
 * expression. Equality, hashing and the text form all use the same three fields.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * RestfulError
 */
public class RestfulError {
  /**
   * Fields start as null, and an absent JSON key leaves them null; nothing here checks their
   * content.
   */
  @SerializedName("httpStatus")
  private String httpStatus = null;

  @SerializedName("exceptionCode")
  private String exceptionCode = null;

  @SerializedName("exceptionMessage")
  private String exceptionMessage = null;

  public RestfulError httpStatus(String httpStatus) {
    this.httpStatus = httpStatus;
    return this;
  }

   /**
   * Get httpStatus
   * @return httpStatus
  **/
  @ApiModelProperty(value = "")
  public String getHttpStatus() {
    return httpStatus;
  }

  public void setHttpStatus(String httpStatus) {
    this.httpStatus = httpStatus;
  }

  public RestfulError exceptionCode(String exceptionCode) {
    this.exceptionCode = exceptionCode;
    return this;
  }

   /**
   * Get exceptionCode
   * @return exceptionCode
  **/
  @ApiModelProperty(value = "")
  public String getExceptionCode() {
    return exceptionCode;
  }

  public void setExceptionCode(String exceptionCode) {
    this.exceptionCode = exceptionCode;
  }

  public RestfulError exceptionMessage(String exceptionMessage) {
    this.exceptionMessage = exceptionMessage;
    return this;
  }

   /**
   * Get exceptionMessage
   * @return exceptionMessage
  **/
  @ApiModelProperty(value = "")
  public String getExceptionMessage() {
    return exceptionMessage;
  }

  public void setExceptionMessage(String exceptionMessage) {
    this.exceptionMessage = exceptionMessage;
  }


  /**
   * Equal only to an object of exactly this runtime class whose three fields all match, with null
   * matching null; the getClass test keeps subclass instances unequal.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RestfulError restfulError = (RestfulError) o;
    return Objects.equals(this.httpStatus, restfulError.httpStatus) &&
        Objects.equals(this.exceptionCode, restfulError.exceptionCode) &&
        Objects.equals(this.exceptionMessage, restfulError.exceptionMessage);
  }

  @Override
  public int hashCode() {
    // Built from the same fields as equals; when adding a field, update equals, hashCode and
    // toString together.
    return Objects.hash(httpStatus, exceptionCode, exceptionMessage);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class RestfulError {\n");
    
    sb.append("    httpStatus: ").append(toIndentedString(httpStatus)).append("\n");
    sb.append("    exceptionCode: ").append(toIndentedString(exceptionCode)).append("\n");
    sb.append("    exceptionMessage: ").append(toIndentedString(exceptionMessage)).append("\n");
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
    // Indents each line after the first by four spaces, so "a\nb" becomes "a\n    b" and nested
    // text sits under its label.
    return o.toString().replace("\n", "\n    ");
  }

}
