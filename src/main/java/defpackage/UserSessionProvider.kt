/*
 * Exposes the current session, a media file store and a user lookup, plus a nested Scope that
 * provides a context.
 */
package defpackage

import android.content.Context

interface UserSessionProvider : Component3 {
    val session: Session

    val mediaFileStore: MediaFileStore

    interface Scope {
        val context: Context

        fun hasUser(userId: String): Boolean
    }

    fun hasUser(userId: String): Boolean
}
