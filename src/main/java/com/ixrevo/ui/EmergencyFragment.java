/*
 * Shows one watched contact on a map, with a statistics panel and, in emergency mode, a way to
 * resolve the emergency. The contact and the emergency flag come from the fragment arguments in
 * onActivityCreated, which calls showUiOfUser; that starts a background poller thread that asks
 * the server for new data every REFRESH_FROM_SERVER milliseconds. Retrofit callbacks post map work
 * through runOnUiThread and fill the shared userScreenData, which reaches the child
 * UserDataFragment through dataListener.onUpdate or its requestUpdate pull. The updateLocations
 * flag controls the pollers' loops: onStop and onDetach clear it and interrupt the current thread,
 * and onStart restarts polling. Resolving runs a confirm dialog, then cancelEmergency; a 401
 * answer starts a new login, and loginReceiver retries the cancel.
 */
package com.ixrevo.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.ixrevo.MyApp;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.data.ActiveEmergency;
import com.ixrevo.data.UserScreenData;
import com.ixrevo.data.WatchedContact;
import com.ixrevo.listeners.IUserDataListener;
import com.ixrevo.managers.EmergencyManager;
import com.ixrevo.managers.UserTypeFactory;
import com.ixrevo.managers.WatchedUsersManager;
import com.ixrevo.network.NetworkManager;
import com.ixrevo.network.NetworkSender;
import com.ixrevo.services.model.CentralConfigListResponse;
import com.ixrevo.services.model.DrinkStatisticsListRes;
import com.ixrevo.services.model.DrinkStatisticsRes;
import com.ixrevo.services.model.EmergencyEventDTO;
import com.ixrevo.services.model.EmergencyEventListRes;
import com.ixrevo.services.model.EmergencyEventStatus;
import com.ixrevo.services.model.LocationDTO;
import com.ixrevo.services.model.PatientHeartbeatStatDTO;
import com.ixrevo.services.model.PatientStatisticsRes;
import com.ixrevo.services.model.RestfulError;
import com.ixrevo.services.model.SafeLocationDTO;
import com.ixrevo.services.model.SafeLocationListDTO;
import com.ixrevo.services.model.SleepStatisticsRes;
import com.ixrevo.services.model.StatisticsListRes;
import com.ixrevo.services.model.StatisticsMenuConfig;
import com.ixrevo.services.model.StatisticsRes;
import com.ixrevo.ui.components.SquareImageView;
import com.ixrevo.utils.GeneralUtils;
import com.ixrevo.utils.extensions.SBFragmentKt;
import com.ixrevo.watcher.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ixrevo.com.comutils.logger.Logger;

import timber.log.Timber;

public class EmergencyFragment extends StatisticsFragmentBase implements OnMapReadyCallback, UserDataFragment.IDataRequest, View.OnTouchListener
{
    /**
     * Argument key for the WatchedContact parcelable read in onActivityCreated; IS_EMERGENCY below
     * is the key for the boolean that picks emergency or normal mode.
     */
    public static final String EMERGENCY_CONTACT = "emergency_contact";
    public static final String IS_EMERGENCY = "is_emergency";
    /**
     * Sleep between poll rounds in milliseconds, so each poller thread contacts the server about
     * every 30 seconds.
     */
    private static final int REFRESH_FROM_SERVER = 30000;
    /**
     * Zoom level applied every time updateLocation recenters the camera on the newest point.
     */
    private static final float MAP_ZOOM_LEVEL = 16f;
    private static final int LOW_BATTERY = 50;
    /**
     * Base id for the statistics menu items: item i gets id 1000 + i, so onOptionsItemSelected
     * subtracts this base to get the page index back.
     */
    private static final int STATISTICS_MENU_ID = 1000;

    private WatchedContact contact;
    private GoogleMap mMap;
    private Marker mMarker;
    private Polyline mPolyline;
    private MarkerOptions mMarkerOptions;
    Button callButton, cancelEmergencyButton;
    TextView tvText, tvLastUpdate;
    private TextView lastLocationUpdate;
    ImageView ivContactImage;
    SquareImageView ivEmergencyType;
    /**
     * Loop condition for every poller thread. It is set true in onViewCreated and onStart, and
     * false in onStop and onDetach, so a loop ends at its next check.
     */
    private boolean updateLocations;
    ViewPagerFragment viewPagerFragment = null;
    /**
     * Holds only the most recently started poller; refreshData, onStop and onDetach interrupt this
     * one.
     */
    private Thread updateLocationThread;
    private CentralConfigListResponse userConfig;
    private AlertDialog resolvingDialog;
    /**
     * Set when a resolve call got a 401 and a new login was started. loginReceiver reads it to
     * either retry the cancel or close the activity.
     */
    private boolean waitingForLogin;
    /**
     * One instance, filled field by field by the stats and steps callbacks, and handed out by
     * requestUpdate and by onUpdate.
     */
    UserScreenData userScreenData = new UserScreenData();
    private boolean isEmergency;
    /**
     * Set in onResume and cleared by the first steps response after it, so that response is the
     * only one that passes true to onUpdate.
     */
    final private AtomicBoolean isFromOnResume = new AtomicBoolean(false);

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState)
    {
        final View fragentView =  inflater.inflate(R.layout.emergency_fragment, container, false);
        // The menu is requested only when the central config lists at least one statistics page;
        // onCreateOptionsMenu then reads that list without a null check.
        setHasOptionsMenu(((Configuration.getInstance().getGenerealConfig().getStatisticsTypes() != null) && (!Configuration.getInstance().getGenerealConfig().getStatisticsTypes().isEmpty())));

        return fragentView;
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
    }

    /**
     * The menu that setHasOptionsMenu asks for: one item per web statistics page of the central
     * config, opening that page for this contact.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater)
    {
        List<StatisticsMenuConfig> pages = Configuration.getInstance().getGenerealConfig().getStatisticsTypes();
        for (int i = 0; i < pages.size(); i++)
        {
            // Ids run consecutively from STATISTICS_MENU_ID in list order, and each label comes
            // from the config entry.
            menu.add(Menu.NONE, STATISTICS_MENU_ID + i, Menu.NONE, pages.get(i).getLabel());
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item)
    {
        List<StatisticsMenuConfig> pages = Configuration.getInstance().getGenerealConfig().getStatisticsTypes();
        // Example: with three pages the ids are 1000 to 1002, and id 1001 gives index 1. Any other
        // id, such as a toolbar item, is out of range and goes to super.
        int index = item.getItemId() - STATISTICS_MENU_ID;
        if (index < 0 || index >= pages.size())
        {
            return super.onOptionsItemSelected(item);
        }
        // The page path is passed both as the resource to load and as the statistics type. The
        // patient id makes the page show this contact.
        startActivity(new Intent(getActivity(), StatisicsWebViewActivity.class)
                .putExtra(StatisicsWebViewActivity.URL_RESOURCE, pages.get(index).getPath())
                .putExtra(StatisicsWebViewActivity.ACTIVITY_TITLE, pages.get(index).getLabel())
                .putExtra(StatisicsWebViewActivity.STATISTICS_TYPE, pages.get(index).getPath())
                .putExtra(StatisicsWebViewActivity.USER_ID, contact.getPatientId()));
        return true;
    }


    @Override
    public void onDetach()
    {
        super.onDetach();
        // Clearing the flag stops pollers at their next loop check; the interrupt wakes the
        // current one from its 30-second sleep so it exits at once.
        updateLocations = false;
        if ((updateLocationThread != null) && updateLocationThread.isAlive())
        {
            updateLocationThread.interrupt();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        // See onTouch: while a finger is down on this panel, the parent is kept from taking over
        // the gesture.
        view.findViewById(R.id.transparent_touch_panel).setOnTouchListener(this);
        // The contact header and several labels live in the host activity's layout, not in this
        // fragment's view. This requires a MainActivityNew host.
        LinearLayout userLayout = ((MainActivityNew)getActivity()).getUserLayout();
        userLayout.setVisibility(View.VISIBLE);

        tvText = userLayout.findViewById(R.id.text);
        lastLocationUpdate = getActivity().findViewById(R.id.lastLocationUpdate);
        ivContactImage = userLayout.findViewById(R.id.image);
        ivEmergencyType = getActivity().findViewById(R.id.emergency_type);
        tvLastUpdate = getActivity().findViewById(R.id.tv_last_update);
        callButton = view.findViewById(R.id.call_button);
        cancelEmergencyButton = view.findViewById(R.id.cancel_button);
        cancelEmergencyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                handleResolve();
            }
        });
        // Must be true before onActivityCreated calls showUiOfUser; otherwise the poller that call
        // starts would leave its loop on the first check.
        updateLocations = true;
        batteryUpdate();
        // Makes the host rebuild its options menu so the statistics items from onCreateOptionsMenu
        // appear.
        getActivity().invalidateOptionsMenu();
        // The data fragment is set up first, so dataListener is in place before any stats callback
        // tries to push an update.
        setDataFragment();
        setMapFragment();
    }

    private void setDataFragment()
    {
        UserDataFragment userDataFragment = new UserDataFragment();
        // The UserDataFragment gets pushed data through dataListener and can also pull data
        // through requestUpdate via setDataRequestListener.
        setIUserDataListener(userDataFragment);
        userDataFragment.setDataRequestListener(this);
        SBFragmentKt.replaceFragment((AppCompatActivity)getActivity(), userDataFragment, R.id.statFragment, "NO_TAG", false, 0, 0, 0,0);
    }

    private void setMapFragment()
    {
        MySupportMapFragment mapFragment = MySupportMapFragment.newInstance();
        // onMapReady runs later with the map. Until then mMap is null, and updateLocation and
        // updateSafeLocations leave the map alone.
        mapFragment.getMapAsync(this);
        SBFragmentKt.replaceFragment((AppCompatActivity)getActivity(), mapFragment, R.id.mapFragment, "NO_TAG", false, 0, 0, 0,0);
    }

    /**
     * Receiver of onUpdate pushes; it stays null until setDataFragment runs, and both callbacks
     * check for that.
     */
    IUserDataListener dataListener;
    public void setIUserDataListener(IUserDataListener iUserDataListener) {
        dataListener = iUserDataListener;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null)
        {
            final WatchedContact watchedContact = arguments.getParcelable(EMERGENCY_CONTACT);
            contact = watchedContact;

            // The current patient id is set before getConfigsForUser is read, so the per-user
            // config loaded next belongs to this contact.
            Configuration.getInstance().getPatientsConfig().setCurrentPaientId(watchedContact.getPatientId());
            if (watchedContact.getHand() != null)
            {
                Configuration.getInstance().getUserConfig().storeUserWatchHand(watchedContact.getHand());
            }
            // Kept in a field because updateUserData later reads the band firmware revision from
            // its device info.
            userConfig = Configuration.getInstance().getPatientsConfig().getConfigsForUser();
            if (userConfig != null && userConfig.getConfigs() != null)
            {
                Configuration.getInstance().setUserValues(userConfig.getConfigs(), true);
            }

            // A missing key reads as false, so the screen then opens in normal mode.
            isEmergency = arguments.getBoolean(IS_EMERGENCY);
            Timber.i("EmergencyFragment onActivityCreated before showUiOfUser");
            // Relies on the views that onViewCreated has already looked up, and on updateLocations
            // already being true.
            showUiOfUser(isEmergency);

            Configuration.getInstance().getGenerealConfig().setSelectedContact(watchedContact);

            // A non-empty base64 thumbnail is decoded for the avatar; a null or empty one falls
            // back to the bundled no_image picture. Both are shown rounded.
            if (watchedContact.getAvatarThumbnail() != null && !watchedContact.getAvatarThumbnail().isEmpty())
            {
                Bitmap bitmap = GeneralUtils.getImageFromBase64(getContext(), watchedContact.getAvatarThumbnail());
                RoundedBitmapDrawable bitmapDrawable = GeneralUtils.getBitmapRounded(getContext(), bitmap);
                ivContactImage.setImageDrawable(bitmapDrawable);
            }
            else
            {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.no_image);
                RoundedBitmapDrawable bitmapDrawable = GeneralUtils.getBitmapRounded(getContext(), bitmap);
                ivContactImage.setImageDrawable(bitmapDrawable);
            }
        }
    }

    /**
     * Matching ignores case, e.g. "Sleep Statistics" gives ic_night and "DRINKS" gives
     * liquids_icon. Any unmatched name gives ic2.
     */
    private int getStatisticIconByName(String name)
    {
        if (name.toLowerCase().equals("sleep") || name.toLowerCase().equals("sleep statistics"))
        {
            return R.drawable.ic_night;
        }
        if (name.toLowerCase().equals("steps") || name.toLowerCase().equals("steps statistics"))
        {
            return R.drawable.steps_no_shadow;
        }
        if (name.toLowerCase().equals("liquids") || name.toLowerCase().equals("drinks"))
        {
            return R.drawable.liquids_icon;
        }
        if (name.toLowerCase().equals("map"))
        {
            return R.drawable.messages_location;
        }

        return R.drawable.ic2;
    }

    public WatchedContact getSelectedContact()
    {
        return contact;
    }

    /**
     * Starts a poller of the kind that matches isEmergency first, then switches the header,
     * buttons and colours between emergency and normal mode.
     */
    private void showUiOfUser(final boolean isEmergency)
    {
        Timber.i("EmergencyFragment showUiOfUser");
        startGettingLocationsFromServer();
        if (isEmergency)
        {
            tvText.setText(tvText.getContext().getString(R.string.contact_needs_help, contact.getFirstName() + " " + contact.getLastName()));
            tvText.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
            tvLastUpdate.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));

            // The cancel button shows only when the stored emergency status equals the ACTIVE
            // constant's name; any other status hides it.
            ActiveEmergency event = WatchedUsersManager.getInstance().getEmergencyForUser(contact.getPatientId());
            if (event.getStatus().equals(EmergencyEventStatus.ACTIVE.toString()))
            {
                cancelEmergencyButton.setVisibility(View.VISIBLE);
            }
            else
            {
                cancelEmergencyButton.setVisibility(View.GONE);
            }

            int emergencyIcon = EmergencyManager.getInstance().getEmergencyIcon(event);
            ivEmergencyType.setImageResource(emergencyIcon);
            ivEmergencyType.setVisibility(View.VISIBLE);

            ((MainActivityNew) getActivity()).changeToolbarColor("#ce0000");
            ((MainActivityNew)getActivity()).changeStatusBarColor("#ce0000");
            ((MainActivityNew)getActivity()).setCollapsingLayoutColor("#f73333");
            ((MainActivityNew)getActivity()).showAppLabel(false, "", -1);

        }
        else
        {
            // Resets the emergency colours and icon, so a switch back from emergency mode through
            // refreshData restores the normal look.
            ivEmergencyType.setVisibility(View.GONE);
            cancelEmergencyButton.setVisibility(View.GONE);
            tvText.setTextColor(ContextCompat.getColor(requireContext(), R.color.secondaryTextColor));
            tvLastUpdate.setTextColor(ContextCompat.getColor(requireContext(), R.color.secondaryTextColor));
            ((MainActivityNew)getActivity()).setCollapsingLayoutColor("#ffffff");
            ((MainActivityNew) getActivity()).changeToolbarColorToDefault();
            ((MainActivityNew)getActivity()).showAppLabel(true, "", -1);
            tvText.setText(contact.getFirstName() + " " + contact.getLastName());
            tvLastUpdate.setText("");

            Timber.i("EmergencyFragment showUiOfUser before checkIfOtaIsNeeded");
            ((MainActivityNew) getActivity()).checkIfOtaIsNeeded(false);

        }
    }

    @Override
    protected void refreshData(){
        // Re-reads the emergency state and interrupts the current poller, so showUiOfUser starts
        // one of the right kind. updateLocations is left as it is, so the new loop runs only while
        // it is still true.
        if (contact != null) {
            isEmergency = WatchedUsersManager.getInstance().isUserOnEmergency(contact.getPatientId());
        }
        if ((updateLocationThread != null) && updateLocationThread.isAlive())
        {
            updateLocationThread.interrupt();
        }
        Timber.i("EmergencyFragment refreshData before showUiOfUser");
        showUiOfUser(isEmergency);
    }

    @Override
    protected void loginReceiver(final boolean isSucceed)
    {
        // Login events that arrive while the fragment is not attached are ignored entirely,
        // including the gotLoginTry forward.
        if (isAdded())
        {
            if (waitingForLogin && isSucceed)
            {
                Logger.d(getClass().getName(), "Loggin succeed. trying to do resolve again");
                // The emergency id is read again at retry time instead of reusing the one from the
                // first attempt.
                long id = WatchedUsersManager.getInstance().getEmergencyId(contact.getPatientId());
                NetworkManager.getInstance().getPatientApiWrapper().cancelEmergency(contact.getPatientId(), id, new Callback()
                {
                    @Override
                    public void onResponse(Call call, Response response)
                    {
                        if (response.isSuccessful())
                        {
                            Logger.d(getClass().getName(), "second change to resolve succeed");
                            getActivity().runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    resolvingDialog.dismiss();
                                }
                            });

                        }
                        else
                        {
                            Logger.d(getClass().getName(), "second change to resolve failed");
                            getActivity().runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    resolvingDialog.dismiss();
                                    resolveProblemDialog();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t)
                    {
                        Logger.d(getClass().getName(), "second change to resolve failed");
                        getActivity().runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                resolvingDialog.dismiss();
                                resolveProblemDialog();
                            }
                        });
                    }
                });

                // Cleared right after the retry is queued, so a later login event does not send
                // the cancel again.
                waitingForLogin = false;

            }
            else if (waitingForLogin && !isSucceed)
            {
                // A failed login while a resolve was waiting closes the host activity.
                getActivity().finish();
            }

            ((MainActivityNew) getActivity()).gotLoginTry(isSucceed);
        }
    }

    /**
     * Precondition: locations is not empty, because the last element is read without a size check.
     * Entries that are null or lack a coordinate are left out of the line. The last entry sets the
     * marker and the camera, and is skipped if it is null or lacks a coordinate.
     */
    private void updateLocation(List<LocationDTO> locations)
    {
        // The trail is drawn as a 5-pixel blue line with straight segments between points.
        PolylineOptions polylineOptions = new PolylineOptions().width(5).color(Color.BLUE).geodesic(false);
        for (LocationDTO location : locations)
        {
            if (location != null && location.getLat() != null && location.getLon() != null)
            {
                polylineOptions.add(new LatLng(location.getLat(), location.getLon()));
            }
        }
        LocationDTO lastLocation = locations.get(locations.size() - 1);
        if (lastLocation != null && lastLocation.getLat() != null && lastLocation.getLon() != null)
        {
            LatLng latlng = new LatLng(lastLocation.getLat(), lastLocation.getLon());
            // The first call that finds a map creates the marker, and later calls move it. Calls
            // made before onMapReady change nothing on the map.
            if (mMap != null && mMarker == null)
            {
                mMarkerOptions = new MarkerOptions().position(latlng);
                mMarker = mMap.addMarker(mMarkerOptions);
                // Each call replaces the polyline on the map.
                mPolyline = mMap.addPolyline(polylineOptions);
            }
            else if (mMap != null)
            {
                mMarker.setPosition(latlng);
                if (mPolyline != null)
                {
                    mPolyline.remove();
                }
                mPolyline = mMap.addPolyline(polylineOptions);
            }
            if (mMap != null)
            {
                // Every update moves the camera to the newest point at MAP_ZOOM_LEVEL.
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, MAP_ZOOM_LEVEL));
            }
        }
    }

    private void updateSafeLocations(List<SafeLocationDTO> safeLocations)
    {

        // Circles are drawn only once the map exists. onMapReady calls
        // startGettingLocationsFromServer, which requests the safe locations again after mMap is
        // set.
        if (mMap != null)
        {
            Logger.i("EmergencyFragment updateSafeLocations "+safeLocations.size());
            for (SafeLocationDTO location : safeLocations)
            {
                LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
                mMap.addCircle(new CircleOptions()
                        .center(latlng)
                        .radius(location.getRadius().longValue())
                        .strokeWidth(3)
                        .strokeColor(Color.GREEN)
                        .fillColor(Color.argb(70, 50, 150, 50)));
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Marks that the next steps response is the first one after this resume.
        isFromOnResume.set(true);
        // Fetches stats and today's steps at once instead of waiting up to 30 seconds for the
        // poller.
        UserTypeFactory.getInstance().getUserTypeApi().getContactStats(Configuration.getInstance().getUserConfig().getUserId(),
                contact.getPatientId(), regularStatsCallback);

        NetworkManager.getInstance().getPatientApiWrapper().getPatientSteps(contact.getPatientId(),
                GeneralUtils.getDateXDaysBack(0), GeneralUtils.getDateXDaysBack(0), stepsStatsCallback);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // On the first start onViewCreated has already set the flag, so nothing happens here.
        // After onStop has cleared it, the next onStart sets it again and starts a fresh poller.
        if (!updateLocations && contact != null)
        {
            updateLocations = true;
            startGettingLocationsFromServer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.i("EmergencyFragment onStop");
        updateLocations = false;
        if ((updateLocationThread != null) && updateLocationThread.isAlive())
        {
            updateLocationThread.interrupt();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        Logger.i("EmergencyFragment onMapReady");
        // The map is stored before polling starts, so location responses from this round can draw
        // on it.
        mMap = googleMap;
        startGettingLocationsFromServer();
    }

    /**
     * Each call starts a new thread and keeps only that one in updateLocationThread. All such
     * threads share the updateLocations loop flag.
     */
    public void startGettingLocationsFromServer()
    {
        Logger.i("EmergencyFragment startGettingLocationsFromServer");
        // Emergency mode polls the emergency's location trail and steps. Normal mode polls contact
        // stats, which carry the last known location, and steps.
        if (isEmergency) {
            updateLocationThread = new Thread(new Runnable()
            {
                @Override
                public void run()
                {

                    while (updateLocations)
                    {
                        // These calls only queue requests; their results arrive later in
                        // locationCallback and stepsStatsCallback while the loop goes on to sleep.
                        NetworkManager.getInstance().getPatientApiWrapper().getLocationUpdate(contact.getPatientId(), locationCallback);
                        NetworkManager.getInstance().getPatientApiWrapper().getPatientSteps(contact.getPatientId(), GeneralUtils.getDateXDaysBack(0), GeneralUtils.getDateXDaysBack(0), stepsStatsCallback);
                        Timber.i("EmergencyFragment ggggggggggggggg");

                        try
                        {
                            // An interrupt ends this poller, and so does updateLocations
                            // turning false.
                            Thread.sleep(REFRESH_FROM_SERVER);
                        }
                        catch (InterruptedException e)
                        {
                            Timber.i("EmergencyFragment InterruptedException 1");
                            // Leaving the loop on interrupt is what lets refreshData, onStop and
                            // onDetach end this thread at once.
                            break;

                        }
                    }
                }
            });
        } else
        {
            updateLocationThread = new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    while (updateLocations)
                    {
                        UserTypeFactory.getInstance().getUserTypeApi().getContactStats(Configuration.getInstance().getUserConfig().getUserId(),
                                contact.getPatientId(), regularStatsCallback);
                        NetworkManager.getInstance().getPatientApiWrapper().getPatientSteps(contact.getPatientId(),
                                GeneralUtils.getDateXDaysBack(0), GeneralUtils.getDateXDaysBack(0), stepsStatsCallback);
                        try
                        {
                            Thread.sleep(REFRESH_FROM_SERVER);
                        }
                        catch (InterruptedException e)
                        {
                            Logger.i("EmergencyFragment InterruptedException 2");
                            break;
                        }
                    }
                }
            });
        }
        updateLocationThread.start();
        // Safe zones are fetched once per call, not each poll round. A failure or empty body draws
        // nothing.
        NetworkManager.getInstance().getPatientApiWrapper().getSafeLocations(contact.getPatientId(), new Callback<SafeLocationListDTO>()
        {
            @Override
            public void onResponse(Call<SafeLocationListDTO> call, Response<SafeLocationListDTO> response)
            {
                if (response.isSuccessful() && response.body() != null && response.body().getLocations() != null)
                {
                    updateSafeLocations(response.body().getLocations());
                }
            }

            @Override
            public void onFailure(Call<SafeLocationListDTO> call, Throwable t)
            {
            }
        });
    }

    public void makeCall()
    {
        // Dials the contact's stored phone number through EmergencyManager.
        EmergencyManager.getInstance().makePhoneCall(getActivity(), contact.getPhoneNumber());
    }

    /**
     * Takes the first emergency in the response and redraws its location trail on the map.
     */
    private Callback<EmergencyEventListRes> locationCallback = new Callback<EmergencyEventListRes>()
    {
        @Override
        public void onResponse(Call<EmergencyEventListRes> call, Response<EmergencyEventListRes> response)
        {
            if (response.isSuccessful() && isAdded())
            {
                if (response.body().getEmergencies() != null && response.body().getEmergencies().size() > 0)
                {

                    // Only the first emergency in the list is used; any further ones are ignored.
                    EmergencyEventDTO event = response.body().getEmergencies().get(0);
                    final List<LocationDTO> locations = event.getLocations();
                    // The non-empty check here is what meets updateLocation's precondition.
                    if (locations != null && locations.size() > 0)
                    {
                        LocationDTO lastLocation = locations.get(locations.size() - 1);
                        if (getActivity() != null)
                        {
                            // Map changes are posted to the UI thread. When the fragment has no
                            // activity, the update is dropped.
                            getActivity().runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    updateLocation(locations);
                                }
                            });
                        }
                    }
                }
            }
        }

        @Override
        public void onFailure(Call<EmergencyEventListRes> call, Throwable t)
        {
            Logger.d("Error on getting location");
        }
    };

    /**
     * Copies heartbeat, battery, activity, drinks and sleep figures into userScreenData on the UI
     * thread, updates the two "last update" labels, then pushes the data to dataListener.
     */
    private void updateUserData(final PatientStatisticsRes dto)
    {

        if (getActivity() != null)
        {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    userScreenData.setContactID(contact.getPatientId());
                    userScreenData.setCreationTime(dto.getHearBeatStat().getCreationTime());
                    PatientHeartbeatStatDTO stats = dto.getHearBeatStat();

                    // A missing battery level is stored as -1.
                    if (stats.getLatestBatteryLevel() != null) {
                        userScreenData.setBandBattery(stats.getLatestBatteryLevel());
                    } else {
                        userScreenData.setBandBattery(-1);
                    }

                    // Activity is the heartbeat value as a rounded percentage of the expected
                    // value; e.g. hbValue 45 and expected 60 give 75.0, stored as 75. A missing or
                    // zero expected value, or a missing hbValue, stores -1 and avoids dividing by
                    // zero.
                    if (stats.getExpected() != null && stats.getExpected() > 0 && stats.getHbValue() != null) {
                        float percantage = (((float) stats.getHbValue()) / stats.getExpected()) * 100;
                        int rounded = Math.round(percantage);
                        userScreenData.setActivity(rounded);

                    } else {
                        userScreenData.setActivity(-1);
                    }

                    if (userConfig != null && userConfig.getDeviceInfo() != null) {
                        userScreenData.setUserBandVersion(userConfig.getDeviceInfo().getFirmwareRevision());
                    }

                    DrinkStatisticsListRes lastDrinksStat = dto.getLastDrinksStat();
                    // Sums sessionVolMl over the entries dated today only, e.g. sessions of 250
                    // and 300 ml today give 550. Entries from other days add nothing, and a
                    // missing list gives 0.
                    float drinks = 0;
                    if ((lastDrinksStat != null) && (dto.getLastDrinksStat().getStatistics() != null)) {

                        for (DrinkStatisticsRes drinkStatisticsRes : dto.getLastDrinksStat().getStatistics()) {
                            if (GeneralUtils.isToday(drinkStatisticsRes.getDate())) {
                                drinks = drinks + drinkStatisticsRes.getSessionVolMl();
                            }
                        }
                    }

                    userScreenData.setDrinks(drinks);

                    // The phone's heartbeat time is shown only when both a last known location and
                    // a mobile heartbeat exist; otherwise the label reads unknown.
                    if (stats.getLastKnownLocation() != null && stats.getLastMobileHeartBeat() != null) {

                        // The pattern puts the date and the 12-hour time with its AM/PM marker on
                        // two lines, in the device's default time zone.
                        lastLocationUpdate.setText(tvLastUpdate.getContext().getString(R.string.last_update, new SimpleDateFormat("MM-dd-yyyy\nh:mm a").format(stats.getLastMobileHeartBeat().getTimeUtc())));

                    } else {
                        lastLocationUpdate.setText(tvLastUpdate.getContext().getString(R.string.last_update, getString(R.string.unknown)));
                    }

                    if (stats.getLastBandHeartBeat() != null && stats.getLastBandHeartBeat().getWatchTimeUTC() != null) {
                        tvLastUpdate.setText(tvLastUpdate.getContext().getString(R.string.last_update_at, new SimpleDateFormat("MM-dd-yyyy\nh:mm a").format(stats.getLastBandHeartBeat().getWatchTimeUTC())));
                        userScreenData.setLastUpdate(tvLastUpdate.getContext().getString(R.string.last_update_at, new SimpleDateFormat("MM-dd-yyyy\nh:mm a").format(stats.getLastBandHeartBeat().getWatchTimeUTC())));

                    } else {
                        // With no band heartbeat, the phone battery is stored as -1 and both texts
                        // say never.
                        userScreenData.setPhoneBattery(-1);
                        userScreenData.setLastUpdate(tvLastUpdate.getContext().getString(R.string.last_update, getString(R.string.never)));
                        tvLastUpdate.setText(tvLastUpdate.getContext().getString(R.string.last_update_at, getString(R.string.never)));

                    }

                    // Sleep is the sum of the counts of last night's entries. Without entries the
                    // setter is not called, so the earlier value in userScreenData stays.
                    if (dto.getLastNightSleep() != null && dto.getLastNightSleep().getStatistics() != null && dto.getLastNightSleep().getStatistics().size() > 0) {
                        int sleepInSeconds = 0;
                        for (SleepStatisticsRes sleepStatistics : dto.getLastNightSleep().getStatistics()) {
                            sleepInSeconds += sleepStatistics.getCount();
                        }

                        userScreenData.setSleepTimeInSeconds(sleepInSeconds);
                    }

                    // Pushes the data with this contact's third parties. false is passed because
                    // only the steps callback reports the first update after resume.
                    if (dataListener != null) {
                        dataListener.onUpdate(userScreenData, WatchedUsersManager.getInstance().getWatchedContactThirdParties().get(contact.getPatientId()), false);
                    }
                }
            });
        }

    }

    private Callback<PatientStatisticsRes> regularStatsCallback = new Callback<PatientStatisticsRes>() {
        @Override
        public void onResponse(final Call<PatientStatisticsRes> call, Response<PatientStatisticsRes> response)
        {
            // Skips responses that failed, arrive after detach, or lack a body or heartbeat stats.
            if (response.isSuccessful() && isAdded() && response.body() != null && response.body().getHearBeatStat() != null)
            {

                final PatientStatisticsRes patient = response.body();
                // Drops responses whose heartbeat belongs to a different patient than the one
                // shown.
                if (patient.getHearBeatStat().getPatientId().equals(contact.getPatientId()))
                {

                    if (isEmergency) {

                        updateUserData(patient);

                    } else {

                        // The last known location is wrapped in a one-element list for
                        // updateLocation. A null location gives a list holding null, which
                        // updateLocation skips.
                        final LocationDTO location = patient.getHearBeatStat().getLastKnownLocation();
                        final List<LocationDTO> locations = new ArrayList<>();
                        locations.add(location);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateLocation(locations);

                            }
                        });

                        updateUserData(patient);


                    }
                }
            }
        }

        @Override
        public void onFailure(Call<PatientStatisticsRes> call, Throwable t) {
        }
    };

    private Callback<StatisticsListRes> stepsStatsCallback = new Callback<StatisticsListRes>() {
        @Override
        public void onResponse(final Call<StatisticsListRes> call, Response<StatisticsListRes> response) {
            if (response.isSuccessful())
            {
                if (response.body() != null && response.body().getStatistics() != null ) {
                    // Steps are summed over all entries returned for today, e.g. 1200 and 800 give
                    // 2000. A missing body or list, or a failed call, stores -1.
                    int steps = 0;

                    for (StatisticsRes step : response.body().getStatistics()) {
                        steps += step.getCount();
                    }

                    userScreenData.setSteps(steps);

                } else if (isAdded()) {
                    userScreenData.setSteps(-1);
                }
            }
            else if (isAdded())
            {
                userScreenData.setSteps(-1);
            }

            if (dataListener != null)
            {

                Timber.i("EmergencyFragment isFromOnResume: %s, it's called after the screen is completely opened and stas is also now using it when we come back to the screen from the graph", isFromOnResume.get());

                // compareAndSet returns true only for the first steps response after onResume and
                // clears the flag, so later responses pass false.
                dataListener.onUpdate(userScreenData, WatchedUsersManager.getInstance().getWatchedContactThirdParties().get(contact.getPatientId()), isFromOnResume.compareAndSet(true, false));
            }
        }

        @Override
        public void onFailure(Call<StatisticsListRes> call, Throwable t)
        {

        }
    };

    /**
     * Resolve flow: a confirm dialog, then a progress dialog while cancelEmergency runs. Success
     * closes the progress dialog; a 401 starts a login; any other error shows the cant_resolve
     * dialog.
     */
    private void handleResolve()
    {
        final long emergencyId = WatchedUsersManager.getInstance().getEmergencyId(contact.getPatientId());
        // Without a known emergency id above zero, the cancel button does nothing.
        if (emergencyId > 0)
        {
            ((BaseActivity)getActivity()).showDialog(getString(R.string.resolve), getString(R.string.resolve_confirm),
                    new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // Kept in a field because both these callbacks and loginReceiver
                            // dismiss it.
                            resolvingDialog = ((BaseActivity)getActivity()).setProgressDialog(getString(R.string.resolving_dialog));
                            NetworkManager.getInstance().getPatientApiWrapper().cancelEmergency(contact.getPatientId(), emergencyId, new Callback()
                            {
                                @Override
                                public void onResponse(Call call, Response response)
                                {
                                    if (response.isSuccessful())
                                    {
                                        resolvingDialog.dismiss();
                                    }
                                    else
                                    {
                                        RestfulError error = NetworkSender.getInstance().getRestfulError(response);
                                        if (error != null)
                                        {
                                            Logger.d(error.toString());
                                        }
                                        // On a 401 the progress dialog is left open. The new
                                        // login's result reaches loginReceiver, which retries the
                                        // cancel and closes the dialog.
                                        if (error != null && error.getHttpStatus().contains("401"))//token expired
                                        {
                                            NetworkSender.getInstance().createLogin(MyApp.instance, null);
                                            waitingForLogin = true;
                                        }
                                        else
                                        {
                                            getActivity().runOnUiThread(new Runnable()
                                            {
                                                @Override
                                                public void run()
                                                {
                                                    resolvingDialog.dismiss();
                                                    resolveProblemDialog();
                                                }
                                            });
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call call, Throwable t)
                                {
                                    getActivity().runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            resolvingDialog.dismiss();
                                            resolveProblemDialog();
                                        }
                                    });
                                }
                            });
                            // The confirm dialog closes right away while the cancel request is
                            // still running.
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                        }
                    }, getString(R.string.yes), getString(R.string.no), true);
        }
    }

    /**
     * Both buttons of this error dialog only close it.
     */
    private void resolveProblemDialog()
    {
        ((BaseActivity)getActivity()).showDialog(getString(R.string.resolve), getString(R.string.cant_resolve), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                }, getString(android.R.string.ok), getString(R.string.no), false);
    }

    /**
     * Returns the live shared object, not a copy, so the caller sees later changes made by the
     * callbacks.
     */
    @Override
    public UserScreenData requestUpdate() {
        return userScreenData;
    }

    /**
     * Empty here, so the batteryUpdate call in onViewCreated has no effect for this fragment.
     */
    @Override
    protected void batteryUpdate() {

    }


    @Override
    protected void setStepCounterToUi() {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
            // For every action except ACTION_UP, the parent is asked not to intercept; ACTION_UP
            // lifts that request. Returning false lets the event go on to other handlers.
            v.getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
        return false;
    }
}
