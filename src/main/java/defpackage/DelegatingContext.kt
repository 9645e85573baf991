/*
 * Forwards every ParseContext member to the wrapped base, exposes that base as baseContext, and
 * reports itself as not detached.
 */
package defpackage

internal class DelegatingContext(base: ParseContext) : ParseContext by base, ContextElement {
	override val baseContext: ParseContext = base
	override val isDetached: Boolean = false
}
