/*
 * Contract for user-type-specific backend work: registration, login, token refresh, contact and
 * patient data, alerts, band logs, configuration and hub heartbeats. Each asynchronous method
 * reports through a Retrofit Callback instead of returning a value. getIdForFCM, getUserName and
 * getNoAssignedTextResId return values that the implementation reads from stored configuration or
 * resources.
 */
package com.ixrevo.managers;

import com.ixrevo.services.model.AlertSummaryRes;
import com.ixrevo.services.model.BandSyncLogListRes;
import com.ixrevo.services.model.CentralConfigForPatientsListResponse;
import com.ixrevo.services.model.CentralConfigListResponse;
import com.ixrevo.services.model.EmergencySummaryListDTO;
import com.ixrevo.services.model.FirmwareVersionListDTO;
import com.ixrevo.services.model.HubHeartbeatDTO;
import com.ixrevo.services.model.PatientStatisticsRes;
import com.ixrevo.services.model.PhyHeartBeatStatistics;
import com.ixrevo.services.model.SafePatientSummaryListRes;

import java.util.concurrent.CopyOnWriteArrayList;

import retrofit2.Callback;

public abstract class UserTypeBase {

    /**
     * Implementations report the outcome through the given registration listeners, not through a
     * Callback.
     */
    public abstract void verifyUser(String otpCode, String phoneNum, final CopyOnWriteArrayList<RegistrationManager.IRegistrationListener> registrationListeners);

    public abstract void getWatchedContacts(final Long uid, final Callback<SafePatientSummaryListRes> callback);

    public abstract void getContactsStats(final Long uid, final Callback<PhyHeartBeatStatistics> callback);

    public abstract void getContactsAvailableFirmwareVersion(Long uid, Callback<FirmwareVersionListDTO> callback);

    public abstract void getContactStats(final Long uid, Long patientId, final Callback<PatientStatisticsRes> callback);

    public abstract void getActiveEmergency(final Long uid, final Callback<EmergencySummaryListDTO> callback);

    public abstract void login(String userName, String password, final Callback callback);

    /**
     * In UserTypeAid this is the device id stored during verification.
     */
    public abstract long getIdForFCM();

    /**
     * In UserTypeAid the stored tokens are updated before the callback runs.
     */
    public abstract void refreshToken(Callback callback);

    public abstract String getUserName();

    public abstract void getCentralConfig(final Long uid, Callback<CentralConfigListResponse> callback);

    public abstract void getConfigForPatients(final Long uid, Callback<CentralConfigForPatientsListResponse> callback);

    /**
     * Takes no user id; UserTypeAid reads it from the stored user configuration.
     */
    public abstract void getAlertsForUserId(String fromDate, String toDate, final Callback<AlertSummaryRes> callback);

    public abstract void getBandLogs(final long uid, String fromDate, String toDate, final Callback<BandSyncLogListRes> callback);

    public abstract void logout(Callback callback);

    public abstract void notifyHubHeartbeat(HubHeartbeatDTO hubHeartbeatDto, Callback callback);

    /**
     * Returns a string resource id, not text.
     */
    public abstract int getNoAssignedTextResId();
}
