/*
 * Static shortcuts that hand image loading to the shared ImageLoaderManager; loadImage passes load
 * type 0, and loadImageWithType lets the caller choose.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.cmcm.cmgame.utils.ImageLoaderManager;

public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        loadImageWithType(context, url, imageView, 0);
    }

    public static void loadImageWithType(Context context, String url, ImageView imageView, int loadType) {
        ImageLoaderManager.getInstance().loadImage(context, url, imageView, loadType);
    }

}
