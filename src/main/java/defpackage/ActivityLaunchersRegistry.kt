/*
 * Map of launchers keyed by request key: put overwrites an existing key, and get returns null for
 * a key that was never stored.
 */
package defpackage

class ActivityLaunchersRegistry {
    private val launchers: MutableMap<String, ActivityLauncher<*>> = mutableMapOf()

    fun get(key: String): ActivityLauncher<*>? {
        return launchers[key]
    }

    fun put(key: String, launcher: ActivityLauncher<*>) {
        launchers[key] = launcher
    }

    fun clear() {
        launchers.clear()
    }
}
