/*
 * Sealed payload type whose only variant, Content, wraps a list of BadgeStyle.
 */
package defpackage

sealed interface ContentPayload {

    data class Content(
        val services: List<BadgeStyle>
    ) : ContentPayload
}
