/*
 * Persists optional numeric, boolean and text settings in the preferences file, using sentinel
 * values so that "not set" survives storage. Integers map null to -1 and strings map null to the
 * empty string. Booleans go through convertBoolToInt and convertIntToBool as 0 for null, 1 for
 * true and 2 for false. Each getter re-reads storage and overwrites its field, so fields only hold
 * the last value read or written.
 */
package com.ixrevo.configuration;

import android.content.Context;

import com.ixrevo.MyApp;

public class SurfConfig {

  private static final String RATIONAL = "rational_serf";
  private static final String FINANCIAL = "financial_serf";
  private static final String SOCIAL = "social_serf";
  private static final String EMOTIONAL = "emotional_serf";
  private static final String TOD = "tod_serf";
  private static final String LOCATION = "locations_serf";
  private static final String CIGPERCENTAGE = "cigpercentage_serf";
  private static final String DAILYTIP = "dailytip_serf";
  private static final String CALENDAR = "calendar_serf";
  private static final String USERTYPE = "usertype_serf";
  private static final String ACMNUM = "acmnum_serf";
  private static final String ACM = "acm_serf";
  private static final String ACMTEXT = "acmtext_serf";



  /**
   * All start null and are replaced on each get or set before being returned.
   */
  private Integer rational = null;
  private Integer financial = null;
  private Integer social = null;
  private Integer emotional = null;
  private Boolean tod = null;
  private Boolean location = null;
  private Boolean cigPercentage = null;
  private Boolean dailyTip = null;
  private Boolean calendar = null;
  private String userType = null;
  private Integer acmnum = null;
  private Boolean acm = null;
  private String acmtext = null;


  /**
   * A stored -1 comes back as null, so -1 cannot be kept as a real value; setEmotional(-1) and
   * setEmotional(null) both make getEmotional return null.
   */
  public Integer getEmotional() {
    emotional = MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE).getInt(EMOTIONAL, -1);

    if (emotional == -1) {
      emotional = null;
    }
    return emotional;
  }

  /**
   * Unboxing happens only in the non-null branch, so passing null is allowed.
   */
  public void setEmotional(Integer emotional) {
    this.emotional = emotional;
    MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE).edit().putInt(EMOTIONAL, emotional == null ? -1 : emotional).apply();
  }

  public Integer getRational() {
    rational = MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE).getInt(RATIONAL, -1);;

    if (rational == -1) {
      rational = null;
    }
    return rational;
  }

  public void setRational(Integer rational) {
    this.rational = rational;
    MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE).edit().putInt(RATIONAL, rational == null ? -1 : rational).apply();
  }

  public Integer getFinancial() {
    financial = MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE).getInt(FINANCIAL, -1);;

    if (financial == -1) {
      financial = null;
    }
    return financial;
  }

  public void setFinancial(Integer financial) {
    this.financial = financial;
    MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE).edit().putInt(FINANCIAL, financial == null ? -1 : financial).apply();
  }

  public Integer getSocial() {
    social = MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE).getInt(SOCIAL, -1);

    if (social == -1) {
      social = null;
    }
    return social;
  }

  public void setSocial(Integer social) {
    this.social = social;
    MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE).edit().putInt(SOCIAL, social == null ? -1 : social).apply();
  }

  /**
   * A missing key reads as 0 and thus null, so an unset flag and one set to null look the same.
   */
  public Boolean getTod() {
    tod = convertIntToBool(MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE).getInt(TOD, 0));
    return tod;
  }

  public void setTod(Boolean tod) {
    this.tod = tod;
    MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE).edit().putInt(TOD, convertBoolToInt(tod)).apply();
  }

 public Boolean getLocation() {
    location = convertIntToBool(MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE).getInt(LOCATION, 0));
    return location;
  }

  /**
   * setLocation(true) stores 1, setLocation(false) stores 2 and setLocation(null) stores 0.
   */
  public void setLocation(Boolean location) {
    this.location = location;
    MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE).edit().putInt(LOCATION, convertBoolToInt(location)).apply();
  }

  public Boolean getCigPercentage() {
    cigPercentage = convertIntToBool(MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE).getInt(CIGPERCENTAGE, 0));
    return cigPercentage;
  }

  public void setCigPercentage(Boolean cigPercentage) {
    this.cigPercentage = cigPercentage;
    MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE).edit().putInt(CIGPERCENTAGE, convertBoolToInt(cigPercentage)).apply();
  }

  public Boolean getDailyTip() {
    dailyTip = convertIntToBool(MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE).getInt(DAILYTIP, 0));
    return dailyTip;
  }

  public void setDailyTip(Boolean dailyTip) {
    this.dailyTip = dailyTip;
    MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE).edit().putInt(DAILYTIP, convertBoolToInt(dailyTip)).apply();
  }

  public Boolean getCalendar() {
    calendar = convertIntToBool(MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE).getInt(CALENDAR, 0));
    return calendar;
  }

  public void setCalendar(Boolean calendar) {
    this.calendar = calendar;
    MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE).edit().putInt(CALENDAR, convertBoolToInt(calendar)).apply();
  }

  /**
   * An empty string read back becomes null, so setUserType("") and setUserType(null) give the same
   * result.
   */
  public String getUserType() {
    userType = MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE).getString(USERTYPE, "");

    if (userType.equals("")) {
      userType = null;
    }
    return userType;
  }

  public void setUserType(String userType) {
    this.userType = userType;
    MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE).edit().putString(USERTYPE, userType == null ? "" : userType).apply();
  }

  public Integer getAcmnum() {
    acmnum = MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE).getInt(ACMNUM, -1);;

    if (acmnum == -1) {
      acmnum = null;
    }
    return acmnum;
  }

  public void setAcmnum(Integer acmnum) {
    this.acmnum = acmnum;
    MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE).edit().putInt(ACMNUM, acmnum == null ? -1 : acmnum).apply();
  }

  /**
   * Stored as an int using the 1/2/0 code; like the other flags, it reads null until first set.
   */
  public Boolean getAcm() {
    acm = convertIntToBool(MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE).getInt(ACM, 0));
    return acm;
  }

  public void setAcm(Boolean acm) {
    this.acm = acm;
    MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE).edit().putInt(ACM, convertBoolToInt(acm)).apply();
  }

  public String getAcmtext() {
    acmtext = MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE).getString(ACMTEXT, "");

    if (acmtext.equals("")) {
      acmtext = null;
    }
    return acmtext;
  }

  /**
   * Null is saved as the empty string, which getAcmtext turns back into null.
   */
  public void setAcmtext(String acmtext) {
    this.acmtext = acmtext;
    MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE).edit().putString(ACMTEXT, acmtext == null ? "" : acmtext).apply();
  }

  /**
   * Inverse of convertBoolToInt: 1 gives true, 2 gives false, and 0 or any other number gives
   * null.
   */
  private Boolean convertIntToBool(int prefSettings) {
    switch (prefSettings) {
      case 1:
        return true;
      case 2:
        return false;
      case 0:
        return null;
    }

    return null;
  }

  /**
   * Uses 2 rather than 0 for false so that 0, the default for an absent key, stays reserved for
   * null.
   */
  private int convertBoolToInt(Boolean prefSettings) {
    if (prefSettings == null) return 0;

    if (prefSettings) {
      return 1;
    } else {
      return 2;
    }
  }
}
