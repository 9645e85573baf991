package com.galnorix.vmp.common.ui.components.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout

class ContentHeaderInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: ContentHeaderInfoBinding

    init {
        // With attachToRoot true, inflate returns this view, so the binding is bound to this view
        // itself.
        val view = LayoutInflater.from(context).inflate(R.layout.content_header_info, this, true)
        binding = ContentHeaderInfoBinding.bind(view)
    }

    fun setHeaderData(headerData: HeaderData) {
        binding.titleText.text = headerData.title.resolve(context)
        binding.subtitleText.text = headerData.subtitle.resolve(context)
        binding.textContentType.bindText(headerData.contentType)

        setImage(headerData.image)
    }

    /**
     * A new ImageLoader is built on every call, with the icon as its placeholder.
     */
    fun setImage(imageData: HeaderData.ImageData) {
        ImageLoader(
            placeholder = imageData.icon.toDrawable(context),
        ).load(imageData.url, binding.imageContentCover)
    }
}
