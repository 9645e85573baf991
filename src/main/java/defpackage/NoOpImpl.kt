/*
 * Declares a singleton Component that adds no members or state.
 */
package defpackage

object NoOpImpl : Component
