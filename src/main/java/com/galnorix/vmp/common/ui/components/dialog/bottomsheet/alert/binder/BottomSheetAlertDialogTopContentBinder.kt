/*
 * Shows the optional top area of the alert sheet, either an icon or an image. bind toggles the
 * container and the two views so only the matching one is visible. Icons go to
 * BottomSheetTopIconBinder and images to bindImage, which sets a local drawable or loads a remote
 * URL chosen for the current UI mode.
 */
package com.galnorix.vmp.common.ui.components.dialog.bottomsheet.alert.binder

import android.widget.ImageView
import androidx.core.view.isVisible
import com.galnorix.vmp.common.system.uimode.currentUiMode
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.components.databinding.FragmentDialogBottomAlertBinding
import com.galnorix.vmp.common.ui.utils.getScreenWidth
import com.galnorix.vmp.common.ui.utils.loadUrlWithFallback
import com.galnorix.vmp.common.ui.utils.selectForUiMode
import com.galnorix.vmp.common.ui.utils.setDrawableResource

class BottomSheetAlertDialogTopContentBinder {

    val iconBinder = BottomSheetTopIconBinder()

    fun bind(binding: FragmentDialogBottomAlertBinding, topContent: BottomSheetTopContent?) {
        binding.alertImageContainer.isVisible = topContent != null
        // A null content hides the whole container, and the inner views keep their previous state.
        if (topContent == null) return

        when (topContent) {
            is BottomSheetTopContent.Icon -> {
                binding.alertImage.isVisible = false
                binding.alertIcon.isVisible = true
                iconBinder.bindIcon(binding.alertIcon, topContent)
            }
            is BottomSheetTopContent.Image -> {
                binding.alertImage.isVisible = true
                binding.alertIcon.isVisible = false
                bindImage(binding.alertImage, topContent)
            }
        }
    }

    fun bindImage(imageView: ImageView, imageContent: BottomSheetTopContent.Image) {
        when (imageContent) {
            is BottomSheetTopContent.Image.Resource -> {
                // Clearing the minimum height drops any space reserved by an earlier remote image
                // bound to this view.
                imageView.minimumHeight = 0
                imageView.setDrawableResource(imageContent.drawableResource)
            }
            is BottomSheetTopContent.Image.Remote -> {
                // Reserve the image height scaled to the screen width, keeping the aspect ratio
                val ratio = imageView.resources.getScreenWidth().toFloat() / imageContent.width.toFloat()
                // For example, a 1080 px screen and a 540 x 300 image give a ratio of 2.0 and a
                // reserved height of 600 px, held while the image loads.
                val imageHeight = ratio * imageContent.height

                imageView.minimumHeight = imageHeight.toInt()

                imageView.loadUrlWithFallback(
                    url = imageContent.url.selectForUiMode(
                        uiMode = imageView.context.resources.configuration.currentUiMode(),
                    ),
                    fallback = R.drawable.placeholder_image,
                )
            }
        }
    }
}
