/*
 * A ConstraintLayout that inflates a content header layout and fills it from a ContentHeaderData.
 * setHeaderData resolves the title and subtitle against this view's context, and lets
 * setTextResourceOrHide show or hide the description. It then loads the image. setImage can also
 * be called on its own to swap only the picture while the texts stay.
 */
package com.galnorix.vmp.common.ui.components.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.components.databinding.ViewContentInfoHeaderBinding as ContentHeaderInfoBinding
import com.bumptech.glide.request.RequestOptions
import com.galnorix.vmp.common.ui.utils.loadUrl
import com.galnorix.vmp.common.ui.utils.setTextResourceOrHide

class ContentHeaderInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: ContentHeaderInfoBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_content_info_header, this, true)
        binding = ContentHeaderInfoBinding.bind(view)
    }

    fun setHeaderData(headerData: ContentHeaderData) {
        binding.titleView.text = headerData.title.resolve(context)
        binding.subtitleView.text = headerData.subtitle.resolve(context)
        binding.detailView.setTextResourceOrHide(headerData.description)

        setImage(headerData.image)
    }

    fun setImage(imageData: ContentHeaderData.Image) {
        val placeholder = imageData.placeholder.resolve(context)
        // The same placeholder is shown while loading and on error, so a failed URL leaves the
        // placeholder in place.
        binding.image.loadUrl(imageData.url, RequestOptions().placeholder(placeholder).error(placeholder))
    }
}
