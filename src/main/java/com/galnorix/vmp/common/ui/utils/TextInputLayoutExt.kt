package com.galnorix.vmp.common.ui.utils

import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.textfield.TextInputLayout

/**
 * Clears the error shown on this layout as soon as the user edits the field it wraps.
 */
fun TextInputLayout.bindEditText(editText: EditText) {
    editText.doAfterTextChanged { error = null }
}
