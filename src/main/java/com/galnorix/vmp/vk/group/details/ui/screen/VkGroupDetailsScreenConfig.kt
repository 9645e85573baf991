/*
 * Parcelable argument that carries the group id to the details screen.
 */
package com.galnorix.vmp.vk.group.details.ui.screen

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class VkGroupDetailsScreenConfig(
    val groupId: String
): Parcelable
