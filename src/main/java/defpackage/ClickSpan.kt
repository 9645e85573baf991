/*
 * Wraps a click callback as a parcelable span description. createSpan builds a ClickableSpan that
 * runs the callback when the text is tapped. The parcel path writes the callback with Java
 * serialization and casts it back to a function when read.
 */
package defpackage

import android.os.Parcel
import android.os.Parcelable
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.content.Context
import android.view.View
import java.io.Serializable

class ClickSpan(private val onClick: () -> Unit) : SpanStyle {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(onClick as Serializable)
    }

    override fun createSpan(context: Context): CharacterStyle {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                // Not calling super skips the default link colour. With the underline turned off,
                // the text keeps its surrounding look.
                ds.isUnderlineText = false
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ClickSpan> {
        override fun createFromParcel(parcel: Parcel): ClickSpan {
            @Suppress("UNCHECKED_CAST")
            return ClickSpan(onClick = parcel.readSerializable() as () -> Unit)
        }

        override fun newArray(size: Int): Array<ClickSpan?> = arrayOfNulls(size)
    }
}
