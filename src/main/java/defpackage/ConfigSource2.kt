/*
 * Suspending lookup of configuration text by name; may return null.
 */
package defpackage

interface ConfigSource2 {
    suspend fun load(configName: String): String?
}
