// Stand-in for the game centre SDK's ImageLoaderManager (com.cmcm.cmgame), which is not served: loads the image through Glide; a failed load leaves the view as it is.
package com.cmcm.cmgame.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoaderManager {

    private static final ImageLoaderManager INSTANCE = new ImageLoaderManager();

    public static ImageLoaderManager getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, String url, ImageView imageView, int loadType) {
        Glide.with(context).load(url).into(imageView);
    }
}
