/*
 * Empty class with no members, state or behaviour.
 */
package defpackage

class Placeholder42
