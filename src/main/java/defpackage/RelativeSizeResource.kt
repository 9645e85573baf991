/*
 * Parcelable inline wrapper around a float size factor; each createSpan call builds a new
 * RelativeSizeSpan with it.
 */
package defpackage

import android.content.Context
import android.os.Parcelable
import android.text.style.RelativeSizeSpan
import kotlinx.parcelize.Parcelize

@JvmInline
@Parcelize
value class RelativeSizeResource(
    val size: Float,
) : SpanFactory,
    Parcelable {

    override fun createSpan(context: Context): RelativeSizeSpan = RelativeSizeSpan(size)

    override fun toString() = "RelativeSizeSpanResource(size=$size)"
}
