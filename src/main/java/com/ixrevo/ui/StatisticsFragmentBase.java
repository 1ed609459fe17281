/*
 * A base for fragments that redraw on in-app broadcasts. It registers a not-exported receiver for
 * four actions on attach, unregisters it on detach, and routes each action to an abstract hook
 * that subclasses implement. onViewCreated also calls refreshData and setStepCounterToUi once, so
 * the view is filled before any broadcast arrives.
 */
package com.ixrevo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import ixrevo.com.comutils.bluetooth.extensions.BroadcastKt;

import timber.log.Timber;

public abstract class StatisticsFragmentBase extends Fragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        refreshData();
        setStepCounterToUi();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The receiver lives from attach to detach, which is wider than the view's life, so hooks
        // can run before the view exists or after it is destroyed.
        registerReceiver();
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("step_counter_action");
        filter.addAction("ui_update");
        filter.addAction("battery_update");
        filter.addAction("login_broadcast");
        BroadcastKt.registerIxrevoNotExportedReceiver(requireContext(), mUpdateUIReceiver, filter);
    }

    @Override
    public void onDetach(){
        super.onDetach();
        BroadcastKt.unregisterIxrevoBroadcastReceiver(requireContext(), mUpdateUIReceiver);

    }

    protected BroadcastReceiver mUpdateUIReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            // A null or unknown action is ignored.
            if (action != null)
                if (action.equals("step_counter_action")) {
                    setStepCounterToUi();
                } else if (action.equals("ui_update")) {
                    Timber.i("StatisticsFragmentBase mUpdateUIReceiver before BROADCAST_ACTION_UI_UPDATE");
                    refreshData();
                } else if (action.equals("battery_update")) {
                    batteryUpdate();
                } else if (action.equals("login_broadcast")) {
                    // The login status defaults to false when the extra is missing.
                    boolean isLogin = intent.getBooleanExtra("login_broadcast_status",false);
                    loginReceiver(isLogin);
                }
        }
    };

    protected abstract void refreshData();
    protected abstract void loginReceiver(boolean isLogin);
    protected abstract void batteryUpdate();
    protected abstract void setStepCounterToUi();
    /**
     * An optional hook that does nothing unless a subclass overrides it.
     */
    protected void makeSearch(){};
}
