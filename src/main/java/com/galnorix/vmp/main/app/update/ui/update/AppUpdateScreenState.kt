/*
 * Holds the spannable message shown on the app update screen.
 */
package com.galnorix.vmp.main.app.update.ui.update

import com.galnorix.vmp.common.resources.span.string.SpannableStringResource

class AppUpdateScreenState(
    val message: SpannableStringResource,
)
