/*
 * Holds display data for one track: title, subtitle, explicit flag and its two cover sources.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.bottomsheet.model

import com.galnorix.vmp.common.resources.span.string.SpannableStringResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource

data class PlayerMediaDataUi(
    val title: SpannableStringResource,
    val subTitle: TextResource,
    val isExplicit: Boolean,
    val originalCover: String?,
    val customCover: String? = null
) {
    /**
     * Prefers customCover and falls back to originalCover, so it is null only when both are null.
     */
    val cover: String?
        get() = customCover ?: originalCover
}
