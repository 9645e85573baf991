/*
 * Base visitor with one overridable hook per view class, all doing nothing unless overridden.
 * Every typed hook defaults to visitBorderSupports, so a subclass can handle all of these views in
 * one override and override a specific hook only where a type needs its own handling. visitView is
 * not reached from the other hooks.
 */
package defpackage

import android.view.View

abstract class ViewVisitor {
    open fun visitView(view: View) = Unit

    /**
     * Common fallback for every typed hook below; overriding a typed hook bypasses it unless the
     * override calls super.
     */
    open fun visitBorderSupports(view: BorderSupports) = Unit

    open fun visitSwitchBorderView(view: SwitchBorderView) = visitBorderSupports(view)

    open fun visitDivGifImageView(view: DivGifImageView) = visitBorderSupports(view)

    open fun visitDivImageView(view: DivImageView) = visitBorderSupports(view)

    open fun visitDivGridView(view: DivGridView) = visitBorderSupports(view)

    open fun visitDivInputView(view: DivInputView) = visitBorderSupports(view)

    open fun visitDivSelectView(view: DivSelectView) = visitBorderSupports(view)

    open fun visitDivStateView(view: DivStateView) = visitBorderSupports(view)

    open fun visitDivPagerIndicatorView(view: DivPagerIndicatorView) = visitBorderSupports(view)

    open fun visitDivCustomView(view: DivCustomView) = visitBorderSupports(view)

    open fun visitDivPagerView(view: DivPagerView) = visitBorderSupports(view)

    open fun visitDivRecyclerView(view: DivRecyclerView) = visitBorderSupports(view)

    open fun visitDivSeparatorView(view: DivSeparatorView) = visitBorderSupports(view)

    open fun visitDivSliderView(view: DivSliderView) = visitBorderSupports(view)

    open fun visitDivVideoView(view: DivVideoView) = visitBorderSupports(view)

    open fun visitDivTabsLayout(view: DivTabsLayout) = visitBorderSupports(view)

    open fun visitDivContainerView(view: DivContainerView) = visitBorderSupports(view)

    open fun visitDivTextView(view: DivTextView) = visitBorderSupports(view)

    open fun visitDivWebView(view: DivWebView) = visitBorderSupports(view)
}
