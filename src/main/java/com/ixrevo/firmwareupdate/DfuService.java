package com.ixrevo.firmwareupdate;

import android.app.Activity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * The Nordic DFU service that updates a band's firmware (started by DFUManager). Its progress
 * notification opens the firmware update screen.
 */
public class DfuService extends DfuBaseService {

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return DfuActivity.class;
    }
}
