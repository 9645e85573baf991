/*
 * Immutable data class that holds two session ids, a session index and a start timestamp.
 */
package defpackage

data class SessionDetails(
    val sessionId: String,
    val firstSessionId: String,
    val sessionIndex: Int,
    val sessionStartTimestampUs: Long
)
