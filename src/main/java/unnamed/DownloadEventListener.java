/*
 * Callbacks for a selected ad and the download that follows: start, progress, finish and failure,
 * the last three also receiving a string of download component arguments.
 */
package unnamed;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface DownloadEventListener {
    void onAdSelected(AdRequestParams params, AdStatus status, AdInfo info);

    void onDownloadStart(DownloadInfo info);

    void onDownloadFailed(DownloadInfo info, BaseException err, String downloadComponentArgs);

    void onDownloadProgress(DownloadInfo info, String downloadComponentArgs);

    void onDownloadFinished(DownloadInfo info, String downloadComponentArgs);
}
