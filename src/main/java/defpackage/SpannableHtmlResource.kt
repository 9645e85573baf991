/*
 * Wraps a text resource that holds HTML and turns it into styled text. The resource is resolved
 * against a context, parsed as HTML and wrapped in a SpannableString.
 */
package defpackage

import android.content.Context
import android.os.Build
import android.os.Parcelable
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import kotlinx.parcelize.Parcelize

@Parcelize
@JvmInline
value class SpannableHtmlResource(val htmlString: TextResource) : Text, Parcelable {

    override fun toSpannable(context: Context): SpannableString = SpannableString(
        compatFromHtml(htmlString.resolve(context).toString())
    )

    override fun toString(): String {
        return "SpannableHtmlResource(htmlString=$htmlString)"
    }

    private fun compatFromHtml(html: String): Spanned =
        if (Build.VERSION.SDK_INT >= 24) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(html)
        }
}
