/*
 * Holds one patient's profile as a plain data object: identity, names, demographics, contact
 * details, band pairing, language choices, status and several timestamps. Gson reads and writes
 * each field under the JSON key in its @SerializedName, and the Swagger annotations on the getters
 * describe the API model. Fields are filled either through the setters or through the chained
 * methods at the end, which return the same instance. The equals, hashCode and toString methods
 * all cover the same 24 fields, so two instances match only when every value matches.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

/**
 * No constructor is declared, so instances come from the implicit no-argument constructor and are
 * then filled field by field. Nothing here checks values, so any field may be left null.
 */
public class SafePatientDetailsDTO   {
/**
 * Every field except wanderingAlertActive starts as null. A key that is missing from the JSON, or
 * a setter that is never called, leaves the field null. Because patientId is a Long wrapper,
 * unboxing it to a long while it is null throws NullPointerException.
 */
@SerializedName("patientId") private Long patientId = null;
@SerializedName("creationTime") private Date creationTime = null;
@SerializedName("registrationTime") private Date registrationTime = null;
@SerializedName("firstName") private String firstName = null;
@SerializedName("middleName") private String middleName = null;
@SerializedName("lastName") private String lastName = null;
@SerializedName("gender") private Gender gender = null;
@SerializedName("dateOfBirth") private Date dateOfBirth = null;
@SerializedName("phoneNumber") private String phoneNumber = null;
@SerializedName("residence") private String residence = null;
@SerializedName("countryCode") private String countryCode = null;
@SerializedName("email") private String email = null;
@SerializedName("avatarThumbnail") private String avatarThumbnail = null;
@SerializedName("hand") private Hand hand = null;
@SerializedName("status") private UserStatus status = null;
@SerializedName("comment") private String comment = null;
@SerializedName("timeZone") private String timeZone = null;
@SerializedName("group") private GetGroupRes group = null;
@SerializedName("bandOnlyPatient") private Boolean bandOnlyPatient = null;
@SerializedName("dischargedOn") private Date dischargedOn = null;
@SerializedName("notificationLang") private LangCode notificationLang = null;
@SerializedName("appLang") private LangCode appLang = null;
@SerializedName("pairedBandSerialNo") private String pairedBandSerialNo = null;
/**
 * This is the only field with a non-null start value. A fresh instance prints
 * "wanderingAlertActive: false" and compares as false in equals. Its setter can still store null.
 */
@SerializedName("wanderingAlertActive") private Boolean wanderingAlertActive = false;


  /**
   * Get patientId   * @return patientId  */

  @ApiModelProperty
    public Long getPatientId() {
    return patientId;
  }    public void setPatientId(Long patientId) {
    this.patientId = patientId;
  }

  /**
   * Get creationTime   * @return creationTime  */

  @ApiModelProperty
    public Date getCreationTime() {
    // Returns the very Date object held in the field, not a copy. Changing that Date through the
    // returned reference changes this object, and also its hashCode.
    return creationTime;
  }    public void setCreationTime(Date creationTime) {
    this.creationTime = creationTime;
  }

  /**
   * Get registrationTime   * @return registrationTime  */

  @ApiModelProperty
    public Date getRegistrationTime() {
    return registrationTime;
  }    public void setRegistrationTime(Date registrationTime) {
    this.registrationTime = registrationTime;
  }

  /**
   * Get firstName   * @return firstName  */

  @ApiModelProperty(required = true, value = "")
    public String getFirstName() {
    // The required flag on this getter only documents the API model. The setter below accepts null
    // or an empty string, and nothing in this class rejects them.
    return firstName;
  }    public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  /**
   * Get middleName   * @return middleName  */

  @ApiModelProperty
    public String getMiddleName() {
    return middleName;
  }    public void setMiddleName(String middleName) {
    this.middleName = middleName;
  }

  /**
   * Get lastName   * @return lastName  */

  @ApiModelProperty
    public String getLastName() {
    return lastName;
  }    public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  /**
   * Get gender   * @return gender  */

  @ApiModelProperty(required = true, value = "")
    public Gender getGender() {
    return gender;
  }    public void setGender(Gender gender) {
    this.gender = gender;
  }

  /**
   * Get dateOfBirth   * @return dateOfBirth  */

  @ApiModelProperty(required = true, value = "")
    public Date getDateOfBirth() {
    return dateOfBirth;
  }    public void setDateOfBirth(Date dateOfBirth) {
    // Stores the caller's Date reference directly. A later change to that Date by the caller shows
    // up in this object.
    this.dateOfBirth = dateOfBirth;
  }

  /**
   * Get phoneNumber   * @return phoneNumber  */

  @ApiModelProperty
    public String getPhoneNumber() {
    return phoneNumber;
  }    public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  /**
   * Get residence   * @return residence  */

  @ApiModelProperty
    public String getResidence() {
    return residence;
  }    public void setResidence(String residence) {
    this.residence = residence;
  }

  /**
   * Get countryCode   * @return countryCode  */

  @ApiModelProperty(required = true, value = "")
    public String getCountryCode() {
    return countryCode;
  }    public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  /**
   * Get email   * @return email  */

  @ApiModelProperty
    public String getEmail() {
    return email;
  }    public void setEmail(String email) {
    this.email = email;
  }

  /**
   * Get avatarThumbnail   * @return avatarThumbnail  */

  @ApiModelProperty
    public String getAvatarThumbnail() {
    return avatarThumbnail;
  }    public void setAvatarThumbnail(String avatarThumbnail) {
    this.avatarThumbnail = avatarThumbnail;
  }

  /**
   * Get hand   * @return hand  */

  @ApiModelProperty
    public Hand getHand() {
    return hand;
  }    public void setHand(Hand hand) {
    this.hand = hand;
  }

  /**
   * Get status   * @return status  */

  @ApiModelProperty
    public UserStatus getStatus() {
    return status;
  }    public void setStatus(UserStatus status) {
    this.status = status;
  }

  /**
   * Get comment   * @return comment  */

  @ApiModelProperty
    public String getComment() {
    return comment;
  }    public void setComment(String comment) {
    this.comment = comment;
  }

  /**
   * Get timeZone   * @return timeZone  */

  @ApiModelProperty(required = true, value = "")
    public String getTimeZone() {
    // Marked required in the model, but the value is kept as a free-form String with no parsing or
    // format check here.
    return timeZone;
  }    public void setTimeZone(String timeZone) {
    this.timeZone = timeZone;
  }

  /**
   * Get group   * @return group  */

  @ApiModelProperty
    public GetGroupRes getGroup() {
    // Holds a nested GetGroupRes object. Both equals and toString pass through to that object's
    // own methods.
    return group;
  }    public void setGroup(GetGroupRes group) {
    this.group = group;
  }

  /**
   * Get bandOnlyPatient   * @return bandOnlyPatient  */

  @ApiModelProperty
    public Boolean isBandOnlyPatient() {
    // Returns the Boolean wrapper, which is null when never set. Assigning the result to a
    // primitive boolean then throws NullPointerException.
    return bandOnlyPatient;
  }    public void setBandOnlyPatient(Boolean bandOnlyPatient) {
    this.bandOnlyPatient = bandOnlyPatient;
  }

  /**
   * Get dischargedOn   * @return dischargedOn  */

  @ApiModelProperty
    public Date getDischargedOn() {
    return dischargedOn;
  }    public void setDischargedOn(Date dischargedOn) {
    this.dischargedOn = dischargedOn;
  }

  /**
   * Get notificationLang   * @return notificationLang  */

  @ApiModelProperty
    public LangCode getNotificationLang() {
    return notificationLang;
  }    public void setNotificationLang(LangCode notificationLang) {
    this.notificationLang = notificationLang;
  }

  /**
   * Get appLang   * @return appLang  */

  @ApiModelProperty
    public LangCode getAppLang() {
    return appLang;
  }    public void setAppLang(LangCode appLang) {
    this.appLang = appLang;
  }

  /**
   * Get pairedBandSerialNo   * @return pairedBandSerialNo  */

  @ApiModelProperty
    public String getPairedBandSerialNo() {
    return pairedBandSerialNo;
  }    public void setPairedBandSerialNo(String pairedBandSerialNo) {
    this.pairedBandSerialNo = pairedBandSerialNo;
  }


  @Override
  public boolean equals(Object o) {
    // Returns early when the same reference is passed in, skipping all 24 field comparisons.
    if (this == o)      return true;  
      
    // Uses getClass() instead of instanceof, so an instance of any subclass never equals a plain
    // SafePatientDetailsDTO, even with identical fields. This keeps a.equals(b) and b.equals(a) in
    // agreement.
    if (o == null || getClass() != o.getClass())      return false;
    SafePatientDetailsDTO safePatientDetailsDTO = (SafePatientDetailsDTO)o;

    // Objects.equals counts two nulls as equal and a null against a value as unequal. Date fields
    // compare by millisecond value, and group compares through GetGroupRes.equals. Any field added
    // to the class must be added here, in hashCode and in toString, or the three will disagree.
    return (Objects.equals(this.patientId, safePatientDetailsDTO.patientId)) &&  
              (Objects.equals(this.creationTime, safePatientDetailsDTO.creationTime)) &&  
              (Objects.equals(this.registrationTime, safePatientDetailsDTO.registrationTime)) &&  
              (Objects.equals(this.firstName, safePatientDetailsDTO.firstName)) &&  
              (Objects.equals(this.middleName, safePatientDetailsDTO.middleName)) &&  
              (Objects.equals(this.lastName, safePatientDetailsDTO.lastName)) &&  
              (Objects.equals(this.gender, safePatientDetailsDTO.gender)) &&  
              (Objects.equals(this.dateOfBirth, safePatientDetailsDTO.dateOfBirth)) &&  
              (Objects.equals(this.phoneNumber, safePatientDetailsDTO.phoneNumber)) &&  
              (Objects.equals(this.residence, safePatientDetailsDTO.residence)) &&  
              (Objects.equals(this.countryCode, safePatientDetailsDTO.countryCode)) &&  
              (Objects.equals(this.email, safePatientDetailsDTO.email)) &&  
              (Objects.equals(this.avatarThumbnail, safePatientDetailsDTO.avatarThumbnail)) &&  
              (Objects.equals(this.hand, safePatientDetailsDTO.hand)) &&  
              (Objects.equals(this.status, safePatientDetailsDTO.status)) &&  
              (Objects.equals(this.comment, safePatientDetailsDTO.comment)) &&
              (Objects.equals(this.timeZone, safePatientDetailsDTO.timeZone)) &&  
              (Objects.equals(this.group, safePatientDetailsDTO.group)) &&  
              (Objects.equals(this.bandOnlyPatient, safePatientDetailsDTO.bandOnlyPatient)) &&  
              (Objects.equals(this.dischargedOn, safePatientDetailsDTO.dischargedOn)) &&  
              (Objects.equals(this.notificationLang, safePatientDetailsDTO.notificationLang)) &&  
              (Objects.equals(this.appLang, safePatientDetailsDTO.appLang)) &&  
              (Objects.equals(this.pairedBandSerialNo, safePatientDetailsDTO.pairedBandSerialNo)) &&
              (Objects.equals(this.wanderingAlertActive, safePatientDetailsDTO.wanderingAlertActive));
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields that equals compares, so equal objects always give equal hashes,
    // and a null field adds a fixed term. Changing any field after the object is stored in a
    // HashSet or used as a HashMap key changes its hash, and the stored entry can then no longer
    // be found.
    return Objects.hash(patientId, creationTime, registrationTime, firstName, middleName, lastName, gender, dateOfBirth, phoneNumber, residence, countryCode, email, avatarThumbnail, hand, status, comment, timeZone, group, bandOnlyPatient, dischargedOn, notificationLang, appLang, pairedBandSerialNo, wanderingAlertActive);
  }

  @Override
  public String toString() {  
    // Builds a multi-line text with one "name: value" line per field inside braces. For example,
    // an object with only patientId 42 set starts "class SafePatientDetailsDTO {", then "
    // patientId: 42", then "    creationTime: null", and so on.
    StringBuilder sb = new StringBuilder();
    sb.append("class SafePatientDetailsDTO {\n");
    
    // Each value goes through toIndentedString, so null fields print as the text "null" instead of
    // failing.
    sb.append("    patientId: ").append(toIndentedString(patientId)).append("\n");
    sb.append("    creationTime: ").append(toIndentedString(creationTime)).append("\n");
    sb.append("    registrationTime: ").append(toIndentedString(registrationTime)).append("\n");
    sb.append("    firstName: ").append(toIndentedString(firstName)).append("\n");
    sb.append("    middleName: ").append(toIndentedString(middleName)).append("\n");
    sb.append("    lastName: ").append(toIndentedString(lastName)).append("\n");
    sb.append("    gender: ").append(toIndentedString(gender)).append("\n");
    sb.append("    dateOfBirth: ").append(toIndentedString(dateOfBirth)).append("\n");
    sb.append("    phoneNumber: ").append(toIndentedString(phoneNumber)).append("\n");
    sb.append("    residence: ").append(toIndentedString(residence)).append("\n");
    sb.append("    countryCode: ").append(toIndentedString(countryCode)).append("\n");
    sb.append("    email: ").append(toIndentedString(email)).append("\n");
    sb.append("    avatarThumbnail: ").append(toIndentedString(avatarThumbnail)).append("\n");
    sb.append("    hand: ").append(toIndentedString(hand)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("    comment: ").append(toIndentedString(comment)).append("\n");
    sb.append("    timeZone: ").append(toIndentedString(timeZone)).append("\n");
    // The nested group object may have a multi-line toString of its own. The indentation step
    // pushes its inner lines four spaces further in, so they sit under the "group:" key.
    sb.append("    group: ").append(toIndentedString(group)).append("\n");
    sb.append("    bandOnlyPatient: ").append(toIndentedString(bandOnlyPatient)).append("\n");
    sb.append("    dischargedOn: ").append(toIndentedString(dischargedOn)).append("\n");
    sb.append("    notificationLang: ").append(toIndentedString(notificationLang)).append("\n");
    sb.append("    appLang: ").append(toIndentedString(appLang)).append("\n");
    sb.append("    pairedBandSerialNo: ").append(toIndentedString(pairedBandSerialNo)).append("\n");

    // Printed last, matching its last place in equals and hashCode.
    sb.append("    wanderingAlertActive: ").append(toIndentedString(wanderingAlertActive)).append("\n");

    // The closing brace has no trailing newline, so the caller decides what follows.
    sb.append("}");
    return sb.toString();
  }

  
  /**
   * Returns "null" for a null value. Otherwise it adds four spaces after every newline in the
   * value's text. For example, "a\nb" becomes "a\n    b", so continuation lines line up under the
   * field.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

    public Boolean getWanderingAlertActive() {
        return wanderingAlertActive;
    }

    /**
     * Accepts null, which replaces the false start value. After that, equals and toString see null
     * instead of false.
     */
    public void setWanderingAlertActive(Boolean wanderingAlertActive) {
        this.wanderingAlertActive = wanderingAlertActive;
    }

  /**
   * Each of these chained methods stores its argument and returns this same instance. For example,
   * new SafePatientDetailsDTO().patientId(7L).firstName("A") gives one object with both fields
   * set. Each one writes the same field as the matching setter, so mixing the two styles is fine.
   */
  public SafePatientDetailsDTO patientId(Long patientId) {
    this.patientId = patientId;
    return this;
  }

  public SafePatientDetailsDTO creationTime(Date creationTime) {
    this.creationTime = creationTime;
    return this;
  }

  public SafePatientDetailsDTO registrationTime(Date registrationTime) {
    this.registrationTime = registrationTime;
    return this;
  }

  public SafePatientDetailsDTO firstName(String firstName) {
    this.firstName = firstName;
    return this;
  }

  public SafePatientDetailsDTO middleName(String middleName) {
    this.middleName = middleName;
    return this;
  }

  public SafePatientDetailsDTO lastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

  public SafePatientDetailsDTO gender(Gender gender) {
    this.gender = gender;
    return this;
  }

  /**
   * Keeps the caller's Date reference, just as setDateOfBirth does, with no copy or check.
   */
  public SafePatientDetailsDTO dateOfBirth(Date dateOfBirth) {
    this.dateOfBirth = dateOfBirth;
    return this;
  }

  public SafePatientDetailsDTO phoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
    return this;
  }

  public SafePatientDetailsDTO residence(String residence) {
    this.residence = residence;
    return this;
  }

  public SafePatientDetailsDTO countryCode(String countryCode) {
    this.countryCode = countryCode;
    return this;
  }

  public SafePatientDetailsDTO email(String email) {
    this.email = email;
    return this;
  }

  public SafePatientDetailsDTO avatarThumbnail(String avatarThumbnail) {
    this.avatarThumbnail = avatarThumbnail;
    return this;
  }

  public SafePatientDetailsDTO hand(Hand hand) {
    this.hand = hand;
    return this;
  }

  public SafePatientDetailsDTO status(UserStatus status) {
    this.status = status;
    return this;
  }

  public SafePatientDetailsDTO comment(String comment) {
    this.comment = comment;
    return this;
  }

  public SafePatientDetailsDTO timeZone(String timeZone) {
    this.timeZone = timeZone;
    return this;
  }

  /**
   * Stores the GetGroupRes reference as given. Later changes to that nested object show up here
   * and in this object's equals and hashCode.
   */
  public SafePatientDetailsDTO group(GetGroupRes group) {
    this.group = group;
    return this;
  }

  /**
   * Takes the Boolean wrapper, so null is allowed and later leaves isBandOnlyPatient returning
   * null.
   */
  public SafePatientDetailsDTO bandOnlyPatient(Boolean bandOnlyPatient) {
    this.bandOnlyPatient = bandOnlyPatient;
    return this;
  }

  public SafePatientDetailsDTO dischargedOn(Date dischargedOn) {
    this.dischargedOn = dischargedOn;
    return this;
  }

  public SafePatientDetailsDTO notificationLang(LangCode notificationLang) {
    this.notificationLang = notificationLang;
    return this;
  }

  public SafePatientDetailsDTO appLang(LangCode appLang) {
    this.appLang = appLang;
    return this;
  }

  /**
   * This is the last chained method. There is none for wanderingAlertActive, so a chain that needs
   * it must end and call setWanderingAlertActive separately.
   */
  public SafePatientDetailsDTO pairedBandSerialNo(String pairedBandSerialNo) {
    this.pairedBandSerialNo = pairedBandSerialNo;
    return this;
  }

}
