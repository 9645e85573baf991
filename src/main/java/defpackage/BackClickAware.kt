/*
 * Lets a component set a back-click listener, or clear it with null.
 */
package defpackage

interface BackClickAware {
    fun setOnBackClickListener(listener: BackNavigation.BackClickListener?)
}
