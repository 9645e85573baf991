package com.galnorix.vmp.common.ui.components

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.annotation.StringRes

class SearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val binding: SearchViewBinding

    var queryChangeListener: ((query: String?) -> Unit)? = null

    var querySubmitListener: ((query: String?) -> Unit)? = null

    var focusChangeListener: ((isFocused: Boolean) -> Unit)? = null

    val query: String?
        get() = binding.searchEditText.text?.toString()

    var hint: CharSequence = ""
        set(value) {
            field = value
            binding.searchEditText.hint = value
        }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            notifyQueryChanged(s?.toString())
        }
    }

    /**
     * The views and the watcher exist before setupListeners runs, so the listeners see no
     * half-built state.
     */
    init {
        val view = inflate(context, R2.layout.search_view, this)

        val rootViewGroup = view as ViewGroup
        // inflate attaches the layout to this view and returns this view, so the layout's own root
        // is child 0.
        binding = SearchViewBinding.bind(rootViewGroup.getChildAt(0))

        setupListeners()
    }

    fun setIconResource(iconResId: Int, onClick: (() -> Unit)? = null) {
        binding.iconSearch.run {
            visibility = VISIBLE
            setImageResource(iconResId)
            onClick?.let { action -> setOnClickListener { action() } }
        }
    }

    /**
     * With apply false, the watcher is detached around setText so queryChangeListener never sees
     * this change; the clear icon is still updated directly.
     */
    fun setQuery(query: String, apply: Boolean = true) = binding.searchEditText.run {
        if (apply.not()) removeTextChangedListener(textWatcher)
        setText(query)
        if (apply.not()) binding.searchEditText.addTextChangedListener(textWatcher)
        // Puts the cursor after the new text, e.g. at 5 for "hello".
        setSelection(query.length)
        updateClearIcon(query)
    }

    private fun updateClearIcon(query: String?) {
        ViewAnimationHelper.animateVisibility(
            view = binding.iconSearchClear,
            shouldBeVisible = query.isNullOrEmpty().not(),
            duration = 250L
        )
    }

    private fun clearFocusAndHideKeyboard() {
        binding.searchEditText.clearFocus()
        hideKeyboard()
    }

    private fun notifyQueryChanged(query: String?) {
        // Null text is never passed to the listener, but it still hides the clear icon.
        query?.let { queryChangeListener?.invoke(it) }
        updateClearIcon(query)
    }

    private fun setupListeners() {
        // The first tap empties the text, which hides the icon through the watcher; a tap with
        // empty text drops focus and hides the keyboard.
        binding.iconSearchClear.setOnClickListener {
            if (query.isNullOrEmpty().not()) {
                binding.searchEditText.setText(null)
            } else {
                clearFocusAndHideKeyboard()
            }
        }

        binding.searchEditText.apply {
            // Only the search action is consumed; returning false leaves other actions to the
            // default handling.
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

    fun setHint(@StringRes resId: Int) {
        hint = context.getString(resId)
    }

    companion object
}
