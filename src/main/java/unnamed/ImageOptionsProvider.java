package unnamed;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * The one set of Universal Image Loader options that every render shows its images with.
 */
public class ImageOptionsProvider {

    private static final DisplayImageOptions DEFAULT_OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    public static DisplayImageOptions getDefaultOptions() {
        return DEFAULT_OPTIONS;
    }
}
