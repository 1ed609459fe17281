/*
 * Shows firmware upload progress and hands its views to the hosting context, which must implement
 * OnCompleteListener. The views are looked up in onCreateView. onViewCreated then starts watching
 * the band's syncing state and calls onComplete, so by the time the host is notified, the getters
 * return views instead of null.
 */
package com.ixrevo.firmwareupdate;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixrevo.watcher.R;

import ixrevo.com.comutils.bluetooth.preferences.CommunicationSharedPreferences;

public class UpdatingFragment extends Fragment {


    public static final String NAME = "UpdatingFragment";

    public UpdatingFragment() {
        // Required empty public constructor
    }

    TextView versionTxt,mTextUploading, mTextPercentage,tvSyncing;

    ProgressBar mProgressBar,mWaitingProgress;


    /**
     * Invoked only from onViewCreated, once this fragment's views exist.
     */
    public interface OnCompleteListener {
        public void onComplete();
    }

    private OnCompleteListener mListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The rethrown exception names the context, so attaching to a host without the interface
        // fails at attach time rather than later.
        try {
            mListener = (OnCompleteListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnCompleteListener");
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.updating_fragment, container, false);

        mProgressBar = (ProgressBar)rootView.findViewById(R.id.circularProgressbar);
        mTextPercentage = (TextView) rootView.findViewById(R.id.textviewProgress);
        versionTxt = (TextView)rootView.findViewById(R.id.versionTxt);
        mTextUploading = (TextView) rootView.findViewById(R.id.textviewUploading);
        mWaitingProgress =  rootView.findViewById(R.id.waiting_progress);

        tvSyncing =  rootView.findViewById(R.id.tv_syncing);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initObservers();
        // Runs after the views are assigned and the observer is registered, so from here on the
        // host gets real views from the getters.
        mListener.onComplete();
    }

    private void initObservers() {
        CommunicationSharedPreferences.instance.getCurrentBandBleFlow().observe(getViewLifecycleOwner(), bandBleFlow -> {
            if (bandBleFlow.isSyncing()) {
                tvSyncing.setVisibility(View.VISIBLE);
            }else{
                // INVISIBLE rather than GONE keeps the indicator's space, so nearby views do not
                // shift when syncing toggles.
                tvSyncing.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Returns null before onCreateView has run; the same holds for every getter below.
     */
    public ProgressBar getProgressBar(){
        return mProgressBar;
    }

    public TextView getTextPercentage(){

        return mTextPercentage;
    }

    public TextView getTextVersion(){

        return versionTxt;
    }

    public TextView getTextUploading(){
        return mTextUploading;
    }

    public ProgressBar getWaitingProgress(){
        return mWaitingProgress;
    }

}
