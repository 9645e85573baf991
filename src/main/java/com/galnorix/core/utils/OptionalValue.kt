/*
 * Wraps a nullable value, treating null as absent, with checks and fallbacks for reading it.
 */
package com.galnorix.core.utils

class OptionalValue<out T>(
    val value: T?,
) {
    val isEmpty: Boolean = value == null
    inline fun hasValue(): Boolean = value != null
    inline fun getOrThrow(): T = value ?: error("Optional value is null")
    inline fun getOrElse(other: @UnsafeVariance T): T = value ?: other
}
