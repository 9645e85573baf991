/*
 * Builds a key by joining keyPrefix() and keySuffix() with an underscore, for example "a_b".
 */
package defpackage

fun StationItem2.usageKey(): String = keyPrefix() + "_" + keySuffix()
