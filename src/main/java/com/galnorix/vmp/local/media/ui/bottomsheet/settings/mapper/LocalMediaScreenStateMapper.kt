/*
 * Turns the raw local-media settings values into the content state of the settings bottom sheet.
 * mapContent converts each value to display text, using the private mappers for the option and
 * size values and LocalUriUtils for the two locations. It then hands all texts to the one factory
 * instance, which builds the item list that is wrapped in LocalMediaSettingsScreenState.Content.
 * Apart from that factory, the object keeps nothing between calls.
 */
package com.galnorix.vmp.local.media.ui.bottomsheet.settings.mapper

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardUi
import com.galnorix.vmp.local.media.R
import com.galnorix.vmp.local.media.api.LocalMediaSettingsManager
import com.galnorix.vmp.local.media.provider.storage.LocalStorageManager
import com.galnorix.vmp.local.media.ui.bottomsheet.settings.LocalMediaSettingsScreenState
import com.galnorix.vmp.local.media.ui.bottomsheet.settings.factory.LocalMediaSettingsItemsFactory
import com.galnorix.vmp.local.media.ui.utils.LocalUriUtils

internal object LocalMediaScreenStateMapper {
    /**
     * Created once with the object and reused by every mapContent call.
     */
    private val itemsFactory = LocalMediaSettingsItemsFactory()

    fun mapContent(
        externalStoragePath: LocalStorageManager.StoragePath?,
        internalLocation: LocalStorageManager.StoragePath,
        cachePlayedOption: LocalMediaSettingsManager.CachePlayedOption,
        orderInsertPlace: LocalMediaSettingsManager.OrderInsertPlace,
        orderDirection: LocalMediaSettingsManager.OrderDirection,
        localMemoryTaken: Long?,
    ): LocalMediaSettingsScreenState.Content {
        // externalStoragePath may be null, and then a null uri is passed to getUriLabel, while
        // internalLocation is always given. Placing is fixed to OnSurfaceContainer here rather
        // than taken from the caller.
        val items = itemsFactory.createItems(
            downloadLocationText = LocalUriUtils.getUriLabel(uri = externalStoragePath?.uri),
            cacheLocationText = LocalUriUtils.getStorageLabel(path = internalLocation),
            cachePlayingTracksValueText = mapCachePlayedOption(cachePlayedOption = cachePlayedOption),
            cacheOrderValueText = mapOrderOptions(orderInsertPlace = orderInsertPlace, orderDirection = orderDirection),
            cacheSizeText = mapLocalMemoryTaken(localMemoryTaken = localMemoryTaken),
            placing = ItemCommonContentListCardUi.Placing.OnSurfaceContainer,
        )

        return LocalMediaSettingsScreenState.Content(items = items)
    }

    private fun mapCachePlayedOption(cachePlayedOption: LocalMediaSettingsManager.CachePlayedOption): TextResource {
        // The when is an expression over an enum, so it must be exhaustive: a new
        // CachePlayedOption value fails to compile here until it gets a text.
        return when (cachePlayedOption) {
            LocalMediaSettingsManager.CachePlayedOption.ALL -> TextResource.ofResId(R.string.cache_played_all)
            LocalMediaSettingsManager.CachePlayedOption.FROM_LIBRARY -> TextResource.ofResId(R.string.cache_played_from_library)
            LocalMediaSettingsManager.CachePlayedOption.NONE -> TextResource.ofResId(R.string.cache_played_none)
        }
    }

    /**
     * Null means the size is unknown and maps to cache_size_unknown. Integer division drops the remainder:
     * 5242880 bytes gives 5, while 1048575 bytes gives 0. Zero and negative results map to
     * cache_size_empty instead of showing a number.
     */
    private fun mapLocalMemoryTaken(localMemoryTaken: Long?): TextResource {
        return localMemoryTaken?.let { bytes ->
            // bytes to whole megabytes
            val mb = bytes / 1048576
            when (mb > 0) {
                true -> {
                    // The count is turned into text with a string template, so the digits come
                    // from Long.toString and not from a locale-aware number format.
                    TextResource.ofResFormatWithArg(R.string.cache_size_mb, TextResource.ofText("$mb"))
                }

                false -> {
                    TextResource.ofResId(R.string.cache_size_empty)
                }
            }
        } ?: TextResource.ofResId(R.string.cache_size_unknown)
    }

    /**
     * Builds the cache order summary from two independent settings, so each of the four
     * insert-place and direction pairs yields its own text.
     */
    private fun mapOrderOptions(
        orderInsertPlace: LocalMediaSettingsManager.OrderInsertPlace,
        orderDirection: LocalMediaSettingsManager.OrderDirection,
    ): TextResource {
        // Both whens are exhaustive over their enums, so adding a value to either enum requires a
        // matching string here.
        val orderInsertPlaceText = when (orderInsertPlace) {
            LocalMediaSettingsManager.OrderInsertPlace.BOTTOM -> TextResource.ofResId(R.string.order_insert_bottom)
            LocalMediaSettingsManager.OrderInsertPlace.TOP -> TextResource.ofResId(R.string.order_insert_top)
        }
        val orderDirectionText = when (orderDirection) {
            LocalMediaSettingsManager.OrderDirection.NORMAL -> TextResource.ofResId(R.string.order_direction_normal)
            LocalMediaSettingsManager.OrderDirection.REVERSED -> TextResource.ofResId(R.string.order_direction_reversed)
        }

        // Insert place comes first and direction second, joined by a bullet, for example
        // "<order_insert_bottom> • <order_direction_normal>".
        return TextResource.ofFormat("%s \u2022 %s", listOf(orderInsertPlaceText, orderDirectionText))
    }
}
