/*
 * Holds the app's view of the watched contacts and their active emergencies. It keeps in-memory
 * lists and mirrors them into the AppDatabase tables through DAO methods that delegate each call
 * to AppDatabase. Creating the singleton reads both lists from the database and starts network
 * requests for contact status. Results from the server are passed into the setters, which replace
 * the stored rows and the in-memory lists, then send a "ui_update" broadcast. Heartbeat statistics
 * and third-party device data are kept only in memory, keyed by patient id.
 */
package com.ixrevo.managers;

import android.content.Intent;

import com.ixrevo.MyApp;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.data.ActiveEmergency;
import com.ixrevo.data.ActiveEmergencyDao;
import com.ixrevo.data.AppDatabase;
import com.ixrevo.data.WatchedContact;
import com.ixrevo.data.WatchedContactsDao;
import com.ixrevo.network.NetworkSender;
import com.ixrevo.services.model.EmergencySummaryDTO;
import com.ixrevo.services.model.IntegratedDevicesDataDTO;
import com.ixrevo.services.model.PatientHeartbeatStatDTO;
import com.ixrevo.services.model.PhyHeartBeatStatistics;
import com.ixrevo.services.model.SafePatientDetailsDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import ixrevo.com.comutils.bluetooth.extensions.BroadcastKt;

import timber.log.Timber;

public class WatchedUsersManager implements WatchedContactsDao, ActiveEmergencyDao {

    /**
     * Created on the first getInstance call. Creating it performs database reads and sends network
     * requests.
     */
    private static WatchedUsersManager instance;
    /**
     * Maps a patient id to the latest heartbeat statistics given to setContactsData. It starts
     * empty on every loadUsersList.
     */
    HashMap<Long, PatientHeartbeatStatDTO> watchedContactsData;
    /**
     * Maps a patient id to the integrated devices reported for that patient. It is rebuilt by
     * setContactsThirdParties.
     */
    HashMap<Long, List<IntegratedDevicesDataDTO>> watchedContactThirdParties;


    /**
     * Read from the database in loadUsersList and replaced as a whole in setUserList. Inserts made
     * through insertAll alone do not update it.
     */
    List<WatchedContact> watchedUsersList;
    List<ActiveEmergency> activeEmergencies;

    private WatchedUsersManager() {
        loadUsersList();
    }

    public static WatchedUsersManager getInstance() {
        if(instance==null) {
            instance = new WatchedUsersManager();
        }
        return instance;
    }

    public HashMap<Long, PatientHeartbeatStatDTO> getWatchedContactsData() { return watchedContactsData; }
    public HashMap<Long, List<IntegratedDevicesDataDTO>> getWatchedContactThirdParties() { return watchedContactThirdParties; }


    /**
     * Replaces all stored contacts: deleteAll runs before insertAll, so contacts missing from the
     * new list are removed. An empty list empties the table and the in-memory list, and the
     * broadcast is still sent.
     */
    public void setUserList(List<SafePatientDetailsDTO> usersList){
        Timber.i("WatchedUsersManager setUserList");
        // A new list is built instead of clearing the old one, so callers still holding the old
        // list from getWatchedUsersList keep its previous contents.
        watchedUsersList = new ArrayList<>();
        for (SafePatientDetailsDTO ele: usersList) {
            WatchedContact wcData = createNewWatchedContact(ele);
            watchedUsersList.add(wcData);
        }
        deleteAll();
        insertAll(watchedUsersList.toArray(new WatchedContact[watchedUsersList.size()]));
        Timber.i("WatchedUsersManager setUserList before BROADCAST_ACTION_UI_UPDATE");
        Intent intent = new Intent("ui_update");
        BroadcastKt.sendIxrevoBroadcast(MyApp.instance, intent);
    }

    public void setActiveEmergencies(List<EmergencySummaryDTO> emergencies){
        // deleteAllEmergencies also resets activeEmergencies to a new empty list, so the loop
        // below appends to an empty list. A null argument leaves no emergencies at all.
        deleteAllEmergencies();
        if(emergencies!=null) {
            for (EmergencySummaryDTO ele : emergencies) {
                ActiveEmergency emergency = createNewActiveEmergency(ele);
                activeEmergencies.add(emergency);
            }
        }
        // The insert is skipped when there is nothing to store, but the UI broadcast is sent in
        // every case.
        if (activeEmergencies.size()>0 ) {

          insertAll(activeEmergencies.toArray(new ActiveEmergency[activeEmergencies.size()]));
        }
        Timber.i("WatchedUsersManager setActiveEmergencies before BROADCAST_ACTION_UI_UPDATE");
        Intent intent = new Intent("ui_update");
        BroadcastKt.sendIxrevoBroadcast(MyApp.instance, intent);
    }

    /**
     * Linear scan of the in-memory emergencies by patient id; the database is not queried.
     */
    public boolean isUserOnEmergency(long uid){

        if (activeEmergencies!=null && activeEmergencies.size()>0) {
            for (ActiveEmergency ele : activeEmergencies) {
                if (ele.getPatientId() == uid) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first emergency whose patient id matches, or null when none does or the list is
     * empty.
     */
    public ActiveEmergency getEmergencyForUser(long uid){

        if (activeEmergencies!=null && activeEmergencies.size()>0) {
            for (ActiveEmergency ele : activeEmergencies) {
                if (ele.getPatientId() == uid) {
                    return ele;
                }
            }
        }
        return null;
    }

    /**
     * Returns the event id of the first matching emergency. It returns 0 when nothing matches, so
     * callers cannot tell "no emergency" from an event id of 0.
     */
    public long getEmergencyId(long uid){

        if (activeEmergencies!=null && activeEmergencies.size()>0) {
            for (ActiveEmergency ele : activeEmergencies) {
                if (ele.getPatientId() == uid) {
                    return ele.getEventId();
                }
            }
        }
        return 0;
    }

    /**
     * Reloads both lists from the database and resets both maps to empty, then requests contact
     * status from the server. Firmware versions are requested only in permanent hub mode or when
     * the configured user type resolved to UserTypeHUB.
     */
    public void loadUsersList(){
        watchedUsersList = getAllContacts();
        activeEmergencies = getAllActiveEmergencies();
        watchedContactsData = loadWatchedContactsData();
        watchedContactThirdParties = loadWatchedContactsThirdParties();

        NetworkSender.getInstance().getWatchedContactStatus(MyApp.instance);
        // UserTypeFactory caches its choice, so this check reflects the user type configured when
        // the factory was last created.
        if (Configuration.getInstance().getGenerealConfig().isPermanentHubModeEnabled() || UserTypeFactory.getInstance().getUserTypeApi() instanceof UserTypeHUB) {
            NetworkSender.getInstance().getWatchedContactAvailableFirmwareVersions(MyApp.instance);
        }
    }

    /**
     * Always returns a new empty map; entries arrive only through setContactsData.
     */
    private HashMap<Long, PatientHeartbeatStatDTO> loadWatchedContactsData(){
        HashMap<Long, PatientHeartbeatStatDTO> watchedContactsData = new HashMap<>();
        return watchedContactsData;
    }

    private HashMap<Long, List<IntegratedDevicesDataDTO>> loadWatchedContactsThirdParties(){
        HashMap<Long, List<IntegratedDevicesDataDTO>> watchedContactThirdParties = new HashMap<>();
        return watchedContactThirdParties;
    }

    /**
     * Clears the map first. If getHeartbeats is null, the map stays empty, the third-party map is
     * left untouched and no broadcast is sent. For a duplicated patient id the later entry wins.
     */
    public void setContactsData(PhyHeartBeatStatistics watchedContacts) {
        watchedContactsData.clear();
        if(watchedContacts.getHeartbeats()!=null) {
            for (PatientHeartbeatStatDTO ele : watchedContacts.getHeartbeats()) {
                watchedContactsData.put(ele.getPatientId(), ele);
            }
            setContactsThirdParties(watchedContacts);
            Timber.i("WatchedUsersManager setContactsData before BROADCAST_ACTION_UI_UPDATE");
            Intent intent = new Intent("ui_update");
            BroadcastKt.sendIxrevoBroadcast(MyApp.instance, intent);
        }
    }

    /**
     * Groups the device list by patient. For example, devices with patient ids 5, 5 and 7 become
     * {5: two devices, 7: one device}. A null device list leaves the map empty.
     */
    public void setContactsThirdParties(PhyHeartBeatStatistics watchedContacts)
    {
        watchedContactThirdParties.clear();
        if(watchedContacts.getIntegratedDevicesDataList() != null) {
            // Get all unique patientIDs
            Set<Long> watchedContactIds = watchedContacts.getIntegratedDevicesDataList().stream()
                    .map(p -> p.getPatientId())
                    .collect(Collectors.toSet());

            // Group the integrated devices by patient
            for (Long id : watchedContactIds) {
                // Objects.equals compares the boxed Long values by value; == on two Long objects
                // compares references.
                List<IntegratedDevicesDataDTO> filteredList = watchedContacts.getIntegratedDevicesDataList().stream()
                        .filter(p -> Objects.equals(p.getPatientId(), id))
                        .collect(Collectors.toList());

                watchedContactThirdParties.put(id, filteredList);
            }
        }
    }

    /**
     * Returns the live field, not a copy, and it is replaced rather than modified by setUserList.
     */
    public List<WatchedContact> getWatchedUsersList() {
        return watchedUsersList;
    }
    public List<ActiveEmergency> getActiveEmergencies() {
        return activeEmergencies;
    }

    /**
     * Reads through the same DAO query as getAllContacts.
     */
    @Override
    public List<WatchedContact> getAll() {
        return AppDatabase.getAppDatabase(MyApp.instance).watchedContactsDao().getAllContacts();
    }

    @Override
    public int countContacts() {
        return AppDatabase.getAppDatabase(MyApp.instance).watchedContactsDao().countContacts();
    }

    @Override
    public List<WatchedContact> getAllContacts() {
        return AppDatabase.getAppDatabase(MyApp.instance).watchedContactsDao().getAllContacts();
    }

    @Override
    public WatchedContact getContactById(long userId) {
        return AppDatabase.getAppDatabase(MyApp.instance).watchedContactsDao().getContactById(userId);
    }

    @Override
    public void insertAll(WatchedContact... users) {
        AppDatabase.getAppDatabase(MyApp.instance).watchedContactsDao().insertAll(users);
    }

    @Override
    public void delete(WatchedContact user) {
        AppDatabase.getAppDatabase(MyApp.instance).watchedContactsDao().delete(user);
    }

    @Override
    public void deleteAll() {
        AppDatabase.getAppDatabase(MyApp.instance).watchedContactsDao().deleteAll();
    }

    @Override
    public void update(WatchedContact emp) {
        AppDatabase.getAppDatabase(MyApp.instance).watchedContactsDao().update(emp);
    }

    /**
     * Copies each field from the server DTO. getGender is dereferenced without a check, while hand
     * is null-checked and left unset when absent.
     */
    public WatchedContact createNewWatchedContact(SafePatientDetailsDTO wcData){
        WatchedContact newWatchedContact = new WatchedContact();

        newWatchedContact.setIsBandOnlyPatient(wcData.isBandOnlyPatient());
        newWatchedContact.setPatientId(wcData.getPatientId());
        newWatchedContact.setCreationTime(wcData.getCreationTime());
        newWatchedContact.setRegistrationTime(wcData.getRegistrationTime());
        newWatchedContact.setFirstName(wcData.getFirstName());
        newWatchedContact.setMiddleName(wcData.getMiddleName());
        newWatchedContact.setLastName(wcData.getLastName());
        newWatchedContact.setGender(wcData.getGender().toString());
        newWatchedContact.setDateOfBirth(wcData.getDateOfBirth());
        newWatchedContact.setPhoneNumber(wcData.getPhoneNumber());
        newWatchedContact.setResidence(wcData.getResidence());
        newWatchedContact.setCountryCode(wcData.getCountryCode());
        newWatchedContact.setEmail(wcData.getEmail());
        newWatchedContact.setAvatarThumbnail(wcData.getAvatarThumbnail());
        newWatchedContact.setComment(wcData.getComment());
        newWatchedContact.setTimeZone(wcData.getTimeZone());
        newWatchedContact.setIsBandOnlyPatient(wcData.isBandOnlyPatient());
        if(wcData.getHand()!=null) {
            newWatchedContact.setHand(wcData.getHand().toString());
        }

        return newWatchedContact;
    }

    /**
     * getSessionType and getStatus are dereferenced without checks. The status is stored as its
     * getValue() result.
     */
    public ActiveEmergency createNewActiveEmergency(EmergencySummaryDTO emergencyData){
        ActiveEmergency newEmergency = new ActiveEmergency();

        newEmergency.setEventId(emergencyData.getEventId());
        newEmergency.setFullName(emergencyData.getFullName());
        newEmergency.setSessionType(emergencyData.getSessionType().toString());
        newEmergency.setPatientId(emergencyData.getPatientId());
        newEmergency.setStartedAt(emergencyData.getStartedAt());
        newEmergency.setStartedAtUtc(emergencyData.getStartedAtUtc());
        newEmergency.setStatus(emergencyData.getStatus().getValue());
        newEmergency.setTrackingState(emergencyData.getTrackingState());
        newEmergency.setTimezone(emergencyData.getTimezone());

        return newEmergency;
    }


    @Override
    public List<ActiveEmergency> getAllActiveEmergencies() {
        return AppDatabase.getAppDatabase(MyApp.instance).activeEmergencyDao().getAllActiveEmergencies();    }

    @Override
    public int countEmergencies() {
        return AppDatabase.getAppDatabase(MyApp.instance).activeEmergencyDao().countEmergencies();
    }

    @Override
    public List<ActiveEmergency> getAllActiveEmergenciesDESC() {
        return AppDatabase.getAppDatabase(MyApp.instance).activeEmergencyDao().getAllActiveEmergenciesDESC();
    }

    @Override
    public void insertAll(ActiveEmergency... emergencies) {
        AppDatabase.getAppDatabase(MyApp.instance).activeEmergencyDao().insertAll(emergencies);
    }

    @Override
    public void delete(ActiveEmergency emergency) {
       AppDatabase.getAppDatabase(MyApp.instance).activeEmergencyDao().delete(emergency);
    }

    /**
     * Unlike the contacts' deleteAll, this also resets the in-memory list, which
     * setActiveEmergencies relies on.
     */
    @Override
    public void deleteAllEmergencies() {
        AppDatabase.getAppDatabase(MyApp.instance).activeEmergencyDao().deleteAllEmergencies();
        activeEmergencies = new ArrayList<>();
    }

    @Override
    public void update(ActiveEmergency emp) {
        AppDatabase.getAppDatabase(MyApp.instance).activeEmergencyDao().update(emp);
    }

    public void refreshUsersList(){

    }

    public void updateUserListFromServer(){

    }
}
