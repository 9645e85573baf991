/*
 * A suspending source of a user name, which may return null.
 */
package defpackage

interface UserNameSource {
    suspend fun loadUserName(): String?
}
