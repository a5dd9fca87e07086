// Stand-in for the game centre SDK's ImageLoaderManager (com.cmcm.cmgame), which is not served: loads the image through Glide, the default resource on failure.
package com.cmcm.cmgame.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoaderManager {

    private static final ImageLoaderManager INSTANCE = new ImageLoaderManager();

    public static ImageLoaderManager getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, String url, ImageView imageView, int defaultResId) {
        Glide.with(context).load(url).error(defaultResId).into(imageView);
    }
}
