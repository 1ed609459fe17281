/*
 * Inflates a layout holding a ViewPager and fills it with a ViewPagerAdapter. The adapter is built
 * from a user id read from the arguments, two listeners given through setters, and the parent
 * fragment. The adapter is built once in onViewCreated, so the setters must be called before the
 * view is created.
 */
package com.ixrevo.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.ixrevo.adapters.ViewPagerAdapter;
import com.ixrevo.statistics.IStatisticListener;
import com.ixrevo.watcher.R;

public class ViewPagerFragment extends Fragment {

	public static final String URL = "url";
	public static final String USER_ID = "userId";

	ViewPager viewPager;
	IStatisticListener listener;
	OnMapReadyCallback mapListener;
	long userId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// This needs an arguments bundle; if it has no USER_ID entry, the id becomes -1. It is
		// read here, before onViewCreated uses it.
		userId = getArguments().getLong(USER_ID, -1);

		return inflater.inflate(R.layout.view_pager_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		viewPager = view.findViewById(R.id.view_pager);
		Fragment parentFragment = getParentFragment();
		// The adapter receives the listener fields as they are at this moment. The parent fragment
		// must be an EmergencyFragment, or the cast throws ClassCastException.
		viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), userId, listener, mapListener, (EmergencyFragment) parentFragment));
	}

	public void setIStatisticListener(IStatisticListener listener){
		this.listener = listener;
	}

	public void setMapListener(OnMapReadyCallback listener){ this.mapListener = listener;}
}
