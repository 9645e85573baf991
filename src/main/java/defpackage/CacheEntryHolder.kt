/*
 * Defines an internal concrete subclass of CacheEntryBase that adds no members.
 */
package defpackage

internal class CacheEntryHolder : CacheEntryBase()
