/*
 * Shows the screen that comes before a firmware update. A boolean read from the arguments under
 * IFD decides whether the later button is hidden. The version text is filled from the stored
 * server firmware string. The upload button follows the band's syncing state. newInstance is the
 * way to set the flag; a fragment made without arguments keeps it false.
 */
package com.ixrevo.firmwareupdate;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixrevo.MyApp;
import com.ixrevo.watcher.R;

import ixrevo.com.comutils.bluetooth.preferences.CommunicationSharedPreferences;

public class InstructionsFragment extends Fragment {

    private static final String IFD = "IFD"; // IS_FORCE_DFU
    static final String TAG = "InstructionsFragment";

    private boolean isForceDFU = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are kept when the fragment is recreated, so the flag is read again each time
        // the view is built.
        if (getArguments() != null) {
            isForceDFU = getArguments().getBoolean(IFD, false);
        }

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.instructions_fragment, container, false);

        // When no server firmware value is stored this is an empty string, so the formatted text
        // shows no version.
        String firmwareVersion = MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE).getString("server_firmware", "");
        String versionText = getString(R.string.new_version_ota, firmwareVersion);

        TextView versionTextView = rootView.findViewById(R.id.ota_version);
        versionTextView.setText(versionText);

        // A forced update cannot be postponed
        if (isForceDFU) {
            Button laterButton = rootView.findViewById(R.id.action_later);
            laterButton.setVisibility(View.GONE);
        }

        initObservers(rootView);

        return rootView;
    }

    private void initObservers(View rootView) {
        // The observer is bound to the view's lifecycle owner rather than the fragment. On each
        // update the button is disabled with a waiting label while syncing, and enabled with the
        // upload label otherwise.
        CommunicationSharedPreferences.instance.getCurrentBandBleFlow().observe(getViewLifecycleOwner(), bandBleFlow -> {
            Button uploadButton = rootView.findViewById(R.id.action_upload);
            if (bandBleFlow.isSyncing()) {
                uploadButton.setText(R.string.WAITING_SYNC);
                uploadButton.setEnabled(false);
            } else {
                uploadButton.setText(R.string.dfu_action_upload);
                uploadButton.setEnabled(true);
            }
        });
    }

    public static InstructionsFragment newInstance(boolean isForce) {
        InstructionsFragment fragment = new InstructionsFragment();
        // A capacity of 1 matches the one key stored.
        Bundle bundle = new Bundle(1);
        bundle.putBoolean(IFD, isForce);
        fragment.setArguments(bundle);
        return fragment;
    }
}
