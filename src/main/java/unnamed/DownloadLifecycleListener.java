/*
 * Extends the ad lifecycle callbacks with one notification for download state updates.
 */
package unnamed;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface DownloadLifecycleListener extends AdLifecycleListener {
    void onDownloadUpdate(DownloadInfo info);
}
