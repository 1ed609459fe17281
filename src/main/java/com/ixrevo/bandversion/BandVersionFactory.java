/*
 * Keeps one lazily created instance that hands out the band communication handler matching the
 * connected device's application version code. getBandVersionCommunication tests the version from
 * the highest threshold down and caches the handler, replacing it when its exact class differs
 * from the one the version calls for.
 */
package com.ixrevo.bandversion;

import com.ixrevo.managers.BandVersionManager;

import ixrevo.com.comutils.bluetooth.model.RemoteDeviceInfo;

public class BandVersionFactory {
    private static BandVersionFactory instance;

    private BandVersionBase bandVersionCommunication;

    private BandVersionFactory() {
    }

    public static BandVersionFactory getInstance() {
        if (instance == null) {
            instance = new BandVersionFactory();
        }
        return instance;
    }

    public BandVersionBase getBandVersionCommunication() {
        if (BandVersionManager.isAtLeastVersion23(RemoteDeviceInfo.INSTANCE.getApplicationVersionCode())) {
            // Comparing class names requires an exact class match, so a subclass of the expected
            // handler would also be replaced.
            if (bandVersionCommunication == null || !(bandVersionCommunication.getClass().getName().equals(BandVersion23.class.getName()))) {
                bandVersionCommunication = new BandVersion23();
            }
        } else if (BandVersionManager.isAtLeastVersion21(RemoteDeviceInfo.INSTANCE.getApplicationVersionCode())) {
            if (bandVersionCommunication == null || !((bandVersionCommunication.getClass().getName().equals(BandVersion21.class.getName())))) {
                bandVersionCommunication = new BandVersion21();
            }
        } else if (BandVersionManager.isAtLeastVersion20(RemoteDeviceInfo.INSTANCE.getApplicationVersionCode())) {
            if (bandVersionCommunication == null || !((bandVersionCommunication.getClass().getName().equals(BandVersion20.class.getName())))) {
                bandVersionCommunication = new BandVersion20();
            }
        } else {
            // Reached when none of the version 20 or higher checks pass. With no handler cached,
            // or when isLessThan20 is true, the pre-20 handler is used. If a handler is cached and
            // isLessThan20 is false, a new BandVersion23 is created on every call.
            if (bandVersionCommunication == null || BandVersionManager.isLessThan20(RemoteDeviceInfo.INSTANCE.getApplicationVersionCode())) {
                if (bandVersionCommunication == null || !(bandVersionCommunication.getClass().getName().equals(BandVersionLessThan20.class.getName()))) {
                    bandVersionCommunication = new BandVersionLessThan20();
                }

            } else {
                bandVersionCommunication = new BandVersion23();
            }
        }

        return bandVersionCommunication;
    }
}
