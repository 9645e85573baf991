/*
 * A suspending predicate that is true for any non-null value.
 */
package defpackage

private val notNullPredicate: suspend (Any?) -> Boolean = { it != null }
