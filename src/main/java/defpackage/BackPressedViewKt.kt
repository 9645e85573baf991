package defpackage

import android.view.View

/**
 * Walks up the parent chain of the given [View] to find a nearest [BackPressedDispatcherOwner].
 */
fun View.findBackPressedDispatcherOwner(): BackPressedDispatcherOwner? {
    var v: View? = this
    while (v != null) {
        (v.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as? BackPressedDispatcherOwner)?.let { return it }
        // The loop ends when the parent is null or not a View, and then returns null.
        v = v.parentOrDisjointParent() as? View
    }
    return null
}

fun View.setBackPressedDispatcherOwner(onBackPressedDispatcherOwner: BackPressedDispatcherOwner) {
    setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, onBackPressedDispatcherOwner)
}
