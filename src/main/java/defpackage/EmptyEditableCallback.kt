/*
 * Shared singleton callback for editable text that ignores whatever it receives, including null.
 */
package defpackage

import android.text.Editable

internal object EmptyEditableCallback : (Editable?) -> Unit {
    override fun invoke(editable: Editable?) = Unit
}
