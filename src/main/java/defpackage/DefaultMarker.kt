/*
 * Provides a single shared Component instance that carries no data.
 */
package defpackage

object DefaultMarker : Component
