/*
 * Holds the three inputs for a firmware download: an MD5 string, the BandDownloadReq request body
 * and an UpgradeMode. It has plain mutable getters and setters, and each field stays null until
 * its setter is called.
 */
package com.ixrevo.network.data;

import com.ixrevo.services.model.BandDownloadReq;
import com.ixrevo.services.model.UpgradeMode;

public class DownloadFirmwareData {
    private String MD5;
    private BandDownloadReq dto;
    private UpgradeMode mode;

    public String getMD5() {
        return MD5;
    }

    public void setMD5(String MD5) {
        this.MD5 = MD5;
    }

    public BandDownloadReq getDto() {
        return dto;
    }

    public void setDto(BandDownloadReq dto) {
        this.dto = dto;
    }

    public UpgradeMode getMode() {
        return mode;
    }

    public void setMode(UpgradeMode mode) {
        this.mode = mode;
    }
}
