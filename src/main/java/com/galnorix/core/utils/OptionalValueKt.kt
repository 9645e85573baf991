/*
 * Reads an OptionalValue of nullable type, giving null when it holds no value.
 */
package com.galnorix.core.utils

inline fun <T> OptionalValue<T?>.getOrNull(): T? = getOrElse(null)
