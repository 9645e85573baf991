/*
 * Stateless singleton Component that adds no members of its own.
 */
package defpackage

internal object EmptyImpl : Component
