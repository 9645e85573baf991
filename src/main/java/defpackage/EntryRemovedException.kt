/*
 * Reports, as an IllegalStateException, that a URL's cache entry was removed.
 */
package defpackage

public class EntryRemovedException(requestUrl: vjh) :
    IllegalStateException("The entry for url: $requestUrl was removed from cache")
