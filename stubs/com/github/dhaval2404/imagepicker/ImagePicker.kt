// Stand-in for com.github.dhaval2404:imagepicker (not on Maven Central): builds the system picker intent.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore

class ImagePicker {
    companion object {
        const val EXTRA_CROP_X = "extra.crop_x"
        const val EXTRA_CROP_Y = "extra.crop_y"
        const val EXTRA_MAX_WIDTH = "extra.max_width"
        const val EXTRA_MAX_HEIGHT = "extra.max_height"

        @JvmStatic
        fun with(activity: Activity) = Builder(activity)
    }

    class Builder(private val activity: Activity) {
        private var cropX = 0f
        private var cropY = 0f
        private var maxWidth = 0
        private var maxHeight = 0
        private var galleryOnly = false

        fun cropSquare(): Builder = apply { cropX = 1f; cropY = 1f }

        fun galleryOnly(): Builder = apply { galleryOnly = true }

        fun maxResultSize(width: Int, height: Int): Builder = apply { maxWidth = width; maxHeight = height }

        fun createIntent(onResult: (Intent) -> Unit) {
            val gallery = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            val intent = if (galleryOnly) gallery
            else Intent.createChooser(gallery, null)
                .putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(Intent(MediaStore.ACTION_IMAGE_CAPTURE)))
            onResult(intent.putExtra(EXTRA_CROP_X, cropX).putExtra(EXTRA_CROP_Y, cropY)
                .putExtra(EXTRA_MAX_WIDTH, maxWidth).putExtra(EXTRA_MAX_HEIGHT, maxHeight))
        }
    }
}
