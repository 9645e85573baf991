/*
 * Declares an empty class with no members and no behaviour.
 */
package defpackage

class DivPatchHelpers
