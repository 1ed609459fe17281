/*
 * Fragment listing watched contacts, grouped as active emergency, muted, then no emergency, each
 * group sorted by first name. In picker mode a tap goes to a callback instead of opening the
 * emergency screen. Resume and pull-to-refresh request emergencies, statuses, watched users and
 * patient configs through NetworkSender. refreshData rebuilds the list from WatchedUsersManager's
 * cache and stops the spinners. HUB members skip both loading and refreshing, and every start
 * replays measurements not yet seen.
 */
package com.ixrevo.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrevo.MyApp;
import com.ixrevo.adapters.WatchedContactAdapter;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.data.ActiveEmergency;
import com.ixrevo.data.BloodPressureMeasurement;
import com.ixrevo.data.ThirdPartyMeasurement;
import com.ixrevo.data.WatchedContact;
import com.ixrevo.managers.LocalDbManager;
import com.ixrevo.managers.ThirdPartyMeasurementObserver;
import com.ixrevo.managers.UserTypeFactory;
import com.ixrevo.managers.UserTypeHUB;
import com.ixrevo.managers.WatchedUsersManager;
import com.ixrevo.network.NetworkSender;
import com.ixrevo.services.ThirdPartyService;
import com.ixrevo.services.model.EmergencyEventStatus;
import com.ixrevo.watcher.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ixrevo.com.comutils.logger.Logger;

import timber.log.Timber;

/**
 * This fragment represents the main screen, showing the contacts list and upcoming events if any
 */
public class MainFragment extends StatisticsFragmentBase implements SwipeRefreshLayout.OnRefreshListener, WatchedContactAdapter.IClickListener {

    /**
     * Specifies the mode the fragment works, normal mode shows the contacts, People Picker mode is used
     * from another screen in order to select a watched contact
     */
    enum Mode {NORMAL, PICKER}

    /**
     * If set this delegate will be called when user picks a contact
     */
    Function1<WatchedContact, Unit> patientDidPick = null;

    /**
     * PICKER mode disables network refresh and routes taps to patientDidPick.
     */
    Mode mode = Mode.NORMAL;
    /**
     * These views are set in onViewCreated and are null before it.
     */
    WatchedContactAdapter mWatchedContactsAdapter;
    RecyclerView mRecyclerView;
    ProgressBar mLoadingProgress;
    TextView mNoDataTextView;
    SwipeRefreshLayout mSwipeRefreshLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.main_fragment, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Hides the user layout only when the host is MainActivityNew; for other hosts the
        // ClassCastException is ignored.
        try {
            ((MainActivityNew) getActivity()).getUserLayout().setVisibility(View.GONE);
        } catch (ClassCastException e) {
        }


        mRecyclerView = view.findViewById(R.id.recycler_view);
        // The adapter starts empty and is filled below from the cache.
        mWatchedContactsAdapter = new WatchedContactAdapter(getActivity(), this, Collections.emptyList(), requireContext());
        mRecyclerView.setAdapter(mWatchedContactsAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mSwipeRefreshLayout = view.findViewById(R.id.refresh);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mLoadingProgress = view.findViewById(R.id.loading_progress);
        mNoDataTextView = view.findViewById(R.id.no_data);
        // The empty-list text depends on the current user type.
        mNoDataTextView.setText(UserTypeFactory.getInstance().getUserTypeApi().getNoAssignedTextResId());

        getActivity().invalidateOptionsMenu();

        // HUB members never see the spinner, because loadContactsData returns early for them.
        if (!Configuration.getInstance().getUserConfig().isHUBMember()) {
            mLoadingProgress.setVisibility(View.VISIBLE);
        }

        // With showError false the no-data text stays hidden and the spinner stays up, even when
        // the cache is empty.
        loadContactsData(false);
        //Check if we already have cached data, in a case a user data already received, we can show earlier.
        List<WatchedContact> contactList = WatchedUsersManager.getInstance().getWatchedUsersList();
        // Non-empty cached data hides the spinner and goes to the adapter as is, replacing the
        // grouped list set just above.
        if (contactList != null && contactList.size() > 0) {
            mLoadingProgress.setVisibility(View.GONE);
            mWatchedContactsAdapter.setNewList(contactList);

        }

        if (getActivity() != null) {
            // The service starts only while attached to an activity.
            ThirdPartyService.start(getActivity());
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so unseen measurements are handled again each time the fragment
        // becomes visible.
        showNotSeenMeasurements();
    }

    private void showNotSeenMeasurements() {
        List<ThirdPartyMeasurement> measurements = LocalDbManager.getInstance().getNotSeenThirdPartyMeasurements();
        List<BloodPressureMeasurement> bloodPressureMeasurement = LocalDbManager.getInstance().getNotSeenBloodPressureMeasurements();
        Timber.i("showNotSeenMeasurements%s", measurements.toString());
        Timber.i("showNotSeenMeasurements%s", bloodPressureMeasurement.toString());
        // One observer's handler processes both lists, third-party measurements first, then blood
        // pressure.
        ThirdPartyMeasurementObserver handler = new ThirdPartyMeasurementObserver();
        measurements.forEach(measurement -> handler.getHandler().handleSavedMeasurement(measurement));
        bloodPressureMeasurement.forEach(measurement -> handler.getHandler().handleSavedMeasurement(measurement));
    }

    /**
     * Rebuilds the adapter list from the cached watched users. When showError is true it shows the
     * no-data text for an empty cache and hides the spinner.
     */
    private void loadContactsData(boolean showError) {
        if (Configuration.getInstance().getUserConfig().isHUBMember()) {
            return;
        }

        List<WatchedContact> watchedUsers = WatchedUsersManager.getInstance().getWatchedUsersList();

        mNoDataTextView.setVisibility(showError && watchedUsers.size() == 0 ? View.VISIBLE : View.GONE);

        List<WatchedContact> usersList = new ArrayList<>();

        // Each of the three passes looks up the contact's emergency again. A contact whose
        // emergency has a status other than ACTIVE or MUTED falls into no group and is left out of
        // the list.
        WatchedContact[] onEmergency = watchedUsers.stream().filter(cont -> {
            final ActiveEmergency activeEmergency = WatchedUsersManager
                    .getInstance()
                    .getEmergencyForUser(cont.getPatientId());
            if (activeEmergency == null) {
                return false;
            }

            // The status string is compared with the enum constant's toString.
            return activeEmergency.getStatus().equals(EmergencyEventStatus.ACTIVE.toString());

        }).toArray(WatchedContact[]::new);

        WatchedContact[] onMuted = watchedUsers.stream().filter(cont -> {
            final ActiveEmergency activeEmergency = WatchedUsersManager
                    .getInstance()
                    .getEmergencyForUser(cont.getPatientId());
            if (activeEmergency == null) {
                return false;
            }

            return activeEmergency.getStatus().equals(EmergencyEventStatus.MUTED.toString());

        }).toArray(WatchedContact[]::new);

        WatchedContact[] normal = watchedUsers.stream().filter(cont -> {
            final ActiveEmergency activeEmergency = WatchedUsersManager
                    .getInstance()
                    .getEmergencyForUser(cont.getPatientId());
            return null == activeEmergency;

        }).toArray(WatchedContact[]::new);

        // Groups are appended in order: emergency, muted, normal. Example: Bob (active), Ann
        // (none), Cara (muted), Al (active) gives Al, Bob, Cara, Ann.
        usersList.addAll(Arrays.stream(onEmergency).sorted(Comparator.comparing(WatchedContact::getFirstName)).collect(Collectors.toList()));
        usersList.addAll(Arrays.stream(onMuted).sorted(Comparator.comparing(WatchedContact::getFirstName)).collect(Collectors.toList()));
        usersList.addAll(Arrays.stream(normal).sorted(Comparator.comparing(WatchedContact::getFirstName)).collect(Collectors.toList()));

        // Only the refresh path hides the spinner here.
        if (showError) {
            mLoadingProgress.setVisibility(View.GONE);
        }

        mWatchedContactsAdapter.setNewList(usersList);
    }


    public void onResume() {
        super.onResume();
        Timber.i("MainFragment onResume");
        // Each resume re-requests all server data.
        onRefresh();
    }

    protected void refreshData() {
        loadContactsData(true);
        // The layout is null if the view has not been created yet.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            Logger.d("mSwipeRefreshLayout = null ");
        }
    }

    /**
     * Forwards the login result only when attached to a MainActivityNew host; other hosts are
     * ignored.
     */
    protected void loginReceiver(boolean success) {
        try {
            if (isAdded()) {
                ((MainActivityNew) getActivity()).gotLoginTry(success);
            }
        } catch (ClassCastException e) {

        }
    }

    /**
     * Battery updates have no effect on this screen.
     */
    protected void batteryUpdate() {
    }

    /**
     * When the refresher is called, reissue the contacts request
     */
    @Override
    public void onRefresh() {
        // Picker mode and HUB members send no requests.
        if (mode == Mode.PICKER) {
            return;
        }
        if (Configuration.getInstance().getUserConfig().isHUBMember()) {
            return;
        }

        // Requests use the application instance rather than the host activity.
        NetworkSender.getInstance().getEmergencies(MyApp.instance);
        NetworkSender.getInstance().getWatchedContactStatus(MyApp.instance);
        NetworkSender.getInstance().getWatchedUsers(MyApp.instance);
        NetworkSender.getInstance().getConfigForPatients(MyApp.instance);

        // Firmware versions are requested only in permanent hub mode or for the HUB user type.
        if (Configuration.getInstance().getGenerealConfig().isPermanentHubModeEnabled() || UserTypeFactory.getInstance().getUserTypeApi() instanceof UserTypeHUB) {
            NetworkSender.getInstance().getWatchedContactAvailableFirmwareVersions(MyApp.instance);
        }

    }

    /**
     * Handle user selecting a contact, based on a mode of operation, normal mode or people picker.
     */
    @Override
    public void onItemClick(int position, WatchedContact contact) {
        if (mode == Mode.NORMAL) {
            // The emergency flag is read from the manager at tap time, not from the list order.
            switchToEmergencyScreen(contact, WatchedUsersManager.getInstance().isUserOnEmergency(contact.getPatientId()));
        } else {
            // The callback is cleared after one use, so later taps do nothing until a new one is
            // set.
            if (patientDidPick != null) {
                patientDidPick.invoke(contact);
                patientDidPick = null;
            }
        }
    }

    /**
     * Swaps the currently shown fragment with the emergency fragment, with the given contact as its param
     */
    private void switchToEmergencyScreen(WatchedContact contact, boolean isEmergency) {
        // Assumes the fragment is attached; a null activity would throw here.
        FragmentActivity context = getActivity();
        FragmentTransaction transaction = context.getSupportFragmentManager().beginTransaction();
        EmergencyFragment emergencyFragment = new EmergencyFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("emergency_contact", contact);
        bundle.putBoolean("is_emergency", isEmergency);
        emergencyFragment.setArguments(bundle);
        transaction.replace(R.id.fragment_placeholder, emergencyFragment);
        // Allows committing after state was saved; such a change can be lost on restore.
        transaction.commitAllowingStateLoss();
        // The menu is rebuilt for the new fragment.
        context.invalidateOptionsMenu();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Resets the bar colors to default only when the host is MainActivityNew.
        try {
            ((MainActivityNew) getActivity()).changeToolbarColorToDefault();
        } catch (ClassCastException e) {
        }
    }

    @Override
    protected void setStepCounterToUi() {
    }

    /**
     * Returns null until the adapter exists in onViewCreated.
     */
    public Filter getFilter() {
        if (mWatchedContactsAdapter != null) {
            return mWatchedContactsAdapter.getFilter();
        }
        return null;
    }


}
