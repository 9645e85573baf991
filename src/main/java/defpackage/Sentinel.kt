@file:JvmName("Sentinel")

package defpackage

/** Unique sentinel object. */
val value: Any = Any()
