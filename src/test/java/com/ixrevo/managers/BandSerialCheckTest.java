package com.ixrevo.managers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixrevo.configuration.Configuration;
import com.ixrevo.configuration.PatientsConfig;
import com.ixrevo.services.model.BandDeviceInfoRes;
import com.ixrevo.services.model.CentralConfigListResponse;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The serial rule that decides whether a connected band may sync for the selected patient. */
@RunWith(RobolectricTestRunner.class)
public class BandSerialCheckTest {

  @Test
  public void onlyThePatientsRecordedSerialMaySync() {
    PatientsConfig patients = Configuration.getInstance().getPatientsConfig();
    CentralConfigListResponse config = new CentralConfigListResponse();
    config.setPatientId(2001L);
    patients.setPatientsConfig(Collections.singletonList(config));
    patients.setCurrentPaientId(2001);
    // no band on record: not allowed (the pairing path handles this case)
    assertFalse(BandConfigManager.checkIfBandAllowed("A1B2C3"));

    BandDeviceInfoRes band = new BandDeviceInfoRes();
    band.setSerialNo("A1B2C3");
    config.setDeviceInfo(band);
    assertTrue(BandConfigManager.checkIfBandAllowed("A1B2C3"));
    assertFalse(BandConfigManager.checkIfBandAllowed("D4E5F6"));
    assertFalse(BandConfigManager.checkIfBandAllowed("a1b2c3"));
    assertFalse(BandConfigManager.checkIfBandAllowed(null));
    // the form the connection screen calls, with the recorded serial
    assertTrue(BandConfigManager.checkIfBandAllowed(band.getSerialNo(), "A1B2C3"));
    assertFalse(BandConfigManager.checkIfBandAllowed(band.getSerialNo(), "D4E5F6"));

    // an empty recorded serial lets any band through; another selected patient has no config
    band.setSerialNo("");
    assertTrue(BandConfigManager.checkIfBandAllowed("D4E5F6"));
    patients.setCurrentPaientId(2002);
    assertFalse(BandConfigManager.checkIfBandAllowed("A1B2C3"));
  }
}
