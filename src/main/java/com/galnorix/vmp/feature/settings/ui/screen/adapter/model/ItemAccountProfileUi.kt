/*
 * Parcelable custom element for the shared content-list card, carrying a profile name, an optional
 * display name and an optional image string.
 */
package com.galnorix.vmp.feature.settings.ui.screen.adapter.model

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardElementUi
import kotlinx.parcelize.Parcelize

@Parcelize
internal class ItemAccountProfileUi(
    override val uiId: String,
    val profileName: TextResource,
    val displayName: TextResource?,
    val image: String?
) : ItemCommonContentListCardElementUi.Custom {

    /**
     * Reuses uiId, so itemId and uiId are always equal for this element.
     */
    override val itemId: String
        get() = uiId
}
