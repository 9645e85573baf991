/*
 * Function object that shows each Spanned it receives on a TextView, using the NORMAL buffer type.
 */
package defpackage

import android.text.Spanned
import android.widget.TextView

internal class SpannedTextSetter(
    private val textView: TextView
) : (Spanned) -> Unit {

    override fun invoke(spannedText: Spanned) {
        textView.setText(spannedText, TextView.BufferType.NORMAL)
    }
}
