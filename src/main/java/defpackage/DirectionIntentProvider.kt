package defpackage

import android.content.Context
import android.content.Intent

class DirectionIntentProvider : (Component) -> NavigationEntry {
    /**
     * Must be assigned before invoke, or UninitializedPropertyAccessException is thrown.
     */
    lateinit var intentFactory: (Context, Component) -> Intent

    override fun invoke(direction: Component): NavigationEntry {
        // The factory is captured when the entry is created.
        val factory = intentFactory
        return ScreenRoutes.intentEntry { context ->
            factory(context, direction)
        }
    }
}
