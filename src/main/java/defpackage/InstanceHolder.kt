/*
 * Empty singleton object with no members; its one instance is all it provides.
 */
package defpackage

object InstanceHolder
