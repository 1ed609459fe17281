/*
 * Turns per-patient alert summaries into a flat, sorted list of rows for a RecyclerView.
 * setNewList is the entry point: it stores the input, rebuilds allAlerts through setMessageList
 * and then redraws the view. Binding and item count read only allAlerts, so until setNewList runs
 * the list is empty and no rows show.
 */
package com.ixrevo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrevo.services.model.AlertSummaryDTO;
import com.ixrevo.services.model.AlertSummaryPerTypeRes;
import com.ixrevo.services.model.UserAlertSummaryRes;
import com.ixrevo.ui.ShowAlertsFragment;
import com.ixrevo.utils.GeneralUtils;
import com.ixrevo.watcher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlertsListAdapter extends RecyclerView.Adapter<AlertsListAdapter.MyViewHolder> {

    private List<UserAlertSummaryRes> serverAlerts = null;
    /**
     * Flattened rows that binding reads; each entry pairs one AlertSummaryDTO with the patient id
     * of the summary it came from.
     */
    private List<ShowAlertsFragment.MessageData> allAlerts = new ArrayList<>();
    private Context context;

    public AlertsListAdapter(Context context) {
        this.context = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate, tvType, tvText;

        public MyViewHolder(View view) {
            super(view);
            tvDate = view.findViewById(R.id.date);
            tvType = view.findViewById(R.id.type);
            tvText = view.findViewById(R.id.text);
        }
    }

    /**
     * A null list clears both fields, so getItemCount returns 0 instead of failing.
     */
    public void setNewList(List<UserAlertSummaryRes> events) {
        if (events == null) {
            this.serverAlerts = new ArrayList<>();
            this.allAlerts = new ArrayList<>();
        } else {
            this.serverAlerts = events;
            setMessageList(events);
        }
        notifyDataSetChanged();
    }

    /**
     * Walks patient, then alert type, then single alert, so a patient with two types of three
     * alerts each yields six rows. It does not notify the view itself; setNewList does that after
     * calling it.
     */
    public void setMessageList(List<UserAlertSummaryRes> userAlertsList) {
        this.allAlerts = new ArrayList<>();
        for (UserAlertSummaryRes userAlert : userAlertsList) {
            for (AlertSummaryPerTypeRes alertPerType : userAlert.getEvents()) {
                for (AlertSummaryDTO alertSummaryDTO : alertPerType.getEventSummaryList()) {
                    ShowAlertsFragment.MessageData data = new ShowAlertsFragment.MessageData();
                    data.dto = alertSummaryDTO;
                    data.patientId = userAlert.getPatientId();
                    allAlerts.add(data);
                }
            }
        }
        // reverseOrder relies on MessageData's own compareTo, so rows appear in the reverse of
        // that natural ordering; MessageData must be Comparable or the sort throws
        // ClassCastException.
        Collections.sort(allAlerts, Collections.<ShowAlertsFragment.MessageData>reverseOrder());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.alerts_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        ShowAlertsFragment.MessageData message = allAlerts.get(position);

        holder.tvDate.setText(GeneralUtils.formatToYesterdayOrToday(message.dto.getTimeUtc(), context));
        holder.tvType.setText(message.dto.getMessage());
        holder.tvText.setText(message.dto.getAlertMessage());
    }

    @Override
    public int getItemCount() {
        return allAlerts.size();
    }
}
