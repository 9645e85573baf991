/*
 * Lists the three sources a cached result can come from.
 */
package defpackage

enum class CacheSource { NETWORK, DISK, MEMORY }
