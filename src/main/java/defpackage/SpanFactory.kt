/*
 * Describes Android text styles as Parcelable factories that build a CharacterStyle only once a
 * Context is given. The companion has one builder for each kind of style.
 */
package defpackage

import android.content.Context
import android.os.Parcelable
import android.text.style.CharacterStyle

interface SpanFactory : Parcelable {

    /**
     * The Context is passed in at this point rather than stored in the Parcelable.
     */
    fun createStyle(context: Context): CharacterStyle

    companion object {
        /**
         * Each builder wraps its argument in one concrete class and returns it as the interface.
         */
        fun clickSpan(onClick: JsonProvider): SpanFactory {
            return ClickSpan(onClick)
        }

        fun colorSpan(colorRes: CardColorHolder): SpanFactory {
            return ColorSpanResource(colorRes)
        }

        fun relativeSize(size: Float): SpanFactory {
            return RelativeSizeResource(size)
        }

        fun dimenSpan(dimenRes: Int): SpanFactory {
            return DimenSpans(dimenRes)
        }

        fun styleSpan(style: Int): SpanFactory {
            return StyleSpanResource(style)
        }
    }
}
