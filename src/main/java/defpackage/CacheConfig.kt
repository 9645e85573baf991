/*
 * Runtime-retained annotation that picks a CacheStrategy, with HASH_MAP as the default.
 */
package defpackage

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class CacheConfig(
    val cache: CacheStrategy = CacheStrategy.HASH_MAP
)
