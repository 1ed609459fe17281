/*
 * A full-screen dialog that either shows one message passed in its arguments or steps through
 * server alerts one at a time, oldest first. setMessageList has to run before the view is created:
 * it flattens each patient's alert summaries into MessageData entries, keeping only SENT and
 * ACKNOWLEDGED alerts, and sorts them by UTC time. When the dialog opens, it shows the entry at
 * mServerIndex. Each button tap reports that alert's delivery id to NetworkSender, then either
 * moves to the next alert or dismisses on the last one. The static isRunning flag is true from
 * onCreate until onDestroy.
 */
package com.ixrevo.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.ixrevo.network.NetworkSender;
import com.ixrevo.services.model.AlertSummaryDTO;
import com.ixrevo.services.model.AlertSummaryPerTypeRes;
import com.ixrevo.services.model.EventStatus;
import com.ixrevo.services.model.UserAlertSummaryRes;
import com.ixrevo.utils.GeneralUtils;
import com.ixrevo.watcher.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import timber.log.Timber;

public class ShowAlertsFragment extends DialogFragment {

    /**
     * Keys of the arguments bundle; onCreate reads MESSAGE_TO_SHOW and IMAGE_RES_ID.
     */
    public static String IMAGE_RES_ID = "image_id";
    public static String MESSAGE_TO_SHOW = "msg";
    public static String MESSAGE_TYPE = "msg_type";
    /**
     * Static, so it is shared by every instance and reflects whichever dialog was most recently
     * created or destroyed.
     */
    public static boolean isRunning = false;
    boolean confirmNeeded = false;
    private TextView mMessage;
    private TextView mDate;
    private ImageView mImage;
    private Button mCancelButton;
    private Button mOKButton;
    private String mExtraMessage = "";
    private ConfirmType confirmType;
    /**
     * -1 means no image; onCreateView sets the image only for other values.
     */
    private int imageResId = -1;
    private int mIndex = 0;
    /**
     * Position in alerts of the alert on screen; handleInteraction advances it.
     */
    private int mServerIndex = 0;
    private List<MessageData> alerts = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // An empty message selects server-alert mode in onActivityCreated; any other text is
            // shown as a single alert.
            mExtraMessage = getArguments().getString(MESSAGE_TO_SHOW, "");
            imageResId = getArguments().getInt(IMAGE_RES_ID, -1);
        }


        isRunning = true;
    }

    /**
     * Entries are appended to alerts, so a second call adds to the earlier ones instead of
     * replacing them.
     */
    public void setMessageList(List<UserAlertSummaryRes> userAlertsList) {

        // collect the sent and acknowledged alerts of every patient
        for (UserAlertSummaryRes item : userAlertsList) {
            for (AlertSummaryPerTypeRes alertType : item.getEvents()) {
                List<AlertSummaryDTO> alertList = alertType.getEventSummaryList().stream().filter(dto ->
                        dto.getStatus() == EventStatus.SENT || dto.getStatus() == EventStatus.ACKNOWLEDGED)
                        .collect(Collectors.toList());
                for (AlertSummaryDTO dto : alertList) {
                    MessageData messageData = new MessageData();
                    messageData.dto = dto;
                    messageData.patientId = item.getPatientId();
                    alerts.add(messageData);
                }

            }


        }

        Timber.i("ShowAlertsFragment %s", Arrays.toString(alerts.toArray()));
        // Sorts with MessageData.compareTo, ascending by UTC time: alerts at 10:00 and 09:00 end
        // up with 09:00 at index 0, so it is shown first.
        Collections.sort(alerts);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,

                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.alerts_fragment_layout, container);

        mMessage = view.findViewById(R.id.message);
        mDate = view.findViewById(R.id.date);
        mImage = view.findViewById(R.id.message_image);

        mCancelButton = view.findViewById(R.id.cancel_button);
        mOKButton = view.findViewById(R.id.yes_button);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(null);

        if (imageResId != -1) {
            mImage.setImageResource(imageResId);
        }
        // Both buttons share one handler; showServerAlert hides the OK button, which leaves Cancel
        // as the visible control for server alerts.
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleInteraction();

            }
        });

        mOKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleInteraction();

            }
        });

        return view;
    }

    /**
     * Acts on the alert at mServerIndex and then advances. With three alerts, taps at index 0 and
     * 1 show the next alert, and the tap at index 2 (isLast true) closes the dialog.
     */
    private void handleInteraction() {
        if (alerts != null && !alerts.isEmpty()) {

            // Only positive delivery ids are reported; the payload is "id,patientId", so delivery
            // id 42 for patient 7 sends "42,7".
            if (alerts.get(mServerIndex).dto.getAlertDeliveryResultId() > 0) {
                NetworkSender.getInstance().updatePushNotification(alerts.get(mServerIndex).dto.getAlertDeliveryResultId() + "," + alerts.get(mServerIndex).patientId);
            }

            if (isLast()) {
                dismissAllowingStateLoss();
            } else {
                mServerIndex++;
                showNextServerAlert();
            }

        } else {
            // With no server alerts (for example, in single-message mode) a tap just closes the
            // dialog.
            dismissAllowingStateLoss();
        }


    }

    @Override
    public void onStart() {
        super.onStart();

        // Set to full screen layout.
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, so the layout call is
        // skipped.
        if (dialog != null)
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Back presses and outside touches no longer close the dialog, so the buttons are the only
        // way out.
        setCancelable(false);

        if (mExtraMessage.equals("")) {
            showNextServerAlert();
        } else {
            // The single message is dated with the current time.
            showAlert(mExtraMessage, GeneralUtils.formatToYesterdayOrToday(new Date(System.currentTimeMillis()), requireContext()));
        }

    }

    /**
     * An empty list, or an index past the end, throws IndexOutOfBoundsException, which closes the
     * dialog instead of crashing.
     */
    private void showNextServerAlert() {
        try {
            showServerAlert(alerts.get(mServerIndex).dto, GeneralUtils.formatToYesterdayOrToday(alerts.get(mServerIndex).dto.getTimeUtc(), requireContext()));
        } catch (IndexOutOfBoundsException e) {
            dismiss();
        }

    }

    /**
     * True when no entry follows mServerIndex: with size 3 and index 2, 3 > 3 is false, so it
     * returns true. An empty list also returns true.
     */
    private boolean isLast() {
        return !(alerts != null && alerts.size() > mServerIndex + 1);

    }

    /**
     * The button label follows the server list even in single-message mode, so an empty list shows
     * Close.
     */
    private void showAlert(String message, String date) {
        mMessage.setText(message);
        mDate.setText(date);
        if (isLast()) {
            mCancelButton.setText(getString(R.string.close));
        } else {
            mCancelButton.setText(getString(R.string.next));
        }


    }

    private void showServerAlert(AlertSummaryDTO alertSummaryDTO, String date) {
        mMessage.setText(alertSummaryDTO.getAlertMessage());
        mDate.setText(date);
        confirmNeeded = false;
        // Hides OK on every server alert, so the Cancel button reads Close on the last alert and
        // Next otherwise.
        mOKButton.setVisibility(View.GONE);
        if (confirmNeeded) {
            mCancelButton.setText(getString(R.string.no));

        } else {
            if (isLast()) {
                mCancelButton.setText(getString(R.string.close));
            } else {
                mCancelButton.setText(getString(R.string.next));
            }
        }
    }

    private enum ConfirmType {
        SESSION_CONFIRM, QUESTION
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunning = false;
    }


    /**
     * Pairs an alert with the patient id of the summary it came from. Ordering compares only the
     * alerts' UTC times.
     */
    public static class MessageData implements Comparable<MessageData> {
        public AlertSummaryDTO dto;
        public long patientId;


        @Override
        public int compareTo(@NonNull MessageData messageData) {
            return dto.getTimeUtc().compareTo(messageData.dto.getTimeUtc());
        }

        @NonNull
        @Override
        public String toString() {
            // Used by the log line in setMessageList.
            return this.patientId + " " + this.dto;
        }
    }
}
