/*
 * Keeps the list of per-patient configurations and the selected patient id in memory, with lookups
 * by patient id and by device serial number. Replacing the list sends two broadcasts so listeners
 * can refresh. The selected id is a separate value that clearPatientId resets to -1.
 */
package com.ixrevo.configuration;

import android.content.Intent;

import com.ixrevo.MyApp;
import com.ixrevo.managers.WatchedUsersManager;
import com.ixrevo.services.bluetoothManager.StreamedPatient;
import com.ixrevo.services.model.CentralConfigListResponse;

import java.util.List;

import ixrevo.com.comutils.bluetooth.extensions.BroadcastKt;

public class PatientsConfig {
  List<CentralConfigListResponse> patientsConfig;
  long currentPaientId;

  public List<CentralConfigListResponse> getPatientsConfig() {
    return patientsConfig;
  }

  public void setPatientsConfig(List<CentralConfigListResponse> patientsConfig) {
    this.patientsConfig = patientsConfig;
    BroadcastKt.sendIxrevoBroadcast(MyApp.instance, new Intent("ui_update"));
    BroadcastKt.sendIxrevoBroadcast(MyApp.instance, new Intent("BROADCAST_ACTION_SET_PATIENTS_CONFIG"));
  }

  public void setCurrentPaientId(long currentPaientId) {
    this.currentPaientId = currentPaientId;
  }

  public long getCurrentPatientId() {
    return currentPaientId;
  }

  public void clearPatientId() {
    currentPaientId = -1;
  }

  /**
   * Linear search returning the first entry whose patient id equals the selected id. It returns
   * null when no list is set, the id was cleared to -1, or nothing matches. Before any set or
   * clear, the id field is 0.
   */
  public CentralConfigListResponse getConfigsForUser() {
    if (patientsConfig == null || currentPaientId == -1) return null;

    for (CentralConfigListResponse config : patientsConfig) {
      if (config.getPatientId() == currentPaientId) {
        return config;
      }
    }
    return null;
  }

  public CentralConfigListResponse getConfigsForUser(long  patientId) {
    if (patientsConfig == null || patientId == -1) return null;

    for (CentralConfigListResponse config : patientsConfig) {
      if (config.getPatientId() == patientId) {
        return config;
      }
    }
    return null;
  }

  /**
   * Matches on device serial number, skipping entries without device info or serial number. The
   * matching config is paired with the first watched user of the same patient id, or null if there
   * is none.
   */
  public StreamedPatient getStreamedPatient(String forDeviceSN) {
    if (patientsConfig == null) return null;
    for (CentralConfigListResponse config : patientsConfig) {
      if (config.getDeviceInfo() != null && config.getDeviceInfo().getSerialNo() != null && config.getDeviceInfo().getSerialNo().equals(forDeviceSN)) {

        return new StreamedPatient(
            config,
            null, // centralConfig,
          WatchedUsersManager.getInstance().getWatchedUsersList().stream().filter(u -> u.getPatientId().equals(config.getPatientId())).findFirst().orElse(null)); // watched user
      }
    }
    return null;
  }
}
