/*
 * Builds a lazy value with no locking, so first access must not race.
 */
package com.galnorix.core.utils.lazy

import kotlin.LazyThreadSafetyMode

fun <T> lazyNone(initializer: () -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE, initializer)
