/*
 * Loads a cover image from a URL into an ImageView through Glide, first cancelling any earlier
 * request for that view. While loading, the view keeps the drawable it already shows, or the given
 * placeholder if it has none. On error the given placeholder is shown. When a non-white background
 * color is passed, the loaded cover is layered over a solid ShapeDrawable of that color before it
 * reaches the view.
 */
package com.galnorix.vmp.common.ui.utils

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition

class TrackCoverLoader(private val placeholderDrawable: Drawable) {
    fun loadTrackCoverUrl(
        coverUrl: String?,
        target: ImageView,
        backgroundColor: Int = Color.WHITE,
        animated: Boolean = false,
    ) {
        // cancel any previous request for this view
        Glide.with(target).clear(target)

        // Keep the currently shown drawable as placeholder, falling back to *placeholderDrawable*.
        val placeholder = target.drawable ?: placeholderDrawable
        val builder = Glide.with(target)
            .asDrawable()
            .load(coverUrl)
            .placeholder(placeholder)
            .error(placeholderDrawable)

        builder.into(object : DrawableImageViewTarget(target) {
            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?,
            ) {
                var finalResource: Drawable = resource

                // draw the background color behind the cover
                if (backgroundColor != Color.WHITE) {
                    // White means no background here; any other color wraps the cover in a
                    // two-layer drawable. The color layer comes first, so it is drawn underneath.
                    try {
                        val background = ShapeDrawable()
                        background.paint.color = backgroundColor
                        val wall: Array<Drawable> = arrayOf(background, resource)

                        val newDrawable = LayerDrawable(wall)
                        finalResource = newDrawable
                    } catch (exception: Exception) {
                        // If building the layers fails, the plain cover is shown.
                        exception.printStackTrace()
                    }
                }

                super.onResourceReady(finalResource, transition)
            }
        })
    }

    companion object
}
