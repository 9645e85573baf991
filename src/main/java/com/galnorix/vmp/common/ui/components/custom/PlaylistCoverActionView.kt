/*
 * A FrameLayout that shows an icon above a label for one playlist cover action. setAction resolves
 * the action's drawable against this view's context and puts its text resource into the label.
 * Action is sealed, so Edit and Add are its only values, and each pairs a fixed string with a
 * fixed icon.
 */
package com.galnorix.vmp.common.ui.components.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.view.LayoutInflater
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.components.databinding.ViewPlaylistCoverActionBinding
import com.galnorix.vmp.common.ui.utils.setTextResource

class PlaylistCoverActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The binding is created while the property initialises, so it exists before any setAction
     * call.
     */
    private val binding: ViewPlaylistCoverActionBinding = ViewPlaylistCoverActionBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.view_playlist_cover_action, this, true),
    )

    fun setAction(action: Action) {
        binding.icon.run {
            setImageDrawable(action.icon.resolve(context))
        }
        binding.label.setTextResource(action.text)
    }

    /**
     * Being sealed, a when over Action can cover Edit and Add without an else branch.
     */
    sealed interface Action {
        val text: TextResource
        val icon: DrawableResource

        /**
         * As a data object it gets a readable toString along with equality and a hash based on the
         * single instance.
         */
        data object Edit : Action {
            override val text: TextResource = TextResource.of(R.string.action_edit)

            override val icon: DrawableResource = DrawableResource.ofResource(R.drawable.ic_edit)
        }

        data object Add : Action {
            override val text: TextResource = TextResource.of(R.string.action_add)

            override val icon: DrawableResource = DrawableResource.ofResource(R.drawable.ic_add)
        }
    }
}
