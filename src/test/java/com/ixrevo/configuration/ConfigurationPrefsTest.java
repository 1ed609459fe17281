/*
 * Checks that UserConfig, Tokens and GeneralConfig values written through Configuration's shared
 * instances are read back by newly built objects, so they are kept in preferences and not only in
 * memory. It also covers the hand check, the base URL's trailing slash, what clear() resets, and a
 * central config list flagged as a patient's leaving the weight switch unchanged.
 */
package com.ixrevo.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixrevo.MyApp;
import com.ixrevo.services.model.CentralConfigDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings are kept in the preferences, so a fresh config object (a restarted app) reads them. */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationPrefsTest {

  @Test
  public void userConfigAndTokensAreReadBackByFreshInstances() {
    UserConfig user = Configuration.getInstance().getUserConfig();
    user.storeRegistrationState(UserConfig.getREGISTERED());
    // A stored registration state alone is not enough: a fresh instance still reports unregistered
    // until a user id is stored as well.
    assertFalse("registered needs a user id too", new UserConfig().isRegistered());
    user.storeUserId(77L);
    user.storeBaseUrl("http://127.0.0.1:8080/api");
    user.setUserType("HUB");
    user.setUserNotifications(new ArrayList<>(Arrays.asList(new Pair<>("alert", 3))));
    try {
      // An invalid hand is rejected, and the fresh instance later reads RIGHT, so the rejected
      // value was not stored.
      user.storeUserWatchHand("MIDDLE");
      fail("only LEFT or RIGHT");
    } catch (IllegalArgumentException expected) {
    }

    UserConfig again = new UserConfig();
    assertTrue(again.isRegistered());
    assertEquals(77L, again.getUserId());
    // The base URL is read back with a trailing slash added.
    assertEquals("http://127.0.0.1:8080/api/", again.getStoredBaseUrl());
    assertTrue(again.isHUBMember());
    assertEquals(new Pair<>("alert", 3), again.getUserNotifications().get(0));
    assertEquals(UserConfig.RIGHT, again.getUserWatchHand());
    // Clearing through a second instance resets registration as seen by the first, since both read
    // the same preferences, but the user type survives clear().
    again.clear();
    assertFalse(user.isRegistered());
    assertEquals("HUB", user.getUserType());

    Configuration.getInstance().getToken().setIdToken("id-1");
    Configuration.getInstance().getToken().setRefreshToken("refresh-1");
    Tokens tokens = new Tokens();
    // The id token is returned with the "Bearer " prefix, while the refresh token comes back as
    // stored.
    assertEquals("Bearer id-1", tokens.getIdTokenWithPrefix());
    assertEquals("refresh-1", tokens.getRefreshToken());
  }

  @Test
  public void centralConfigValuesAreAppliedAndKeptForTheNextStart() {
    List<CentralConfigDTO> values = Arrays.asList(
        new CentralConfigDTO().configKey("hub.enabled").value("false"),
        new CentralConfigDTO().configKey("sip.file.number.of.records").value("7"),
        new CentralConfigDTO().configKey("weight.enabled").value("true"),
        new CentralConfigDTO().configKey("unknown.key").value("x"));
    // The unknown key changes no setting but stays in the stored list, as the equality check on
    // getCentralConfigValues shows.
    Configuration.getInstance().setUserValues(values, false);

    GeneralConfig restarted = new GeneralConfig();
    restarted.loadDataFromPrefs(MyApp.instance);
    assertFalse(restarted.isHubModeEnabled());
    assertEquals(7, restarted.getSipNumberOfRecord());
    assertTrue(restarted.isWeightEnabled());
    // Nothing in the list sets band log reading, so loadDataFromPrefs falls back to true.
    assertTrue(restarted.getReadBandLogs()); // default when nothing was stored
    assertEquals(values, Configuration.getInstance().getCentralConfigValues());

    // With the true flag the list counts as a patient's, so weight.enabled=false is not applied
    // and the stored true remains.
    Configuration.getInstance().setUserValues(
        Arrays.asList(new CentralConfigDTO().configKey("weight.enabled").value("false")), true);
    restarted.loadDataFromPrefs(MyApp.instance);
    assertTrue("a patient's list leaves the weight switch alone", restarted.isWeightEnabled());
  }
}
