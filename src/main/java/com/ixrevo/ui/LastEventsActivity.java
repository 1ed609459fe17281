/*
 * Lists recent events in a RecyclerView with search filtering and pull-to-refresh. The list is
 * reloaded from EventManager.getLastEvents on resume, on a pull gesture and whenever an
 * event_happend broadcast arrives while the screen is resumed. Each reload re-applies any open
 * search query so the visible rows stay filtered. The receiver is registered in onResume and
 * unregistered in onPause, and the back key first collapses an open search before closing the
 * screen.
 */
package com.ixrevo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrevo.adapters.EventsAdapter;
import com.ixrevo.data.Event;
import com.ixrevo.managers.EventManager;
import com.ixrevo.smokebeat.databinding.EventActivityBinding;
import com.ixrevo.watcher.R;

import java.util.List;

public class LastEventsActivity extends BaseActivity implements  SwipeRefreshLayout.OnRefreshListener {

    private EventActivityBinding binding;

    RecyclerView mRecyclerView;
    EventsAdapter mEventAdapter;

    SwipeRefreshLayout mSwipeRefreshLayout;
    List<Event> mEventList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.event_activity);
        super.setUpToolbar(binding.toolbar, false, false);


        mSwipeRefreshLayout = findViewById(R.id.refresh);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // getAll serves only as a null check here; the adapter starts from getLastEvents, and
        // refreshAdapter later replaces its list.
        mEventList = EventManager.getInstance().getAll();
        if (mEventList != null) {
            mRecyclerView = findViewById(R.id.recycler_view);
            mEventAdapter = new EventsAdapter(EventManager.getInstance().getLastEvents());
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.setAdapter(mEventAdapter);

        }

    }

    /**
     * Only the event_happend action triggers a reload; the null check covers intents that carry no
     * action.
     */
    private BroadcastReceiver mEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent in) {

            String action = in.getAction();
            if (action != null && action.equals("event_happend")) {
                refreshAdapter();
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();

        refreshAdapter();

        IntentFilter eventFilter = new IntentFilter();
        eventFilter.addAction("event_happend");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app; the registration is
        // undone in onPause.
        ContextCompat.registerReceiver(this, mEventReceiver, eventFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }


    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mEventReceiver);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }





    SearchView searchView;
    MenuItem searchItem;


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.last_event_menu, menu);
        searchItem = menu.findItem(R.id.searchBar);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint("Search");
        SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(final String newText) {
                // Filters on every keystroke; returning false leaves SearchView's default handling
                // in place.
                mEventAdapter.getFilter().filter(newText);

                return false;
            }
            @Override
            public boolean onQueryTextSubmit(final String query) {
                // Submit needs no extra handling because filtering already ran on each change.
                return false;
            }
        };
        searchView.setOnQueryTextListener(queryTextListener);
        return true;
    }

    @Override
    public void onRefresh() {
        refreshAdapter();
        // The reload completes inside refreshAdapter, so the spinner can be stopped right after
        // it.
        mSwipeRefreshLayout.setRefreshing(false);
    }


    /**
     * Called from onResume, onRefresh and the receiver; searchView stays null until the options
     * menu is created, hence the check before re-filtering.
     */
    private void refreshAdapter() {
        List<Event> eventList = EventManager.getInstance().getLastEvents();
        mEventAdapter.setNewList(eventList);
        // re-apply the active search query to the new list
        if (searchView!=null && !searchView.isIconified()) {
            mEventAdapter.getFilter().filter(searchView.getQuery());
        }
    }

    @Override
    public void onBackPressed() {
        // A collapsed (iconified) search view leaves nothing to close, so back ends the screen;
        // otherwise the first back press only collapses the search.
        if (searchView.isIconified()) {
            finish();
        } else {
            searchView.setIconified(true);
        }
    }
}
