package defpackage

import android.view.View

/**
 * Returns the view's parent if it is a [View], otherwise null.
 */
private object ParentViewGetter : Function1<View, View?> {
    /**
     * Parents that are only a ViewParent, not a View, map to null.
     */
    override fun invoke(view: View): View? {
        val parent = view.parent
        return if (parent is View) parent else null
    }
}
