/*
 * Shared named Sentinel markers for null, uninitialized and done states.
 */
package defpackage

internal object SentinelStates {
    @JvmField
    val nullState = Sentinel("NULL")

    @JvmField
    val uninitialized = Sentinel("UNINITIALIZED")

    @JvmField
    val done = Sentinel("DONE")
}
