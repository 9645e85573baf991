/*
 * Gives a like count its own type while storing only an Int.
 */
package defpackage

@JvmInline
value class LikesCount(val count: Int)
