/*
 * Data class wrapping a nullable session id; equality compares that id.
 */
package defpackage

internal data class FirebaseSessionsData(
    val sessionId: String?,
)
