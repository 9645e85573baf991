/*
 * Binding property for dialog fragments that picks the lifecycle owner scoping the binding and
 * decides whether the binding may be read yet.
 */
package defpackage

private class ViewBindingProperty<in F : DialogFragment, T : ViewBinding>(
    private val viewNeedsInitialization: Boolean,
    viewBinder: (F) -> T,
    onViewDestroyed: (T) -> Unit
) : BaseViewBindingProperty<F, T>(viewBinder, onViewDestroyed) {

    /**
     * @throws IllegalStateException when the fragment has a view but its lifecycle owner is unavailable
     */
    override fun getLifecycleOwner(thisRef: F): LifecycleOwner {
        // With no view yet, the fragment's own lifecycle is used instead of the view lifecycle.
        if (thisRef.view == null) return thisRef

        return try {
            thisRef.viewLifecycleOwner
        } catch (e: IllegalStateException) {
            // Rethrows with a clearer message, and the original exception is not attached as the
            // cause.
            throw IllegalStateException("Fragment doesn't have a view associated with it or the view has been destroyed")
        }
    }

    override fun shouldGetValue(thisRef: F): Boolean {
        // When initialization isn't required, reading is always allowed.
        if (!viewNeedsInitialization) return true

        // Fragments shown as dialogs need a created dialog, and others need a view, before the
        // binding is read.
        return if (thisRef.showsDialog) {
            thisRef.dialog != null
        } else {
            thisRef.view != null
        }
    }
}
