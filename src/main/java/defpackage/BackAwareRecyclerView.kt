/*
 * Extends RecyclerView so a hardware-keyboard back press can be reported while the list holds
 * focus. It does this by passing key, visibility and window-focus events to a BackClickHelper,
 * which keeps the listener.
 */
package defpackage

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Same as [RecyclerView] but lets detect back click on hardware keyboard if the recycler view is
 * focused.
 */
open class BackAwareRecyclerView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : RecyclerView(context, attrs, defStyleAttr), BackClickAware {
    private val backClickHelper = BackClickHelper(this)

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // The helper sees the key before the input method does. If the helper consumes it, the
        // default handling is skipped.
        return backClickHelper.onKeyPreIme(keyCode, event) || super.onKeyPreIme(keyCode, event)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        backClickHelper.onVisibilityChanged()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        backClickHelper.onWindowFocusChanged(hasWindowFocus)
    }

    override fun setOnBackClickListener(listener: BackClickHelper.Listener?) {
        // With a listener, the list takes focus before its children so that it can receive the
        // back key. Without one, its children get focus first.
        descendantFocusability =
            if (listener != null) FOCUS_BEFORE_DESCENDANTS
            else FOCUS_AFTER_DESCENDANTS

        backClickHelper.setListener(listener)
    }
}
