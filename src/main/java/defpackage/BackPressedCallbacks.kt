/*
 * Wraps the lambda in an OnBackPressedCallback with the given enabled flag and registers it, tied
 * to the owner when one is given, then returns it.
 */
package defpackage

inline fun OnBackPressedDispatcher.addCallback(
    owner: LifecycleHolder? = null,
    enabled: Boolean = true,
    crossinline onBackPressed: OnBackPressedCallback.() -> Unit
): OnBackPressedCallback {
    val callback = object : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }

    if (owner != null) {
        addCallback(owner, callback)
    } else {
        addCallback(callback)
    }

    return callback
}
