/*
 * Lists the central configuration values held in Configuration and lets the user filter them from
 * a toolbar search field. The values are read in onCreate. If they are null then, no adapter is
 * created, and later refreshes and searches do nothing for this screen instance. Otherwise each
 * onResume and each pull-to-refresh hands the adapter a fresh read of the values, and every change
 * to the search text goes to the adapter's filter.
 */
package com.ixrevo.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrevo.adapters.CentralConfigAdapter;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.services.model.CentralConfigDTO;
import com.ixrevo.smokebeat.databinding.EventActivityBinding;
import com.ixrevo.watcher.R;

import java.util.List;

public class CentralConfigActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private EventActivityBinding binding;

    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    CentralConfigAdapter mCentralConfigAdapter;
    MenuItem searchItem;
    SearchView searchView;
    /**
     * Read from Configuration in onCreate and used there only to decide whether the list gets set
     * up.
     */
    List<CentralConfigDTO> mCentralConfigList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.event_activity);

        setUpToolbar(binding.toolbar, false, false);

        mSwipeRefreshLayout = findViewById(R.id.refresh);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mCentralConfigList = Configuration.getInstance().getCentralConfigValues();
        // The RecyclerView is wired up only when values exist. A null list leaves
        // mCentralConfigAdapter null, and both refreshAdapter and the search listener check for
        // that.
        if (mCentralConfigList != null) {
            mRecyclerView = findViewById(R.id.recycler_view);
            mCentralConfigAdapter = new CentralConfigAdapter(Configuration.getInstance().getCentralConfigValues());
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.setAdapter(mCentralConfigAdapter);
        }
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
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The search item comes from last_event_menu, and its action view is cast to the appcompat
        // SearchView.
        getMenuInflater().inflate(R.menu.last_event_menu, menu);
        searchItem = menu.findItem(R.id.searchBar);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint("Search");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // the adapter is only created when config values were available
                if (mCentralConfigAdapter != null) {
                    mCentralConfigAdapter.getFilter().filter(s);
                }
                return false;
            }
        });
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public void onRefresh() {
        refreshAdapter();
        // refreshAdapter reads the values synchronously, so the spinner can be hidden as soon as
        // it returns.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void refreshAdapter() {
        // Configuration is read again on each call, so values changed since onCreate show up on
        // the next resume or refresh.
        List<CentralConfigDTO> centralConfigList = Configuration.getInstance().getCentralConfigValues();
        if (this.mCentralConfigAdapter != null) {
            this.mCentralConfigAdapter.setNewList(centralConfigList);
        }
    }
}
