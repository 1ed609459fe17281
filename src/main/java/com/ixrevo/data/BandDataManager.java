/*
 * Buffers data reported by the band (heartbeats, falls, emergency button states, sips and storage
 * files) and later forwards it to the communication, heartbeat, emergency and local database
 * managers. The add methods append to one queue per kind under the instance lock, and they skip an
 * item whose band time equals that of the queue's last entry. startHandling swaps all queues for
 * empty ones under the same lock. It then processes that snapshot on a new thread in a fixed
 * order: falls, emergencies, heartbeats sent as one batch, sips, then storage files.
 * forceSendHeartbeats does the same for heartbeats alone, so they can be sent without a full
 * handling pass.
 */
package com.ixrevo.data;

import android.annotation.SuppressLint;

import com.ixrevo.communication.CommunicationManager;
import com.ixrevo.managers.EmergencyManager;
import com.ixrevo.managers.EventManager;
import com.ixrevo.managers.HeartbeatManager;
import com.ixrevo.managers.LocalDbManager;
import com.ixrevo.managers.StepCounterManager;
import com.ixrevo.models.SipType1;
import com.ixrevo.models.SipType2;
import com.ixrevo.services.model.EmergencyType;
import com.ixrevo.services.model.HeartbeatDTO;
import com.ixrevo.services.model.HeartbeatListReq;
import com.ixrevo.services.model.SessionType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Deque;
import java.util.LinkedList;
import java.util.Objects;
import java.util.Optional;
import java.util.Queue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ixrevo.com.comutils.extensions.ExtensionsKt;
import ixrevo.com.comutils.logger.Logger;

import timber.log.Timber;

public class BandDataManager {

    /**
     * Created lazily in getInstance; the constructor is private, so all callers share this one
     * object and its queues.
     */
    private static BandDataManager instance = null;
    /**
     * Pending items, one queue per kind. Each field is replaced by a new list in renewClassLists,
     * and the heartbeat queue also in forceSendHeartbeats; the add methods and these swaps all
     * hold the instance lock.
     */
    private Deque<HeartbeatDTO> heartBeatQueue;
    private Deque<BandFall> fallingsQueue;
    private Deque<BandEmergency> emergencyQueue;
    private Deque<BandStorageData> bandStorageDataQueue;
    private Deque<BandDrinking> sipQueue;

    /**
     * Version tag placed in every SipType2 payload built by handleSip.
     */
    private static final String BAND_JSON_VERSION = "1.0";
    private static final String TAG = "BandDataManager";

    /**
     * Values of the state argument to addEmergency. handleEmergency acts on STARTED and ABORTED;
     * any other state, MUTED included, is only logged.
     */
    public static final int EMERGENCY_ABORTED = 0;
    public static final int EMERGENCY_STARTED = 1;
    public static final int EMERGENCY_MUTED = 2;

    public static BandDataManager getInstance(){
        if(instance == null)
            instance = new BandDataManager();
        return instance;
    }

    private BandDataManager() {
        // Starts with five empty queues, so the add methods never see a null queue.
        renewClassLists();
    }

    /**
     * Drops a heartbeat whose watch time equals that of the last queued one; Objects.equals treats
     * two null times as equal. Only the newest entry is compared, so a repeat that is not adjacent
     * is still queued; handleHeartBeat later filters against the last heartbeat kept in
     * preferences.
     */
    public synchronized void addHeartBeat(HeartbeatDTO heartbeatDTO) {
        HeartbeatDTO last = heartBeatQueue.peekLast();
        if (last != null) {
            if (Objects.equals(last.getWatchTimeUTC(), heartbeatDTO.getWatchTimeUTC())) {
                Logger.d(TAG, "duplicate heartbeat with id " + heartbeatDTO.getWatchTimeUTC() + " . Not adding");
                return;
            }
        }
        heartBeatQueue.add(heartbeatDTO);
    }

    /**
     * A fall is identified by its band time, and a repeat of the last queued band time is ignored.
     * The BandFall constructor takes the phone timestamp first and the band time second.
     */
    public synchronized void addFalling(long bandTime, long timeStamp) {
        BandFall last = fallingsQueue.peekLast();
        if (last != null) {
            if (last.getBandTime() == bandTime) {
                Logger.d(TAG, "duplicate falling with id "+bandTime+" . Not adding");
                return;
            }
        }

        fallingsQueue.add(new BandFall(timeStamp, bandTime));
    }

    /**
     * Same last-entry duplicate check by band time. The state is stored as given for
     * handleEmergency, which compares it with EMERGENCY_STARTED and EMERGENCY_ABORTED.
     */
    public synchronized void addEmergency(long bandTime, long timeStamp, int state){
        BandEmergency last = emergencyQueue.peekLast();
        if (last != null) {
            if (last.getBandTime() == bandTime) {
                Logger.d(TAG, "duplicate emergency with id "+bandTime+" . Not adding");
                return;
            }
        }
        emergencyQueue.add(new BandEmergency(bandTime, timeStamp, state));
    }

    /**
     * Queues a sip with both delta values set to 0. Because 0 differs from -1, handleSip later
     * sends it as a SipType1 payload of 0 and 0.
     */
    public synchronized void addSip(long bandTime, long timeStamp){
        BandDrinking last = sipQueue.peekLast();
        if (last != null) {
            if (last.getBandTime() == bandTime) {
                Logger.d(TAG, "duplicate Drinking with id "+bandTime+" . Not adding");
                return;
            }
        }

        sipQueue.add(new BandDrinking(bandTime, timeStamp, 0, 0));
        Logger.d(TAG, "adding Drinking to queue. Queue size = " + sipQueue.size());
    }

    //adding sip type 1
    public synchronized void addSip(long bandTime, long timeStamp, int peak2peakDelatT, int staticDeltaT){
        BandDrinking last = sipQueue.peekLast();
        if (last != null) {
            if (last.getBandTime() == bandTime) {
                Logger.d(TAG, "duplicate Drinking with id "+bandTime+" . Not adding");
                return;
            }
        }

        sipQueue.add(new BandDrinking(bandTime, timeStamp, peak2peakDelatT, staticDeltaT));
    }

    //adding sip type 2
    public synchronized void addSip(long bandTime, long timeStamp, double gyroRtPkIntegralX, double gyroLtPkIntegralX, double gyroStaticIntegralX, double gyroStaticDeltaT,
                       Integer sipModel, Double resultTh, Double modelLooseTh){
        // The boxed sipModel and the two thresholds may be null; handleSip keeps a null threshold
        // as null instead of scaling it.
        Timber.i("BandDataManager bandTime %s, timeStamp %s", bandTime, timeStamp);
        BandDrinking last = sipQueue.peekLast();
        if (last != null) {
            if (last.getBandTime() == bandTime) {
                Logger.d(TAG, "duplicate Drinking with id "+bandTime+" . Not adding");
                return;
            }
        }

        sipQueue.add(new BandDrinking(bandTime, timeStamp, gyroRtPkIntegralX, gyroLtPkIntegralX, gyroStaticIntegralX, gyroStaticDeltaT, sipModel, resultTh, modelLooseTh));
    }

    //adding sip type 2
    public synchronized void addSip(long bandTime, long timeStamp, double gyroRtPkIntegralX, double gyroLtPkIntegralX, double gyroStaticIntegralX, double gyroStaticDeltaT){
        BandDrinking last = sipQueue.peekLast();
        if (last != null) {
            if (last.getBandTime() == bandTime) {
                Logger.d(TAG, "duplicate Drinking with id "+bandTime+" . Not adding");
                return;
            }
        }

        // Without model data, the three nullable fields are stored as null, and handleSip passes
        // them on as null.
        sipQueue.add(new BandDrinking(bandTime, timeStamp, gyroRtPkIntegralX, gyroLtPkIntegralX, gyroStaticIntegralX, gyroStaticDeltaT ,null, null, null));
    }

    /**
     * fileType selects which event handleBandStorage fires and, when no stored event matches,
     * which session type is used; manipulateData is passed unchanged to sendDataToServer.
     */
    public synchronized void addBandStorage(JSONArray data, long bandTime, long realTime, boolean manipulateData, int fileType){
        BandStorageData last = bandStorageDataQueue.peekLast();
        if (last != null) {
            if (last.getBandTime() == bandTime) {
                Logger.d(TAG, "duplicate storage file with id "+bandTime+" . Not adding");
                return;
            }
        }

        bandStorageDataQueue.add(new BandStorageData(data, bandTime, realTime, manipulateData, fileType));
        Logger.d(TAG, "adding BandStorage to queue. Queue size = " + bandStorageDataQueue.size());
    }

    /**
     * Returns at once, because the work runs on a new thread for each call. userId and bandVersion
     * are attached to every event sent from this batch.
     */
    public void startHandling(final int userId, final String bandVersion){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Queue<HeartbeatDTO> localHeartBeatQueue;
                Queue<BandFall> localFallingsQueue;
                Queue<BandEmergency> localEmergencyQueue;
                Queue<BandStorageData> localStorageDataQueue;
                Queue<BandDrinking> localSipQueue;
                // Copying and renewing under the lock keeps this step atomic with respect to the
                // add methods. An item added at the same time therefore lands either in this
                // snapshot or in the fresh queues.
                synchronized (BandDataManager.this) {
                    localHeartBeatQueue = new LinkedList<>(heartBeatQueue);
                    localFallingsQueue = new LinkedList<>(fallingsQueue);
                    localEmergencyQueue = new LinkedList<>(emergencyQueue);
                    localStorageDataQueue = new LinkedList<>(bandStorageDataQueue);
                    localSipQueue = new LinkedList<>(sipQueue);

                    renewClassLists();
                }

                Logger.d(TAG, "===============================================================================================================");
                Logger.d(TAG, "start Handling data from band");
                Logger.d(TAG, "number of fallings = " + localFallingsQueue.size());
                Logger.d(TAG, "number of emergencies = " + localEmergencyQueue.size());
                Logger.d(TAG, "number of heartbeats = " + localHeartBeatQueue.size());
                Logger.d(TAG, "number of storageData = " + localStorageDataQueue.size());
                Logger.d(TAG, "number of sips = " + localSipQueue.size());

                // handleFalling and handleEmergency remove the head themselves, so these loops end
                // once each has consumed its queue; the other queues are dequeued here in the
                // loop.
                while (localFallingsQueue.peek() != null) { handleFalling(localFallingsQueue, userId, bandVersion); }
                while (localEmergencyQueue.peek() != null) { handleEmergency(localEmergencyQueue, userId, bandVersion); }

                // All heartbeats of this batch that pass handleHeartBeat go into one request,
                // which is sent only if at least one passed.
                HeartbeatListReq heartbeatListReq = new HeartbeatListReq();
                while (localHeartBeatQueue.peek() != null) { handleHeartBeat(localHeartBeatQueue.remove(), heartbeatListReq); }
                if (heartbeatListReq.getHeartbeats().size() > 0) {
                    HeartbeatManager.INSTANCE.sendMultipleHeartbeats(heartbeatListReq, userId);
                }

                while (localSipQueue.peek() != null) {handleSip(localSipQueue.remove(), userId, bandVersion); }
                // Storage is handled last. Each file takes at least one second on this thread
                // because handleBandStorage sleeps before its lookup.
                while (localStorageDataQueue.peek() != null) { handleBandStorage(localStorageDataQueue.remove(), userId, bandVersion); }
                Logger.d(TAG, "finish handling data from band");
                Logger.d(TAG, "===============================================================================================================");

            }
        }).start();
    }

    /**
     * Synchronized so that the heartbeat queue is copied and replaced atomically with respect to
     * addHeartBeat. The send then runs on a new thread after the lock is released.
     */
    public synchronized void forceSendHeartbeats(final int userId) {

    	// With -1 the queue is left untouched, so those heartbeats stay queued for the next
    	// handling pass.
    	if(userId == -1) { //invalid user id, nothing to send
    		return;
	    }

        final Queue<HeartbeatDTO> localHeartBeatQueue = new LinkedList<>(heartBeatQueue);
        Logger.d(TAG, "Force sending heartbeat. Sending now " + localHeartBeatQueue.size() + " heartbeats and clearing queue");

        // Only the heartbeat queue is replaced; falls, emergencies, sips and storage stay queued
        // for startHandling.
        heartBeatQueue = new LinkedList<>();

        new Thread(new Runnable() {
            @Override
            public void run() {
                HeartbeatListReq heartbeatListReq = new HeartbeatListReq();

                while (localHeartBeatQueue.peek() != null) {
                    handleHeartBeat(localHeartBeatQueue.remove(), heartbeatListReq); }
                if (heartbeatListReq.getHeartbeats().size() > 0) {
                    HeartbeatManager.INSTANCE.sendMultipleHeartbeats(heartbeatListReq, userId);
                }

            }
        }).start();

    }

    /**
     * A sip goes out as event 12. Its payload is SipType1 when both delta times differ from -1,
     * and SipType2 otherwise.
     */
    private void handleSip(BandDrinking sips, int userId, String bandVersion){
        Timber.i("BandDataManager handleSip BandDrinking sips %s", sips.toString());
        String eventData;
        if(sips.getPeak2peakDelatT() != -1 && sips.getStaticDeltaT() != -1) {
            eventData = new SipType1(sips.getPeak2peakDelatT(), sips.getStaticDeltaT()).toString();
        }
        else {
            // Values are rescaled before sending: integrals are multiplied by 10, the static delta
            // is divided by 100 and the thresholds by 100000. For example, a static delta of 250
            // becomes 2.5 and a result threshold of 50000 becomes 0.5. The left peak integral is
            // passed before the right one, and the loose threshold before the result threshold.
            eventData =  new SipType2(
                    BAND_JSON_VERSION,
                    sips.getGyroLtPkIntegralX() * 10,
                    sips.getGyroRtPkIntegralX() * 10,
                    sips.getGyroStaticIntegralX() * 10,
                    sips.getGyroStaticDeltaT() / 100.0,
                    sips.getSipModel(),
                    Optional.ofNullable(sips.getModelLooseTh()).map(d -> d / 100000.0).orElse(null),
                    Optional.ofNullable(sips.getResultTh()).map(d -> d / 100000.0).orElse(null)
                    ).toString();
        }

        CommunicationManager.getInstance().handleEvent(
                12, // sip event
                sips.getTimeStamp(),
                sips.getBandTime(),
                eventData,
                userId,
                bandVersion);
    }

    private void handleCig(BandCig cig) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("numOfPuffs", cig.getPuffs());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommunicationManager.getInstance().handleEvent(
                1, // cigarette event
                cig.getTimestamp(),
                cig.getBandTimestamp(),
                (cig.getPuffs() > 0) ? jsonObject.toString() : "");
    }

    private void handleMedication(BandMedication bandMed) {
        Timber.i("handleMedication BandMedication %s" ,bandMed);
        CommunicationManager.getInstance().handleEvent(
                3, // medication event
                bandMed.getTimestamp(),
                bandMed.getBandTimestamp(),
                null);
    }

    /**
     * Fires event 11 for file types 3 and 4 and event 13 for type 5; other types fire no event. It
     * then looks up the stored WearableEvent for the file's band time and sends the file's JSON
     * with that event's band time and session type.
     */
    private void handleBandStorage(BandStorageData storageData, int userId, String bandVersion){

        if (storageData.getFileType() == 3) {
            CommunicationManager.getInstance().handleEvent(
                    11,
                    storageData.getRealTime(),
                    storageData.getBandTime(),
                    null, userId, bandVersion);
        }
        else if (storageData.getFileType() == 4) {
            CommunicationManager.getInstance().handleEvent(
                    11,
                    storageData.getRealTime(),
                    storageData.getBandTime(),
                    null, userId, bandVersion);
        }
        else if (storageData.getFileType() == 5 || storageData.getFileType() == 4) {
            CommunicationManager.getInstance().handleEvent(
                    13,
                    storageData.getRealTime(),
                    storageData.getBandTime(),
                    null, userId, bandVersion);
        }

        try {
            // Blocks this worker thread for one second for each storage file before the database
            // lookup. An interrupt is only logged, and handling continues.
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        Logger.d(TAG, "handleBandStorage - timestamp from band (storage) = " + storageData.getBandTime());
        WearableEvent wearableEvent = LocalDbManager.getInstance().getByBandTimeStamp(storageData.getBandTime(), false, true);

        if( wearableEvent != null ){
            Logger.d(TAG,"handleBandStorage - WearableEvent with timestamp " + storageData.getBandTime() + " was found. type is: "+ wearableEvent.getEventType()+" ,UUID is: "+wearableEvent.getEventUUID());
            CommunicationManager.getInstance().sendDataToServer(
                    storageData.getJson(),
                    wearableEvent.getBandTime(),
                    storageData.isManipulateData(),
                    userId,
                    wearableEvent.getSessionType()
            );
        } else {
            Logger.d(TAG,"handleBandStorage - WearableEvent with timestamp " + storageData.getBandTime() + " was NOT FOUND. trying with threshold");
            // Falls back to any event within 100 band time units on either side; for example, band
            // time 5000 searches 4900 to 5100. The matched event's own band time is sent, not the
            // file's.
            WearableEvent wearableEventThreshold = LocalDbManager.getInstance().getByBandTimeStampWithThreshold(storageData.getBandTime() - 100L, storageData.getBandTime() + 100L, false, true);
            if( wearableEventThreshold != null ){
                Logger.d(TAG,"handleBandStorage - WearableEvent with timestamp " + storageData.getBandTime() + " was found with threshold");
                CommunicationManager.getInstance().sendDataToServer(
                        storageData.getJson(),
                        wearableEventThreshold.getBandTime(),
                        storageData.isManipulateData(),
                        userId,
                        wearableEventThreshold.getSessionType()
                );
            } else {
                // no matching event stored, derive the session type from the file type
                String sessionType = null;
                // Maps file type to session type: 1 is fall, 3 probably fall, 4 and 7 smoke, 5
                // manual, 6 sip and 8 medication. Any other type leaves sessionType null, which is
                // sent as is, together with the file's own band time.
                switch (storageData.getFileType()){
                    case 1:{
                        sessionType = SessionType.FALL.getValue();
                        break;
                    }
                    case 5:{
                        sessionType = SessionType.MANUAL.getValue();
                        break;
                    }
                    case 4:
                    case 7:{
                        sessionType = SessionType.SMOKE.getValue();
                        break;
                    }
                    case 6:{
                        sessionType = SessionType.SIP.getValue();
                        break;
                    }
                    case 3:{
                        sessionType = SessionType.PROBABLY_FALL.getValue();
                        break;
                    }
                    case 8:{
                        sessionType = SessionType.MEDICATION.getValue();
                        break;
                    }
                }

                CommunicationManager.getInstance().sendDataToServer(
                        storageData.getJson(),
                        storageData.getBandTime(),
                        storageData.isManipulateData(),
                        userId,
                        sessionType
                );
            }
        }

    }

    /**
     * Accepts a heartbeat only if compareHeartBeats finds it differs from the last one saved in
     * preferences, its battery level is 0 to 100 and its step count is not negative. A heartbeat
     * failing the range check is dropped silently and does not become the new last heartbeat.
     */
    private void handleHeartBeat(HeartbeatDTO heartbeatDTO, HeartbeatListReq heartbeatListReq){

        HeartbeatDTO lastHeartBeatDTO = HeartbeatManager.INSTANCE.readLastHeartBeatFromPrefs();

        if (!HeartbeatManager.INSTANCE.compareHeartBeats(lastHeartBeatDTO, heartbeatDTO)) {
            if (heartbeatDTO.getBatteryLevel() >= 0 &&
                    heartbeatDTO.getBatteryLevel() <= 100 &&
                    heartbeatDTO.getStepsCount() >= 0) {
                // Saving it as the last heartbeat makes a later identical report count as a
                // duplicate, even in another batch.
                HeartbeatManager.INSTANCE.storeLastHeartBeatToPrefs(heartbeatDTO);
                // getWatchTimeUTC is dereferenced here and below, so a heartbeat with a null watch
                // time throws on this thread.
                StepCounterManager.updateStepCounter(heartbeatDTO.getStepsCount(), heartbeatDTO.getWatchTimeUTC().getTime(), true);

                @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date = formatter.format(new Date(heartbeatDTO.getWatchTimeUTC().getTime()));

                // Records a local display event with the heart rate cut to 2 decimals, the battery
                // level, the step count and the watch time, formatted in the device's default time
                // zone.
                EventManager.getInstance().insertEvent("heartbeat", System.currentTimeMillis(),
                        heartbeatDTO.getWatchTimeUTC().getTime(), "HB: " + ExtensionsKt.cutDecimals(heartbeatDTO.getHbvalue(), 2) +
                                " , Bat: " + heartbeatDTO.getBatteryLevel() +
                                " , STP " + heartbeatDTO.getStepsCount()
                                + "\n" + date);

                heartbeatListReq.addHeartbeatsItem(heartbeatDTO);
            }
        } else {
            Logger.d(TAG, "Duplicated heartbeatDTO = " + heartbeatDTO.toString());
        }
    }

    /**
     * Sends the head fall as event 6 and only then removes it; an empty queue returns without
     * change.
     */
    private void handleFalling(Queue<BandFall> fallingsQueue, int userId, String bandVersion){

        if (fallingsQueue.peek() == null) { return; }


        BandFall bandFall = fallingsQueue.peek();

        Logger.d(TAG, "inserting WearableEvent(falling). timestamp from band = " + bandFall.getBandTime());

        Logger.d(TAG, "fallingValue = 1");

        CommunicationManager.getInstance().handleEvent(
                6, // fall detection event
                bandFall.getTimeStamp(),
                bandFall.getBandTime(),
                null,
                userId,
                bandVersion);
        fallingsQueue.remove();
    }

    /**
     * Acts only on an emergency that is the last one left in the queue; earlier ones are logged
     * and removed. Since startHandling calls this until the queue is empty, a batch of three
     * emergencies skips the first two and handles only the third, the latest band state.
     */
    private void handleEmergency(Queue<BandEmergency> emergencyQueue, int userId, String bandVersion){

        if (emergencyQueue.peek() == null) { return; }

        BandEmergency emergency = emergencyQueue.peek();
        
        if(emergencyQueue.size() == 1 ) {

            Logger.d(TAG, "emergencyValue = 1 ,checking status");
            Logger.d(TAG, "timestamp from band(emergency) = " + emergency.getTimeStamp());
            Logger.d(TAG, "last state = " + emergency.getState() );

            // A start press sends event 7 when no emergency mode is running. When one is already
            // running, the press is reported to the service and stored locally as an emergency
            // WearableEvent marked as having no storage.
            if(emergency.getState() == EMERGENCY_STARTED) {
                if (!EmergencyManager.getInstance().isEmergencyModeRunning()) {
                    Logger.d(TAG, "Emergency button was pressed - Sending emergency");
                    CommunicationManager.getInstance().handleEvent(
                            7, // SOS event
                            emergency.getTimeStamp(),
                            emergency.getBandTime(),
                            null, userId, bandVersion);
                } else {
                    Logger.d(TAG, "Emergency button was pressed but already on emergency mode");
                    EmergencyManager.getInstance().sendToService(emergency.getBandTime(), emergency.getTimeStamp(), EmergencyType.EMERGENCY, userId, bandVersion);
                    WearableEvent emergencyEvent = new WearableEvent();
                    emergencyEvent.setBandTime(emergency.getBandTime());
                    emergencyEvent.setTimestamp(emergency.getTimeStamp());
                    emergencyEvent.setCanHaveStorage(false);
                    emergencyEvent.setHaveStorage(false);
                    emergencyEvent.setEventType("emergency");
                    LocalDbManager.getInstance().insertAll(emergencyEvent);
                }

                Logger.d(TAG, "inserting WearableEvent(bandEmergency). timestamp from band = " + emergency.getBandTime());
            } else if(emergency.getState() == EMERGENCY_ABORTED){
                if(EmergencyManager.getInstance().isEmergencyModeRunning()) {
                    Logger.d(TAG, "Aborting emergency");
                    CommunicationManager.getInstance().handleEvent(
                            9, // emergency abort event
                            emergency.getTimeStamp(),
                            emergency.getBandTime(),
                            null,
                            userId,
                            bandVersion);
                }
            }
        } else{
            Logger.d(TAG, "emergencyValue = " +emergencyQueue.size()+ " , Doing nothing");
        }

        // The head is removed in every branch, so each call shrinks the queue by exactly one.
        emergencyQueue.remove();
    }

    /**
     * Reflects only items added since the last startHandling swap; items already taken into a
     * running batch are not counted.
     */
    public boolean areThereFallingsOnQueue() {
        return (fallingsQueue.peek() != null);
    }

    public boolean areThereEmergenciesOnQueue() {
        return (emergencyQueue.peek() != null);
    }

    /**
     * Replaces all five queues with new empty lists; startHandling calls this under the instance
     * lock right after copying them.
     */
    private void renewClassLists(){

        emergencyQueue = new LinkedList<>();
        fallingsQueue = new LinkedList<>();
        heartBeatQueue = new LinkedList<>();
        bandStorageDataQueue = new LinkedList<>();
        sipQueue = new LinkedList<>();
    }



}
