/*
 * Fixes the paging loader's page key type to String for subclasses.
 */
package defpackage

abstract class StringKeyPagedSource<Content : Any?>(initialPageKey: String) : PagingLoader<Content, String>(initialPageKey)
