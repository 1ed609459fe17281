/*
 * Singleton entry point for uploading log files. sendLogData hands this instance and its arguments
 * to a flavor-specific function. sendWearLogData uploads through the log API wrapper under the
 * stored user id, and the result is reported to the given IWearLogInterface. The static listener
 * list only keeps registrations; nothing in this class calls them.
 */
package com.ixrevo.managers;

import com.ixrevo.configuration.Configuration;
import com.ixrevo.flavorMethods.SBSendLogsManagerKt;
import com.ixrevo.network.NetworkManager;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Response;

public class SendLogsManager {
    private static SendLogsManager instance = null;
    private static ArrayList<ConfigManager.IConfigListener> listeners = new ArrayList<>();

    private SendLogsManager() {

    }

    public static SendLogsManager getInstance() {
        if (instance == null) {
            instance = new SendLogsManager();
        }

        return instance;
    }

    public interface ILogInterface {
        void onLogFileSent(Response<Void> response);
        void onLogFileSentFailed();
    }

    public interface IWearLogInterface {
        void onWearLogFileSent(Response<Void> response);
        void onWearLogFileSentFailed();
    }

    /**
     * contains uses equals, so a listener already in the list is not added twice.
     */
    public static void setListener(ConfigManager.IConfigListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(ConfigManager.IConfigListener listener) {
        listeners.remove(listener);
    }


    public void sendLogData(ILogInterface logInterface, File logFile, long requestId) {
        SBSendLogsManagerKt.sendLogDataFlavor(this, logInterface, logFile, requestId);
    }


    /**
     * The user id comes from the stored user configuration, not from the caller.
     */
    public void sendWearLogData(IWearLogInterface logInterface, File logFile) {
        NetworkManager.getInstance().getLogApiWrapper().sendWearLogFile(Configuration.getInstance().getUserConfig().getUserId(), logFile, logInterface);
    }
}
