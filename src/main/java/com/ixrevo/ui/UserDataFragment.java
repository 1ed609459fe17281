/*
 * Shows a user summary: activity percentage, band and phone battery, band version, and a grid of
 * statistic cards fetched from the server. Data arrives through onUpdate, either from the host or,
 * once the view exists, from whatever IDataRequest.requestUpdate returns. onUpdate fills the text
 * fields right away. When there is a contact and the data changed or was never loaded, it also
 * requests the statistic types, sorts them by order and rebuilds mainContainer in rows of three
 * cards; cards of chart types open the chart screen for that type.
 */
package com.ixrevo.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixrevo.data.UserScreenData;
import com.ixrevo.flavorMethods.SBStatisticsChartContainerActivityKt;
import com.ixrevo.listeners.IUserDataListener;
import com.ixrevo.network.NetworkManager;
import com.ixrevo.services.model.AppHomePageStructRes;
import com.ixrevo.services.model.IntegratedDevicesDataDTO;
import com.ixrevo.services.model.UserAppStatisticsTypes;
import com.ixrevo.statistics.IStatisticListener;
import com.ixrevo.utils.extensions.SBGeneralKt;
import com.ixrevo.watcher.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class UserDataFragment extends Fragment implements IUserDataListener {


    /**
     * Lets the host supply the current UserScreenData on demand.
     */
    public interface IDataRequest {
        UserScreenData requestUpdate();
    }

    UserScreenData userScreenData;
    IDataRequest dataRequestListener;

    LinearLayout mainContainer;
    ImageView ivActivity;
    ImageView ivBandBattery;
    ImageView ivPhoneBattery;

    TextView tvActivity;
    TextView tvBandBattery;
    TextView tvPhoneBattery;
    TextView tvBandVersion;

    LinearLayout userActivityLayout;
    LinearLayout phoneBatteryLayout;
    LinearLayout bandBatteryLayout ;
    LinearLayout bandContainer;
    View separateLast;

    /**
     * Written by onUpdate and by the request's failure callback.
     */
    boolean isDataAlreadyLoaded = false;

    IStatisticListener statisticListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return  inflater.inflate(R.layout.user_data_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        mainContainer = view.findViewById(R.id.main_container);

        // layout1 holds three slots, each with an image and a text: right shows activity,
        // middleLeft the phone battery, and left the band battery.
        ivActivity = view.findViewById(R.id.layout1).findViewById(R.id.right).findViewById(R.id.image);
        ivActivity.setImageResource(R.drawable.activity_no_shadow);

        tvActivity = view.findViewById(R.id.layout1).findViewById(R.id.right).findViewById(R.id.text);
        userActivityLayout = view.findViewById(R.id.layout1).findViewById(R.id.right);

        ivBandBattery = view.findViewById(R.id.layout1).findViewById(R.id.left).findViewById(R.id.image);
        ivBandBattery.setImageResource(R.drawable.band_icon);

        tvBandBattery = view.findViewById(R.id.layout1).findViewById(R.id.left).findViewById(R.id.text);

        ivPhoneBattery = view.findViewById(R.id.layout1).findViewById(R.id.middleLeft).findViewById(R.id.image);
        ivPhoneBattery.setImageResource(R.drawable.mobile_with_shadow);

        tvPhoneBattery = view.findViewById(R.id.layout1).findViewById(R.id.middleLeft).findViewById(R.id.text);
        phoneBatteryLayout = view.findViewById(R.id.layout1).findViewById(R.id.middleLeft);

        bandBatteryLayout = view.findViewById(R.id.layout1).findViewById(R.id.left);

        // In layout4 the right slot and the left image are hidden, so only the left text remains,
        // used as the band version line.
        view.findViewById(R.id.layout4).findViewById(R.id.right).setVisibility(View.GONE);
        view.findViewById(R.id.layout4).findViewById(R.id.left).findViewById(R.id.image).setVisibility(View.GONE);
        tvBandVersion = view.findViewById(R.id.layout4).findViewById(R.id.left).findViewById(R.id.text);
        bandContainer = view.findViewById(R.id.layout4).findViewById(R.id.left);
        separateLast = view.findViewById(R.id.separateLast);

        // The first fill passes no third-party list and dataWasChanged false, so it fetches only
        // if nothing was loaded yet.
        if(dataRequestListener != null){
            onUpdate(dataRequestListener.requestUpdate(), Collections.emptyList(), false);
        }

    }

    @Override
    public void onUpdate(UserScreenData userScreenData, List<IntegratedDevicesDataDTO> patientThirdPartiesList , boolean dataWasChanged) {
        this.userScreenData = userScreenData;

        // userScreenData must not be null; it is used here without a check.
        Timber.i("UserDataFragment onUpdate called with patient id: %s", userScreenData.getContactID());
        // A contact id of -1 means there is no contact yet, so nothing is fetched. The flag is set
        // before the reply arrives and cleared again if the request fails, so a failed request is
        // retried on the next update.
        if(userScreenData.getContactID() != -1 && (dataWasChanged || !isDataAlreadyLoaded)){
            isDataAlreadyLoaded = true;
            Timber.i("UserDataFragment onUpdate before send patient id: %s", userScreenData.getContactID());
            NetworkManager.getInstance().getPatientApiWrapper().getStatisticsData(userScreenData.getContactID(), new Callback<AppHomePageStructRes>() {

                @Override
                public void onResponse(@NotNull Call<AppHomePageStructRes> call, @NotNull Response<AppHomePageStructRes> response) {

                    // An unsuccessful or empty reply leaves isDataAlreadyLoaded true, so no new
                    // request is made until an update arrives with dataWasChanged set.
                    if(!response.isSuccessful())
                        return;
                    List<UserAppStatisticsTypes> types = response.body().getTypes();
                    if(types == null)
                        return;
                    try{
                        // A null order value throws NullPointerException, which is swallowed, so
                        // the cards are still drawn in whatever order the list is left.
                        Collections.sort(types, Comparator.comparing(UserAppStatisticsTypes::getOrder));
                    }catch (NullPointerException e){

                    }
                    // lay out the cards in rows of three
                    List<UserDataContainer> containers = new ArrayList<>();
                    // Steps three types at a time: seven types give rows starting at 0, 3 and 6,
                    // holding 3, 3 and 1 cards.
                    for (int i = 0; i < types.size(); i += 3) {
                        UserDataContainer userDataContainer = new UserDataContainer(mainContainer.getContext());
                        for (int j = 0; j < 3; j++) {
                            int index = i + j;
                            // Ends a short last row.
                            if (index >= types.size())
                                break;
                            UserDataContainer.CardView cardView = new UserDataContainer.CardView(mainContainer.getContext(), types.get(index));
                            if(types.get(index).isIsChart()){
                                cardView.setOnClickListener(view -> {
                                    // index is a new local on each pass, so each card's listener
                                    // opens its own type.
                                    SBStatisticsChartContainerActivityKt.open(StatisticsChartContainerActivity.Companion, requireContext(), SBGeneralKt.getStatType(types.get(index)), userScreenData.getContactID(), userScreenData.getCreationTime());
                                });
                            }
                            userDataContainer.addView(cardView);
                        }
                        containers.add(userDataContainer);
                    }
                    // The old grid is removed only after every new row is built, then replaced in
                    // full.
                    mainContainer.removeAllViews();
                    containers.forEach(container -> mainContainer.addView(container));
                }

                @Override
                public void onFailure(@NotNull Call<AppHomePageStructRes> call, @NotNull Throwable t) {
                    Timber.e(t, "UserDataFragment statistics request failed");
                    isDataAlreadyLoaded = false;
                }
            });
        }

        // Activity 0 or more is shown with one or more decimals, for example 0 as "0.0%" and 12.5
        // as "12.5%"; a negative value shows "--".
        if (userScreenData.getActivity() >= 0) {
            try {
                tvActivity.setText(Float.toString(userScreenData.getActivity()) + "%");
            } catch (IllegalStateException ignored) {}
        } else {
            tvActivity.setText("--");
        }
        // Unlike activity, a battery level of 0 shows "--" because only values above 0 are
        // printed.
        if (userScreenData.getBandBattery() > 0) {
            tvBandBattery.setText(userScreenData.getBandBattery() + "%");
        } else {
            tvBandBattery.setText("--");
        }

        if (userScreenData.getPhoneBattery() > 0) {
            tvPhoneBattery.setText(userScreenData.getPhoneBattery() + "%");
        } else {
            tvPhoneBattery.setText("--");
        }

        // An empty band version hides both the version row and its separator; getUserBandVersion
        // must not return null.
        if (!userScreenData.getUserBandVersion().isEmpty()) {
            bandContainer.setVisibility(View.VISIBLE);
            separateLast.setVisibility(View.VISIBLE);
            tvBandVersion.setText("Band version: " + userScreenData.getUserBandVersion());
        } else {
            bandContainer.setVisibility(View.GONE);
            separateLast.setVisibility(View.GONE);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(dataRequestListener != null) {
            // The returned data is discarded, so this does not redraw the fragment; any effect
            // comes from the host's requestUpdate.
            dataRequestListener.requestUpdate();
        }
    }

    /**
     * Must be set before the view is created for onViewCreated to fill the screen right away.
     */
    public void setDataRequestListener(IDataRequest dataRequestListener) {
        this.dataRequestListener = dataRequestListener;
    }

    public void setStatsListener(IStatisticListener listener){
        statisticListener = listener;
    }
}
