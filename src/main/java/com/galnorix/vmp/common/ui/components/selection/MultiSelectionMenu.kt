/*
 * Shows a bottom-anchored popup bar for multi-selection mode, driven by a StateFlow of
 * MultiSelectionState, and reports user taps as MultiSelectionEvent values on a channel.
 * Construction starts collecting the state. A Show state opens the popup only if it is not already
 * showing (show inflates, positions and binds the views) and rebuilds the action buttons on every
 * emission, while Hide dismisses it. Clicks are sent through the owner's lifecycleScope,
 * registered CallbackListeners hear each show and dismiss, and the popup is also dismissed when
 * the lifecycle owner is destroyed.
 */
package com.galnorix.vmp.common.ui.components.selection

import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.galnorix.vmp.common.ui.components.R
import com.galnorix.vmp.common.ui.components.databinding.ItemMultiSelectionMenuActionBinding
import com.galnorix.vmp.common.ui.utils.applyInsetsListener
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.common.ui.utils.dpToPx
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MultiSelectionMenu(
    private val parentView: View,
    private val lifecycleOwner: LifecycleOwner,
    private val state: StateFlow<MultiSelectionState>,
    private val events: Channel<MultiSelectionEvent>
) {

    private val context = parentView.context
    private val layoutInflater = LayoutInflater.from(context)
    /**
     * Null until the first show, then kept after dismissal, so checks must look at isShowing as
     * well as null.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Bottom navigation-bar inset, in pixels, that the last animation targeted; the next animation
     * starts from here.
     */
    private var animatedInset: Int = 0
    /**
     * Resolved once and used as a format pattern with the selected count as its only argument.
     */
    private val countFormat = context.getString(R.string.multi_selection_selected_count)
    private val callbackListeners = mutableListOf<CallbackListener>()

    /**
     * Added in show and removed in dismiss, so the popup closes with the owner's destruction only
     * while it is open.
     */
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            dismiss()
        }
    }

    // Views
    private lateinit var selectedCountText: TextView
    /**
     * Set only in bindViews, so updateSelectionCount and showActions need show to have run first
     * or lateinit access throws.
     */
    private lateinit var actionsContainer: ConstraintLayout

    /**
     * Runs after the fields above are initialised, so handleState can already use the observer and
     * format.
     */
    init {
        subscribeToData()
    }

    // Объявление интерфейса для CallbackListener
    interface CallbackListener {
        fun onShown()
        fun onDismissed()
    }

    // Вспомогательная функция для обновления количества
    fun updateSelectionCount(selectionCount: Int) {
        selectedCountText.text = String.format(countFormat, selectionCount)
    }

    // Дополнительные методы для работы с CallbackListener
    fun addCallbackListener(callbackListener: CallbackListener) = callbackListeners.add(callbackListener)

    /**
     * Rebuilds all buttons on each call; actions must be non-empty because first() and last()
     * throw on an empty list.
     */
    fun showActions(selectionCount: Int, actions: List<MultiSelectionAction>) {
        updateSelectionCount(selectionCount)

        // Удаление всех существующих кнопок действий из actionsContainer
        actionsContainer.removeAllViews()

        // Добавление новых кнопок действий
        val buttonIds = actions.map { action ->
            val menuItemAction = createActionView(action)
            actionsContainer.addView(menuItemAction)
            menuItemAction.setOnClickListener { selectAction(action) }
            menuItemAction.id
        }.toIntArray()

        // 8 dp converted to pixels and used as the margin at both ends of the button chain.
        var rightPaddingPx = context.resources.dpToPx(8).toInt()

        // Создание объекта ConstraintSet и настройка ограничений цепи
        val constraintSet = ConstraintSet()
        constraintSet.clone(actionsContainer)
        constraintSet.connect(buttonIds.first(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, rightPaddingPx)
        constraintSet.connect(buttonIds.last(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, rightPaddingPx)
        // CHAIN_SPREAD distributes the buttons evenly across the container width between the
        // parent edges.
        constraintSet.createHorizontalChain(
            ConstraintSet.PARENT_ID,
            ConstraintSet.LEFT,
            ConstraintSet.PARENT_ID,
            ConstraintSet.RIGHT,
            buttonIds,
            null,
            ConstraintSet.CHAIN_SPREAD
        )

        // Применение ConstraintSet к actionsContainer
        constraintSet.applyTo(actionsContainer)
    }

    fun dismiss() {
        // An existing but hidden popup returns early, so repeated Hide states do not notify
        // listeners twice; with no popup yet, the observer removal and callbacks still run.
        if (popupWindow != null && !popupWindow!!.isShowing) {
            return
        }
        popupWindow?.dismiss()
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        callbackListeners.forEach { it.onDismissed() }
    }

    fun showPopup(contentView: View) {
        // The last argument false makes the popup non-focusable, so the screen beneath keeps
        // receiving input.
        popupWindow = PopupWindow(
            contentView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            false
        ).apply {
            animationStyle = R.style.MultiSelectionMenuAnimation
        }
        popupWindow?.showAtLocation(
            parentView, Gravity.BOTTOM, 0, 0
        )
        // Registers the listener that lifts the popup above the navigation bar.
        observeWindowInsets(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Inflated without attaching; the caller adds it. A generated id is needed because
     * ConstraintSet addresses views by id.
     */
    fun createActionView(action: MultiSelectionAction): View = ItemMultiSelectionMenuActionBinding
        .inflate(layoutInflater, actionsContainer, false)
        .root
        .apply {
            id = View.generateViewId()
            text = this@MultiSelectionMenu.context.getString(action.title)
            setIconResource(action.icon)
        }

    fun show() {
        // Inflated with no parent, since the PopupWindow hosts it.
        val actionsContentView = layoutInflater.inflate(R.layout.view_multi_selection_menu, null)
        showPopup(actionsContentView)
        bindViews(actionsContentView)
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        callbackListeners.forEach { it.onShown() }
    }

    fun selectAction(action: MultiSelectionAction) {
        sendEvent(MultiSelectionEvent.ActionSelected(action))
    }

    fun handleState(state: MultiSelectionState) {
        when (state) {
            is MultiSelectionState.Show -> {
                // Skips reopening when already showing, so later Show states only refresh the
                // count and buttons.
                if (popupWindow == null || !popupWindow!!.isShowing) {
                    show()
                }
                showActions(state.selectedCount, state.actions)
            }
            is MultiSelectionState.Hide -> dismiss()
        }
    }

    fun subscribeToData() {
        state.collectWithLifecycle(lifecycleOwner, ::handleState)
    }

    fun sendEvent(event: MultiSelectionEvent) {
        // Launched in a coroutine because send can suspend when the channel is full, which a click
        // handler cannot wait on.
        lifecycleOwner.lifecycleScope.launch { events.send(event) }
    }

    fun bindViews(contentView: View) {
        actionsContainer = contentView.requireViewById(R.id.actions_container)
        selectedCountText = contentView.requireViewById(R.id.selected_count_text)

        contentView.requireViewById<View>(R.id.select_all_button).setOnClickListener {
            sendEvent(MultiSelectionEvent.SelectAll)
        }

        contentView.requireViewById<View>(R.id.close_button).setOnClickListener {
            sendEvent(MultiSelectionEvent.Close)
        }
    }

    fun getContentView() = popupWindow?.contentView

    fun observeWindowInsets(width: Int, height: Int) {
        parentView.applyInsetsListener(WindowInsetsCompat.Type.navigationBars()) {
            val popup = popupWindow
            if (popup != null && popup.isShowing) {
                val currentInset = it.bottom
                // Animates the popup's y offset from the previous inset to the new one over 350
                // ms, e.g. 0 to 48 px when a 48 px navigation bar appears.
                ValueAnimator.ofInt(animatedInset, currentInset).apply {
                    duration = 350
                    addUpdateListener { animator ->
                        popup.update(0, animator.animatedValue as Int, width, height, false)
                    }
                }.start()
                // Stored at once as the target, so an inset change during an animation starts the
                // next animation from this target.
                animatedInset = currentInset
            }
        }
    }

}
