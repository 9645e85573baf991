/*
 * Wraps a style int as a parcelable span factory. Each createSpan call builds a new StyleSpan.
 */
package defpackage

import android.content.Context
import android.text.style.CharacterStyle
import android.text.style.StyleSpan
import kotlinx.parcelize.Parcelize

@JvmInline
@Parcelize
value class StyleSpanResource(val style: Int) : SpanFactory {
    override fun createSpan(context: Context): CharacterStyle {
        return StyleSpan(style)
    }
}
