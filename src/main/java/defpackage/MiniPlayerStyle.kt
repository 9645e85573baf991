/*
 * Serializable flags for whether the mini player shows its skip-next, skip-previous and close
 * buttons.
 */
package defpackage

import kotlinx.serialization.Serializable

@Serializable
data class MiniPlayerStyle(
    val skipNextButton: Boolean,
    val skipPrevButton: Boolean,
    val closeButton: Boolean
)
