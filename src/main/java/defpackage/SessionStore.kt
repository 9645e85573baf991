/*
 * Suspending contract for session key–value storage, cookie tracking, and session id and access
 * token lookup, with start and end events exposed through events().
 */
package defpackage

/**
 * Stores session values and cookies, and publishes session events.
 * */
public interface SessionStore {
    public suspend fun get(key: String): String?
    public suspend fun put(key: String, value: String?)
    public suspend fun sessionId(): String?
    public suspend fun accessToken(): String?
    public suspend fun addCookie(cookie: String)
    public suspend fun removeCookie(cookie: String?)
    fun events(): ize<SessionEvent>
    /**
     * Sealed, so a when over these events can be exhaustive without an else branch.
     */
    public sealed interface SessionEvent {
        public data object OnSessionStart : SessionEvent
        public data object OnSessionEnd : SessionEvent
    }
    public suspend fun clear()

    public companion object {}
}
