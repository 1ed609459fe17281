/*
 * Runs a firmware update as a series of fragments swapped into one generated container:
 * instructions first, then UpdatingFragment, then UpdateCompleteFragment with the outcome. The
 * instruction buttons are wired from a fragment lifecycle callback, and upload swaps in
 * UpdatingFragment, whose OnCompleteListener call is this activity's onComplete. onComplete reads
 * the version and file path from shared preferences and hands them to Dfuv2ViewModel. Its progress
 * callbacks update the UpdatingFragment found by tag and end in showResult. The OTA flag on
 * BLEMessageHandler is shared state, set before the transfer starts and cleared on finish or on
 * error.
 */
package com.ixrevo.firmwareupdate;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.ixrevo.communication.BLEMessageHandler;
import com.ixrevo.managers.Notifications;
import com.ixrevo.ui.BaseActivity;
import com.ixrevo.viewModels.Dfuv2ViewModel;
import com.ixrevo.watcher.R;

import ixrevo.com.comutils.bluetooth.mangers.BLECommunicationManager;
import ixrevo.com.comutils.enums.FotaV2FinishState;
import ixrevo.com.comutils.interfaces.FotaProgressListenerAdapter;
import ixrevo.com.comutils.logger.Logger;

/**
 * Firmware update screen, opened from the "firmware update available" notification. It shows the
 * instructions (new version, upload / later), then the progress while the downloaded file (pref
 * ota_path) is sent to the band over its FOTA commands, then the result.
 */
public class DfuActivity extends BaseActivity implements UpdatingFragment.OnCompleteListener {

    private static final String TAG = "DfuActivity";
    private static final String PREFS = "safebeing";
    /**
     * The container id is saved under this key so a recreated activity gives its new container the
     * same id, letting the FragmentManager put restored fragments back into it.
     */
    private static final String STATE_CONTAINER_ID = "container_id";

    private Dfuv2ViewModel viewModel;
    private int containerId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // After recreation the saved id is reused; a fresh id is generated only on first creation
        // or when the key is absent.
        containerId = savedInstanceState != null
                ? savedInstanceState.getInt(STATE_CONTAINER_ID, View.generateViewId())
                : View.generateViewId();
        container.setId(containerId);
        setContentView(container);

        // ViewModelProvider scoped to this activity returns the same Dfuv2ViewModel across
        // configuration changes, so the update keeps one view model.
        viewModel = new ViewModelProvider(this).get(Dfuv2ViewModel.class);

        // The instruction buttons are wired here, once the fragment's view exists.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
                // The callback fires for every fragment this manager shows, and the false flag
                // keeps it to top-level fragments; only the instructions view has these buttons.
                if (f instanceof InstructionsFragment) {
                    View upload = v.findViewById(R.id.action_upload);
                    // UpdatingFragment is added under its NAME tag because onComplete and
                    // showProgress find it by that tag.
                    if (upload != null) upload.setOnClickListener(view -> showFragment(new UpdatingFragment(), UpdatingFragment.NAME));
                    View later = v.findViewById(R.id.action_later);
                    if (later != null) later.setOnClickListener(view -> finish());
                }
            }
        }, false);

        // On recreation the FragmentManager restores the current fragment itself; showing the
        // instructions again would reset a running update screen.
        if (savedInstanceState == null) {
            showFragment(InstructionsFragment.newInstance(false), InstructionsFragment.TAG);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_CONTAINER_ID, containerId);
    }

    private void showFragment(Fragment fragment, String tag) {
        // commitAllowingStateLoss lets the swap happen even after state is saved, such as a FOTA
        // callback arriving while the screen is in the background; such a change can be lost if
        // the activity is then recreated.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment, tag).commitAllowingStateLoss();
    }

    /**
     * Holds the server_firmware, ota_path and ota_notification keys read and written below.
     */
    private SharedPreferences prefs() {
        return getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The progress screen is ready: start sending the firmware to the band and show its progress.
     */
    @Override
    public void onComplete() {
        UpdatingFragment updating = (UpdatingFragment) getSupportFragmentManager().findFragmentByTag(UpdatingFragment.NAME);
        // If the progress screen has already been replaced, nothing is started.
        if (updating == null) return;
        String version = prefs().getString("server_firmware", "");
        String path = prefs().getString("ota_path", null);
        if (updating.getTextVersion() != null) updating.getTextVersion().setText(version);
        if (updating.getWaitingProgress() != null) updating.getWaitingProgress().setVisibility(View.VISIBLE);

        // For example, a saved path but no BluetoothLeService goes straight to the failure result
        // without touching the OTA flag.
        if (path == null || BLECommunicationManager.INSTANCE.getBluetoothLeService() == null) {
            // No downloaded firmware, or no band link to send it over.
            Logger.e(TAG, "firmware update cannot start: path " + path + ", band service "
                    + BLECommunicationManager.INSTANCE.getBluetoothLeService());
            // An empty message means the failure is shown without detail.
            showResult(false, "");
            return;
        }

        // While the update runs, a band connection is not synced and let go but kept for the transfer.
        BLEMessageHandler.INSTANCE.setOTARunning(true);
        viewModel.startDfuUpdate(path, version, new FotaProgressListenerAdapter() {
            @Override
            public void onFotaStarted(int chunksTotal) {
                // The bar starts at 0 whatever chunksTotal is.
                showProgress(0);
            }

            @Override
            public void onProgressChanged(int percent, int chunksSent, int chunksTotal) {
                showProgress(percent);
            }

            @Override
            public void onFotaFinished(@NonNull FotaV2FinishState finishState) {
                // Only FINISH_REASON_LOAD_NEW_VERSION counts as success; every other finish state
                // is shown as a failure with the state's enum name as the message.
                boolean success = finishState == FotaV2FinishState.FINISH_REASON_LOAD_NEW_VERSION;
                // Cleared before any UI work so band handling returns to normal whatever the
                // outcome.
                BLEMessageHandler.INSTANCE.setOTARunning(false);
                Logger.d(TAG, "firmware update finished: " + finishState);
                if (success) {
                    // The update is installed: the "update available" notice is done with.
                    prefs().edit().remove("ota_path").putBoolean("ota_notification", false).apply();
                    Notifications.dismissNotifications(DfuActivity.this, Notifications.notificationIdFirmwareUpdate);
                }
                showResult(success, success ? "" : finishState.name());
            }

            @Override
            public void onFotaError(@NonNull String message) {
                Logger.e(TAG, "firmware update error: " + message);
                BLEMessageHandler.INSTANCE.setOTARunning(false);
                showResult(false, message);
            }
        });
    }

    private void showProgress(int percent) {
        UpdatingFragment updating = (UpdatingFragment) getSupportFragmentManager().findFragmentByTag(UpdatingFragment.NAME);
        if (updating == null) return;
        // The first progress call swaps the waiting indicator shown in onComplete for the bar; for
        // percent 42 the bar is at 42 and the text reads "42%".
        if (updating.getWaitingProgress() != null) updating.getWaitingProgress().setVisibility(View.GONE);
        if (updating.getProgressBar() != null) {
            updating.getProgressBar().setVisibility(View.VISIBLE);
            updating.getProgressBar().setProgress(percent);
        }
        if (updating.getTextPercentage() != null) updating.getTextPercentage().setText(percent + "%");
    }

    private void showResult(boolean success, String message) {
        // Added with no tag and never looked up; once it replaces UpdatingFragment, later
        // showProgress calls find nothing and return.
        UpdateCompleteFragment complete = new UpdateCompleteFragment();
        Bundle args = new Bundle();
        args.putBoolean(UpdateCompleteFragment.OTA_SUCCESS, success);
        args.putString(UpdateCompleteFragment.OTA_MESSAGE, message);
        complete.setArguments(args);
        showFragment(complete, null);
    }
}
