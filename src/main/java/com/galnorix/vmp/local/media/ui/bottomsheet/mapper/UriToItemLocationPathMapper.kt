/*
 * Turns a nullable storage path and a writability flag into the row model shown for a download
 * location. createPathUi picks one of three outcomes. No path gives a not-selected row. A path
 * that is not available gives an unavailable row with the path label beneath. Otherwise the row is
 * titled by the storage label, with an icon matching the storage type. Both fallback rows go
 * through buildItem, which fixes the id, the unavailable icon and its colors.
 */
package com.galnorix.vmp.local.media.ui.bottomsheet.mapper

import com.galnorix.vmp.common.resources.span.color.ColorResource
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.system.resources.SystemStorageType
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.local.media.provider.storage.LocalStorageManager.StoragePath
import com.galnorix.vmp.local.media.ui.components.locationpath.ItemLocationPathUi
import com.galnorix.vmp.local.media.ui.utils.LocalUriUtils

internal class UriToItemLocationPathMapper {

    /**
     * Example: a DeviceStorage path with isUriAvailable true and showPath false gives a row with
     * the device icon, the storage label as title and no subtitle.
     */
    fun createPathUi(
        path: StoragePath?,
        actionIcon: DrawableResource?,
        isUriAvailable: Boolean,
        showPath: Boolean,
    ): ItemLocationPathUi {
        if (path == null) return buildEmptyItem(actionIcon = actionIcon)

        val pathLabel = LocalUriUtils.getUriLabel(uri = path.uri)

        // isUriAvailable is checked only once a path exists; on this branch showPath has no
        // effect, since the path label is always the subtitle.
        if (!isUriAvailable) return buildDefaultItem(
            path = pathLabel,
            actionIcon = actionIcon,
        )

        val pathToDisplay = if (showPath) pathLabel else null

        // The id comes from the Uri path, or is an empty string when the Uri has no path.
        return buildItemWithId(
            id = path.uri.path.orEmpty(),
            title = LocalUriUtils.getStorageLabel(path = path),
            subTitle = pathToDisplay,
            actionIcon = actionIcon,
            pathIcon = getStorageIcon(storagePath = path),
        )
    }

    private fun buildItemWithId(
        id: String,
        title: TextResource,
        subTitle: TextResource?,
        pathIcon: DrawableResource,
        actionIcon: DrawableResource?,
    ): ItemLocationPathUi {
        // Available rows take the icon and stroke tint from theme attributes rather than fixed
        // colors.
        return ItemLocationPathUi(
            id = id,
            icon = ItemLocationPathUi.Icon(
                resource = pathIcon,
                tint = ColorResource.ofAttrColorRes(R.attr.locationIconTint),
                backgroundTint = ColorResource.ofColorRes(R.color.location_icon_background),
            ),
            title = title,
            subTitle = subTitle,
            actionIcon = actionIcon,
            strokeColor = ColorResource.ofAttrColorRes(R.attr.locationActionIconTint),
        )
    }

    /**
     * Every row built here has the same fixed id, so the not-selected and unavailable rows can't
     * be told apart by id.
     */
    private fun buildItem(
        title: TextResource,
        subTitle: TextResource,
        actionIcon: DrawableResource?,
    ): ItemLocationPathUi {
        return ItemLocationPathUi(
            id = "ItemLocationPathUi",
            icon = ItemLocationPathUi.Icon(
                resource = DrawableResource.ofResource(R.drawable.ic_location_unavailable),
                tint = ColorResource.ofColorRes(R.color.location_unavailable_tint),
                backgroundTint = ColorResource.ofColorRes(R.color.location_unavailable_background),
            ),
            title = title,
            subTitle = subTitle,
            actionIcon = actionIcon,
            strokeColor = ColorResource.ofColorRes(R.color.location_unavailable_tint),
        )
    }

    private fun buildDefaultItem(
        path: TextResource,
        actionIcon: DrawableResource?,
    ) = buildItem(
        title = TextResource.ofResId(com.galnorix.vmp.local.media.R.string.location_unavailable),
        subTitle = path,
        actionIcon = actionIcon,
    )

    private fun buildEmptyItem(
        actionIcon: DrawableResource?,
    ) = buildItem(
        title = LocalUriUtils.getStorageLabel(path = null),
        subTitle = TextResource.ofResId(R.string.location_not_selected),
        actionIcon = actionIcon,
    )

    /**
     * The when is an expression without else, so it must cover every StoragePath and
     * SystemStorageType.External case to compile.
     */
    private fun getStorageIcon(storagePath: StoragePath): DrawableResource {
        val drawableId = when (storagePath) {
            is StoragePath.DeviceStorage -> R.drawable.ic_storage_device
            is StoragePath.ExternalStorage -> when (storagePath.systemStorageType) {
                is SystemStorageType.External.SdCard -> R.drawable.ic_storage_sd_card
                is SystemStorageType.External.UsbDevice -> R.drawable.ic_storage_usb
                is SystemStorageType.External.Unknown -> R.drawable.ic_storage_external
            }
        }

        return DrawableResource.ofResource(drawableId)
    }
}
