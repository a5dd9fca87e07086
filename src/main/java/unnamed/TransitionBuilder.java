package unnamed;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * The transition of loaded images: a cross-fade.
 */
public class TransitionBuilder {

    public DrawableTransitionOptions build() {
        return DrawableTransitionOptions.withCrossFade();
    }
}
