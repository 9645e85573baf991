/*
 * Builds display models for the search services. Each factory returns a new SearchServiceUi with a
 * title, a drawable and a colour, and toUi picks the factory that matches a GeneralService value.
 * Color.parseColor turns the hex text into an ARGB int on every call.
 */
package com.galnorix.vmp.feature.search.ui.mapper

import android.graphics.Color
import com.galnorix.vmp.feature.search.ui.R
import com.galnorix.vmp.feature.search.ui.model.SearchServiceUi
import com.galnorix.vmp.general.integration.model.item.GeneralService

object SearchServiceToUiObjectMapper {
    fun createVkService() : SearchServiceUi {
        return SearchServiceUi("ВКонтакте", R.drawable.ic_vk, Color.parseColor("#0061CF"))
    }

    fun createYouTubeMusicService() : SearchServiceUi {
        return SearchServiceUi("YouTube Music", R.drawable.ic_youtube_music, Color.parseColor("#EF0000"))
    }


    /**
     * The when has no else branch, so a new GeneralService case will not compile here until it is
     * mapped.
     */
    fun toUi(searchServiceType: GeneralService) : SearchServiceUi {
        return when(searchServiceType) {
            GeneralService.VK -> createVkService()
            GeneralService.YT_MUSIC -> createYouTubeMusicService()
        }
    }
}
