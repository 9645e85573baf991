/*
 * Fills a row of up to two action buttons from optional positive and negative descriptions. bind
 * decides whether the row shows and hands each button to bindButton. It then calls applyWidth so a
 * lone button stretches across the row, while a pair keep their natural widths.
 */
package com.galnorix.vmp.common.ui.components.dialog.bottomsheet.alert.binder

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.google.android.material.button.MaterialButton
import com.galnorix.vmp.common.ui.components.databinding.ViewBottomSheetActionButtonRowBinding
import com.galnorix.vmp.common.ui.utils.setTextResourceOrHide

class BottomSheetActionRowBinder {

    fun bind(
        binding: ViewBottomSheetActionButtonRowBinding,
        positiveButton: BottomSheetActionButton.PositiveButton?,
        negativeButton: BottomSheetActionButton.NegativeButton?,
    ) {
        // With neither button there is nothing to show, so the row is hidden and its buttons are
        // left untouched.
        if (positiveButton == null && negativeButton == null) {
            binding.root.isVisible = false
            return
        }

        binding.root.isVisible = true
        bindButton(binding.actionRowPrimaryButton, positiveButton)
        bindButton(binding.actionRowSecondaryButton, negativeButton)

        // Width is set only on visible buttons; a hidden button keeps the width it had last, which
        // has no effect while it is gone.
        if (positiveButton != null && negativeButton != null) {
            applyWidth(binding.actionRowPrimaryButton, wide = false)
            applyWidth(binding.actionRowSecondaryButton, wide = false)
        } else if (positiveButton != null) {
            applyWidth(binding.actionRowPrimaryButton, wide = true)
        } else {
            applyWidth(binding.actionRowSecondaryButton, wide = true)
        }
    }

    fun bindButton(
        buttonView: MaterialButton,
        actionButton: BottomSheetActionButton?,
    ) {
        if (actionButton == null) {
            buttonView.isVisible = false
            return
        }

        buttonView.isVisible = true
        buttonView.setTextResourceOrHide(actionButton.text)

        // Only a positive button has a Style, so a negative button keeps whatever colors the view
        // already has.
        if (actionButton is BottomSheetActionButton.PositiveButton) {
            val context = buttonView.context
            buttonView.setTextColor(actionButton.style.textColor.resolve(context))
            buttonView.backgroundTintList = ColorStateList.valueOf(
                actionButton.style.backgroundTint.resolve(context),
            )
        }
    }

    fun applyWidth(view: View, wide: Boolean) {
        val params = view.layoutParams
        params.width = if (wide) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // Assigning the params back, rather than only mutating them, makes the view request a
        // layout pass with the new width.
        view.layoutParams = params
    }

}
