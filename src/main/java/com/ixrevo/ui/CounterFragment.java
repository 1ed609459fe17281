package com.ixrevo.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.ixrevo.watcher.R;

/**
 * Full screen, non-cancelable dialog that shows a countdown with a text and notifies
 * {@link ICountDown} when the countdown is over, unless the user cancelled it.
 */

public class CounterFragment extends DialogFragment {

    private static final String STATE_COUNTER = "counter";

    private CountDownTimer mCounterTimer;
    private TextView mCountdownView;
    /**
     * Countdown length in milliseconds. setCountdown must be called before the dialog is shown,
     * because the timer is built in onActivityCreated. Left at 0, it finishes almost at once.
     */
    private int mCounter;
    private String mText;
    private ICountDown listener;
    private Button mCancelButton;
    private boolean isCanceled = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.counter_fragment, container);
        mCountdownView = (TextView) v.findViewById(R.id.countdownTitle);
        mCancelButton = v.findViewById(R.id.cancel_button);
        Toolbar toolbar = v.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(null);
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCounterTimer != null) {
                    isCanceled = true;
                    mCounterTimer.cancel();
                    // Calling onFinish by hand dismisses the dialog. isCanceled is set first so
                    // the listener is not notified.
                    mCounterTimer.onFinish();
                }

            }
        });
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // The window exists by onStart, so the full-screen size is applied here.
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setCancelable(false);
        if (savedInstanceState != null) {
            mCounter = savedInstanceState.getInt(STATE_COUNTER, mCounter);
        }
        mCounterTimer = new CountDownTimer(mCounter, 1000) {

            public void onTick(long millisUntilFinished) {
                // Rounding absorbs timer jitter, and one is subtracted. With 5000 ms, a tick at
                // 4987 ms rounds to 5 and shows 4; a tick near 1000 ms shows 0.
                mCountdownView.setText(mText + " " + ((int) Math.round(millisUntilFinished / 1000.0) - 1));
            }

            public void onFinish() {
                if(!isCanceled && listener != null) {
                    listener.onCountdownFinished();
                }
                // The timer can finish after the host has saved its state, and a plain dismiss
                // would throw then.
                dismissAllowingStateLoss();
            }
        }.start();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_COUNTER, mCounter);
    }

    @Override
    public void onDestroyView() {
        if (mCounterTimer != null) {
            mCounterTimer.cancel();
            mCounterTimer = null;
        }
        super.onDestroyView();
    }

    /**
     * set listener so when timer is down it calls the method {@link ICountDown#onCountdownFinished()}
     *
     * @param listener the listener notified when the countdown finishes
     */
    public void setListener(ICountDown listener) {
        this.listener = listener;
    }

    /**
     * @param seconds The length of the countdown in seconds.
     */
    public void setCountdown(int seconds) {
        // Values above 2147483 seconds overflow the int.
        this.mCounter = seconds * 1000;
    }

    public void setText(String text) {
        this.mText = text;
    }


    /**
     * interface whose method is called after the countdown is done, if it was not cancelled
     */
    public interface ICountDown {

        void onCountdownFinished();

    }
}
