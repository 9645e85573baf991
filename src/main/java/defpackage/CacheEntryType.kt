/*
 * Cache entry types add no members beyond those of Dismissible.
 */
package defpackage

interface CacheEntryType : Dismissible
