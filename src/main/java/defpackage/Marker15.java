/*
 * Empty marker interface annotated with RetainedType; it declares no members.
 */
package defpackage;

@RetainedType
interface Marker15 {
}
