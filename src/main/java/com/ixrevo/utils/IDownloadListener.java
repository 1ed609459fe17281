/*
 * Callbacks for GeneralUtils.downloadFile, invoked on its background download thread.
 */
package com.ixrevo.utils;

public interface IDownloadListener {

    void downloadFailed();

    void downloadSucceed(String filename);
}
