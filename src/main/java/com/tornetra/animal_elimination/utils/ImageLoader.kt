/*
 * Loads a network image into an ImageView with Glide, using one fixed set of options: center crop,
 * the given drawable as both placeholder and error image, RGB_565 decoding, high priority and full
 * disk caching.
 */
package com.tornetra.animal_elimination.utils

import android.app.Activity
import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import unnamed.TransitionBuilder

object ImageLoader {

    private fun loadImage(
        context: Context,
        url: String,
        requestOptions: RequestOptions,
        imageView: ImageView
    ) {
        // A destroyed activity is skipped so Glide is never started for it; any other context
        // always loads.
        if (context is Activity && context.isDestroyed) {
            return
        }
        Glide.with(context)
            .load(url)
            .transition(TransitionBuilder().build())
            .apply(requestOptions)
            .into(imageView)
    }

    private fun buildRequestOptions(
        context: Context, loadingImg: Int, errorImg: Int
    ): RequestOptions {
        // RGB_565 stores two bytes per pixel instead of four, which halves bitmap memory but drops
        // alpha.
        val decodeFormat = DecodeFormat.PREFER_RGB_565
        return RequestOptions()
            .centerCrop()
            .placeholder(loadingImg)
            .error(errorImg)
            .format(decodeFormat)
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
    }


    /**
     * 加载网络图片
     */
    fun load(context: Context, url: String, imageView: ImageView, defaultImg: Int) {
        // The one default image is shown both while loading and when the load fails.
        val requestOptions = buildRequestOptions(context, defaultImg, defaultImg)
        loadImage(context, url, requestOptions, imageView)
    }

}
