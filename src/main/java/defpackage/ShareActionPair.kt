/*
 * Pairs an optional translate action with a required share action; each action exposes an icon and
 * a checked flag, and only the translate action can use the Empty icon.
 */
package defpackage

import com.galnorix.vmp.common.resources.span.drawable.DrawableResource

internal class ShareActionPair(
    val translateAction: Action.TranslateAction?,
    val shareAction: Action.ShareAction
) {

    sealed interface Icon {

        object Empty : Icon

        class DrawableIcon(
            val drawableResource: DrawableResource
        ) : Icon
    }

    sealed interface Action {

        val icon: Icon

        val isChecked: Boolean

        class TranslateAction(
            override val icon: Icon,
            override val isChecked: Boolean
        ) : Action

        class ShareAction(
            override val icon: Icon.DrawableIcon
        ) : Action {

            /**
             * A share action is never checked, so only the translate action carries a checked
             * state supplied by its caller.
             */
            override val isChecked: Boolean = false
        }
    }
}
