package defpackage

// Probes whether java.lang.ClassValue is available on this runtime
private val useClassValue: Boolean =
    runCatching { Class.forName("java.lang.ClassValue") }.map { true }.getOrDefault(false)

/**
 * Creates a per-class cache whose values are produced by [compute].
 */
fun <V : Any> cacheBy(compute: (Class<*>) -> V): ClassCache<V> =
    ComputedClassCache(compute)
