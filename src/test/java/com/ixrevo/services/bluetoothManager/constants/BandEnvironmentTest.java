package com.ixrevo.services.bluetoothManager.constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.ixrevo.MyApp;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.watcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The discover step: the band's environment byte against the one the Wi-Fi discover step derives
 * from the app's stored base URL (BandWifiDiscoverViewModel compares the two and stops on a mismatch).
 */
@RunWith(RobolectricTestRunner.class)
public class BandEnvironmentTest {

  private static BandV2Environment appEnvironment() {
    return BandV2Environment.Companion.getBandEnvironmentByUrlStr(
        Configuration.getInstance().getUserConfig().getStoredBaseUrl());
  }

  @Test
  public void bandEnvironmentMustMatchTheServerTheAppUses() {
    Configuration.getInstance().getUserConfig().storeBaseUrl(MyApp.instance.getString(R.string.prod_env));
    assertEquals(BandV2Environment.PROD, appEnvironment());
    assertEquals(appEnvironment(), BandV2Environment.Companion.init((byte) 1));
    assertNotEquals(appEnvironment(), BandV2Environment.Companion.init((byte) 2));

    Configuration.getInstance().getUserConfig().storeBaseUrl("https://safe-dev-app.example.com/v1.0/");
    assertEquals(BandV2Environment.DEV, appEnvironment());
    Configuration.getInstance().getUserConfig().storeBaseUrl("https://safe-stag-app.example.com/v1.0/");
    assertEquals(BandV2Environment.STAGE, BandV2Environment.Companion.init((byte) 4));
    assertEquals(BandV2Environment.STAGE, appEnvironment());
    Configuration.getInstance().getUserConfig().storeBaseUrl("https://safe-paris-app.example.com/v1.0/");
    assertEquals(BandV2Environment.PROD_PARIS, appEnvironment());
    // any other server (the loopback stand-in) counts as DEV
    Configuration.getInstance().getUserConfig().storeBaseUrl("http://127.0.0.1:8080/");
    assertEquals(BandV2Environment.DEV, appEnvironment());
    assertNull(BandV2Environment.Companion.init((byte) 9));
  }
}
