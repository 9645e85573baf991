/*
 * Switches a screen between loading, content, empty and error: each state shows its own view group
 * and hides the other three. Groups are fetched from their providers on every call, and loading
 * views can run one shared animator.
 */
package defpackage

import android.view.View

/**
 * Providers default to empty lists, so unset groups are skipped; empty and error views always get
 * false as the soft flag.
 */
class ScreenStateSwitcher(
    val loading: JsonProvider<List<View>> = JsonProvider { emptyList() },
    val content: JsonProvider<List<View>> = JsonProvider { emptyList() },
    val empty: JsonProvider<List<View>> = JsonProvider { emptyList() },
    val error: JsonProvider<List<View>> = JsonProvider { emptyList() },
    val softLoadingVisibility: Boolean = true,
    val softContentVisibility: Boolean = true
) {
    private val animator = LoadingAnimator()

    fun updateLoading(visible: Boolean, animated: Boolean) {
        loading.invoke().forEach {
            ViewVisibility.setVisible(it, visible, softLoadingVisibility)
            // start runs only when visible and animated; hiding calls stop once per loading view,
            // and a visible non-animated call leaves the animator untouched.
            if (visible) {
                if (animated) {
                    animator.start(it)
                }
            } else {
                animator.stop()
            }
        }
    }

    private fun updateContent(visible: Boolean) {
        content.invoke().forEach {
            ViewVisibility.setVisible(it, visible, softContentVisibility)
        }
    }

    private fun updateEmpty(visible: Boolean) {
        empty.invoke().forEach { ViewVisibility.setVisible(it, visible, false) }
    }

    private fun updateError(visible: Boolean) {
        error.invoke().forEach { ViewVisibility.setVisible(it, visible, false) }
    }

    // Each branch sets all four groups, so the result does not depend on the prior state.
    fun setState(state: ScreenState) {
        when (state) {
            is ScreenState.Loading -> {
                updateLoading(true, state.animate)
                updateContent(false)
                updateEmpty(false)
                updateError(false)
            }

            is ScreenState.Content -> {
                updateLoading(false, false)
                updateContent(true)
                updateEmpty(false)
                updateError(false)
            }

            is ScreenState.Empty -> {
                updateLoading(false, false)
                updateContent(false)
                updateEmpty(true)
                updateError(false)
            }

            is ScreenState.Error -> {
                updateLoading(false, false)
                updateContent(false)
                updateEmpty(false)
                updateError(true)
            }
        }
    }

    sealed interface ScreenState {
        /**
         * Defaults to true, so Loading() animates unless told otherwise.
         */
        class Loading(val animate: Boolean = true) : ScreenState

        data object Content : ScreenState

        data object Empty : ScreenState

        data object Error : ScreenState
    }
}
