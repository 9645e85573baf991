package defpackage

import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout

/**
 * Animates [toolbar] as the [AppBarLayout] offset changes.
 */
class ToolbarOffsetListener : AppBarOffsetListener() {
    /**
     * The [Toolbar] to be animated.
     */
    var toolbar: Toolbar? = null

    var startOffset: Int = 0

    override fun onOffsetChanged(appBarLayout: AppBarLayout, range: Float) {
        // Runs on every offset change, with toolbar passed even when null.
        ToolbarAnimator.animate(
            toolbar,
            range,
            0.7,
            startOffset
        )
    }
}
