/*
 * Names a cached resource together with the serializer and lifetime, in milliseconds, for its
 * entries.
 */
package defpackage

sealed class NamedCacheKey<T>(val name: String, val serializer: DescriptorSerializer<T>, val cacheDurationMs: Long) {

	class ResourceCacheKey<T>(resourceName: String, serializer: DescriptorSerializer<T>, cacheDurationMs: Long) : NamedCacheKey<T>(resourceName, serializer, cacheDurationMs)
}
