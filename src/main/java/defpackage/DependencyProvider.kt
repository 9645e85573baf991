/*
 * Component exposing the config store, adapter factory and cache factory to its dependents.
 */
package defpackage

interface DependencyProvider : Component3 {
    fun configStore(): ConfigStore
    fun adapterFactory(): AdapterFactory
    fun cacheFactory(): CacheFactory
}
