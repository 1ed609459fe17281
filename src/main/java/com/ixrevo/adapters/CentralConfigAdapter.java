/*
 * Lists central configuration entries in a RecyclerView and lets a text query narrow them. The
 * filter from getFilter builds a matching subset of configs and stores it in filteredConfigs.
 * getCurrentEventList returns that subset when present and the full list otherwise, and both
 * binding and item count go through it, so they always agree.
 */
package com.ixrevo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrevo.services.model.CentralConfigDTO;
import com.ixrevo.watcher.R;

import java.util.ArrayList;
import java.util.List;

public class CentralConfigAdapter extends RecyclerView.Adapter<CentralConfigAdapter.MyViewHolder> implements Filterable {

    private List<CentralConfigDTO> configs;
    /**
     * Null while no query is active; otherwise the last published filter result, which takes the
     * place of configs for display.
     */
    private List<CentralConfigDTO> filteredConfigs = null;

    public CentralConfigAdapter(List<CentralConfigDTO> configs) {
        this.configs = configs;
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
     * filteredConfigs is left as is, so while a query is active the rows keep showing the earlier
     * subset until the filter runs again.
     */
    public void setNewList(List<CentralConfigDTO> configs) {
        if (configs == null) {
            this.configs = new ArrayList<>();
        } else {
            this.configs = configs;
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.central_config_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        CentralConfigDTO impl = getCurrentEventList().get(position);

        // The row's date view shows the config domain, the type view the key and the text view the
        // value.
        holder.tvDate.setText(impl.getConfigDomain().getValue());
        holder.tvType.setText(impl.getConfigKey());
        holder.tvText.setText(impl.getValue());
    }

    @Override
    public int getItemCount() {
        return getCurrentEventList().size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<CentralConfigDTO> result;
                // An empty query yields null rather than a full copy, which sends the view back to
                // the whole list.
                if (charString.isEmpty()) {

                    result = null;
                } else {

                    List<CentralConfigDTO> filteredList = new ArrayList<>();
                    for (CentralConfigDTO row : configs) {

                        // Case-insensitive substring match on key, value or domain text: the query
                        // "TIME" keeps a row whose key is "sessionTimeout".
                        if (row.getConfigKey().toLowerCase().contains(charString.toLowerCase()) || row.getValue().toLowerCase().contains(charString.toLowerCase())
                                || row.getConfigDomain().getValue().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    result = filteredList;
                }

                // Null results mean unfiltered. publishResults stores the result and
                // redraws.
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Filter runs performFiltering on a worker thread and this method on the main
                // thread, so the field is only replaced on the thread that reads it for binding.
                filteredConfigs = (List<CentralConfigDTO>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    private List<CentralConfigDTO> getCurrentEventList() {
        return filteredConfigs != null ? filteredConfigs : configs;
    }
}
