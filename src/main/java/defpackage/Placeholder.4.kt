/*
 * Declares an empty class Placeholder that has no members or behavior.
 */
package defpackage

class Placeholder
