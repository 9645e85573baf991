/*
 * Declares a singleton implementing Component without adding members of its own.
 */
package defpackage

object DefaultProvider: Component
