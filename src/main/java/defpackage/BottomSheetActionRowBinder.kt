/*
 * Shows, hides, colours and sizes the positive and negative buttons of a bottom-sheet button row
 * from optional configs.
 */
package defpackage

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.google.android.material.button.MaterialButton

class BottomSheetActionRowBinder {
    fun bindButton(buttonView: MaterialButton, actionButton: ButtonConfig?) {
        if (actionButton == null) {
            buttonView.visibility = View.GONE
            return
        }

        buttonView.visibility = View.VISIBLE
        buttonView.bindText(actionButton.text)

        // Only Positive configs get custom text and background colours; other buttons keep their
        // styled look.
        if (actionButton is ButtonConfig.Positive) {
            val context = buttonView.context
            buttonView.setTextColor(actionButton.colors.text.resolve(context))
            buttonView.backgroundTintList = ColorStateList.valueOf(
                actionButton.colors.background.resolve(context)
            )
        }
    }

    fun bindButtons(
        binding: DialogButtonsBinding,
        positiveButton: ButtonConfig.Positive?,
        negativeButton: ButtonConfig.Negative?,
    ) {
        // With neither button configured, the whole row is hidden and no button is touched.
        if (negativeButton == null && positiveButton == null) {
            binding.root.visibility = View.GONE
            return
        }

        binding.root.visibility = View.VISIBLE
        bindButton(binding.btnPositive, positiveButton)
        bindButton(binding.btnNegative, negativeButton)

        // Two buttons each wrap their content; a single button stretches to the row's full width.
        // The final branch is reached only when the negative button alone is present.
        if (positiveButton != null && negativeButton != null) {
            binding.btnPositive.setWidth(false)
            binding.btnNegative.setWidth(false)
        } else if (positiveButton != null) {
            binding.btnPositive.setWidth(true)
        } else {
            binding.btnNegative.setWidth(true)
        }
    }

    /**
     * Declared as a member extension, so it is callable only inside this binder's scope.
     */
    fun View.setWidth(wide: Boolean) {
        updateLayoutParams {
            width = if (wide) {
                ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }
}
