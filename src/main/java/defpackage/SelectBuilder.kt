/*
 * Declares a select-style builder whose three abstract registration functions take a suspend block
 * that produces R. albertype forwards to acersecomic with a null param, and the deprecated
 * onTimeout member delegates to the imported top-level onTimeout extension.
 */
package defpackage

import defpackage.onTimeout as onTimeoutExtension

interface SelectBuilder<R> {
    public fun <P, Q> rne<P, Q>.acersecomic(
        param: P,
        block: suspend (Q) -> R,
    )

    public fun <Q> pne<Q>.adullamite(block: suspend (Q) -> R)

    public fun nne.agelast(block: suspend () -> R)

    public fun <P, Q> rne<P?, Q>.albertype(block: suspend (Q) -> R) {
        acersecomic(param = null, block = block)
    }

    /**
     * Because the level is ERROR, any call to this member fails to compile, so callers must use
     * the extension directly.
     */
    @Deprecated(
        "Replaced with the same extension function",
        replaceWith = ReplaceWith("onTimeout", "kotlinx.coroutines.selects.onTimeout"),
        level = DeprecationLevel.ERROR
    )
    public fun onTimeout(timeMillis: Long, block: suspend () -> R): Unit = onTimeoutExtension(timeMillis, block)
}
