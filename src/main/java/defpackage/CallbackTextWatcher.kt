/*
 * Forwards each TextWatcher callback to the matching lambda property. All three lambdas must be
 * assigned before the watcher is attached to a text field, because reading an unassigned lateinit
 * property throws UninitializedPropertyAccessException on the first edit.
 */
package defpackage

import android.text.Editable
import android.text.TextWatcher

class CallbackTextWatcher : TextWatcher {

    lateinit var afterChanged: Function1<Editable?, Unit>
    lateinit var beforeChanged: Function4<CharSequence?, Int, Int, Int, Unit>
    lateinit var onChanged: Function4<CharSequence?, Int, Int, Int, Unit>

    override fun afterTextChanged(s: Editable?) {
        afterChanged.invoke(s)
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        beforeChanged.invoke(text, start, count, after)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        onChanged.invoke(text, start, before, count)
    }
}
