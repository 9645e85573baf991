/*
 * Writes one ItemLocationPathUi into the views of a location-path row. bind resolves each color,
 * drawable and text resource against the row's context, and it covers the location icon with its
 * tint and background, the optional action icon, the card stroke, the title and the subtitle
 * through setTextResourceOrHide.
 */
package com.galnorix.vmp.local.media.ui.components.locationpath

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.view.isVisible
import com.galnorix.vmp.common.resources.span.color.ColorResource
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.ui.utils.setTextResource
import com.galnorix.vmp.common.ui.utils.setTextResourceOrHide
import com.galnorix.vmp.local.media.databinding.ItemLocationPathBinding

class ItemLocationPathBinder(
    private val binding: ItemLocationPathBinding,
) {
    /**
     * Taken once from the root view and used for every resolve call.
     */
    private val context = binding.root.context

    fun bind(item: ItemLocationPathUi) {
        bindPathIcon(icon = item.icon)
        bindIcon(icon = item.actionIcon)
        binding.root.setStrokeColor(item.strokeColor.resolve(context))
        binding.textTitle.setTextResource(item.title)
        binding.textPath.setTextResourceOrHide(item.subTitle)
    }

    private fun bindIcon(icon: DrawableResource?) {
        binding.imageAction.apply {
            // Visibility is set in both branches because a recycled row may still show the icon of
            // the item it held before.
            if (icon == null) {
                isVisible = false
            } else {
                isVisible = true
                setImageDrawable(icon.resolve(context))
            }
        }
    }

    private fun bindPathIcon(icon: ItemLocationPathUi.Icon) {
        binding.imageLocation.apply {
            setImageDrawable(icon.resource.resolve(context))
            setBackgroundColor(icon.backgroundTint.resolve(context))
            // The tint is wrapped in a single-color ColorStateList, so the icon has the same tint
            // in every view state.
            imageTintList = ColorStateList.valueOf(icon.tint.resolve(context))
        }
    }
}
