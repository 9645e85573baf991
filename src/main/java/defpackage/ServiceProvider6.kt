/*
 * Supplies shared services through default methods that read global holders on each call; Default
 * adds nothing.
 */
package defpackage

interface ServiceProvider6 {
    fun router(): GlobalRouter {
        return ServiceLocator.router
    }

    fun dataStore(): TransformableStore<TypedStore> {
        return StateTypeAdapter.reference.get().storeComponent().typedStore()
    }

    /**
     * Preferences and tasks both come from whatever TaskRegistry.current holds when called.
     */
    fun preferences(): StateStore {
        return TaskRegistry.current.get().stateStore()
    }

    fun tasks(): SuspendTask {
        return TaskRegistry.current.get().suspendTask()
    }

    class Default : ServiceProvider6
}
