/*
 * Declares an empty class Placeholder4 with no members or behaviour.
 */
package defpackage

class Placeholder4
