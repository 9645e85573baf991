/*
 * A Command subclass that adds no members and keeps all inherited behaviour.
 */
package defpackage

class DefaultCmd : Command()
