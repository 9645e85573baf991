/*
 * Parcelable value describing one action entry with an id, icon and title, so it can be passed
 * through saved state or arguments.
 */
package com.galnorix.vmp.common.ui.components.navigation.direction

import android.os.Parcelable
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import kotlinx.parcelize.Parcelize

@Parcelize
class SimpleActionItem(
    val id: String,
    val icon: DrawableResource,
    val title: TextResource
) : Parcelable
