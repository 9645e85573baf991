/*
 * Shows a popup anchored to the bottom of the window that follows a multi-selection state. Each
 * collected state value either shows the popup and rebuilds its action buttons, or dismisses it.
 * The popup is inflated and its views are bound on the first Show. For that reason showActions and
 * updateCount need show to have run first. Button and action clicks become MenuEvent values, which
 * are sent to the shared channel from the lifecycle scope. Listeners hear about each show and
 * dismissal. The popup's vertical offset animates to follow the IME bottom inset.
 */
package defpackage

import android.animation.ValueAnimator
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

internal class MultiSelectionMenu(
  private val parentView: View,
  private val lifecycleOwner: LifecycleOwner,
  private val state: ValueSource<MultiSelectionState>,
  private val events: Channel<MenuEvent>
) {
  private val context: Context = parentView.context
  private val inflater: LayoutInflater = LayoutInflater.from(context)
  private val selectedCountFormat: String = context.getString(R.string.selected_count_placeholder)
  private val listeners: MutableList<Listener> = mutableListOf()

  /**
   * Dismisses the popup when the owner is destroyed; show adds this observer and hide removes it.
   */
  private val lifecycleObserver = LifecycleEventObserver {
    _, event ->
    if (event == Lifecycle.Event.ON_DESTROY) hide()
  }

  /**
   * Null until the first Show state; each show call replaces it with a new PopupWindow.
   */
  private var popup: PopupWindow? = null
  /**
   * Assigned in bindViews; reading these before the first show throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var actionsContainer: ConstraintLayout
  private lateinit var selectedCountText: TextView

  val contentView: View? get() = popup?.contentView
  /**
   * Bottom inset from the previous inset callback, used as the start value of the next offset
   * animation.
   */
  private var lastBottomInset: Int = 0

  init {
    observeState()
  }

  fun addListener(listener: Listener): Boolean {
    return listeners.add(listener)
  }

  /**
   * Replaces every action button, then chains them horizontally with CHAIN_SPREAD and pins the
   * first and last to the parent edges with an 8 dp margin. The actions list must not be empty,
   * because first() throws on an empty array.
   */
  fun showActions(selectionCount: Int, actions: List<IconTitleItem>) {
    updateCount(selectionCount)

    actionsContainer.removeAllViews()
    val actionViews = actions.map { action ->
      val actionView = createActionView(action).also(actionsContainer::addView)
      actionView.setOnClickListener { onActionClicked(action) }
      actionView
    }
    // The ids are generated in createActionView, and ConstraintSet needs them to address each
    // button.
    val actionIds = actionViews.map(View::getId).toIntArray()

    val set = ConstraintSet().apply {
      // Cloning copies the current constraints of the freshly added children, so the new
      // connections are layered on top of them.
      clone(actionsContainer)
      val paddingPx = context.resources.dpToPx(8)
      connect(actionIds.first(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, paddingPx)
      connect(actionIds.last(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, paddingPx)
      createHorizontalChain(
        ConstraintSet.PARENT_ID, ConstraintSet.LEFT,
        ConstraintSet.PARENT_ID, ConstraintSet.RIGHT,
        actionIds, null, ConstraintSet.CHAIN_SPREAD
      )
    }
    set.applyTo(actionsContainer)
  }

  fun hide() {
    // Returns early only when a popup exists and is not showing. With no popup yet, it still
    // removes the observer and notifies listeners.
    if (popup?.isShowing == false) return
    popup?.dismiss()
    lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
    listeners.forEach(Listener::onDismissed)
  }

  private fun createActionView(action: IconTitleItem): View {
    // Inflated without attaching, because showActions adds each view to the container itself.
    return MenuButtonBinding.inflate(inflater, actionsContainer, false).root.apply {
      id = View.generateViewId()
      text = this@MultiSelectionMenu.context.getString(action.titleRes)
      setIconResource(action.iconRes)
    }
  }

  private fun bindViews(view: View) {
    actionsContainer = view.findViewById(R.id.actionsContainer)
    selectedCountText = view.findViewById(R.id.selectedCountText)

    view.findViewById<View>(R.id.primaryButton).setOnClickListener {
      sendEvent(MenuEvent.Primary)
    }

    view.findViewById<View>(R.id.secondaryButton).setOnClickListener {
      sendEvent(MenuEvent.Secondary)
    }
  }

  private fun onActionClicked(action: IconTitleItem) {
    val evt = MenuEvent.ActionClicked(action)
    sendEvent(evt)
  }

  private fun handleState(state: MultiSelectionState) {
    when (state) {
      is MultiSelectionState.Show -> {
        // Inflates a popup only when none is showing, so repeated Show states just refresh the
        // count and the actions.
        if (popup?.isShowing != true) show()
        showActions(state.count, state.actions)
      }
      is MultiSelectionState.Hide -> hide()
    }
  }

  private fun createPopup(view: View) {
    // The popup is not focusable, matches the parent's width, wraps its content's height and
    // appears at once at the bottom of the parent's window.
    popup = PopupWindow(view, MATCH_PARENT, WRAP_CONTENT, false).apply {
      animationStyle = R.style.MultiSelectionMenuAnimation
      showAtLocation(parentView, Gravity.BOTTOM, 0, 0)
    }

    // Passed on to update so the size stays fixed while only the y offset changes.
    val width = MATCH_PARENT
    val height = WRAP_CONTENT
    observePopupInsets(width, height)
  }

  private fun observePopupInsets(width: Int, height: Int) {
    // Animates the popup's vertical offset to follow the bottom inset
    parentView.observeInsets(WindowInsetsType.imeInsets()) { insets ->
      val popup = this.popup ?: return@observeInsets
      if (!popup.isShowing) return@observeInsets

      // For example, an inset going from 0 to 300 px animates the y offset from 0 to 300 over 350
      // ms, raising the bottom-gravity popup above the keyboard.
      val bottomInset = lastBottomInset
      lastBottomInset = insets.bottom

      val animator = ValueAnimator.ofInt(bottomInset, lastBottomInset)
      animator.duration = 350L
      animator.addUpdateListener { v ->
        val value = v.animatedValue as Int
        popup.update(0, value, width, height, false)
      }
      animator.start()
    }
  }

  private fun show() {
    // Inflated with no parent, since the view becomes the popup's content.
    val view = inflater.inflate(R.layout.popup_multi_selection_menu, null)

    createPopup(view)
    bindViews(view)

    lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    listeners.forEach(Listener::onShown)
  }

  private fun observeState() {
    // Runs from init, so state handling is wired up as soon as the menu is constructed.
    state.collectWhenStarted(lifecycleOwner, ::handleState)
  }

  private fun sendEvent(event: MenuEvent) {
    // Sends from a coroutine so that a full channel suspends instead of blocking the click
    // handler. If the scope is already cancelled, the event is never sent.
    lifecycleOwner.lifecycleScope.launch {
      events.send(event)
    }
  }

  private fun updateCount(count: Int) {
    // Formats with the default locale, filling the placeholder in the string resource with the
    // count.
    selectedCountText.text = String.format(selectedCountFormat, count)
  }

  /**
   * Notified after a popup is shown and after each hide call.
   */
  interface Listener {
    fun onShown()
    fun onDismissed()
  }
}
