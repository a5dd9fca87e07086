// Stand-in for the downloader's BaseException (com.ss.android.socialbase.downloader), which is not served: the type only.
package com.ss.android.socialbase.downloader.exception;

public class BaseException extends Exception {
}
