/*
 * Declares an empty class Placeholder2 with no members or behavior.
 */
package defpackage

class Placeholder2
