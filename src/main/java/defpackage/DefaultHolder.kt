/*
 * Holds one shared ValueStore of Any, built with 0, exposed as a static field.
 */
@file:JvmName("DefaultHolder")

package defpackage

@JvmField
val DEFAULT_VALUE_STORE = ValueStore<Any>(0)
