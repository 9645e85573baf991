/*
 * Resolves a TextResource against a Context and applies a list of styles as spans to the resulting
 * SpannableString. Instances can be written to and rebuilt from a Parcel. writeToParcel stores the
 * resource through writeSerializable, then a style count followed by each style's own parcel data.
 * createFromParcel reads these back in the same order, so the two methods must stay in step.
 */
package defpackage

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString

/**
 * A class for applying styled spans to resources (see [TextResource])
 */
@MetadataAnnotation
class SpannableStringWithSpansResource(
    private val string: TextResource,
    private val styles: List<Text.Style>
) : Text, Parcelable {

    override fun toSpannable(context: Context): SpannableString {
        val string = string.resolve(context)

        return SpannableString(string).also { spannable ->
            styles.forEach { style ->
                val range = if (style.start() == -1 && style.end() == -1) {
                    // A style whose start and end are both -1 covers the whole text, for example 0
                    // to 11 for an 11-character string. If only one of them is -1, the raw values
                    // are passed to setSpan.
                    0 to spannable.length
                } else {
                    style.start() to style.end()
                }

                spannable.setSpan(
                    style.span().createSpan(context),
                    range.first,
                    range.second,
                    style.flags()
                )
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpannableStringWithSpansResource) return false

        if (string != other.string) return false
        if (styles != other.styles) return false

        return true
    }

    override fun hashCode(): Int {
        var result = string.hashCode()
        result = 31 * result + styles.hashCode()
        return result
    }

    override fun toString(): String =
        "SpannableStringWithSpansResource(string=$string, styles=$styles)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(string)

        // The count goes first so createFromParcel knows how many styles to read back.
        dest.writeInt(styles.size)
        styles.forEach { style -> style.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<SpannableStringWithSpansResource> {

        override fun createFromParcel(parcel: Parcel): SpannableStringWithSpansResource {
            val string = parcel.readSerializable() as TextResource

            val stylesCount = parcel.readInt()
            // Reads exactly stylesCount styles, relying on each style's CREATOR consuming the
            // bytes its writeToParcel wrote.
            val styles = List(stylesCount) { Text.Style.CREATOR.createFromParcel(parcel) }

            return SpannableStringWithSpansResource(string, styles)
        }

        override fun newArray(size: Int) = arrayOfNulls<SpannableStringWithSpansResource?>(size)
    }
}
