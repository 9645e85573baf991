/*
 * Picks the night URL for NIGHT_YES and the light URL for NIGHT_NO.
 */
package com.galnorix.vmp.common.ui.utils

import com.galnorix.core.model.ImageWithUiMode
import com.galnorix.vmp.common.system.uimode.UiMode

fun ImageWithUiMode.selectForUiMode(uiMode: UiMode): String {
    return when (uiMode) {
        UiMode.NIGHT_YES -> nightModeUrl
        UiMode.NIGHT_NO -> lightModeUrl
    }
}
