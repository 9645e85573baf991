/*
 * Suspending identity function that returns its argument unchanged, including null.
 */
package defpackage

internal suspend fun distinctCoroutine(value: Any?): Any? {
    return value
}
