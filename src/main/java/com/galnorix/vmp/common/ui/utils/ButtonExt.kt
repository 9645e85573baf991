/*
 * Sets a button's text from a TextResource resolved with the button's context.
 */
package com.galnorix.vmp.common.ui.utils

import android.widget.Button
import com.galnorix.vmp.common.resources.span.string.text.TextResource

fun Button.setTextResource(text: TextResource) {
    setText(text.resolve(context))
}
