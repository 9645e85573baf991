/*
 * Switches groups of views between loading, content, empty and error, showing one group per
 * showState call and hiding the other three. The view lists come from lambdas that are called
 * again on every change, so they can return views created after construction. Visibility goes
 * through ViewAnimationHelper, with the soft flags passed for loading and content and false for
 * empty and error. Loading views can also get a placeholder animation.
 */
package com.galnorix.vmp.common.ui.utils

import android.view.View

/**
 * Each lambda defaults to an empty list, so a group with no views is skipped while the others
 * still toggle.
 */
class ScreenStateSwitcher(
    private val loadingFn: () -> List<View> = { emptyList() },
    private val contentFn: () -> List<View> = { emptyList() },
    private val emptyFn: () -> List<View> = { emptyList() },
    private val errorFn: () -> List<View> = { emptyList() },
    private val softLoadingVisibility: Boolean = true,
    private val softContentVisibility: Boolean = true,
) {
    // One helper serves every loading view: animations start per view but stop through
    // stopAnimations.
    private val placeholderHelper = PlaceholderAnimationHelper()

    sealed interface State {
        // Loading(false) shows the loading views without starting the placeholder animation.
        class Loading(val animate: Boolean = true) : State
        data object Content : State
        data object Empty : State
        data object Error : State
    }

    private fun setContentVisible(isVisible: Boolean) {
        contentFn().forEach { view ->
            ViewAnimationHelper.animateVisibility(view, isVisible, softContentVisibility)
        }
    }

    private fun setEmptyVisible(isVisible: Boolean) {
        emptyFn().forEach { view ->
            ViewAnimationHelper.animateVisibility(view, isVisible, false)
        }
    }

    private fun setErrorVisible(isVisible: Boolean) {
        errorFn().forEach { view ->
            ViewAnimationHelper.animateVisibility(view, isVisible, false)
        }
    }

    private fun setLoadingVisible(isVisible: Boolean, isAnimate: Boolean) {
        val views = loadingFn()

        views.forEach { view ->
            ViewAnimationHelper.animateVisibility(view, isVisible, softLoadingVisibility)

            if (isVisible) {
                if (isAnimate) {
                    placeholderHelper.animateViewOrChildren(view)
                }
            } else {
                // stopAnimations runs once per loading view, and never when loadingFn returns an
                // empty list.
                placeholderHelper.stopAnimations()
            }
        }
    }

    // Every branch calls all four setters, so all four lambdas run on each call, even for groups
    // already at the target visibility.
    fun showState(newState: State) {
        when (newState) {
            is State.Loading -> {
                setLoadingVisible(true, newState.animate)
                setContentVisible(false)
                setEmptyVisible(false)
                setErrorVisible(false)
            }
            is State.Content -> {
                setLoadingVisible(false, false)
                setContentVisible(true)
                setEmptyVisible(false)
                setErrorVisible(false)
            }
            is State.Empty -> {
                setLoadingVisible(false, false)
                setContentVisible(false)
                setEmptyVisible(true)
                setErrorVisible(false)
            }
            is State.Error -> {
                setLoadingVisible(false, false)
                setContentVisible(false)
                setEmptyVisible(false)
                setErrorVisible(true)
            }
        }
    }
}
