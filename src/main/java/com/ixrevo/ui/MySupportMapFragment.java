package com.ixrevo.ui;

import com.google.android.gms.maps.SupportMapFragment;
import com.ixrevo.statistics.IStatisticListener;

/**
 * Map fragment which tells its listener the map title once it becomes visible to the user.
 */
public class MySupportMapFragment extends SupportMapFragment {
    IStatisticListener listener;

    /**
     * Reports the "map" title only when the fragment becomes visible and a listener is set.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (listener != null) {
                listener.getNewTitle("map");
            }
        }
    }

    public static MySupportMapFragment newInstance() {
        MySupportMapFragment f = new MySupportMapFragment();
        return f;
    }

    /**
     * While no listener is set, visibility changes are not reported.
     */
    public void setListener(IStatisticListener listener) {
        this.listener = listener;
    }
}
