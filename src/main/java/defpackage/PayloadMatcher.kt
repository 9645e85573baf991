/*
 * Declares a single-method predicate that decides whether a payload list matches an item and its
 * view holder.
 */
package defpackage

fun interface PayloadMatcher {
	fun matches(item: PlayerControl, viewHolder: StateListener2, payload: List<Any>): Boolean
}
