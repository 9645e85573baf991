/*
 * Publishes one shared Slot, built from 0, as a static member of the Java class ZeroHolder.
 */
@file:JvmName("ZeroHolder")

package defpackage

/**
 * JvmField exposes zero to Java as a plain field with no getter.
 */
@JvmField
val zero = Slot<Any?>(0)
