/*
 * Holds one watched patient's profile as a mutable bean that Room fills through the no-argument
 * constructor and the setters, and that can also be written to and rebuilt from an Android Parcel.
 * writeToParcel and the Parcel constructor must visit the seventeen fields in the same order,
 * because a Parcel carries values by position, not by name. The boxed values, patientId,
 * isBandOnlyPatient and the three dates, go through writeValue and readValue so that a null
 * survives the round trip. Dates travel as epoch-millisecond Long values through writeDate and
 * readDate.
 */
package com.ixrevo.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

/**
 * A patient the user watches, as copied from the server's patient details. Stored in the
 * watched_contacts table, keyed by patientId, and passed to screens as a Parcelable.
 */
@Entity(tableName = "watched_contacts")
public class WatchedContact implements Parcelable {

    @PrimaryKey
    @NonNull
    private Long patientId = 0L;
    private String firstName;
    private String middleName;
    private String lastName;
    private String gender;
    private Date dateOfBirth;
    private String phoneNumber;
    private String residence;
    private String countryCode;
    private String email;
    private String avatarThumbnail;
    private String hand;
    private String comment;
    private String timeZone;
    private Date creationTime;
    private Date registrationTime;
    /**
     * Boxed rather than boolean so that it can hold three states, true, false and null. The table
     * keeps it as 1, 0 or NULL, and a Parcel keeps it through writeValue.
     */
    private Boolean isBandOnlyPatient;

    /**
     * The DAO uses this constructor to build each row's object before filling it field by field
     * through the setters.
     */
    public WatchedContact() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. Adding, removing or
     * moving a field in one method but not the other shifts every later value onto the wrong
     * field.
     */
    protected WatchedContact(Parcel in) {
        // writeValue tags the value with its type, so readValue can return a null Long here, which
        // readLong could never do.
        patientId = (Long) in.readValue(Long.class.getClassLoader());
        firstName = in.readString();
        middleName = in.readString();
        lastName = in.readString();
        gender = in.readString();
        // Example: a birth date 1000 ms after the epoch was written as Long 1000 and is rebuilt
        // here as new Date(1000). A null birth date stays null.
        dateOfBirth = readDate(in);
        phoneNumber = in.readString();
        residence = in.readString();
        countryCode = in.readString();
        email = in.readString();
        avatarThumbnail = in.readString();
        hand = in.readString();
        comment = in.readString();
        timeZone = in.readString();
        creationTime = readDate(in);
        registrationTime = readDate(in);
        isBandOnlyPatient = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Writes in the same field order the Parcel constructor reads. Dates go through writeDate and
     * the boxed values through writeValue, matching the reads there one for one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(patientId);
        dest.writeString(firstName);
        dest.writeString(middleName);
        dest.writeString(lastName);
        dest.writeString(gender);
        writeDate(dest, dateOfBirth);
        dest.writeString(phoneNumber);
        dest.writeString(residence);
        dest.writeString(countryCode);
        dest.writeString(email);
        dest.writeString(avatarThumbnail);
        dest.writeString(hand);
        dest.writeString(comment);
        dest.writeString(timeZone);
        writeDate(dest, creationTime);
        writeDate(dest, registrationTime);
        dest.writeValue(isBandOnlyPatient);
    }

    // A missing date is written as a null value, not as 0, so the epoch still reads back as a date.
    private static void writeDate(Parcel dest, Date date) {
        dest.writeValue(date == null ? null : date.getTime());
    }

    /**
     * Counterpart of writeDate. A null Long means no date was set. Any other value, 0 included,
     * becomes a Date that many milliseconds after the epoch.
     */
    private static Date readDate(Parcel in) {
        Long time = (Long) in.readValue(Long.class.getClassLoader());
        return time == null ? null : new Date(time);
    }

    /**
     * Zero means the parcelled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name to rebuild contacts from a Parcel. newArray only allocates
     * an array of nulls of the requested size.
     */
    public static final Creator<WatchedContact> CREATOR = new Creator<WatchedContact>() {
        @Override
        public WatchedContact createFromParcel(Parcel in) {
            return new WatchedContact(in);
        }

        @Override
        public WatchedContact[] newArray(int size) {
            return new WatchedContact[size];
        }
    };

    @NonNull
    public Long getPatientId() {
        return patientId;
    }

    /**
     * The DAO's update and delete also use this value as the row key, so changing it makes those
     * calls target a different row.
     */
    public void setPatientId(@NonNull Long patientId) {
        this.patientId = patientId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Date getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(Date dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getResidence() {
        return residence;
    }

    public void setResidence(String residence) {
        this.residence = residence;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAvatarThumbnail() {
        return avatarThumbnail;
    }

    public void setAvatarThumbnail(String avatarThumbnail) {
        this.avatarThumbnail = avatarThumbnail;
    }

    /**
     * "LEFT" or "RIGHT", or null when the server sent no hand.
     */
    public String getHand() {
        return hand;
    }

    public void setHand(String hand) {
        this.hand = hand;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public Date getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(Date creationTime) {
        this.creationTime = creationTime;
    }

    public Date getRegistrationTime() {
        return registrationTime;
    }

    public void setRegistrationTime(Date registrationTime) {
        this.registrationTime = registrationTime;
    }

    /**
     * Null when the server did not say.
     */
    public Boolean isBandOnlyPatient() {
        return isBandOnlyPatient;
    }

    public void setIsBandOnlyPatient(Boolean isBandOnlyPatient) {
        this.isBandOnlyPatient = isBandOnlyPatient;
    }
}
