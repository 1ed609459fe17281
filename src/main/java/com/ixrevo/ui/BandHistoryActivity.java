/*
 * Shows the signed-in user's band sync logs for the last week in a list that can be pulled to
 * refresh. The list starts empty. Each onResume and each swipe calls refreshAdapter, which sends
 * one asynchronous getBandLogs request. Only a successful response with a non-null body and a
 * non-null log list replaces the adapter contents and sets the empty text on the UI thread. A
 * failed call is only logged, so the rows already shown stay.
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

import com.ixrevo.adapters.BandHistoryAdapter;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.managers.UserTypeFactory;
import com.ixrevo.services.model.BandSyncLogListRes;
import com.ixrevo.smokebeat.databinding.EventActivityBinding;
import com.ixrevo.utils.GeneralUtils;
import com.ixrevo.watcher.R;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

public class BandHistoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private EventActivityBinding binding;

    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    BandHistoryAdapter mBandHistoryAdapter;
    TextView mEmptyTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.event_activity);

        setUpToolbar(binding.toolbar, false, false);

        mSwipeRefreshLayout = findViewById(R.id.refresh);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mEmptyTxt = findViewById(R.id.empty_list_text);
        mEmptyTxt.setText(R.string.no_band_history);

        mRecyclerView = findViewById(R.id.recycler_view);
        // Starts with an empty list so the RecyclerView has an adapter before the first response
        // arrives; rows come in only through setNewList.
        mBandHistoryAdapter = new BandHistoryAdapter(Collections.emptyList());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mBandHistoryAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again every time the screen returns to the foreground, including right after
        // onCreate, so logs are never kept between visits.
        refreshAdapter();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // finish closes the screen when the toolbar's up arrow is pressed; the item is still
            // handed to super afterwards.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        refreshAdapter();
        // The spinner is hidden as soon as the request is sent, not when its answer arrives,
        // because getBandLogs answers through a callback.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void refreshAdapter() {
        getHistoryFromServer();
    }

    private void getHistoryFromServer() {
        // The range ends come from getDateXDaysBack with 7 and 0. They are sent as from and to,
        // together with the user id from the stored user config.
        final String fromDate = GeneralUtils.getDateXDaysBack(7);
        String toDate = GeneralUtils.getDateXDaysBack(0);
        UserTypeFactory.getInstance().getUserTypeApi()
                .getBandLogs(Configuration.getInstance().getUserConfig().getUserId(), fromDate, toDate,
                new Callback<BandSyncLogListRes>() {
            @Override
            public void onResponse(Call<BandSyncLogListRes> call, Response<BandSyncLogListRes> response) {
                // All three checks must pass. An error status, a missing body or a null log list
                // leaves the current rows and the empty text as they are.
                if(response.isSuccessful() && response.body() != null && response.body().getLogs() != null) {
                    final List logsList = response.body().getLogs();
                    // The adapter and the empty text are changed only inside runOnUiThread, since
                    // view updates must run on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty list clears the entries already shown, and the empty text
                            // then shows.
                            mBandHistoryAdapter.setNewList(logsList);
                            // The count is read after setNewList, so three logs give a count of 3
                            // and hide the text.
                            mEmptyTxt.setVisibility(mBandHistoryAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                        }
                    });
                }
            }
            @Override
            public void onFailure(Call<BandSyncLogListRes> call, Throwable t) {
                Timber.e(t, "BandHistoryActivity band logs request failed");
            }
        });
    }
}
