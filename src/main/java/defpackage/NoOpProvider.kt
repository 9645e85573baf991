/*
 * Singleton Component that adds no members or behaviour of its own.
 */
package defpackage

object NoOpProvider : Component
