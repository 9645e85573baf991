/*
 * Declares an empty class with no members or declared supertype.
 */
package defpackage

class Placeholder38
