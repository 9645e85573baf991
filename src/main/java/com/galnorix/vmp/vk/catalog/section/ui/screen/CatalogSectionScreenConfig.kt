/*
 * Parcelable screen arguments pairing a TextResource title with the
 * VkCatalogSectionDirection.Section to show, so they survive being saved and restored.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen

import android.os.Parcelable
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.vk.navigation.catalog.VkCatalogSectionDirection
import kotlinx.parcelize.Parcelize

@Parcelize
class CatalogSectionScreenConfig(
    val title: TextResource,
    val section: VkCatalogSectionDirection.Section
) : Parcelable
