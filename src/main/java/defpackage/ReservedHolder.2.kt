/*
 * Declares an empty class, ReservedHolder, which has no members or behavior.
 */
package defpackage

class ReservedHolder
