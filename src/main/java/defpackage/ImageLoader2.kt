/*
 * Loads a cover URL into an ImageView with Glide, optionally over a solid color. loadCover clears
 * any earlier request, uses the view's current drawable (or the fixed placeholder) while loading
 * and the fixed placeholder on error, then hands the result to BackgroundTarget.
 */
package defpackage

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition

class ImageLoader2(
    private val placeholderDrawable: Drawable,
) {

    fun loadCover(
        coverUrl: String?,
        target: ImageView,
        backgroundColor: Int = -1,
        animated: Boolean = false,
    ) {
        Glide.with(target).clear(target)
        val drawable = target.drawable ?: placeholderDrawable
        Glide.with(target)
            .asDrawable()
            .load(coverUrl)
            .placeholder(drawable)
            .error(placeholderDrawable)
            .into(ImageLoader2.BackgroundTarget(target, backgroundColor))
    }

    class BackgroundTarget(view: ImageView, private val background: Int) : DrawableImageViewTarget(view) {

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            var mDrawable = resource
            // A background of -1 skips layering; any other value puts a ShapeDrawable painted that
            // color beneath the resource. If building the layer throws, the bare resource is
            // shown.
            if (background != -1) {
                try {
                    mDrawable = LayerDrawable(arrayOf(ShapeDrawable().apply {
                        paint.color = background
                    }, resource))
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            super.onResourceReady(mDrawable, transition)
        }
    }

    companion object
}
