/*
 * Keeps registered provider functions and merges the maps they return, on request, into one
 * adapter map.
 */
package defpackage

import kotlin.reflect.KClass

object ScreenProviderCollector {

    val providers = ArrayList<() -> Map<KClass<out Component>, MarkerInterface3>>()

    fun register(screenProviders: () -> Map<KClass<out Component>, MarkerInterface3>) {
        providers += screenProviders
    }

    /**
     * Calls each provider again on every call, in registration order. A later provider's entry
     * replaces an earlier one for the same class.
     */
    fun collect(): Map<KClass<out Component>, MarkerInterface3> {
        val result = LinkedHashMap<KClass<out Component>, MarkerInterface3>()
        providers.forEach { provider ->
            result += provider()
        }
        return result
    }
}
