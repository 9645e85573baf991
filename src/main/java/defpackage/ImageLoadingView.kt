/*
 * View contract for showing an image, a preview or a placeholder, and for tracking an in-progress
 * load held as a Future that can be started and cancelled.
 */
package defpackage

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import java.util.concurrent.Future

@StableMarker2
interface ImageLoadingView {

    fun hasImage(): Boolean

    fun clearImage()

    fun setImage(drawable: Drawable?)

    fun setImage(bitmap: Bitmap?)

    fun setPreview(drawable: Drawable?)

    fun setPreview(bitmap: Bitmap?)

    fun setPlaceholder(drawable: Drawable?)

    fun showLoading()

    fun showPreview()

    fun isLoading(): Boolean

    fun startLoading(task: Future<*>)

    val loadingTask: Future<*>?

    fun cancelLoading()

}
