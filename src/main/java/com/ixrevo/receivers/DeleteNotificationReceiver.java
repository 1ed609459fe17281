/*
 * Turns taps on app notifications into launches of the main screen. A single-notification click
 * ("action_click") passes on the organization string and a smoked-notification flag when the
 * incoming intent has them. A grouped click ("action_click_multiple") opens the screen with no
 * extras. Any other or missing action does nothing.
 */
package com.ixrevo.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixrevo.ui.MainActivityNew;

public class DeleteNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent inIntent) {
        if(inIntent.getAction() != null) {
            if (inIntent.getAction().equals("action_click")) {
                Intent opIntent = new Intent(context, MainActivityNew.class);
                if(inIntent.hasExtra("organization_read")) {
                    opIntent.putExtra("organization_read",
                            inIntent.getStringExtra("organization_read"));
                }
                // Only the presence of this extra is checked, not its value, so the main screen
                // receives true whenever it exists.
                if(inIntent.hasExtra("is_smoked_notification")) {
                    opIntent.putExtra("is_smoked_notification", true);
                }
                // The new-task flag is needed because the activity is started from a receiver's
                // context, not from an activity.
                opIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(opIntent);
            } else if (inIntent.getAction().equals("action_click_multiple")) {
                Intent opIntent = new Intent(context, MainActivityNew.class);
                opIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(opIntent);
            }
        }
   }
}
