/*
 * Resolves the typed config entry for a named cache key, keeping its type parameter.
 */
package defpackage

interface ConfigProvider2 {
    fun <T> fetch(configInfo: NamedCacheKey<T>): ConfigEntry<T>
}
