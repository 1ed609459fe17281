/*
 * Shows stored events in a RecyclerView with a text filter and long-press copy.
 * getCurrentEventList returns filteredEventsList when a query is active and eventsList otherwise,
 * and binding and item count both read through it. Each bound row gets a long-click listener that
 * copies its shown text to the clipboard.
 */
package com.ixrevo.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrevo.MyApp;
import com.ixrevo.data.Event;
import com.ixrevo.watcher.R;

import java.util.ArrayList;
import java.util.List;

import ixrevo.com.comutils.extensions.ExtensionsKt;

public class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.MyViewHolder> implements Filterable {

    private List<Event> eventsList;
    /**
     * Null means no active query; it is set only by the filter's publishResults.
     */
    private List<Event> filteredEventsList;

    public EventsAdapter(List<Event> eventsList) {
        this.eventsList = eventsList;
    }

    /**
     * The filtered list is not reset here, so an active query keeps showing its earlier matches
     * until filtering runs again.
     */
    public void setNewList(List<Event> eventsList) {
        if (eventsList == null) {
            this.eventsList = new ArrayList<>();
        } else {
            this.eventsList = eventsList;
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.event_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Event event = getCurrentEventList().get(position);

        // recordTimestamp takes precedence, and timestamp is used only when it is null; the
        // pattern puts the date and the time on two lines.
        if (event.getRecordTimestamp() != null) {
            holder.tvDate.setText(ExtensionsKt.formattedDate("yyyy-MM-dd\nHH:mm:ss", event.getRecordTimestamp()));
        } else {
            holder.tvDate.setText(ExtensionsKt.formattedDate("yyyy-MM-dd\nHH:mm:ss", event.getTimestamp()));
        }
        holder.tvType.setText(event.getType());
        holder.tvText.setText(event.getText());

        // The listener is set again on every bind, replacing the one from the row's earlier item
        // when the holder is recycled; it reads the views' text at click time, so it copies what
        // the row currently shows.
        holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The copied text joins the three shown values as "date - type - text", with the
                // date still holding its line break.
                String result = (holder.tvDate.getText().toString()) + " - " +
                        (holder.tvType.getText().toString()) + " - " +
                        (holder.tvText.getText().toString());

                ClipboardManager myClipboard;
                myClipboard = (ClipboardManager) MyApp.instance.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData myClip;
                myClip = ClipData.newPlainText("", result);

                // If the clipboard service is unavailable, nothing is copied and no toast appears.
                if (myClipboard != null) {
                    myClipboard.setPrimaryClip(myClip);
                    Toast.makeText(MyApp.instance, "copied", Toast.LENGTH_LONG).show();
                }

                // Returning false leaves the long click unconsumed, so other long-click handling
                // on the view can still run.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return getCurrentEventList().size();
    }

    private List<Event> getCurrentEventList() {
        return filteredEventsList != null ? filteredEventsList : eventsList;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<Event> newFilteredList;
                if (charString.isEmpty()) {

                    newFilteredList = null;
                } else {

                    List<Event> filteredList = new ArrayList<>();
                    for (Event row : eventsList) {

                        // Case-insensitive substring match on type, text or the timestamp's
                        // toString form; recordTimestamp and the formatted date shown in the row
                        // are not searched.
                        if (row.getType().toLowerCase().contains(charString.toLowerCase()) || row.getText().toLowerCase().contains(charString.toLowerCase())
                                || row.getTimestamp().toString().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    newFilteredList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = newFilteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                filteredEventsList = (List<Event>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate;
        TextView tvText;
        TextView tvType;
        CardView cardView;

        public MyViewHolder(View view) {
            super(view);
            tvDate = view.findViewById(R.id.date);
            tvText = view.findViewById(R.id.text);
            tvType = view.findViewById(R.id.type);
            cardView = view.findViewById(R.id.card);
        }
    }
}
