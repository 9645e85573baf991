/*
 * Turns a component into a navigation entry using the stored screen function.
 */
package defpackage

class ScreenWrapper<out T : Component>(
    val screen: Function1<@UnsafeVariance T, NavigationEntry>
) : MarkerInterface3 {

    fun entry(screen: Component): NavigationEntry = this.screen(screen as T)
}
