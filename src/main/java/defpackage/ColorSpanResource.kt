package defpackage

import android.content.Context
import android.os.Parcelable
import android.text.style.ForegroundColorSpan
import kotlinx.parcelize.Parcelize

/**
 * A [SpanFactory] that creates a [ForegroundColorSpan] from a color resource.
 *
 * This class is parcelable.
 */
@Parcelize
@JvmInline
value class ColorSpanResource(val colorRes: Color2) : SpanFactory, Parcelable {
    /**
     * The colour is resolved against the given context on every call, and each call returns a new
     * span.
     */
    override fun createSpan(context: Context): ForegroundColorSpan {
        return ForegroundColorSpan(colorRes.resolveColor(context))
    }

    override fun toString(): String = "ForegroundColorSpanResource(colorRes=$colorRes)"
}
