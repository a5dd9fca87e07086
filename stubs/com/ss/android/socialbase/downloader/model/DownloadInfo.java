// Stand-in for the downloader's DownloadInfo (com.ss.android.socialbase.downloader), which is not served: the type only.
package com.ss.android.socialbase.downloader.model;

public class DownloadInfo {
}
