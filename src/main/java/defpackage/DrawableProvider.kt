/*
 * Being Serializable, a provider can be stored and later asked for its drawable; fromResource
 * builds one from a resource id through DrawableResource.
 */
package defpackage

import android.content.Context
import android.graphics.drawable.Drawable
import java.io.Serializable

/**
 * Provides a [Drawable] for a given [Context].
 */
interface DrawableProvider : Serializable {

  fun drawable(context: Context): Drawable

  companion object {
    fun fromResource(resId: Int): DrawableProvider =
      DrawableResource.fromResId(resId).asProvider()
  }
}
