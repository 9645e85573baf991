/*
 * A FrameLayout that inflates a search layout and passes its input to three optional callbacks.
 * Every text edit goes through one TextWatcher into notifyQueryChanged, which hands non-null text
 * to the query listener and fades the clear button in or out. The keyboard's search action hands
 * the current text to the submit listener and clears focus. Focus changes of the input go to the
 * focus listener. setQuery can replace the text without reaching the query listener by detaching
 * the watcher around setText. Each listener is read when its event fires, so it can be set at any
 * time after construction.
 */
package com.galnorix.vmp.common.ui.components

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.databinding.ViewSearchBinding
import com.galnorix.vmp.common.ui.utils.ViewAnimationHelper
import com.galnorix.vmp.common.ui.utils.hideKeyboard

class SearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val binding: ViewSearchBinding

    private var queryChangeListener: ((query: String) -> Unit)? = null

    private var querySubmitListener: ((query: String) -> Unit)? = null

    private var focusChangeListener: ((isFocused: Boolean) -> Unit)? = null

    /**
     * Reads the live text of the input on each access rather than keeping a copy.
     */
    val query: String?
        get() = binding.searchInput.text?.toString()

    var hint: CharSequence = ""
        set(value) {
            field = value
            binding.searchInput.hint = value
        }

    /**
     * Kept as a field so setQuery can remove and re-add this exact instance.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            notifyQueryChanged(s?.toString())
        }
    }

    init {
        val view = inflate(context, R.layout.view_search, this)

        // With this view as root, inflate returns the FrameLayout itself, so the layout's own top
        // view is child 0, and that is what gets bound.
        val rootViewGroup = view as ViewGroup
        binding = ViewSearchBinding.bind(rootViewGroup.getChildAt(0))

        // Runs after binding is assigned, because the listeners reach into it.
        setupListeners()
    }

    /**
     * When onClick is null, any click listener already on the icon is kept, since
     * setOnClickListener is only called for a non-null action.
     */
    fun setIconResource(iconResId: Int, onClick: (() -> Unit)? = null) {
        binding.searchIcon.run {
            visibility = VISIBLE
            setImageResource(iconResId)
            onClick?.let { action -> setOnClickListener { action() } }
        }
    }

    /**
     * With apply false the watcher is off during setText, so the query listener is not called. The
     * clear icon is still updated directly. For example, setQuery("rock", false) shows the clear
     * button and puts the cursor at 4 without notifying anyone.
     */
    fun setQuery(query: String, apply: Boolean = true) = binding.searchInput.run {
        if (apply.not()) removeTextChangedListener(textWatcher)
        setText(query)
        if (apply.not()) binding.searchInput.addTextChangedListener(textWatcher)
        setSelection(query.length)
        updateClearIcon(query)
    }

    private fun updateClearIcon(query: String?) {
        // The clear button is visible only for non-empty text and fades over 250 ms.
        ViewAnimationHelper.animateVisibility(
            view = binding.clearButton,
            isVisible = query.isNullOrEmpty().not(),
            durationMS = 250L
        )
    }

    private fun clearFocusAndHideKeyboard() {
        binding.searchInput.clearFocus()
        hideKeyboard()
    }

    private fun notifyQueryChanged(query: String?) {
        // Null text skips the listener but still hides the clear button.
        query?.let { queryChangeListener?.invoke(it) }
        updateClearIcon(query)
    }

    private fun setupListeners() {
        // Two-step behaviour: a tap with text empties the input, and the watcher then reports "".
        // A tap with no text instead drops focus and hides the keyboard.
        binding.clearButton.setOnClickListener {
            if (query.isNullOrEmpty().not()) {
                binding.searchInput.setText(null)
            } else {
                clearFocusAndHideKeyboard()
            }
        }

        binding.searchInput.apply {
            setOnEditorActionListener { view, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    querySubmitListener?.invoke(view.text.toString())
                    this@SearchView.clearFocus()
                    return@setOnEditorActionListener true
                }
                false
            }

            addTextChangedListener(textWatcher)

            setOnFocusChangeListener { _, hasFocus ->
                focusChangeListener?.invoke(hasFocus)
            }
        }
    }

    fun setQueryChangeListener(listener: (query: String) -> Unit) { queryChangeListener = listener }

    fun setQuerySubmitListener(listener: (query: String) -> Unit) { querySubmitListener = listener }

    fun setFocusChangeListener(listener: (isFocused: Boolean) -> Unit) { focusChangeListener = listener }

    fun setHint(@StringRes resId: Int) {
        // Goes through the hint setter so the input's hint changes as well.
        hint = context.getString(resId)
    }

    companion object
}
