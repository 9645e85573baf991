/*
 * Provides a single Component instance that has no members of its own.
 */
package defpackage

object ConstantDefault : Component
