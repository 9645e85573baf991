package com.galnorix.vmp.local.media.ui.bottomsheet.settings.mapper

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardUi
import com.galnorix.vmp.local.media.R
import com.galnorix.vmp.local.media.api.LocalMediaSettingsManager
import com.galnorix.vmp.local.media.provider.storage.LocalStorageManager
import com.galnorix.vmp.local.media.ui.bottomsheet.settings.LocalMediaSettingsScreenState
import com.galnorix.vmp.local.media.ui.bottomsheet.settings.factory.LocalMediaSettingsItemsFactory
import com.galnorix.vmp.local.media.ui.utils.LocalUriUtils

/**
 * Turns the stored settings values into the settings sheet content. The only state it holds is one
 * shared items factory.
 */
internal object LocalMediaScreenStateMapper {
    private val itemsFactory = LocalMediaSettingsItemsFactory()

    fun mapContent(
        externalStoragePath: LocalStorageManager.StoragePath?,
        internalLocation: LocalStorageManager.StoragePath,
        cachePlayedOption: LocalMediaSettingsManager.CachePlayedOption,
        orderInsertPlace: LocalMediaSettingsManager.OrderInsertPlace,
        orderDirection: LocalMediaSettingsManager.OrderDirection,
        localMemoryTaken: Long?,
    ): LocalMediaSettingsScreenState.Content {
        // The external path may be null, in which case a null uri goes to getUriLabel. The
        // internal location is always required.
        val items = itemsFactory.createItems(
            externalLocationTitle = LocalUriUtils.getUriLabel(uri = externalStoragePath?.uri),
            fileSystemLocationTitle = LocalUriUtils.getStorageLabel(externalStoragePath = internalLocation),
            cachePlayedOption = mapCachePlayedOption(cachePlayedOption = cachePlayedOption),
            orderingOption = mapOrderOptions(orderInsertPlace = orderInsertPlace, orderDirection = orderDirection),
            localVideosSizeText = mapLocalMemoryTaken(localMemoryTaken = localMemoryTaken),
            placing = ItemCommonContentListCardUi.Placing.OnSurfaceContainer,
        )

        return LocalMediaSettingsScreenState.Content(items = items)
    }

    /**
     * Exhaustive when over the enum, so adding an option will not compile until it is mapped here.
     */
    private fun mapCachePlayedOption(cachePlayedOption: LocalMediaSettingsManager.CachePlayedOption): TextResource {
        return when (cachePlayedOption) {
            LocalMediaSettingsManager.CachePlayedOption.ALL -> TextResource.ofResId(R.string.this_)
            LocalMediaSettingsManager.CachePlayedOption.FROM_LIBRARY -> TextResource.ofResId(R.string.break__2)
            LocalMediaSettingsManager.CachePlayedOption.NONE -> TextResource.ofResId(R.string.catch_)
        }
    }

    /**
     * Null means the size is unknown and maps to while_. Integer division drops the remainder:
     * 5242880 bytes gives 5, while 1048575 bytes gives 0. Zero and negative results map to
     * throw__2 instead of showing a number.
     */
    private fun mapLocalMemoryTaken(localMemoryTaken: Long?): TextResource {
        return localMemoryTaken?.let { long ->
            // bytes to whole megabytes
            val mb = long / 1048576
            when (mb > 0) {
                true -> {
                    TextResource.ofResFormatWithArg(R.string.import__2, TextResource.ofText("$mb"))
                }

                false -> {
                    TextResource.ofResId(R.string.throw__2)
                }
            }
        } ?: TextResource.ofResId(R.string.while_)
    }

    private fun mapOrderOptions(
        orderInsertPlace: LocalMediaSettingsManager.OrderInsertPlace,
        orderDirection: LocalMediaSettingsManager.OrderDirection,
    ): TextResource {
        val orderInsertPlaceText = when (orderInsertPlace) {
            LocalMediaSettingsManager.OrderInsertPlace.BOTTOM -> TextResource.ofResId(R.string.case__2)
            LocalMediaSettingsManager.OrderInsertPlace.TOP -> TextResource.ofResId(R.string.else__2)
        }
        val orderDirectionText = when (orderDirection) {
            LocalMediaSettingsManager.OrderDirection.NORMAL -> TextResource.ofResId(R.string.for__2)
            LocalMediaSettingsManager.OrderDirection.REVERSED -> TextResource.ofResId(R.string.new__2)
        }

        // Insert place comes first and direction second, joined by a bullet, for example
        // "<case__2> • <for__2>".
        return TextResource.ofFormat("%s \u2022 %s", listOf(orderInsertPlaceText, orderDirectionText))
    }
}
