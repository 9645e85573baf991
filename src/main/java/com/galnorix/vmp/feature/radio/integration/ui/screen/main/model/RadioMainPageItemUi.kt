/*
 * List UI model for a main page tile; id and type are private, so binders can read only the slug,
 * title, image, colour and size.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.main.model

import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

class RadioMainPageItemUi(
    private val id: String,
    val slug: String,
    val title: String,
    val imageUrl: String,
    val color: Int,
    val size: Int,
    private val type: Type
) : BaseListItem {
    // List items are identified by their slug
    override val itemId: String
        get() = slug

    enum class Type {
        FOLDER,
        STATION
    }
}
