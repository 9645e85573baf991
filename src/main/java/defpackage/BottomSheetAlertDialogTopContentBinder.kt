/*
 * Shows the optional top area of a bottom-sheet alert dialog. A null Icon hides the whole
 * container, a Drawable goes to the small icon view through IconImageBinder, and a Picture goes to
 * the larger top image view. For a Picture, bindImage loads the remote URL directly or first
 * reserves a height from the aspect ratio.
 */
package defpackage

import android.widget.ImageView
import androidx.core.view.isVisible

class BottomSheetAlertDialogTopContentBinder {

    private val iconImageBinder = IconImageBinder()

    fun bind(binding: BottomSheetAlertDialogBinding, topContent: Icon?) {

        binding.containerTopContent.isVisible = topContent != null
        // Null stops here, after the container is hidden, so neither inner view is touched.
        topContent ?: return

        when (topContent) {
            is Icon.Drawable -> {
                binding.imageAlertDialogTopImage.isVisible = false
                binding.imageAlertDialogIcon.isVisible = true
                iconImageBinder.bindIcon(binding.imageAlertDialogIcon, topContent)
            }
            is Icon.Picture -> {
                binding.imageAlertDialogTopImage.isVisible = true
                binding.imageAlertDialogIcon.isVisible = false
                bindImage(binding.imageAlertDialogTopImage, topContent)
            }
        }
    }

    fun bindImage(imageView: ImageView, imageContent: Icon.Picture) {

        when (imageContent) {
            is Icon.Picture.Remote -> {
                // Clears any height a Scaled bind left earlier on the same view.
                imageView.minimumHeight = 0
                imageView.loadImageUrl(imageContent.url)
            }
            is Icon.Picture.Scaled -> {
                val screenWidth = imageView.resources.screenWidth
                // The height follows the screen width and aspect ratio: 1080 wide at 4:3 gives
                // 1080 / 4 * 3 = 810.
                imageView.minimumHeight = (
                    screenWidth / imageContent.aspectWidth * imageContent.aspectHeight
                ).toInt()
                // The current night-mode flag picks the URL variant.
                imageView.load(
                    source = imageContent.url.forUiMode(imageView.context.resources.configuration.isNightMode()),
                    placeholder = ShareIcons.Image.placeholder,
                )
            }
        }
    }
}
