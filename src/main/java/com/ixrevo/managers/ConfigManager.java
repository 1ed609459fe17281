/*
 * Lazily created singleton with a static listener list that all callers share. setListener skips a
 * listener already in the list, using equals, and removeListener drops it again.
 */
package com.ixrevo.managers;

import java.util.ArrayList;

import retrofit2.Response;

public class ConfigManager {
    private static ConfigManager instance;
    private static ArrayList<IConfigListener> listeners = new ArrayList<>();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public static void setListener(IConfigListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(IConfigListener listener) {
        listeners.remove(listener);
    }

    public void getCfg() {
    }


    /**
     * Callbacks for a sent file, which receives the bodiless Retrofit response, and for several
     * distinct failure cases.
     */
    public interface IConfigListener {
        void onFileSent(Response<Void> response);

        void onFileSentFailed();

        void onCfgReceivedFailed();

        void onFailedDailyData();

        void onCigarettesFailed();
    }
}
