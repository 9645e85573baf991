/*
 * Picks one of three conditions: never, only when nonzero, or always.
 */
package defpackage

internal enum class EmitPolicy {
  NEVER,
  IF_NONZERO,
  ALWAYS
}
