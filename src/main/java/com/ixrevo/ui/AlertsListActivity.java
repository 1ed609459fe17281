/*
 * Shows the user's alerts from the last seven days in a RecyclerView, fetched through the
 * user-type API. The fetch runs in onCreate, again on every onResume, and on each pull-to-refresh.
 * A successful response replaces the adapter list on the UI thread and switches the empty-list
 * text on or off. When the list has items and no ShowAlertsFragment is running, it opens one with
 * the same list.
 */
package com.ixrevo.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrevo.adapters.AlertsListAdapter;
import com.ixrevo.managers.UserTypeFactory;
import com.ixrevo.services.model.AlertSummaryRes;
import com.ixrevo.smokebeat.databinding.EventActivityBinding;
import com.ixrevo.utils.GeneralUtils;
import com.ixrevo.watcher.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AlertsListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private EventActivityBinding binding;

    AlertsListAdapter mAlertsListAdapter;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    TextView mNoAlerts;

    private final int ALERTS_TO_SHOW = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.event_activity);
        // Hooks the layout's toolbar binding into the base activity's toolbar setup.
        setUpToolbar(binding.toolbar, false, false);

        mSwipeRefreshLayout = findViewById(R.id.refresh);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mNoAlerts = findViewById(R.id.empty_list_text);

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mAlertsListAdapter = new AlertsListAdapter(this);
        // Because onResume also runs right after onCreate, the screen sends two requests when it
        // first opens.
        getAlertsFromServer();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAlertsListAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshAdapter();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow closes the screen, and the item is still passed to super.
        if(item.getItemId()==android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        refreshAdapter();

        // The spinner is stopped at once instead of when the response arrives, so it only flashes.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void refreshAdapter()
    {
        getAlertsFromServer();
    }

    private void getAlertsFromServer() {
        // The range runs from seven days ago to today, both produced by
        // GeneralUtils.getDateXDaysBack.
        String fromDate = GeneralUtils.getDateXDaysBack(7);
        String toDate = GeneralUtils.getDateXDaysBack(0);

        UserTypeFactory.getInstance().getUserTypeApi().getAlertsForUserId(fromDate, toDate, new Callback<AlertSummaryRes>() {
            @Override
            public void onResponse(Call<AlertSummaryRes> call, Response<AlertSummaryRes> response) {
                // A failed response, a null body or a null alert list leaves the adapter and empty
                // text as they were; onFailure does nothing either.
                if (response.isSuccessful() && response.body() != null && response.body().getUserAlerts() != null) {
                    final List userAlertsList = response.body().getUserAlerts();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mAlertsListAdapter.setNewList(userAlertsList);
                                // Visibility follows the adapter's count after the new list is
                                // set, so an empty response shows the no-alerts text.
                                if (mAlertsListAdapter.getItemCount() > 0) {
                                    mNoAlerts.setVisibility(View.GONE);
                                } else {
                                    mNoAlerts.setVisibility(View.VISIBLE);
                                }
                                // The alerts not read yet are stepped through, each marked as read.
                                if (!ShowAlertsFragment.isRunning && userAlertsList.size() > 0) {
                                    // showNow commits the fragment synchronously with no tag, and
                                    // it receives the same list the adapter shows.
                                    ShowAlertsFragment stepper = new ShowAlertsFragment();
                                    stepper.setMessageList(userAlertsList);
                                    stepper.showNow(getSupportFragmentManager(), null);
                                }
                            }
                        });
                }
            }

            @Override
            public void onFailure(Call<AlertSummaryRes> call, Throwable t) {

            }
        });
    }
}
