/*
 * Private interface whose default methods fetch Json, DataStore and NetworkConfig from shared
 * instances on each call; DefaultServiceProviders uses all three.
 */
package defpackage

private interface ServiceProviders {
    fun json(): Json = JsonModule.instance.get().json()

    fun dataStore(): DataStore<TypedStore> = StateTypeAdapter.instance.get().holder().dataStore()

    fun networkConfig(): NetworkConfig = NetworkProvider.instance.get().networkConfig()

    class DefaultServiceProviders : ServiceProviders
}
