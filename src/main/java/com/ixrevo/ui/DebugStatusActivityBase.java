/*
 * Shows a debug screen with the connection state, a dump of the current configuration and, for
 * band connections, details of the paired band. onCreate wires three buttons: one opens
 * LastEventsActivity, one shares the ID token with its prefix as plain text, and one, shown only
 * for band communication, opens a dialog that picks the band's debug mode and saves the choice
 * under DEBUG_BAND. onResume rebuilds the text and registers a receiver whose connection-change
 * broadcasts recolour the status dot. onPause unregisters it, so the two calls must stay paired.
 */
package com.ixrevo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.ixrevo.MyApp;
import com.ixrevo.bandversion.BandVersionFactory;
import com.ixrevo.communication.CommunicationManager;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.smokebeat.databinding.ActivityStatusBinding;
import com.ixrevo.watcher.R;

import java.util.Date;

import ixrevo.com.comutils.bluetooth.model.RemoteDeviceInfo;
import ixrevo.com.comutils.extensions.ExtensionsKt;
import ixrevo.com.comutils.logger.Logger;

public abstract class DebugStatusActivityBase extends BaseActivity {

    private ActivityStatusBinding binding;

    /**
     * Filled in onResume with the configuration dump, so the text is rebuilt each time the screen
     * returns to the foreground.
     */
    public TextView tvAdditionalData;
    /**
     * Shows the configured file name, set in onResume before the dump is built.
     */
    public TextView tvConfigFileName;
    /**
     * Preference key for the dialog choice: 0 for user mode, 1 for debug mode, -1 for server mode;
     * -1 is also the read default when nothing is stored.
     */
    public final static String DEBUG_BAND = "debugBand";
    public static final String STORE_RAW_DATA_STATUS = "rawstoragestatus";
    public static final String STORE_BAND_FLAGS = "bandflags";
    public static final String STORE_BAND_THRESHOLD = "bandthreshold";
    public static final String STORE_BAND_DEBUG_STATUS = "bangdebugstatus";
    public static final String STORE_BAND_PF_THRESHOLD = "band_pf_threshold";
    public static final String STORE_BAND_SIP_A_THRESHOLD = "store_sip_A_threshold";
    public static final String STORE_BAND_SIP_B_THRESHOLD = "store_sip_B_threshold";
    public static final String BAND_HAND_STATUS = "bandhandstatus";
    public static final String BAND_HAND = "bandhand";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_status);
        setUpToolbar(binding.toolbar, true, false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        tvAdditionalData = (TextView) findViewById(R.id.additional_data);
        // Colours the status dot once at creation; later changes arrive through broadcastReceiver
        // while the screen is resumed.
        setConnectionStatus();
        tvConfigFileName = (TextView) findViewById(R.id.configFileName);
        findViewById(R.id.events_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DebugStatusActivityBase.this, LastEventsActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.band_debug).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view) {
                createDialog();
            }
        });

        findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared text is the configuration's ID token with its prefix, offered through
                // the system chooser with the subject Share.
                String inviteLink = Configuration.getInstance().getToken().getIdTokenWithPrefix();
                //Create the intent.
                Intent shareIntent = new Intent();
                //Set the action. This action defines what the intent to do
                shareIntent.setAction(Intent.ACTION_SEND);
                //Adding subject line to share.
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                        "Share");
                shareIntent
                        .putExtra(Intent.EXTRA_TEXT,inviteLink);
                //Start the chooser for sharing
                startActivity(Intent.createChooser(shareIntent, "Share"));
            }
        });
        // The debug-mode button is shown only for band communication; GONE also frees its layout
        // space.
        findViewById(R.id.band_debug).setVisibility(CommunicationManager.getInstance().isBandCommunication() ? View.VISIBLE : View.GONE);

    }

    /**
     * Builds a single-choice dialog over three modes. The stored choice is written on every tap,
     * before OK, so closing the dialog without OK still keeps the tapped mode. OK then sends a
     * mode to the band: 0 or 1 as chosen, or for server mode the configuration's WearLog flag
     * mapped to 1 for true and 0 for false.
     */
    private void createDialog(){
        SharedPreferences sp_settings = MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE);

        final String[] array = {"User Mode","Debug Mode","Server mode"};
        // One-element array so the anonymous listeners can update the current choice;
        // getSelectedBandDebug fills it before the dialog opens, so it is not null when the
        // listeners read it.
        final Integer[] answer = {null};
        // array.length-1 is 2, the Server mode row, used as the preselected row when nothing is
        // stored.
        int selected = getSelectedBandDebug(answer, array.length-1);
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(this,R.style.MainAppTheme_NoActionBar_AppNoActionBarTheme))
                .setSingleChoiceItems(array, selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        answer[0]= i;
                        // the last item ("Server mode") is stored as -1
                        if (answer[0].equals(array.length-1)) {
                            answer[0] = -1;
                        }
                        sp_settings.edit().putInt(DEBUG_BAND, answer[0]).apply();
                    }
                })
                .setTitle(R.string.select)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // answer[0] is -1 after a tap on Server mode but 2 when the dialog opened
                        // on the default row and nothing was tapped, so both values mean server
                        // mode here.
                        if(!answer[0].equals(-1) && !answer[0].equals(array.length-1)) {
                            BandVersionFactory.getInstance().getBandVersionCommunication().changeDebugMode(answer[0]);
                        } else {
                            Logger.d("debug mode according to server");
                            int mode = Configuration.getInstance().getGenerealConfig().getWearLog() == true? 1: 0;
                            BandVersionFactory.getInstance().getBandVersionCommunication().changeDebugMode(mode);

                        }
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }

    /**
     * Maps the stored value back to a list row: -1 (never set, or Server mode) becomes
     * defaultSelected, e.g. 2, while 0 or 1 pass through. The same value goes into answer[0], so
     * OK works even without a tap.
     */
    private int getSelectedBandDebug(Integer[] answer, int defaultSelected) {
        SharedPreferences sp_settings = MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE);
        int selected = sp_settings.getInt(DEBUG_BAND,-1);
        if(selected==-1){
            answer[0] = defaultSelected;
            return defaultSelected;
        } else {
            answer[0] = selected;
            return selected;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The filter comes from the inherited createIntentFilter; the registration lasts until
        // onPause, so broadcasts are handled only while this screen is in the foreground.
        registerReceiver(broadcastReceiver, createIntentFilter() );

        boolean isPDS = Configuration.getInstance().getGenerealConfig().getPDS();
        int heartbeat = Configuration.getInstance().getHeartBeatConfig().getHbReport();
        boolean showLog = Configuration.getInstance().getGenerealConfig().showLog();
        boolean wearLog = Configuration.getInstance().getGenerealConfig().getWearLog();
        long userId = Configuration.getInstance().getUserConfig().getUserId();
        String method = CommunicationManager.getInstance().getCommunicationMethod();
        tvConfigFileName.setText(Configuration.getInstance().getCfgConfig().getCfgName());

        StringBuilder builder = new StringBuilder("IsPds = "+ isPDS)
                .append("\n\nHeartbeat = "+ heartbeat)
                .append("\n\nShow log = "+ showLog)
                .append("\n\nWearLog = "+ wearLog)
                .append("\n\nUser id = "+ userId)
                .append("\n\nMethod = "+ method)
                .append("\n\nServer Url = " + Configuration.getInstance().getUserConfig().getStoredBaseUrl());
        // Band details are appended only when the communication method is exactly the string
        // "band".
        if(method.equals("band")) {
            String fireVersion =  RemoteDeviceInfo.INSTANCE.getApplicationVersionCode();

            builder.append("\n\nBand Firmware = " + fireVersion);
            String handS = ExtensionsKt.getPrefs(this).getString(BAND_HAND_STATUS, "");
            int hand = ExtensionsKt.getPrefs(this).getInt(BAND_HAND, -1);
            builder.append("\n\nSelected hand = ");
            // Hand -1 means no stored value. 0 prints Left and any other value Right, followed by
            // the raw number and the stored status text, e.g. hand 1 with status "x" gives "Right
            // ( 1 )x".
            if(hand== -1) {
                builder.append("Not Defined");
            } else {
                builder.append( hand == 0 ? "Left ": "Right ").append("( " +  hand + " )").append(handS);
            }
            builder.append("\n\nLast connection time : ");
            long lastConnected = MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE).getLong("last_time_connected", -1);
            // -1 is the default when no connection time is stored and prints nothing; otherwise
            // the millisecond timestamp is shown through Date.toString in the device's time zone.
            builder.append(lastConnected!=-1? new Date(lastConnected).toString() : "");
            builder.append("\n\nApi version = ");
            builder.append(RemoteDeviceInfo.INSTANCE.getApiVersion());
        }
        tvAdditionalData.setText(builder.toString());
        IntentFilter filter = new IntentFilter();
        filter.addAction("add_puff");
    }


    @Override
    protected void onPause() {
        super.onPause();

        // Must match the registration in onResume; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(broadcastReceiver);
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and closes this screen; the base
        // handler still runs afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reacts only to the connection_changed action; any other action matched by the inherited
     * filter is ignored here.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if("com.ixrevo.smokebeat.connection_changed".equals(intent.getAction())) {
                setConnectionStatus();
            }
        }
    };

    @Override
    protected void setConnectionStatus() {
        // Green circle when the remote side is connected, red otherwise; the view is looked up on
        // each call, so this works both from onCreate and from the receiver.
        findViewById(R.id.connectionStatus).setBackground(getResources().getDrawable(CommunicationManager.getInstance().isRemoteConnected() ? R.drawable.circle_green : R.drawable.circle_red));
    }
}
