/*
 * Represents an image as either an Android Bitmap or a PictureDrawable, each inside an inline
 * wrapper.
 */
package defpackage

sealed interface ImageSource {
	@JvmInline
	value class Bitmap(val value: android.graphics.Bitmap) : ImageSource
	@JvmInline
	value class PictureDrawable(val value: android.graphics.drawable.PictureDrawable) : ImageSource
}
