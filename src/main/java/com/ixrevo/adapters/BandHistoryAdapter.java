/*
 * Shows band sync log entries in a RecyclerView, one row per entry with its time, log type and
 * patient name. The list is held by reference, and setNewList swaps it and redraws the whole list.
 */
package com.ixrevo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrevo.services.model.BandSyncLogRes;
import com.ixrevo.watcher.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class BandHistoryAdapter extends RecyclerView.Adapter<BandHistoryAdapter.MyViewHolder> {

    private List<BandSyncLogRes> bandHistoryList;

    public BandHistoryAdapter(List<BandSyncLogRes> bandHistoryList) {
        this.bandHistoryList = bandHistoryList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate, tvText, tvType;

        public MyViewHolder(View view) {
            super(view);
            tvDate = view.findViewById(R.id.date);
            tvText = view.findViewById(R.id.text);
            tvType = view.findViewById(R.id.type);
        }
    }

    /**
     * Null becomes an empty list, so getItemCount then returns 0.
     */
    public void setNewList(List<BandSyncLogRes> bandHistoryList) {
        if (bandHistoryList == null) {
            this.bandHistoryList = new ArrayList<>();
        } else {
            this.bandHistoryList = bandHistoryList;
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.band_history_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        BandSyncLogRes bandHistImpl = bandHistoryList.get(position);

        // A new formatter is built on each bind, using the device's default locale and time zone;
        // hh is the 12-hour clock and a the AM/PM marker, so a time of 14:05:07 shows as 02:05:07
        // PM after the date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");

        holder.tvDate.setText(sdf.format(bandHistImpl.getTimeUtc()));
        holder.tvType.setText(bandHistImpl.getBandSyncLogType().getValue());
        holder.tvText.setText(bandHistImpl.getPatientFullName());
    }

    @Override
    public int getItemCount() {
        return bandHistoryList.size();
    }
}
