/*
 * Joins the state's source key and id with an underscore.
 */
package defpackage

internal fun ScreenState.cacheKey(): String {
    return "${source.key}_$id"
}
