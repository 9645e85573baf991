/*
 * Declares a suspending source of strings, where fetch may yield null instead of a list.
 */
package defpackage

interface StringListFetcher {

    suspend fun fetch(): List<String>?
}
