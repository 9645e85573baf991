package defpackage

import java.io.Closeable

/**
 * Storage of cookies associated with request URLs.
 */
public interface CookieJar : Closeable {

    /**
     * Saves [cookie] associated with [requestUrl].
     */
    public suspend fun saveCookie(requestUrl: Url, cookie: Cookie)

    /**
     * Loads all cookies associated with [requestUrl].
     */
    public suspend fun loadCookies(requestUrl: Url): List<Cookie>?
}
