/*
 * Handles the widget refresh button's tap on the IntentService worker thread by broadcasting an
 * update for every placed PatientWidget.
 */
package com.ixrevo.widget;

import android.app.IntentService;
import android.content.Intent;

public class RefreshIntentService extends IntentService {

    public static final String ACTION_REFRESH_CLICK = "widget_click";

    public RefreshIntentService() {
        super("RefreshIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Intents with any other action are ignored.
            if (ACTION_REFRESH_CLICK.equals(action)) {
                handleClick();
            }

        }
    }

    private void handleClick() {
        PatientWidget.updateWidgets();
    }
}
