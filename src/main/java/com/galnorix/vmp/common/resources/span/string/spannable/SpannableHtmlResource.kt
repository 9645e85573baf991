package com.galnorix.vmp.common.resources.span.string.spannable

import android.content.Context
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import com.galnorix.vmp.common.resources.span.string.SpannableStringResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import kotlin.jvm.JvmInline
import kotlinx.parcelize.Parcelize

/**
 * [SpannableStringResource] implementation that resolves [TextResource] to [SpannableString].
 *
 * Source text might contain formatting aka html, so it is parsed through
 * [Html.fromHtml] with [Html.FROM_HTML_MODE_COMPACT] on Nougat and above, or [Html.fromHtml] without flags below.
 *
 * The html string is parsed each time [resolve] is called.
 *
 * @see [SpannableStringResource]
 * @see [Html]
 */
@JvmInline
@Parcelize
value class SpannableHtmlResource(private val htmlString: TextResource) : SpannableStringResource, Parcelable {

    override fun resolve(context: Context): SpannableString {
        // toString() drops any spans the wrapped text carries, so only markup written in the text
        // survives, and it is parsed again on every call.
        return SpannableString(fromHtml(htmlString.resolve(context).toString()))
    }

    private fun fromHtml(html: String): Spanned {
        // FROM_HTML_MODE_COMPACT exists only from Nougat; older releases use the single-argument
        // overload.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(html)
        }
    }

}
