/*
 * Layout state is either Uninitialized, or Configured with a span count and an icon provider.
 */
package defpackage

interface GridLayoutState {

    data object Uninitialized : GridLayoutState

    class Configured(val config: Config) : GridLayoutState

    class Config(
        val spanCount: Int,
        val changeIcon: DrawableProvider,
    )
}
