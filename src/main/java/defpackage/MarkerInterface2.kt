/*
 * Empty interface that declares no members, so implementing it adds no behavior.
 */
package defpackage

interface MarkerInterface2 {
}
