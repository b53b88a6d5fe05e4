/*
 * Gives the picture picker one shared image engine that sets every image straight from its parsed
 * URI through ImageView.setImageURI. Folder and grid thumbnails use the same plain load.
 */
package com.ralmedex.chahot.util

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/** The picture picker's image loader: it shows the device's own media (paths and content URIs). */
object ImageEngineProvider {
    fun create(): ImageEngine = LocalImageEngine

    private object LocalImageEngine : ImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            imageView.setImageURI(Uri.parse(url))
        }

        override fun loadImage(context: Context, url: String, imageView: ImageView,
                               longImageView: SubsamplingScaleImageView?, callback: OnImageCompleteCallback?) {
            callback?.onShowLoading()
            // Long images go to the subsampling view when one is given; otherwise the plain
            // ImageView gets the URI. The loading callbacks wrap this synchronous set, so
            // onHideLoading comes right after onShowLoading.
            if (longImageView != null) longImageView.setImage(ImageSource.uri(url)) else loadImage(context, url, imageView)
            callback?.onHideLoading()
        }

        override fun loadFolderImage(context: Context, url: String, imageView: ImageView) = loadImage(context, url, imageView)

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) = loadImage(context, url, imageView)
    }
}
