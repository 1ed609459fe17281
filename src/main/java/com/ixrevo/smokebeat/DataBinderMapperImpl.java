/*
 * Turns a layout resource id and an inflated root view into the matching view-binding object, and
 * answers the reverse lookups the data-binding runtime asks of a mapper. A static SparseIntArray
 * maps each R.layout id to an internal number from 1 to 62. getDataBinder uses that number to pick
 * one of two switch methods. There, the root view's string tag must equal the expected
 * "layout/..._0" form before the binding class is constructed. getLayoutId maps such a tag string
 * back to its R.layout id, convertBrIdToString names binding variable ids, and collectDependencies
 * returns one further mapper; all lookup tables are filled once in static initializers and only
 * read afterwards.
 */
package com.ixrevo.smokebeat;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrevo.smokebeat.databinding.ActivityAppPrefferencesBindingImpl;
import com.ixrevo.smokebeat.databinding.ActivityBandV2InfoViewBindingImpl;
import com.ixrevo.smokebeat.databinding.ActivityBandWifiMainBindingImpl;
import com.ixrevo.smokebeat.databinding.ActivityConsoleBindingImpl;
import com.ixrevo.smokebeat.databinding.ActivityFeatureDfuBindingImpl;
import com.ixrevo.smokebeat.databinding.ActivityManualGlucometerBindingImpl;
import com.ixrevo.smokebeat.databinding.ActivityPairedThirdPartyListBindingImpl;
import com.ixrevo.smokebeat.databinding.ActivityPickPatientBindingImpl;
import com.ixrevo.smokebeat.databinding.ActivityRegistrationBindingImpl;
import com.ixrevo.smokebeat.databinding.ActivityStatisticsChartFragmentBindingImpl;
import com.ixrevo.smokebeat.databinding.ActivityStatusBindingImpl;
import com.ixrevo.smokebeat.databinding.ActivityThirdPartyListBindingImpl;
import com.ixrevo.smokebeat.databinding.ActivityThirdPartyMeasurementsListBindingImpl;
import com.ixrevo.smokebeat.databinding.ActivityWifiProfileInfoBindingImpl;
import com.ixrevo.smokebeat.databinding.ActivityWifiProfilePairingBindingImpl;
import com.ixrevo.smokebeat.databinding.ActivityWifiProfilesListBindingImpl;
import com.ixrevo.smokebeat.databinding.BandConnecionConnectSelectedDeviceFragmentBindingImpl;
import com.ixrevo.smokebeat.databinding.BandConnecionInstructionFragmentBindingImpl;
import com.ixrevo.smokebeat.databinding.BandConnecionSelectDeviceFragmentBindingImpl;
import com.ixrevo.smokebeat.databinding.ConnectBandFragmentBindingImpl;
import com.ixrevo.smokebeat.databinding.ConnectWatchFragmentBindingImpl;
import com.ixrevo.smokebeat.databinding.ConnectionSearchViewBindingImpl;
import com.ixrevo.smokebeat.databinding.ConnectionSearchViewBindingLdrtlImpl;
import com.ixrevo.smokebeat.databinding.DeviceConnecionFragmentBindingImpl;
import com.ixrevo.smokebeat.databinding.DeviceInfoBindingImpl;
import com.ixrevo.smokebeat.databinding.DialogCustomerSupportBindingImpl;
import com.ixrevo.smokebeat.databinding.DialogDisclosureBindingImpl;
import com.ixrevo.smokebeat.databinding.DialogNoInternetBindingImpl;
import com.ixrevo.smokebeat.databinding.DialogSpinnerAnimationBindingImpl;
import com.ixrevo.smokebeat.databinding.DialogStatisticsListBindingImpl;
import com.ixrevo.smokebeat.databinding.EventActivityBindingImpl;
import com.ixrevo.smokebeat.databinding.FragmentBandWifiConfigurationBindingImpl;
import com.ixrevo.smokebeat.databinding.FragmentBandWifiDiscoverBindingImpl;
import com.ixrevo.smokebeat.databinding.FragmentHUBMainBindingImpl;
import com.ixrevo.smokebeat.databinding.FragmentHUBUserLoginBindingImpl;
import com.ixrevo.smokebeat.databinding.FragmentIncertPhoneBindingImpl;
import com.ixrevo.smokebeat.databinding.FragmentThirdPartyPairingDiscoveringBindingImpl;
import com.ixrevo.smokebeat.databinding.FragmentThirdPartyPairingIntroBindingImpl;
import com.ixrevo.smokebeat.databinding.FragmentThirdPartyPairingSuccessBindingImpl;
import com.ixrevo.smokebeat.databinding.FragmentVerifyCodeBindingImpl;
import com.ixrevo.smokebeat.databinding.ItemImageTextBindingImpl;
import com.ixrevo.smokebeat.databinding.ItemPairedThirdPartyDeviceBindingImpl;
import com.ixrevo.smokebeat.databinding.ItemUnpairedThirdPartyDeviceBindingImpl;
import com.ixrevo.smokebeat.databinding.LayoutMainViewNewBindingImpl;
import com.ixrevo.smokebeat.databinding.LiBandwifiprofileAdapterBindingImpl;
import com.ixrevo.smokebeat.databinding.LiConsoleMessageAdapterBindingImpl;
import com.ixrevo.smokebeat.databinding.LiThirdPartyAdapterBindingImpl;
import com.ixrevo.smokebeat.databinding.LiWifiAdapterBindingImpl;
import com.ixrevo.smokebeat.databinding.MainDrawerLayoutBindingImpl;
import com.ixrevo.smokebeat.databinding.PatientWidgetConfigureBindingImpl;
import com.ixrevo.smokebeat.databinding.RowItemStatisticBindingImpl;
import com.ixrevo.smokebeat.databinding.SettingsActionDrawableBindingImpl;
import com.ixrevo.smokebeat.databinding.SettingsLineActionBindingImpl;
import com.ixrevo.smokebeat.databinding.SettingsLineCheckBoxBindingImpl;
import com.ixrevo.smokebeat.databinding.SettingsLineNumberInputBindingImpl;
import com.ixrevo.smokebeat.databinding.SettingsLineSectionInputBindingImpl;
import com.ixrevo.smokebeat.databinding.SettingsLineSliderInputBindingImpl;
import com.ixrevo.smokebeat.databinding.SettingsLineSpinnerBindingImpl;
import com.ixrevo.smokebeat.databinding.SettingsLineSwitchBindingImpl;
import com.ixrevo.smokebeat.databinding.SettingsLineTwoChoiseBindingImpl;
import com.ixrevo.smokebeat.databinding.ToolbarBindingImpl;
import com.ixrevo.smokebeat.databinding.WebPageViewerActivityBindingImpl;
import com.ixrevo.smokebeat.databinding.WebViewFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for this app's layouts, extending the androidx DataBinderMapper base. Each int constant
 * below is stored as a value in INTERNAL_LAYOUT_ID_LOOKUP and also used as a case label in one of
 * the two internalGetViewDataBinding methods. Adding a layout therefore needs four things: an
 * unused number, a put in the static block, a case in the switch method covering that number's
 * block of 50, and a tag entry in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1, not 0, because getDataBinder treats a 0 read from the
   * SparseIntArray as "layout not known"; a constant of 0 would make its layout unreachable.
   */
  private static final int LAYOUT_ACTIVITYAPPPREFFERENCES = 1;

  private static final int LAYOUT_ACTIVITYBANDV2INFOVIEW = 2;

  private static final int LAYOUT_ACTIVITYBANDWIFIMAIN = 3;

  private static final int LAYOUT_ACTIVITYCONSOLE = 4;

  private static final int LAYOUT_ACTIVITYFEATUREDFU = 5;

  private static final int LAYOUT_ACTIVITYMANUALGLUCOMETER = 6;

  private static final int LAYOUT_ACTIVITYPAIREDTHIRDPARTYLIST = 7;

  private static final int LAYOUT_ACTIVITYPICKPATIENT = 8;

  private static final int LAYOUT_ACTIVITYREGISTRATION = 9;

  private static final int LAYOUT_ACTIVITYSTATISTICSCHARTFRAGMENT = 10;

  private static final int LAYOUT_ACTIVITYSTATUS = 11;

  private static final int LAYOUT_ACTIVITYTHIRDPARTYLIST = 12;

  private static final int LAYOUT_ACTIVITYTHIRDPARTYMEASUREMENTSLIST = 13;

  private static final int LAYOUT_ACTIVITYWIFIPROFILEINFO = 14;

  private static final int LAYOUT_ACTIVITYWIFIPROFILEPAIRING = 15;

  private static final int LAYOUT_ACTIVITYWIFIPROFILESLIST = 16;

  private static final int LAYOUT_BANDCONNECIONCONNECTSELECTEDDEVICEFRAGMENT = 17;

  private static final int LAYOUT_BANDCONNECIONINSTRUCTIONFRAGMENT = 18;

  private static final int LAYOUT_BANDCONNECIONSELECTDEVICEFRAGMENT = 19;

  private static final int LAYOUT_CONNECTBANDFRAGMENT = 20;

  /**
   * Declared before the constant with value 21; only the values matter, since the table and the
   * case labels go by number. Each number must stay unique, because duplicate case labels do not
   * compile.
   */
  private static final int LAYOUT_CONNECTIONSEARCHVIEW = 22;

  private static final int LAYOUT_CONNECTWATCHFRAGMENT = 21;

  private static final int LAYOUT_DEVICECONNECIONFRAGMENT = 23;

  private static final int LAYOUT_DEVICEINFO = 24;

  private static final int LAYOUT_DIALOGCUSTOMERSUPPORT = 25;

  private static final int LAYOUT_DIALOGDISCLOSURE = 26;

  private static final int LAYOUT_DIALOGNOINTERNET = 27;

  private static final int LAYOUT_DIALOGSPINNERANIMATION = 28;

  private static final int LAYOUT_DIALOGSTATISTICSLIST = 29;

  private static final int LAYOUT_EVENTACTIVITY = 30;

  private static final int LAYOUT_FRAGMENTBANDWIFICONFIGURATION = 31;

  private static final int LAYOUT_FRAGMENTBANDWIFIDISCOVER = 32;

  private static final int LAYOUT_FRAGMENTHUBMAIN = 33;

  private static final int LAYOUT_FRAGMENTHUBUSERLOGIN = 34;

  private static final int LAYOUT_FRAGMENTINCERTPHONE = 35;

  private static final int LAYOUT_FRAGMENTTHIRDPARTYPAIRINGDISCOVERING = 36;

  private static final int LAYOUT_FRAGMENTTHIRDPARTYPAIRINGINTRO = 37;

  private static final int LAYOUT_FRAGMENTTHIRDPARTYPAIRINGSUCCESS = 38;

  private static final int LAYOUT_FRAGMENTVERIFYCODE = 39;

  private static final int LAYOUT_ITEMIMAGETEXT = 40;

  private static final int LAYOUT_ITEMPAIREDTHIRDPARTYDEVICE = 41;

  private static final int LAYOUT_ITEMUNPAIREDTHIRDPARTYDEVICE = 42;

  private static final int LAYOUT_LAYOUTMAINVIEWNEW = 43;

  private static final int LAYOUT_LIBANDWIFIPROFILEADAPTER = 44;

  private static final int LAYOUT_LICONSOLEMESSAGEADAPTER = 45;

  private static final int LAYOUT_LITHIRDPARTYADAPTER = 46;

  private static final int LAYOUT_LIWIFIADAPTER = 47;

  private static final int LAYOUT_MAINDRAWERLAYOUT = 48;

  private static final int LAYOUT_PATIENTWIDGETCONFIGURE = 49;

  /**
   * 50 is the last number handled by internalGetViewDataBinding0: (50 - 1) / 50 is 0, so this
   * layout goes to the first switch.
   */
  private static final int LAYOUT_ROWITEMSTATISTIC = 50;

  /**
   * 51 is the first number handled by internalGetViewDataBinding1: (51 - 1) / 50 is 1.
   */
  private static final int LAYOUT_SETTINGSACTIONDRAWABLE = 51;

  private static final int LAYOUT_SETTINGSLINEACTION = 52;

  private static final int LAYOUT_SETTINGSLINECHECKBOX = 53;

  private static final int LAYOUT_SETTINGSLINENUMBERINPUT = 54;

  private static final int LAYOUT_SETTINGSLINESECTIONINPUT = 55;

  private static final int LAYOUT_SETTINGSLINESLIDERINPUT = 56;

  private static final int LAYOUT_SETTINGSLINESPINNER = 57;

  private static final int LAYOUT_SETTINGSLINESWITCH = 58;

  private static final int LAYOUT_SETTINGSLINETWOCHOISE = 59;

  private static final int LAYOUT_TOOLBAR = 60;

  private static final int LAYOUT_WEBPAGEVIEWERACTIVITY = 61;

  /**
   * Highest internal number, so the table and dispatch cover 1 to 62. (62 - 1) / 50 is 1, so this
   * layout goes to the second switch.
   */
  private static final int LAYOUT_WEBVIEWFRAGMENT = 62;

  /**
   * Maps R.layout resource ids (keys) to the internal numbers above (values). The initial capacity
   * of 62 equals the number of put calls in the static block. SparseIntArray.get returns 0 for a
   * key that was never put, and getDataBinder relies on this to reject layouts this mapper does
   * not handle.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(62);

  static {
    // Runs once when the class is initialised, before any getDataBinder call can read the table;
    // each R.layout id is put once, so no entry overwrites another.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_prefferences, LAYOUT_ACTIVITYAPPPREFFERENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_band_v2_info_view, LAYOUT_ACTIVITYBANDV2INFOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_band_wifi_main, LAYOUT_ACTIVITYBANDWIFIMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_console, LAYOUT_ACTIVITYCONSOLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feature_dfu, LAYOUT_ACTIVITYFEATUREDFU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manual_glucometer, LAYOUT_ACTIVITYMANUALGLUCOMETER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_paired_third_party_list, LAYOUT_ACTIVITYPAIREDTHIRDPARTYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pick_patient, LAYOUT_ACTIVITYPICKPATIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_registration, LAYOUT_ACTIVITYREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_statistics_chart_fragment, LAYOUT_ACTIVITYSTATISTICSCHARTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_status, LAYOUT_ACTIVITYSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_third_party_list, LAYOUT_ACTIVITYTHIRDPARTYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_third_party_measurements_list, LAYOUT_ACTIVITYTHIRDPARTYMEASUREMENTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_profile_info, LAYOUT_ACTIVITYWIFIPROFILEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_profile_pairing, LAYOUT_ACTIVITYWIFIPROFILEPAIRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_profiles_list, LAYOUT_ACTIVITYWIFIPROFILESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.band_connecion_connect_selected_device_fragment, LAYOUT_BANDCONNECIONCONNECTSELECTEDDEVICEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.band_connecion_instruction_fragment, LAYOUT_BANDCONNECIONINSTRUCTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.band_connecion_select_device_fragment, LAYOUT_BANDCONNECIONSELECTDEVICEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.connect_band_fragment, LAYOUT_CONNECTBANDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.connect_watch_fragment, LAYOUT_CONNECTWATCHFRAGMENT);
    // connection_search_view has two tag variants but one resource id, so it gets a single entry
    // here; the view's tag later decides between its two binding classes.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.connection_search_view, LAYOUT_CONNECTIONSEARCHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_connecion_fragment, LAYOUT_DEVICECONNECIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_info, LAYOUT_DEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_customer_support, LAYOUT_DIALOGCUSTOMERSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_disclosure, LAYOUT_DIALOGDISCLOSURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_no_internet, LAYOUT_DIALOGNOINTERNET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_spinner_animation, LAYOUT_DIALOGSPINNERANIMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_statistics_list, LAYOUT_DIALOGSTATISTICSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_activity, LAYOUT_EVENTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_band_wifi_configuration, LAYOUT_FRAGMENTBANDWIFICONFIGURATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_band_wifi_discover, LAYOUT_FRAGMENTBANDWIFIDISCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_h_u_b_main, LAYOUT_FRAGMENTHUBMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_h_u_b_user_login, LAYOUT_FRAGMENTHUBUSERLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_incert_phone, LAYOUT_FRAGMENTINCERTPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_third_party_pairing_discovering, LAYOUT_FRAGMENTTHIRDPARTYPAIRINGDISCOVERING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_third_party_pairing_intro, LAYOUT_FRAGMENTTHIRDPARTYPAIRINGINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_third_party_pairing_success, LAYOUT_FRAGMENTTHIRDPARTYPAIRINGSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_code, LAYOUT_FRAGMENTVERIFYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_text, LAYOUT_ITEMIMAGETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_paired_third_party_device, LAYOUT_ITEMPAIREDTHIRDPARTYDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_unpaired_third_party_device, LAYOUT_ITEMUNPAIREDTHIRDPARTYDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_view_new, LAYOUT_LAYOUTMAINVIEWNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.li_bandwifiprofile_adapter, LAYOUT_LIBANDWIFIPROFILEADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.li_console_message_adapter, LAYOUT_LICONSOLEMESSAGEADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.li_third_party_adapter, LAYOUT_LITHIRDPARTYADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.li_wifi_adapter, LAYOUT_LIWIFIADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_drawer_layout, LAYOUT_MAINDRAWERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.patient_widget_configure, LAYOUT_PATIENTWIDGETCONFIGURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_item_statistic, LAYOUT_ROWITEMSTATISTIC);
    // row_item_statistic gets 50 and settings_action_drawable 51, so this pair sits on the
    // boundary between the two switch methods.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_action_drawable, LAYOUT_SETTINGSACTIONDRAWABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_line_action, LAYOUT_SETTINGSLINEACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_line_check_box, LAYOUT_SETTINGSLINECHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_line_number_input, LAYOUT_SETTINGSLINENUMBERINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_line_section_input, LAYOUT_SETTINGSLINESECTIONINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_line_slider_input, LAYOUT_SETTINGSLINESLIDERINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_line_spinner, LAYOUT_SETTINGSLINESPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_line_switch, LAYOUT_SETTINGSLINESWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_line_two_choise, LAYOUT_SETTINGSLINETWOCHOISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, LAYOUT_TOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_page_viewer_activity, LAYOUT_WEBPAGEVIEWERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_view_fragment, LAYOUT_WEBVIEWFRAGMENT);
  }

  /**
   * Handles internal numbers 1 to 50. The matched case compares the view's tag with the expected
   * tag string and returns a new binding built on that view. On a mismatch it throws
   * IllegalArgumentException naming the layout and the tag it received. Each equals call is made
   * on the string literal, so a null tag fails the match instead of throwing NullPointerException,
   * though getDataBinder already rejects null tags before calling here.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Example: internalId 4 reaches the activity_console case. A view tagged
    // "layout/activity_console_0" yields an ActivityConsoleBindingImpl; any other tag, such as
    // "layout/activity_status_0", throws.
    switch(internalId) {
      case  LAYOUT_ACTIVITYAPPPREFFERENCES: {
        // The tag check stops a view inflated from one layout from being bound with another
        // layout's binding class; the constructor is reached only when the root view carries
        // exactly this layout's tag.
        if ("layout/activity_app_prefferences_0".equals(tag)) {
          return new ActivityAppPrefferencesBindingImpl(component, view);
        }
        // Every case ends in a return or a throw, so no case falls into the next one even without
        // break statements.
        throw new IllegalArgumentException("The tag for activity_app_prefferences is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBANDV2INFOVIEW: {
        if ("layout/activity_band_v2_info_view_0".equals(tag)) {
          return new ActivityBandV2InfoViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_band_v2_info_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBANDWIFIMAIN: {
        if ("layout/activity_band_wifi_main_0".equals(tag)) {
          return new ActivityBandWifiMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_band_wifi_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONSOLE: {
        if ("layout/activity_console_0".equals(tag)) {
          return new ActivityConsoleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_console is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEATUREDFU: {
        if ("layout/activity_feature_dfu_0".equals(tag)) {
          return new ActivityFeatureDfuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feature_dfu is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMANUALGLUCOMETER: {
        if ("layout/activity_manual_glucometer_0".equals(tag)) {
          return new ActivityManualGlucometerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_manual_glucometer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAIREDTHIRDPARTYLIST: {
        if ("layout/activity_paired_third_party_list_0".equals(tag)) {
          return new ActivityPairedThirdPartyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_paired_third_party_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICKPATIENT: {
        if ("layout/activity_pick_patient_0".equals(tag)) {
          return new ActivityPickPatientBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pick_patient is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTRATION: {
        if ("layout/activity_registration_0".equals(tag)) {
          return new ActivityRegistrationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_registration is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTATISTICSCHARTFRAGMENT: {
        if ("layout/activity_statistics_chart_fragment_0".equals(tag)) {
          return new ActivityStatisticsChartFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_statistics_chart_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTATUS: {
        if ("layout/activity_status_0".equals(tag)) {
          return new ActivityStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_status is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTHIRDPARTYLIST: {
        if ("layout/activity_third_party_list_0".equals(tag)) {
          return new ActivityThirdPartyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_third_party_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTHIRDPARTYMEASUREMENTSLIST: {
        if ("layout/activity_third_party_measurements_list_0".equals(tag)) {
          return new ActivityThirdPartyMeasurementsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_third_party_measurements_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWIFIPROFILEINFO: {
        if ("layout/activity_wifi_profile_info_0".equals(tag)) {
          return new ActivityWifiProfileInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wifi_profile_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWIFIPROFILEPAIRING: {
        if ("layout/activity_wifi_profile_pairing_0".equals(tag)) {
          return new ActivityWifiProfilePairingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wifi_profile_pairing is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWIFIPROFILESLIST: {
        if ("layout/activity_wifi_profiles_list_0".equals(tag)) {
          return new ActivityWifiProfilesListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wifi_profiles_list is invalid. Received: " + tag);
      }
      case  LAYOUT_BANDCONNECIONCONNECTSELECTEDDEVICEFRAGMENT: {
        if ("layout/band_connecion_connect_selected_device_fragment_0".equals(tag)) {
          return new BandConnecionConnectSelectedDeviceFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for band_connecion_connect_selected_device_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_BANDCONNECIONINSTRUCTIONFRAGMENT: {
        if ("layout/band_connecion_instruction_fragment_0".equals(tag)) {
          return new BandConnecionInstructionFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for band_connecion_instruction_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_BANDCONNECIONSELECTDEVICEFRAGMENT: {
        if ("layout/band_connecion_select_device_fragment_0".equals(tag)) {
          return new BandConnecionSelectDeviceFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for band_connecion_select_device_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CONNECTBANDFRAGMENT: {
        if ("layout/connect_band_fragment_0".equals(tag)) {
          return new ConnectBandFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for connect_band_fragment is invalid. Received: " + tag);
      }
      // Internal number 21, though it comes after case 20 and before case 22 by name; switch cases
      // match by value, so their order has no effect.
      case  LAYOUT_CONNECTWATCHFRAGMENT: {
        if ("layout/connect_watch_fragment_0".equals(tag)) {
          return new ConnectWatchFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for connect_watch_fragment is invalid. Received: " + tag);
      }
      // The one layout with two accepted tags: the plain "layout/" variant and the "layout-ldrtl/"
      // variant, the Android resource qualifier for right-to-left layout direction. Each variant
      // has its own binding class, so the view's tag, not the layout id, decides which class is
      // built.
      case  LAYOUT_CONNECTIONSEARCHVIEW: {
        if ("layout/connection_search_view_0".equals(tag)) {
          return new ConnectionSearchViewBindingImpl(component, view);
        }
        // Checked only after the plain tag fails; the two strings differ, so swapping the checks
        // would not change the result for any tag.
        if ("layout-ldrtl/connection_search_view_0".equals(tag)) {
          return new ConnectionSearchViewBindingLdrtlImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for connection_search_view is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICECONNECIONFRAGMENT: {
        if ("layout/device_connecion_fragment_0".equals(tag)) {
          return new DeviceConnecionFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_connecion_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEINFO: {
        if ("layout/device_info_0".equals(tag)) {
          return new DeviceInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_info is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCUSTOMERSUPPORT: {
        if ("layout/dialog_customer_support_0".equals(tag)) {
          return new DialogCustomerSupportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_customer_support is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDISCLOSURE: {
        if ("layout/dialog_disclosure_0".equals(tag)) {
          return new DialogDisclosureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_disclosure is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNOINTERNET: {
        if ("layout/dialog_no_internet_0".equals(tag)) {
          return new DialogNoInternetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_no_internet is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSPINNERANIMATION: {
        if ("layout/dialog_spinner_animation_0".equals(tag)) {
          return new DialogSpinnerAnimationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_spinner_animation is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSTATISTICSLIST: {
        if ("layout/dialog_statistics_list_0".equals(tag)) {
          return new DialogStatisticsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_statistics_list is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTACTIVITY: {
        if ("layout/event_activity_0".equals(tag)) {
          return new EventActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for event_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBANDWIFICONFIGURATION: {
        if ("layout/fragment_band_wifi_configuration_0".equals(tag)) {
          return new FragmentBandWifiConfigurationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_band_wifi_configuration is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBANDWIFIDISCOVER: {
        if ("layout/fragment_band_wifi_discover_0".equals(tag)) {
          return new FragmentBandWifiDiscoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_band_wifi_discover is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHUBMAIN: {
        if ("layout/fragment_h_u_b_main_0".equals(tag)) {
          return new FragmentHUBMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_h_u_b_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHUBUSERLOGIN: {
        if ("layout/fragment_h_u_b_user_login_0".equals(tag)) {
          return new FragmentHUBUserLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_h_u_b_user_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINCERTPHONE: {
        if ("layout/fragment_incert_phone_0".equals(tag)) {
          return new FragmentIncertPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_incert_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTHIRDPARTYPAIRINGDISCOVERING: {
        if ("layout/fragment_third_party_pairing_discovering_0".equals(tag)) {
          return new FragmentThirdPartyPairingDiscoveringBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_third_party_pairing_discovering is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTHIRDPARTYPAIRINGINTRO: {
        if ("layout/fragment_third_party_pairing_intro_0".equals(tag)) {
          return new FragmentThirdPartyPairingIntroBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_third_party_pairing_intro is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTHIRDPARTYPAIRINGSUCCESS: {
        if ("layout/fragment_third_party_pairing_success_0".equals(tag)) {
          return new FragmentThirdPartyPairingSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_third_party_pairing_success is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVERIFYCODE: {
        if ("layout/fragment_verify_code_0".equals(tag)) {
          return new FragmentVerifyCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verify_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIMAGETEXT: {
        if ("layout/item_image_text_0".equals(tag)) {
          return new ItemImageTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_image_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAIREDTHIRDPARTYDEVICE: {
        if ("layout/item_paired_third_party_device_0".equals(tag)) {
          return new ItemPairedThirdPartyDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_paired_third_party_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUNPAIREDTHIRDPARTYDEVICE: {
        if ("layout/item_unpaired_third_party_device_0".equals(tag)) {
          return new ItemUnpairedThirdPartyDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_unpaired_third_party_device is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMAINVIEWNEW: {
        if ("layout/layout_main_view_new_0".equals(tag)) {
          return new LayoutMainViewNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_main_view_new is invalid. Received: " + tag);
      }
      case  LAYOUT_LIBANDWIFIPROFILEADAPTER: {
        if ("layout/li_bandwifiprofile_adapter_0".equals(tag)) {
          return new LiBandwifiprofileAdapterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for li_bandwifiprofile_adapter is invalid. Received: " + tag);
      }
      case  LAYOUT_LICONSOLEMESSAGEADAPTER: {
        if ("layout/li_console_message_adapter_0".equals(tag)) {
          return new LiConsoleMessageAdapterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for li_console_message_adapter is invalid. Received: " + tag);
      }
      case  LAYOUT_LITHIRDPARTYADAPTER: {
        if ("layout/li_third_party_adapter_0".equals(tag)) {
          return new LiThirdPartyAdapterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for li_third_party_adapter is invalid. Received: " + tag);
      }
      case  LAYOUT_LIWIFIADAPTER: {
        if ("layout/li_wifi_adapter_0".equals(tag)) {
          return new LiWifiAdapterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for li_wifi_adapter is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINDRAWERLAYOUT: {
        if ("layout/main_drawer_layout_0".equals(tag)) {
          return new MainDrawerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_drawer_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PATIENTWIDGETCONFIGURE: {
        if ("layout/patient_widget_configure_0".equals(tag)) {
          return new PatientWidgetConfigureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for patient_widget_configure is invalid. Received: " + tag);
      }
      // Number 50, the last case in this method; layout 51 and above are handled by
      // internalGetViewDataBinding1.
      case  LAYOUT_ROWITEMSTATISTIC: {
        if ("layout/row_item_statistic_0".equals(tag)) {
          return new RowItemStatisticBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_item_statistic is invalid. Received: " + tag);
      }
    }
    // Returned only for a number without a case. Every number from 1 to 50 has one, so calls from
    // getDataBinder always end in a return or a throw above.
    return null;
  }

  /**
   * Same pattern as internalGetViewDataBinding0, for internal numbers 51 to 62. getDataBinder
   * picks this method when (localizedLayoutId - 1) / 50 equals 1. Splitting by blocks of 50 keeps
   * each switch to at most 50 cases.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Example: internalId 51 reaches this case, and the view must carry the tag
      // "layout/settings_action_drawable_0".
      case  LAYOUT_SETTINGSACTIONDRAWABLE: {
        if ("layout/settings_action_drawable_0".equals(tag)) {
          return new SettingsActionDrawableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_action_drawable is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSLINEACTION: {
        if ("layout/settings_line_action_0".equals(tag)) {
          return new SettingsLineActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_line_action is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSLINECHECKBOX: {
        if ("layout/settings_line_check_box_0".equals(tag)) {
          return new SettingsLineCheckBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_line_check_box is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSLINENUMBERINPUT: {
        if ("layout/settings_line_number_input_0".equals(tag)) {
          return new SettingsLineNumberInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_line_number_input is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSLINESECTIONINPUT: {
        if ("layout/settings_line_section_input_0".equals(tag)) {
          return new SettingsLineSectionInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_line_section_input is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSLINESLIDERINPUT: {
        if ("layout/settings_line_slider_input_0".equals(tag)) {
          return new SettingsLineSliderInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_line_slider_input is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSLINESPINNER: {
        if ("layout/settings_line_spinner_0".equals(tag)) {
          return new SettingsLineSpinnerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_line_spinner is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSLINESWITCH: {
        if ("layout/settings_line_switch_0".equals(tag)) {
          return new SettingsLineSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_line_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSLINETWOCHOISE: {
        if ("layout/settings_line_two_choise_0".equals(tag)) {
          return new SettingsLineTwoChoiseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_line_two_choise is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBAR: {
        if ("layout/toolbar_0".equals(tag)) {
          return new ToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_WEBPAGEVIEWERACTIVITY: {
        if ("layout/web_page_viewer_activity_0".equals(tag)) {
          return new WebPageViewerActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for web_page_viewer_activity is invalid. Received: " + tag);
      }
      // Example: a view tagged "layout/toolbar_0" passed with R.layout.web_view_fragment reaches
      // this case as number 62 and throws, since its tag does not match.
      case  LAYOUT_WEBVIEWFRAGMENT: {
        if ("layout/web_view_fragment_0".equals(tag)) {
          return new WebViewFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for web_view_fragment is invalid. Received: " + tag);
      }
    }
    // As in the first switch, each number from 51 to 62 has a case, so null comes back only for a
    // number outside that set.
    return null;
  }

  /**
   * Entry point for a single root view. It translates layoutId through INTERNAL_LAYOUT_ID_LOOKUP,
   * requires a non-null tag on the view and sends the internal number to the switch for its block
   * of 50. It returns null when layoutId is not one of the layouts in the table. For a known
   * layout, a missing tag throws RuntimeException here and a wrong tag throws
   * IllegalArgumentException from the switch.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For any id not put in the static block this is 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero, an unknown layout, skips all work, including the tag read, and drops to the null
    // return.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so views of unknown layouts need no tag at
      // all.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched to any binding class, so this
      // fails early with its own message instead of reaching the switches.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division picks the block: numbers 1 to 50 give 0 and 51 to 62 give 1. Subtracting
      // 1 first keeps 50 in block 0. Without it, 50 / 50 would be 1, layout 50 would go to the
      // second switch, and that switch would return null for it.
      switch(((localizedLayoutId - 1) / 50)) {
        case 0: {
          // Passes the internal number, not the resource id, because the case labels are the
          // internal constants.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Also reached if the division produced a block with no case here, which the range 1 to 62
    // never does.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is consulted, so views[0] below always
    // exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; as in the single-view overload, a known layout whose
      // first view has no tag throws RuntimeException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: given a root view's tag string, returns the R.layout id it belongs
   * to. It returns 0 when the tag is null or is not one of the 63 keys in InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup.sKeys, so that holder class is not
    // initialised for it.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that class's static initialiser, so the
    // 63-entry map is built on the first non-null lookup instead of when this mapper loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing tag becomes 0 first.
    // Example: "layout-ldrtl/connection_search_view_0" and "layout/connection_search_view_0" both
    // return R.layout.connection_search_view.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks the id up in InnerBrLookup. Only id 0 is registered, as "_all"; SparseArray.get returns
   * null for any other id, and this method passes that null back unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers this one depends on. The list holds exactly one: the base-adapters mapper
   * from the androidx data binding library. Both the list and the mapper are created fresh on
   * every call; the capacity of 1 matches that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for binding variable names. Because it is a nested static class, its table is built
   * only when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 for the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is named "_all"; no other variable id appears in this table.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout map used by getLayoutId, initialised on the first access to
   * sKeys. Its keys are exactly the tag strings the two switch methods accept, so an accepted tag
   * resolves here to the same layout whose internal number led to it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 63 entries: one per layout, plus the extra layout-ldrtl tag for connection_search_view; the
     * initial capacity matches that count.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(63);

    static {
      // Each key is a tag exactly as compared in the switch methods. Changing a tag string in one
      // place but not the other would make getLayoutId and getDataBinder disagree about that
      // layout.
      sKeys.put("layout/activity_app_prefferences_0", com.ixrevo.smokebeat.R.layout.activity_app_prefferences);
      sKeys.put("layout/activity_band_v2_info_view_0", com.ixrevo.smokebeat.R.layout.activity_band_v2_info_view);
      sKeys.put("layout/activity_band_wifi_main_0", com.ixrevo.smokebeat.R.layout.activity_band_wifi_main);
      sKeys.put("layout/activity_console_0", com.ixrevo.smokebeat.R.layout.activity_console);
      sKeys.put("layout/activity_feature_dfu_0", com.ixrevo.smokebeat.R.layout.activity_feature_dfu);
      sKeys.put("layout/activity_manual_glucometer_0", com.ixrevo.smokebeat.R.layout.activity_manual_glucometer);
      sKeys.put("layout/activity_paired_third_party_list_0", com.ixrevo.smokebeat.R.layout.activity_paired_third_party_list);
      sKeys.put("layout/activity_pick_patient_0", com.ixrevo.smokebeat.R.layout.activity_pick_patient);
      sKeys.put("layout/activity_registration_0", com.ixrevo.smokebeat.R.layout.activity_registration);
      sKeys.put("layout/activity_statistics_chart_fragment_0", com.ixrevo.smokebeat.R.layout.activity_statistics_chart_fragment);
      sKeys.put("layout/activity_status_0", com.ixrevo.smokebeat.R.layout.activity_status);
      sKeys.put("layout/activity_third_party_list_0", com.ixrevo.smokebeat.R.layout.activity_third_party_list);
      sKeys.put("layout/activity_third_party_measurements_list_0", com.ixrevo.smokebeat.R.layout.activity_third_party_measurements_list);
      sKeys.put("layout/activity_wifi_profile_info_0", com.ixrevo.smokebeat.R.layout.activity_wifi_profile_info);
      sKeys.put("layout/activity_wifi_profile_pairing_0", com.ixrevo.smokebeat.R.layout.activity_wifi_profile_pairing);
      sKeys.put("layout/activity_wifi_profiles_list_0", com.ixrevo.smokebeat.R.layout.activity_wifi_profiles_list);
      sKeys.put("layout/band_connecion_connect_selected_device_fragment_0", com.ixrevo.smokebeat.R.layout.band_connecion_connect_selected_device_fragment);
      sKeys.put("layout/band_connecion_instruction_fragment_0", com.ixrevo.smokebeat.R.layout.band_connecion_instruction_fragment);
      sKeys.put("layout/band_connecion_select_device_fragment_0", com.ixrevo.smokebeat.R.layout.band_connecion_select_device_fragment);
      sKeys.put("layout/connect_band_fragment_0", com.ixrevo.smokebeat.R.layout.connect_band_fragment);
      sKeys.put("layout/connect_watch_fragment_0", com.ixrevo.smokebeat.R.layout.connect_watch_fragment);
      // Both connection_search_view tags map to the same resource id, so getLayoutId cannot tell
      // the two variants apart; only internalGetViewDataBinding0 distinguishes them.
      sKeys.put("layout/connection_search_view_0", com.ixrevo.smokebeat.R.layout.connection_search_view);
      sKeys.put("layout-ldrtl/connection_search_view_0", com.ixrevo.smokebeat.R.layout.connection_search_view);
      sKeys.put("layout/device_connecion_fragment_0", com.ixrevo.smokebeat.R.layout.device_connecion_fragment);
      sKeys.put("layout/device_info_0", com.ixrevo.smokebeat.R.layout.device_info);
      sKeys.put("layout/dialog_customer_support_0", com.ixrevo.smokebeat.R.layout.dialog_customer_support);
      sKeys.put("layout/dialog_disclosure_0", com.ixrevo.smokebeat.R.layout.dialog_disclosure);
      sKeys.put("layout/dialog_no_internet_0", com.ixrevo.smokebeat.R.layout.dialog_no_internet);
      sKeys.put("layout/dialog_spinner_animation_0", com.ixrevo.smokebeat.R.layout.dialog_spinner_animation);
      sKeys.put("layout/dialog_statistics_list_0", com.ixrevo.smokebeat.R.layout.dialog_statistics_list);
      sKeys.put("layout/event_activity_0", com.ixrevo.smokebeat.R.layout.event_activity);
      sKeys.put("layout/fragment_band_wifi_configuration_0", com.ixrevo.smokebeat.R.layout.fragment_band_wifi_configuration);
      sKeys.put("layout/fragment_band_wifi_discover_0", com.ixrevo.smokebeat.R.layout.fragment_band_wifi_discover);
      sKeys.put("layout/fragment_h_u_b_main_0", com.ixrevo.smokebeat.R.layout.fragment_h_u_b_main);
      sKeys.put("layout/fragment_h_u_b_user_login_0", com.ixrevo.smokebeat.R.layout.fragment_h_u_b_user_login);
      sKeys.put("layout/fragment_incert_phone_0", com.ixrevo.smokebeat.R.layout.fragment_incert_phone);
      sKeys.put("layout/fragment_third_party_pairing_discovering_0", com.ixrevo.smokebeat.R.layout.fragment_third_party_pairing_discovering);
      sKeys.put("layout/fragment_third_party_pairing_intro_0", com.ixrevo.smokebeat.R.layout.fragment_third_party_pairing_intro);
      sKeys.put("layout/fragment_third_party_pairing_success_0", com.ixrevo.smokebeat.R.layout.fragment_third_party_pairing_success);
      sKeys.put("layout/fragment_verify_code_0", com.ixrevo.smokebeat.R.layout.fragment_verify_code);
      sKeys.put("layout/item_image_text_0", com.ixrevo.smokebeat.R.layout.item_image_text);
      sKeys.put("layout/item_paired_third_party_device_0", com.ixrevo.smokebeat.R.layout.item_paired_third_party_device);
      sKeys.put("layout/item_unpaired_third_party_device_0", com.ixrevo.smokebeat.R.layout.item_unpaired_third_party_device);
      sKeys.put("layout/layout_main_view_new_0", com.ixrevo.smokebeat.R.layout.layout_main_view_new);
      sKeys.put("layout/li_bandwifiprofile_adapter_0", com.ixrevo.smokebeat.R.layout.li_bandwifiprofile_adapter);
      sKeys.put("layout/li_console_message_adapter_0", com.ixrevo.smokebeat.R.layout.li_console_message_adapter);
      sKeys.put("layout/li_third_party_adapter_0", com.ixrevo.smokebeat.R.layout.li_third_party_adapter);
      sKeys.put("layout/li_wifi_adapter_0", com.ixrevo.smokebeat.R.layout.li_wifi_adapter);
      sKeys.put("layout/main_drawer_layout_0", com.ixrevo.smokebeat.R.layout.main_drawer_layout);
      sKeys.put("layout/patient_widget_configure_0", com.ixrevo.smokebeat.R.layout.patient_widget_configure);
      sKeys.put("layout/row_item_statistic_0", com.ixrevo.smokebeat.R.layout.row_item_statistic);
      sKeys.put("layout/settings_action_drawable_0", com.ixrevo.smokebeat.R.layout.settings_action_drawable);
      sKeys.put("layout/settings_line_action_0", com.ixrevo.smokebeat.R.layout.settings_line_action);
      sKeys.put("layout/settings_line_check_box_0", com.ixrevo.smokebeat.R.layout.settings_line_check_box);
      sKeys.put("layout/settings_line_number_input_0", com.ixrevo.smokebeat.R.layout.settings_line_number_input);
      sKeys.put("layout/settings_line_section_input_0", com.ixrevo.smokebeat.R.layout.settings_line_section_input);
      sKeys.put("layout/settings_line_slider_input_0", com.ixrevo.smokebeat.R.layout.settings_line_slider_input);
      sKeys.put("layout/settings_line_spinner_0", com.ixrevo.smokebeat.R.layout.settings_line_spinner);
      sKeys.put("layout/settings_line_switch_0", com.ixrevo.smokebeat.R.layout.settings_line_switch);
      sKeys.put("layout/settings_line_two_choise_0", com.ixrevo.smokebeat.R.layout.settings_line_two_choise);
      // Example: getLayoutId("layout/toolbar_0") returns R.layout.toolbar, and the same tag is
      // what internalGetViewDataBinding1 requires for internal number 60.
      sKeys.put("layout/toolbar_0", com.ixrevo.smokebeat.R.layout.toolbar);
      sKeys.put("layout/web_page_viewer_activity_0", com.ixrevo.smokebeat.R.layout.web_page_viewer_activity);
      sKeys.put("layout/web_view_fragment_0", com.ixrevo.smokebeat.R.layout.web_view_fragment);
    }
  }
}
