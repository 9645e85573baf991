/*
 * Adds no members to Labeled2; it only names a type that implementations can be checked against.
 */
package defpackage

interface UiBlock : Labeled2 {
}
