/*
 * Callback that hands a listener the user's screen data, the list of integrated devices and a
 * placeholder flag, all in one call.
 */
package com.ixrevo.listeners;

import com.ixrevo.data.UserScreenData;
import com.ixrevo.services.model.IntegratedDevicesDataDTO;

import java.util.List;

public interface IUserDataListener {
    void onUpdate(UserScreenData screenData, List<IntegratedDevicesDataDTO> integratedDevices, boolean placeholder);
}
