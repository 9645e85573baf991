/*
 * Empty interface marked as internal API, with no members to implement.
 */
package defpackage;

@InternalApi
interface MarkerAnnotation {}
