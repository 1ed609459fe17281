/*
 * Builds the fixed set of pages for a ViewPager once, in the constructor, and hands them back by
 * position. Page 0 is always the user data page, a map page follows only when a map callback is
 * given, and one web statistics page is added per configured statistics type in config order.
 * Every page gets the same statistics listener.
 */
package com.ixrevo.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.services.model.StatisticsMenuConfig;
import com.ixrevo.statistics.IStatisticListener;
import com.ixrevo.ui.EmergencyFragment;
import com.ixrevo.ui.MySupportMapFragment;
import com.ixrevo.ui.UserDataFragment;
import com.ixrevo.ui.WebStatisticFragment;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    OnMapReadyCallback mapListener;
    private IStatisticListener listener;

    /**
     * Position order equals insertion order, so web statistics pages start at position 1 without a
     * map and at 2 with one.
     */
    private List<Fragment> childFragments;

    public ViewPagerAdapter(FragmentManager fm, long userId, IStatisticListener listener, OnMapReadyCallback mapListener, EmergencyFragment emergencyFragment) {
        super(fm);
        List<StatisticsMenuConfig> statisticsTypes = Configuration.getInstance().getGenerealConfig().getStatisticsTypes();
        this.listener = listener;
        this.mapListener = mapListener;

        childFragments = new ArrayList<>();

        // Add UserDataFragment always
        UserDataFragment mainStatFragment = new UserDataFragment();
        // The emergency and user data fragments are wired to each other in both directions;
        // emergencyFragment must not be null, since it is dereferenced here.
        emergencyFragment.setIUserDataListener(mainStatFragment);
        mainStatFragment.setDataRequestListener(emergencyFragment);
        mainStatFragment.setStatsListener(listener);
        childFragments.add(mainStatFragment);

        // Add mapFragment if present
        if (mapListener != null) {
            MySupportMapFragment mapFragment = MySupportMapFragment.newInstance();
            // The caller's OnMapReadyCallback is registered as soon as the map fragment is
            // created, so it receives the map once it is ready.
            mapFragment.getMapAsync(mapListener);
            mapFragment.setListener(listener);
            childFragments.add(mapFragment);
        }

        // Add optional web statistics from config
        if (statisticsTypes != null) {
            for (StatisticsMenuConfig statsType : statisticsTypes) {
                WebStatisticFragment webStatFragment = new WebStatisticFragment();

                Bundle args = new Bundle();
                // Each web page gets its path, label and the user id through its arguments bundle
                // under these keys.
                args.putString("url_resource", statsType.getPath());
                args.putString("stat_title", statsType.getLabel());
                args.putLong("user_id", userId);

                webStatFragment.setArguments(args);
                webStatFragment.setListener(listener);

                childFragments.add(webStatFragment);
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the instances built in the constructor rather than new ones, so each position
        // always maps to the same fragment object.
        return childFragments.get(position);
    }

    @Override
    public int getCount() {
        return childFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the simple class name, so com.ixrevo.ui.UserDataFragment gives
        // "UserDataFragment". Every web page gets "WebStatisticFragment", because the configured
        // label is not used here. A name without a dot is returned whole, since -1 + 1 is 0.
        String title = getItem(position).getClass().getName();
        title = title.subSequence(title.lastIndexOf(".") + 1, title.length()).toString();
        return title;
    }
}
