/*
 * Binds a list of watched contacts to card rows in a RecyclerView, showing each contact's avatar,
 * full name, time of the last band heartbeat, phone and band battery levels, and any emergency
 * state. Row data comes from the contact itself plus per-patient stats and emergencies looked up
 * by patient id in WatchedUsersManager, with hub-mode settings from Configuration. A Filter
 * narrows the rows by a case-insensitive text match. Its result is kept separately and, whenever
 * it is non-null, replaces the full list for counting, binding and clicks. Tapping a card passes
 * the row's position and contact to the supplied listener.
 */
package com.ixrevo.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrevo.MyApp;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.data.ActiveEmergency;
import com.ixrevo.data.WatchedContact;
import com.ixrevo.managers.EmergencyManager;
import com.ixrevo.managers.WatchedUsersManager;
import com.ixrevo.services.model.CentralConfigListResponse;
import com.ixrevo.services.model.EmergencyEventStatus;
import com.ixrevo.services.model.PatientHeartbeatStatDTO;
import com.ixrevo.utils.GeneralUtils;
import com.ixrevo.utils.extensions.SBDateKt;
import com.ixrevo.watcher.R;

import java.util.ArrayList;
import java.util.List;

public class WatchedContactAdapter extends RecyclerView.Adapter<WatchedContactAdapter.MyViewHolder> implements Filterable {

    /**
     * Full list as given to the constructor or setNewList; every filter run searches this list.
     */
    private List<WatchedContact> mWatchedContact;
    /**
     * Result of the last filter run; null means no filter is applied, so the full list is shown.
     */
    private List<WatchedContact> mWatchedContactFiltered = null;

    Context context;

    Activity parentActivity;
    IClickListener listener;

    public WatchedContactAdapter(Activity activity, IClickListener listener, List<WatchedContact> list, Context context) {
        super();

        this.mWatchedContact = list;
        this.parentActivity = activity;
        this.listener = listener;
        this.context = context;
    }

    /**
     * Replaces the full list and uses an empty list for null, so the item count never reads a null
     * list. The filtered list is left untouched, so while a filter result is held the rows still
     * come from it until the filter runs again.
     */
    public void setNewList(List<WatchedContact> list) {
        if (list == null) {
            mWatchedContact = new ArrayList<WatchedContact>();
        } else {
            this.mWatchedContact = list;
        }

        this.notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.watched_contact_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final int currentPosition = position;

        // Read from the filtered list when one is held, matching getItemCount.
        final WatchedContact watchedContact = getCurrentWatchedContactsList().get(position);
        boolean isHub = false;

        if (Configuration.getInstance().getGenerealConfig().isHubModeEnabled()) {
            isHub = true;
        }

        // Both text colors are reset first because a recycled holder may still carry the white
        // text set for an emergency row.
        holder.tvSubtitle.setTextColor(ContextCompat.getColor(context, R.color.secondaryTextColor));
        holder.tvType.setTextColor(ContextCompat.getColor(context, R.color.secondaryTextColor));
        // In hub mode the no-band icon is hidden when the patient's central config has device info
        // or when the user is a family member, and shown with the band image otherwise. Outside
        // hub mode its visibility is not changed here.
        if (isHub) {
            CentralConfigListResponse centralConfig = Configuration.getInstance().getPatientsConfig().getConfigsForUser(watchedContact.getPatientId());

            if (centralConfig != null && centralConfig.getDeviceInfo() != null) {
                holder.mNoBand.setVisibility(View.GONE);
            } else {

                if (!Configuration.getInstance().getUserConfig().isFamilyMember()) {
                    holder.mNoBand.setVisibility(View.VISIBLE);
                    holder.mNoBand.setImageResource(R.drawable.band_no_shadow);
                } else {
                    holder.mNoBand.setVisibility(View.GONE);
                }


            }
        }

        // Null when no stats are held for this patient; each use below checks for that.
        PatientHeartbeatStatDTO statsData = WatchedUsersManager.getInstance().getWatchedContactsData().get(watchedContact.getPatientId());

        // The thumbnail is a Base64 string decoded to a bitmap; without one the bundled
        // placeholder is used, and both are rounded the same way.
        if (!TextUtils.isEmpty(watchedContact.getAvatarThumbnail())) {
            Bitmap avatarThumbnail = GeneralUtils.getImageFromBase64(MyApp.instance, watchedContact.getAvatarThumbnail());
            holder.mThumbnail.setImageDrawable(GeneralUtils.getBitmapRounded(MyApp.instance, avatarThumbnail));
        } else {
            Bitmap drawableBitmap = BitmapFactory.decodeResource(MyApp.instance.getResources(), R.drawable.no_image);
            holder.mThumbnail.setImageDrawable(GeneralUtils.getBitmapRounded(MyApp.instance, drawableBitmap));
        }

        // The phone battery is shown whenever a last known location exists; for example, a battery
        // level of 57 appears as "57%".
        if (statsData != null && statsData.getLastKnownLocation() != null) {
            String phoneBattery = statsData.getLastKnownLocation().getBatteryLevel() + "%";
            holder.tvPhoneBattery.setText(phoneBattery);

            holder.phoneBatteryLayout.setVisibility(View.VISIBLE);
        } else {
            holder.phoneBatteryLayout.setVisibility(View.GONE);
        }

        // The band battery is hidden when missing or not above zero, so a level of 0 hides the
        // layout instead of showing "0%".
        if (statsData != null && statsData.getLatestBatteryLevel() != null && statsData.getLatestBatteryLevel() > 0) {
            holder.bandBatteryLayout.setVisibility(View.VISIBLE);
            String bandBattery = statsData.getLatestBatteryLevel() + "%";
            holder.tvBandBattery.setText(bandBattery);
        } else {
            holder.bandBatteryLayout.setVisibility(View.GONE);
        }


        holder.tvType.setText(watchedContact.getFirstName() + " " + watchedContact.getLastName());

        // Any missing link in this chain blanks the subtitle, so a recycled row does not keep a
        // previous contact's time.
        if (statsData == null || statsData.getLastBandHeartBeat() == null || statsData.getLastBandHeartBeat().getMobileTimeUTC() == null) {
            holder.tvSubtitle.setText("");
        } else {
            holder.tvSubtitle.setText(String.format(context.getString(R.string.last_update_att), SBDateKt.formatted(statsData.getLastBandHeartBeat().getMobileTimeUTC(), context.getString(R.string.date_m_d_h_m_a), null)));
        }

        // Any emergency makes the background and type icon visible. Only ACTIVE (red) and MUTED
        // (blue) set the background color. Other statuses restore the row's original background
        // and keep the secondary text color.
        ActiveEmergency activeEmergency = WatchedUsersManager.getInstance().getEmergencyForUser(watchedContact.getPatientId());
        if (activeEmergency != null) {
            if (activeEmergency.getStatus().equals(EmergencyEventStatus.ACTIVE.toString())) {
                holder.mBackground.setBackgroundResource(R.color.red);
                holder.tvSubtitle.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.tvType.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else if (activeEmergency.getStatus().equals(EmergencyEventStatus.MUTED.toString())) {
                holder.mBackground.setBackgroundResource(R.color.blue);
                holder.tvSubtitle.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.tvType.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                holder.mBackground.setBackground(holder.defaultBackground);
                holder.tvSubtitle.setTextColor(ContextCompat.getColor(context, R.color.secondaryTextColor));
                holder.tvType.setTextColor(ContextCompat.getColor(context, R.color.secondaryTextColor));
            }

            // Emergency rows switch the band and phone icons to their plain images and the battery
            // texts to white. The else branch restores the grey icons and black text, so every
            // bind sets both.
            holder.mBackground.setVisibility(View.VISIBLE);
            holder.mEmergencyType.setVisibility(View.VISIBLE);

            int emergencyTypeIcon = EmergencyManager.getInstance().getEmergencyIcon(activeEmergency);
            holder.mEmergencyType.setImageResource(emergencyTypeIcon);
            holder.ivBandIcon.setImageResource(R.drawable.band_no_shadow);
            holder.ivBatteryIcon.setImageResource(R.drawable.mobile_no_shadow);
            holder.tvPhoneBattery.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.tvBandBattery.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.mEmergencyType.setVisibility(View.GONE);
            holder.mBackground.setVisibility(View.GONE);
            holder.ivBandIcon.setImageResource(R.drawable.band_no_shadow_grey);
            holder.ivBatteryIcon.setImageResource(R.drawable.mobile_no_shadow_grey);
            holder.tvPhoneBattery.setTextColor(ContextCompat.getColor(context, R.color.black));
            holder.tvBandBattery.setTextColor(ContextCompat.getColor(context, R.color.black));
        }


        // The position captured at bind time is used to read whichever list is current when the
        // card is tapped.
        holder.mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(currentPosition, getCurrentWatchedContactsList().get(currentPosition));
            }
        });
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                FilterResults filterResults = new FilterResults();
                if (charString.isEmpty()) {
                    filterResults.values = null;

                } else {
                    List<WatchedContact> filteredList = new ArrayList<>();
                    for (WatchedContact row : mWatchedContact) {
                        // Null name or residence fields count as empty strings, so they cannot
                        // match a non-empty query.
                        String firstname = "";
                        String surname = "";
                        String location = "";

                        if (row.getFirstName() != null)
                            firstname = row.getFirstName();

                        if (row.getLastName() != null)
                            surname = row.getLastName();

                        if (row.getResidence() != null)
                            location = row.getResidence();

                        // A row matches when the query appears, ignoring case, anywhere in the
                        // first name, last name or residence; for example, "an" matches a first
                        // name of "Anna" or a residence of "Milan".
                        if (firstname.toLowerCase().contains(charString.toLowerCase()) || surname.toLowerCase().contains(charString.toLowerCase()) || location.toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    filterResults.values = filteredList;
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread, storing the list or null and redrawing every row.
                mWatchedContactFiltered = (List<WatchedContact>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Single switch between the filtered and full lists, used by binding, clicks and the item
     * count.
     */
    private List<WatchedContact> getCurrentWatchedContactsList() {
        if (mWatchedContactFiltered != null) {
            return mWatchedContactFiltered;
        } else {
            return mWatchedContact;
        }
    }

    @Override
    public int getItemCount() {
        return this.getCurrentWatchedContactsList().size();
    }

    /**
     * Holds a row's views, looked up once when the row is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mThumbnail;
        TextView tvType;
        RelativeLayout mBackground;
        ImageView mEmergencyType;
        CardView mCardView;
        TextView tvSubtitle;
        ImageView mNoBand;
        RelativeLayout phoneBatteryLayout;
        TextView tvPhoneBattery;
        RelativeLayout bandBatteryLayout;
        TextView tvBandBattery;
        ImageView ivBandIcon;
        ImageView ivBatteryIcon;
        Drawable defaultBackground;

        public MyViewHolder(View view) {
            super(view);
            this.mThumbnail = view.findViewById(com.hbb20.R.id.image);
            this.tvType = view.findViewById(R.id.type);
            this.mBackground = view.findViewById(R.id.emergency_background);
            // Captured before any emergency color is applied, so onBindViewHolder can restore the
            // layout's own background for emergencies whose status is neither ACTIVE nor MUTED.
            this.defaultBackground = mBackground.getBackground();
            this.mCardView = view.findViewById(R.id.card);
            this.tvSubtitle = view.findViewById(R.id.subtitle);
            this.mEmergencyType = view.findViewById(R.id.emergency_type);
            this.mNoBand = view.findViewById(R.id.no_band);
            this.phoneBatteryLayout = view.findViewById(R.id.phone_battery_layout);
            this.tvPhoneBattery = view.findViewById(R.id.phone_battery_text);
            this.bandBatteryLayout = view.findViewById(R.id.band_battery_layout);
            this.tvBandBattery = view.findViewById(R.id.band_battery_text);
            this.ivBandIcon = view.findViewById(R.id.band_icon);
            this.ivBatteryIcon = view.findViewById(R.id.battery_icon);
        }
    }

    /**
     * Callback for card taps, given the position and the contact at that position in the list
     * being shown.
     */
    public interface IClickListener {
        void onItemClick(int position, WatchedContact watchedContact);
    }
}
