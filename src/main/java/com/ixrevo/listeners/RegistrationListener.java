package com.ixrevo.listeners;

import android.app.Activity;
import android.app.AlertDialog;

import com.ixrevo.managers.RegistrationManager;
import com.ixrevo.watcher.R;

import ixrevo.com.comutils.logger.Logger;

/**
 * Registration callbacks for the phone-number screen. Moving on to the verify-code step is left to
 * the host registration activity, which is itself a registered listener; this one only reports a
 * failure to the user, in a dialog on the given activity.
 */
public class RegistrationListener implements RegistrationManager.IRegistrationListener {
    private static final String TAG = "RegistrationListener";

    private final Activity activity;

    public RegistrationListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhoneNumberSendSuccess() {
        Logger.d(TAG, "onPhoneNumberSendSuccess", true);
    }

    @Override
    public void onPhoneNumberSendFail(int errorCode, String errMessage) {
        Logger.d(TAG, "onPhoneNumberSendFail " + errorCode + " " + errMessage, true);
        showError(errMessage);
    }

    @Override
    public void onVerificationSuccess() {
        Logger.d(TAG, "onVerificationSuccess", true);
    }

    @Override
    public void onVerificationFail(int errorCode, String errMessage) {
        Logger.d(TAG, "onVerificationFail " + errorCode + " " + errMessage, true);
        showError(errMessage);
    }

    /**
     * Callbacks may arrive off the main thread, so the dialog is shown on it. Nothing is shown once
     * the activity is gone or finishing.
     */
    private void showError(final String errMessage) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> {
            AlertDialog dialog = new AlertDialog.Builder(activity, R.style.MyDialogTheme).create();
            dialog.setTitle(R.string.app_name);
            dialog.setMessage(errMessage);
            dialog.setIcon(R.drawable.ic_launcher);
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", (d, which) -> d.dismiss());
            dialog.show();
        });
    }
}
