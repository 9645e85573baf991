/*
 * A base bottom sheet dialog that wraps subclass content in a shared layout with a title, a
 * divider indicator and one header action: an icon button, a switch or a loading view. Subclasses
 * inflate their own binding in createContentBinding, and onCreateView places it inside the shared
 * container. onViewCreated then pushes the stored title, indicator and action into the views. The
 * setters store their value and touch views only while a view exists, so they work both before and
 * after view creation. Cancelability is applied to cancel and outside touches, and back presses
 * are gated by the dialog's override.
 */
package com.galnorix.vmp.common.ui.components

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.galnorix.vmp.common.resources.span.color.ColorResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.databinding.FragmentRoundedBottomSheetBinding
import com.galnorix.vmp.common.ui.utils.ViewAnimationHelper
import com.galnorix.vmp.common.ui.utils.setTextResourceOrHide

abstract class RoundedBottomSheetDialogFragment<VB : ViewBinding> :
    BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; outside that window requireContentBinding
     * throws.
     */
    var contentBinding: ViewBinding? = null
    /**
     * Bound from the fragment's view, so it must only be read while that view exists.
     */
    protected val screenBinding by viewBinding(FragmentRoundedBottomSheetBinding::bind)

    /**
     * The header action; updateActionView decides for each kind which of the close button, switch
     * and loading view are shown.
     */
    sealed interface Action{

        open class Icon(
            @DrawableRes val iconRes: Int,
            val tint: ColorResource? = ColorResource.fromAttr(R.attr.accentPrimary),
            val onClick: () -> Unit
        ):Action

        // A preset Icon with the close drawable and the primary-text tint. Because it is an Icon,
        // updateActionView handles it in the Icon branch.
        class Cancel(
            onClick: () -> Unit
        ):Action, Icon (
            iconRes = R.drawable.outline_close_24,
            tint = ColorResource.fromAttr(R.attr.textPrimary),
            onClick = onClick
        )

        // checked sets the switch's shown state, and onChange receives each later user toggle.
        class Switch(val checked: Boolean, val onChange: (Boolean) -> Unit):Action

        data object Loading:Action
    }

    /**
     * These fields keep the setters' values while no view or dialog exists; bindViews and
     * onCreateDialog apply them later.
     */
    private var title: TextResource? = null
    private var action: Action? = null
    private var indicatorVisible: Boolean = true
    /**
     * Defaults to true, so back press and outside touch dismiss the sheet until
     * setSheetCancelable(false) is called.
     */
    private var cancelable: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, because the fragment attaches the returned root itself.
        val root = FragmentRoundedBottomSheetBinding.inflate(inflater, container, false)
        contentBinding = createContentBinding(inflater, root.container)
        root.container.apply {
            // Removes any children the shared layout declares in the container, so only the
            // subclass content remains.
            removeAllViews()
            addView(contentBinding?.root)
        }
        return root.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    abstract fun createContentBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * Runs on each view creation to apply state that was set while no view existed.
     */
    private fun bindViews(){
        updateIndicator()
        updateTitle()
        updateActionView()
    }

    fun setTitle(title: TextResource?){
        this.title = title
        // Before onCreateView the value is only stored, and bindViews applies it later.
        if (view != null) updateTitle()
    }

    protected fun updateTitle(){
        screenBinding.titleView.setTextResourceOrHide(title)
    }

    fun setAction(action: Action?){
        this.action = action
        if (view != null) updateActionView()
    }

    protected fun updateActionView(){
        // Copied to a local so the when can smart-cast it and the listeners capture this action
        // even if setAction later replaces the field.
        val currentAction = action
        when(currentAction){
            is Action.Loading -> {
                ViewAnimationHelper.animateVisibility(screenBinding.loadingView.root, true)
                screenBinding.closeButton.apply {
                    // Made invisible rather than gone, so the button keeps its space in the header
                    // layout.
                    setOnClickListener(null)
                    isInvisible = true
                }
                screenBinding.switchView.isVisible = false
            }
            is Action.Icon -> {
                ViewAnimationHelper.animateVisibility(screenBinding.loadingView.root, false)
                screenBinding.closeButton.apply {
                    ViewAnimationHelper.animateVisibility(this, true)
                    setImageResource(currentAction.iconRes)
                    // A null tint clears any tint left by an earlier action.
                    imageTintList = currentAction.tint?.let { ColorStateList.valueOf(it.resolve(requireContext())) }
                    setOnClickListener {
                        currentAction.onClick()
                    }
                }
                screenBinding.switchView.isVisible = false
            }
            is Action.Switch -> {
                ViewAnimationHelper.animateVisibility(screenBinding.loadingView.root, false)
                screenBinding.closeButton.apply {
                    setOnClickListener(null)
                    isInvisible = true
                }
                screenBinding.switchView.apply {
                    isVisible = true
                    // Clearing the listener before setting isChecked stops the programmatic change
                    // from calling onChange.
                    setOnCheckedChangeListener(null)
                    isChecked = currentAction.checked
                    setOnCheckedChangeListener { _, isChecked -> currentAction.onChange(isChecked) }
                }
            }
            null -> {
                // With no action, every header control is hidden and the switch listener is
                // detached.
                ViewAnimationHelper.animateVisibility(screenBinding.closeButton, false)
                ViewAnimationHelper.animateVisibility(screenBinding.loadingView.root, false)
                screenBinding.switchView.apply {
                    setOnCheckedChangeListener(null)
                    isVisible = false
                }
            }
        }
    }

    fun setIndicatorVisible(visible: Boolean){
        this.indicatorVisible = visible
        if (view != null) updateIndicator()
    }

    protected fun updateIndicator(){
        screenBinding.divider.isVisible = indicatorVisible
    }

    fun setSheetCancelable(cancelable: Boolean){
        this.cancelable = cancelable
        // Before the dialog exists only the field changes, and onCreateDialog applies it when the
        // dialog is built.
        dialog?.let { applyCancelable(it, cancelable) }
    }

    /**
     * Read by the dialog's back-press override on each press, so later setSheetCancelable calls
     * take effect.
     */
    fun isCancelAllowed():Boolean = cancelable

    /**
     * Covers cancel requests and outside touches; back press is additionally checked in
     * onCreateDialog's override.
     */
    private fun applyCancelable(dialog: Dialog, allowCancel: Boolean) {
        dialog.setCancelable(allowCancel)
        dialog.setCanceledOnTouchOutside(allowCancel)
    }

    /**
     * The theme constant that onCreateDialog passes to the BottomSheetDialog via the theme
     * property.
     */
    override fun getTheme(): Int = R.style.RoundedBottomSheetTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = object : BottomSheetDialog(
            requireContext(), theme) {
            // Back press only closes the sheet while cancelling is allowed
            override fun onBackPressed() {
                if (this@RoundedBottomSheetDialogFragment.isCancelAllowed()) {
                    super.onBackPressed()
                }
            }
        }
        val behavior = dialog.behavior

        // Applies a value set before the dialog was built, for example by setSheetCancelable
        // called right after construction.
        applyCancelable(dialog, cancelable)
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback(){
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Keep the rounded shape once the sheet is fully expanded
                if(newState == BottomSheetBehavior.STATE_EXPANDED){
                    // Runs on every transition into STATE_EXPANDED and installs a freshly built
                    // drawable each time.
                    bottomSheet.background = createSheetBackground(bottomSheet)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        return dialog
    }

    private fun createSheetBackground(bottomSheet: View): MaterialShapeDrawable {
        // The corner shape comes from the RoundedBottomSheetShapeAppearance style.
        val shapeAppearanceModel = ShapeAppearanceModel
            .builder(requireContext(), 0, R.style.RoundedBottomSheetShapeAppearance)
            .build()

        // Requires the current background to be a MaterialShapeDrawable; any other type makes this
        // cast throw ClassCastException.
        val oldBackground = bottomSheet.background as MaterialShapeDrawable
        return MaterialShapeDrawable(shapeAppearanceModel)
            .apply {
                // The overlay is initialized from the context so the copied elevation can tint the
                // fill the way the theme's elevation overlay does.
                initializeElevationOverlay(requireContext())
                fillColor = oldBackground.fillColor
                tintList = oldBackground.tintList
                elevation = oldBackground.elevation
                strokeWidth = oldBackground.strokeWidth
                strokeColor = oldBackground.strokeColor
            }
    }

    override fun onDestroyView() {
        // Cleared before super, so the subclass binding no longer holds the destroyed view
        // hierarchy.
        contentBinding = null
        super.onDestroyView()
    }

    /**
     * requireNotNull throws IllegalArgumentException outside the view lifetime. The cast is
     * unchecked because the field is typed as plain ViewBinding.
     */
    protected fun requireContentBinding(): VB {
        @Suppress("UNCHECKED_CAST")
        return requireNotNull(contentBinding) as VB
    }
}
