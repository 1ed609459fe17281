/*
 * Shows a daily summary with today's step count and two circular progress tiles, one for drinking
 * and one for medication. The host activity must implement OnCompleteListener, and onAttach checks
 * this before the view exists. Once the view is created, the views are looked up and the
 * long-press report dialogs are attached. Then the host is told that loading is complete, and the
 * tiles, battery and step count are drawn in that order.
 */
package com.ixrevo.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrevo.configuration.Configuration;
import com.ixrevo.managers.StepCounterManager;
import com.ixrevo.watcher.R;

public class DailyFragment extends StatisticsFragmentBase {

    /**
     * Set in onAttach to the host activity itself, and called once from onViewCreated.
     */
    private OnCompleteListener mListener;

    TextView tvStepCounter,tvDrinkingNumber, tvMedsNumber, tvDrinkingtxt, tvMedstxt;

    ImageView ivMeds, ivDrinking;

    ProgressBar progressBarDrinking, progressBarMeds, progressBarBackDrinking, progressBarBackMeds;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.daily_fragment, container, false);
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        tvStepCounter = (TextView)view.findViewById(R.id.step_counter_text);

        // Both tiles contain children with the same ids, so each lookup first goes through its
        // container, drinking_layout or meds_layout. The title and image ids come from the
        // com.hbb20 library's R class.
        tvDrinkingtxt = view.findViewById(R.id.drinking_layout).findViewById(com.hbb20.R.id.title);
        tvMedstxt = view.findViewById(R.id.meds_layout).findViewById(com.hbb20.R.id.title);


        ivMeds = (ImageView) view.findViewById(R.id.meds_layout).findViewById(com.hbb20.R.id.image);
        ivDrinking = (ImageView)  view.findViewById(R.id.drinking_layout).findViewById(com.hbb20.R.id.image);

        tvDrinkingNumber = view.findViewById(R.id.drinking_layout).findViewById(R.id.number);
        tvMedsNumber = view.findViewById(R.id.meds_layout).findViewById(R.id.number);

        tvMedsNumber = (TextView) view.findViewById(R.id.meds_layout).findViewById(R.id.number);

        progressBarDrinking  =  (ProgressBar) view.findViewById(R.id.drinking_layout).findViewById(R.id.circularProgressbar);
        progressBarBackDrinking = (ProgressBar) view.findViewById(R.id.drinking_layout).findViewById(R.id.circularProgressbarBack);
        progressBarMeds  =  (ProgressBar) view.findViewById(R.id.meds_layout).findViewById(R.id.circularProgressbar);
        progressBarBackMeds = (ProgressBar) view.findViewById(R.id.meds_layout).findViewById(R.id.circularProgressbarBack);

        // A long press on the medication tile asks whether to report medication. The yes and no
        // buttons both only dismiss the dialog.
        view.findViewById(R.id.meds_layout).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ((BaseActivity)getActivity()).showDialog(getString(R.string.report_question, getString(R.string.medication_no_capital)), "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }, getString(R.string.yes), getString(R.string.no), true);
                // Returning false reports the long click as not consumed.
                return false;
            }
        });

        view.findViewById(R.id.drinking_layout).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ((BaseActivity)getActivity()).showDialog(getString(R.string.report), getString(R.string.report_question, getString(R.string.drinking_no_capital)), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }, getString(R.string.yes), getString(R.string.no), true);
                return false;
            }
        });

        // Runs before refreshData, so the host hears about completion before the tiles are filled
        // in.
        mListener.onCompleteLoading();
        // Must run after the lookups above, because refreshData writes to the tile views directly.
        refreshData();

        batteryUpdate();
        setStepCounterToUi();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnCompleteListener) {
            mListener = (OnCompleteListener) context;
        } else {
            // Fails at attach time when the host can't receive onCompleteLoading, before
            // onViewCreated would need it.
            throw new ClassCastException(context.toString()
                    + " must implement OnCompleteListener");
        }
    }



    @Override
    protected void loginReceiver(boolean isSucceed) {

    }

    @Override
    protected void batteryUpdate() {

    }

    @Override
    public void refreshData(){

        tvDrinkingtxt.setText(getString(R.string.drinking));
        ivDrinking.setImageResource(R.drawable.liquids_icon);
        // The daily drinks target from the user config becomes the max of both drinking bars and
        // both medication bars. For example, a target of 8 gives every bar a range of 0 to 8. The
        // progress values themselves are not set here.
        int max = Configuration.getInstance().getUserConfig().getDrinksPerDay();

        progressBarDrinking.setMax(max);
        progressBarBackDrinking.setMax(max);


        tvMedstxt.setText(getString(R.string.medication));
        ivMeds.setImageResource(R.drawable.med_icon);

        progressBarMeds.setMax(max);
        progressBarBackMeds.setMax(max);
    }

    @Override
    public void setStepCounterToUi(){

        // A result of -1 is shown as 0. Any other value, for example 4230, is shown as its own
        // text, "4230".
        int stepsToday = StepCounterManager.getStepsToday(getActivity());

        if (stepsToday != -1) {
            tvStepCounter.setText(Integer.toString(stepsToday));
        } else {
            tvStepCounter.setText("0");
        }
    }

    public interface OnCompleteListener {

        void onCompleteLoading();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The emergency button is set up on every resume, not only on the first.
        setEmergencyButton();
    }

    private void setEmergencyButton() {
    }
}
