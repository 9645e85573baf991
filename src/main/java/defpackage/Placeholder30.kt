/*
 * Declares an empty class with no members, fields or behavior.
 */
package defpackage

class Placeholder30
