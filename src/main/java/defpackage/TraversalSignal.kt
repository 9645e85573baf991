/*
 * Defines three traversal signals: continue, skip a subtree, or terminate.
 */
package defpackage

import kotlin.io.path.ExperimentalPathApi

@SinceKotlin("1.8")
@ExperimentalPathApi
enum class TraversalSignal {
    CONTINUE,
    SKIP_SUBTREE,
    TERMINATE,
}
