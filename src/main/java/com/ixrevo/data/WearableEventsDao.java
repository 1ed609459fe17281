/*
 * Declares storage operations for WearableEvent: lookup by band time, optionally filtered by both
 * storage flags or within a threshold, lookup by network sender id, counting and limited listing
 * by an int storage status, and bulk insert, update and delete.
 */
package com.ixrevo.data;

import java.util.List;

public interface WearableEventsDao {

    List<WearableEvent> getAllWearableEvent();

    WearableEvent getByBandTimeStamp(long timestamp);

    WearableEvent getByBandTimeStamp(long timestamp, boolean canHaveStore, boolean haveStore);

    WearableEvent getByBandTimeStampWithThreshold(long timestamp, long threshold, boolean canHaveStore, boolean haveStore);

    int countEvents(int haveStorage);

    WearableEvent getByNetworkSenderId(long networkSenderid);

    void deleteAll();

    List<WearableEvent> getAllAccordingToStorageStatus(int haveStorage, int limit);

    void insertAll(WearableEvent... wearableEvents);

    void update(WearableEvent wearableEvent);

    void delete(WearableEvent wearableEvent);
}
