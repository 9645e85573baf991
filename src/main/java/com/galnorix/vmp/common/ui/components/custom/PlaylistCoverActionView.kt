package com.galnorix.vmp.common.ui.components.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.view.LayoutInflater

class PlaylistCoverActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The layout is attached while this property initializes, so it exists before any setAction
     * call.
     */
    private val binding: PlaylistCoverBinding = PlaylistCoverBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.playlist_cover_action, this, true),
    )

    fun setAction(action: CoverAction) {
        binding.coverIcon.run {
            setImageDrawable(action.icon.toDrawable(context))
        }
        binding.textCoverAction.bindTextResource(action.text)
    }

    /**
     * setAction applies both the text and the icon, so a label always appears with its matching
     * icon.
     */
    sealed interface CoverAction {
        val text: TextResource
        val icon: DrawableResource

        /**
         * Because the interface is sealed, a when over Edit and Add needs no else branch.
         */
        data object Edit : CoverAction {
            override val text: TextResource = TextResource.of(R.string.action_edit)

            override val icon: DrawableResource = DrawableResource.of(R2.drawable.ic_edit)
        }

        data object Add : CoverAction {
            override val text: TextResource = TextResource.of(R.string.action_add)

            override val icon: DrawableResource = DrawableResource.of(R2.drawable.ic_add)
        }
    }
}
