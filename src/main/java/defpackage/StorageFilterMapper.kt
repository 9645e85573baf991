/*
 * Turns storage settings into a Filter. Each setting is converted to a displayable TextResource
 * and passed, together with normalized external and internal paths, to one shared FilterBuilder.
 * Each private helper maps one kind of setting, and toFilter calls all of them and always uses the
 * default list section.
 */
package defpackage

import defpackage.ListSections.ListSection
import defpackage.SettingsFilters.Filter
import defpackage.StorageSettings.CachePlayedOption
import defpackage.StorageSettings.OrderDirection
import defpackage.StorageSettings.OrderInsertPlace

internal object StorageFilterMapper {
    private fun memoryText(taken: Long?): TextResource {
        // A null size maps to the UNKNOWN string.
        return if (taken != null) {
            // Integer division truncates: 1,572,864 bytes gives 1, while anything under 1,048,576
            // bytes gives 0 and takes the LESS_THAN_MB branch.
            val memoryMb = taken / 1024 / 1024
            if (memoryMb > 0) {
                TextResource.ofResWith(Constants.Strings.SIZE_IN_MB, TextResource.ofString(memoryMb.toString()))
            } else TextResource.ofRes(Constants.Strings.LESS_THAN_MB)
        } else TextResource.ofRes(Constants.Strings.UNKNOWN)
    }

    private fun cachePlayedText(cachePlayedOption: CachePlayedOption): TextResource {
        return when (cachePlayedOption) {
            CachePlayedOption.ALL -> TextResource.ofRes(Constants.Strings.ALL)
            CachePlayedOption.FROM_LIBRARY -> TextResource.ofRes(Constants.Strings.FROM_LIBRARY)
            CachePlayedOption.NONE -> TextResource.ofRes(Constants.Strings.NONE)
        }
    }

    private fun orderText(
        orderInsertPlace: OrderInsertPlace,
        orderDirection: OrderDirection,
    ): TextResource {
        val insertPlaceText = when (orderInsertPlace) {
            OrderInsertPlace.TOP -> TextResource.ofRes(Constants.Strings.TOP)
            OrderInsertPlace.BOTTOM -> TextResource.ofRes(Constants.Strings.BOTTOM)
        }
        val orderDirectionText = when (orderDirection) {
            OrderDirection.NORMAL -> TextResource.ofRes(Constants.Strings.NORMAL)
            OrderDirection.REVERSED -> TextResource.ofRes(Constants.Strings.REVERSED)
        }
        // The insert-place text fills the first %s and the direction text the second, separated by
        // a bullet.
        return TextResource.format("%s • %s", listOf(insertPlaceText, orderDirectionText))
    }

    fun toFilter(
        externalStoragePath: LocalStorageManager.Path?,
        internalLocation: LocalStorageManager.Path,
        cachePlayedOption: CachePlayedOption,
        orderInsertPlace: OrderInsertPlace,
        orderDirection: OrderDirection,
        localMemoryTaken: Long?,
    ): Filter {
        // A null external path passes null into normalizeExternal, while the internal location is
        // always present.
        val filters = filterBuilder.build(
            external = StorageLocationMapper.normalizeExternal(externalStoragePath?.path()),
            internal = StorageLocationMapper.normalize(internalLocation),
            cachePlayedEnabled = cachePlayedText(cachePlayedOption),
            orderEnabled = orderText(orderInsertPlace, orderDirection),
            localMemoryTaken = memoryText(localMemoryTaken),
            section = ListSection.DEFAULT.value,
        )
        return Filter(filters)
    }

    /**
     * A single builder belongs to the object and is reused by every toFilter call. It is
     * initialized when the object is first accessed, before toFilter can run.
     */
    private val filterBuilder = FilterBuilder()
}
