/*
 * Declares a single close() operation for objects that can be closed.
 */
package defpackage

interface Closable {
  fun close()
}
