/*
 * Function object that stores each Spanned it receives as the view's ellipsis text.
 */
package defpackage

import android.text.Spanned

internal class EllipsisSetter(
    private val view: EllipsizingTextView
) : (Spanned) -> Unit {

    override fun invoke(ellipsis: Spanned) {
        view.ellipsis = ellipsis
    }
}
