/*
 * Stateless singleton implementing Component, adding no members of its own.
 */
package defpackage

object DefaultSingleton : Component
