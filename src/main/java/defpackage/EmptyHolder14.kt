/*
 * An empty singleton object with no members, state or behaviour.
 */
package defpackage

object EmptyHolder14
