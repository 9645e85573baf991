/*
 * Converts a domain main page item into its list UI model, copying each field as it is and
 * translating the type enum.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.main.mapper

import com.galnorix.vmp.feature.radio.integration.ui.screen.main.model.RadioMainPageItemUi
import com.galnorix.vmp.feature.radio.intergration.model.RadioMainPageItem

class RadioMainPageItemToUiMapper {
    fun mapItem(mainPageItem: RadioMainPageItem): RadioMainPageItemUi {
        return RadioMainPageItemUi(
            id = mainPageItem.id,
            slug = mainPageItem.slug,
            title = mainPageItem.title,
            imageUrl = mainPageItem.imageUrl,
            color = mainPageItem.color,
            size = mainPageItem.size,
            type = mapType(mainPageItem.type)
        )
    }

    /**
     * The when has no else, so a new domain Type constant will not compile until it is mapped
     * here.
     */
    fun mapType(type: RadioMainPageItem.Type): RadioMainPageItemUi.Type {
        return when (type) {
            RadioMainPageItem.Type.FOLDER -> RadioMainPageItemUi.Type.FOLDER
            RadioMainPageItem.Type.STATION -> RadioMainPageItemUi.Type.STATION
        }
    }
}
