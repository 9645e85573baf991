/*
 * Keeps a view's border, elevation and focus/blur actions in step with its focus by installing a
 * FocusListener that carries both borders and actions. bindBorder and bindFocusActions each
 * replace the listener with a fresh one and copy over the half the other call set, so either may
 * run first without losing the other's data. Each also clears the listener when the new one would
 * carry nothing. Borders go through applyElevation: BorderOwner views draw the border themselves,
 * and other views only get an elevation.
 */
package defpackage

import android.view.View

@InternalMarker2
open class DivFocusBinder(private val actionBinder: ActionBinder) {

    /**
     * Its borders and actions change only through setBorders and setActions, so the binder methods
     * build a new instance instead of editing a live one.
     */
    inner class FocusListener(
        private val context: DivBindingContext
    ) : View.OnFocusChangeListener {

        private fun applyBorder(view: View, border: DivShape2?) {
            this@DivFocusBinder.applyElevation(view, context, border)
        }

        private fun sendActions(actions: List<DivAction>, target: View, actionLogType: String) {
            actionBinder.handleActions(context, target, actions, actionLogType)
        }

        var focusedBorder: DivShape2? = null
            private set
        var blurredBorder: DivShape2? = null
            private set

        var focusActions: List<DivAction>? = null
            private set
        var blurActions: List<DivAction>? = null
            private set

         fun setActions(onFocus: List<DivAction>?, onBlur: List<DivAction>?) {
            this.focusActions = onFocus
            this.blurActions = onBlur
        }
         fun setBorders(focused: DivShape2?, blurred: DivShape2?) {
            this.focusedBorder = focused
            this.blurredBorder = blurred
        }
         /**
          * Actions are sent with the log type "focus" or "blur" and the view that changed focus as
          * their target.
          */
         override fun onFocusChange(view: View, hasFocus: Boolean) {
            if (hasFocus) {
                if (focusedBorder != null) applyBorder(view, focusedBorder)
                focusActions?.let { sendActions(it, view, "focus") }
            } else {
                // the blurred border is restored only if a focused one was set
                if(focusedBorder != null)applyBorder(view, blurredBorder)
                blurActions?.let { sendActions(it, view, "blur") }
            }
        }
    }

    private fun applyElevation(view: View, context: DivBindingContext, border: DivShape2?) {
        if (view is BorderOwner) {
            view.setBorder(context, border, view)
        } else {
            // A non-empty border with hasShadow true and no explicit shadow gives the
            // focus_elevation dimension. A null border, an empty one, or one with its own shadow
            // gives 0, which also clears an elevation set earlier.
            val defaultElevation = border?.let {
                if (!isEmptyBorder(it)
                    && it.hasShadow.evaluate(context.expressionResolver)
                    && it.shadow == null
                ) {
                    view.getResources().getDimension(CoreR.dimen.focus_elevation)
                } else 0.0f
            } ?: 0.0f
            view.elevation = defaultElevation
        }
    }

    open fun bindBorder(
        view: View,
        context: DivBindingContext,
        focusedBorder: DivShape2?,
        defaultBorder: DivShape2?
    ) {
        // The focused border is used only if the view is focused now, so rebinding a focused view
        // shows the focus look at once instead of waiting for the next focus change.
        applyElevation(
            view,
            context,
            if (focusedBorder != null && !isEmptyBorder(focusedBorder) && view.isFocused) {
                focusedBorder
            } else {
                defaultBorder
            }
        )

        val currentListener = view.onFocusChangeListener as? FocusListener
        if (currentListener == null && isEmptyBorder(focusedBorder)) {
            return
        }
        // Removes a listener that holds no actions once the focused border is gone, so that focus
        // changes apply no border.
        if (currentListener != null && currentListener.focusActions == null && currentListener.blurActions == null && isEmptyBorder(focusedBorder)) {
            view.setOnFocusChangeListener(null)
            return
        }

        // The listener captures this binding's context, and the actions come from the old listener
        // so an earlier bindFocusActions call is kept.
        val newListener = FocusListener(context)
        newListener.setBorders(focusedBorder, defaultBorder)
        if (currentListener != null) {
            newListener.setActions(currentListener.focusActions, currentListener.blurActions)
        }

        view.setOnFocusChangeListener(newListener)
    }

     open fun bindFocusActions(
        target: View,
        context: DivBindingContext,
        onFocusActions: List<DivAction>?,
        onBlurActions: List<DivAction>?
    ) {
        val currentListener = target.onFocusChangeListener as? FocusListener
        if (currentListener == null && allNullOrEmpty(onFocusActions, onBlurActions)) {
            return
        }
        // Here only a null focused border counts as none. If a border was set, the listener is
        // kept for it even when every action list is empty.
        if (currentListener != null && currentListener.focusedBorder == null && allNullOrEmpty(onFocusActions, onBlurActions)) {
            target.setOnFocusChangeListener(null)
            return
        }

        // Borders are copied from the old listener so that the border set earlier by bindBorder
        // keeps working.
        val newListener = FocusListener(context)
        currentListener?.let {
            newListener.setBorders(currentListener.focusedBorder, currentListener.blurredBorder)
        }

        newListener.setActions(onFocusActions, onBlurActions)
        target.setOnFocusChangeListener(newListener)
    }
}
