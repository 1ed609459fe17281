package com.ixrevo.managers;

import com.ixrevo.configuration.Configuration;
import com.ixrevo.services.model.CentralConfigListResponse;

public class BandConfigManager {
    /**
     * A null or empty allowed serial means there is no restriction, so any band passes, even a
     * null one. Otherwise the serials must match exactly, including case.
     */
    public static boolean checkIfBandAllowed(String allowedSerialNumber , String bandSerialNumber){
        //if the allowed number is empty , we should not continue
        if (allowedSerialNumber == null || allowedSerialNumber.isEmpty())
            return true;
        //if we got here with allowed number , we can verify the band
        else return allowedSerialNumber.equals(bandSerialNumber);
    }

    /**
     * Missing config or device info rejects the band. An empty serial in the config still allows
     * any band.
     */
    public static boolean checkIfBandAllowed(String bandSerialNumber){
        CentralConfigListResponse mCentralConfigListResponse = Configuration.getInstance().getPatientsConfig().getConfigsForUser();
        if (mCentralConfigListResponse == null || mCentralConfigListResponse.getDeviceInfo() == null){
            return false;
        }
        String allowedSerialNumber = mCentralConfigListResponse.getDeviceInfo().getSerialNo();

        //if the allowed number is empty , we should not continue
        if (allowedSerialNumber == null || allowedSerialNumber.isEmpty())
            return true;
        //if we got here with allowed number , we can verify the band
        else return allowedSerialNumber.equals(bandSerialNumber);
    }
}
