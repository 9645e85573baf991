/*
 * One shared Counter, built with 0, exposed to Java as the static field CounterHolder.counter.
 */
@file:JvmName("CounterHolder")

package defpackage

@JvmField
val counter = Counter<Any?>(0)
