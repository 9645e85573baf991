/*
 * Declares an empty class that has no members or behavior.
 */
package defpackage

class EmptyHolder16
